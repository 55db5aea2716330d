/*
 * Exposes callAndroid to page JavaScript. Each JSON string is parsed with Gson into an HtmlBean,
 * or null if the JSON is malformed. The result is then posted to the main thread, where the
 * callback can touch views.
 */
package com.bridarel.langooo.utils;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.bridarel.langooo.ui.bean.HtmlBean;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * 网页（H5）调用 App 的桥，注册名为 "Android"：页面调 Android.callAndroid(json)，
 * json 解析为 HtmlBean 后在主线程交给 HtmlDataCallback；无法解析时交 null
 */
public class JsHtmlBridge {

    private final HtmlDataCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public JsHtmlBridge(HtmlDataCallback callback) {
        this.callback = callback;
    }

    /**
     * WebView calls JavascriptInterface methods on a background thread, not the UI thread, hence
     * the post below.
     */
    @JavascriptInterface
    public void callAndroid(String json) {
        HtmlBean bean;
        try {
            bean = new Gson().fromJson(json, HtmlBean.class);
        } catch (JsonParseException e) {
            bean = null;
        }
        final HtmlBean data = bean;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onHtmlData(data);
            }
        });
    }

    public interface HtmlDataCallback {
        void onHtmlData(HtmlBean htmlBean);
    }
}
