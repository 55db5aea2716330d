/*
 * start passes the fixed game URL under key "url" in a Bundle put in extra "data"; all display and
 * script bridging comes from WebViewActivity.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bridarel.langooo.api.UrlConstants;

/**
 * 多量游戏页面（站内链接 duoliangPage）：游戏网页，用 WebViewActivity 的网页视图和 JS 桥打开。
 */
public class GameWebViewActivity extends WebViewActivity {

    public static void start(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("url", UrlConstants.duoliangGameUrl);
        context.startActivity(new Intent(context, GameWebViewActivity.class).putExtra("data", bundle));
    }
}
