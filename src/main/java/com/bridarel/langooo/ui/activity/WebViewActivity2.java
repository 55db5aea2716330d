/*
 * Shows a web page in an AgentWeb view and lets the page open native screens. The static helpers
 * pack the options into a "data" bundle and start the activity. initViews then reads that bundle,
 * registers for EventBus messages and builds the web view, which exposes a JsHtmlBridge to the
 * page as "Android". Each bridge call stores its HtmlBean in htmlBean and dispatches on its tag.
 * The share dialogs read htmlBean and, on success, call back into the page through the webView
 * captured in onPageStarted. The back key first goes to AgentWeb, and it can be blocked completely
 * through closeBackKey.
 */
package com.bridarel.langooo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.bridarel.langooo.R;
import com.bridarel.langooo.api.PageUrlLogic;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.HtmlBean;
import com.bridarel.langooo.ui.bean.ShareBean;
import com.bridarel.langooo.ui.dialogfm.ShareDialogFragment;
import com.bridarel.langooo.ui.dialogfm.ShareWxDialogFragment;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.JsHtmlBridge;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.utils.UmengHelper;
import com.bridarel.langooo.utils.UrlBuilder;
import com.bridarel.langooo.utils.statusbar.StatusBarUtils;
import com.bridarel.langooo_lib.qrcode.AnalyticsEvents;
import com.bridarel.langooo_lib.qrcode.StatisticsUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewActivity2 extends BaseActivity {


    @BindView(R.id.ll_web)
    LinearLayout ll_web;

    /**
     * Read from the "url" extra in readIntentExtras, which runs before initWebView builds the load
     * address from it.
     */
    private String url;
    private String title;
    private AgentWeb agentWeb;
    private WebView webView;
    /**
     * Read from the "falg" extra. When true, handleBack may open the welcome screen instead of
     * finishing.
     */
    private boolean flag;
    /**
     * Set from the page's points value on each "goto_share" message.
     */
    private int points;
    private int itemId;
    /**
     * Holds the latest bean from the page bridge. It is stored before the tag is checked, so the
     * share dialogs always read the most recent payload.
     */
    private HtmlBean htmlBean;
    private boolean statusBar = false;
    /**
     * Starts as true. When a "goto_close_back" message sets it to false, onKeyDown consumes every
     * key.
     */
    private boolean closeBackKey = true;
    private static final String WEIXIN_SCHEME = "weixin://";


    /**
     * Builds the "data" bundle, then launches only when the url is non-empty and passes
     * StringUtils.isUrl; otherwise it shows a toast and returns. The flag is stored only when
     * it is a Boolean, so any other value reads back as false.
     */
    public static void startWithOptions(Context context, @NonNull String url, String title, Object flag, boolean finishCaller, int requestCode, boolean closeBackKey, String thumb, String desc, boolean statusBar) {
        Bundle data = new Bundle();
        data.putString("url", url);
        data.putString("title", title);
        data.putBoolean("key", closeBackKey);
        data.putString("image", thumb);
        data.putString("des", desc);
        data.putBoolean("statusbar", statusBar);
        if (flag != null && flag instanceof Boolean) {
            // The key is spelled "falg" and must match the read in readIntentExtras.
            data.putBoolean("falg", (Boolean) flag);
        }

        if (TextUtils.isEmpty(url) || !StringUtils.isUrl(url)) {
            ToastUtils.showToast(context.getResources().getString(R.string.error_url));
            return;
        }

        launch(context, data, finishCaller, requestCode);
    }

    /**
     * Plain launch with no result request, no flag and empty share fields.
     */
    public static void open(Context context, @NonNull String url) {
        startWithOptions(context, url, "", false, false, -1,false,"","",false);
    }


    /**
     * The boolean argument goes into the "statusbar" extra, not into "falg".
     */
    public static void openForResult(Context context, @NonNull String url, boolean flag,int requestCode) {
        startWithOptions(context, url, "", false, false, requestCode,false,"","",flag);
    }

    /**
     * The boolean argument is finishCaller, so the caller finishes once this screen starts.
     */
    public static void openWithFinish(Context context, @NonNull String url, boolean flag) {
        startWithOptions(context, url, "", false, flag, -1,false,"","",false);
    }


    /**
     * Passes the share image and description as the "image" and "des" extras, with no result
     * request.
     */
    public static void openWithShare(Context context, @NonNull String url, String thumb, String desc, boolean closeBackKey) {
        startWithOptions(context, url, "", false, false, -1,closeBackKey,thumb,desc,false);
    }


    /**
     * From an Activity it always uses startActivityForResult. A requestCode of -1 asks for no
     * result, so it behaves like a plain start. When finishCaller is true the caller finishes right after
     * starting this screen.
     */
    public static void launch(Context context, Bundle data, boolean finishCaller, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity2.class);
        intent.putExtra("data", data);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
            if (finishCaller) {
                ((Activity) context).finish();
            }
        } else {
            context.startActivity(intent);
        }
        // Runs in both branches, so the slide-in transition applies to Activity and non-Activity
        // callers alike.
        slideInFromRight(context);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_web2;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Must run before initWebView, which reads url. If the bundle is missing, finish() is
        // called but initWebView still runs with url unset.
        readIntentExtras();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initWebView();

    }

    @Override
    protected void setupStatusBar() {
        super.setupStatusBar();
        // Applied after the base status bar setup, so the transparent bar replaces it.
        // readIntentExtras calls this again once statusBar is read from the extras.
        if (statusBar) {
            StatusBarUtils.setTransparentStatusBar(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean eventMsgBean) {
        // Only code 6 is handled: it calls the page's JavaScript function callLogin. Every other
        // code is ignored.
        switch (eventMsgBean.getCode()) {
            case 6:
                agentWeb.getJsAccessEntrace().quickCallJs("callLogin");
                break;
        }
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Keeps the view that last started loading a page. The share success callbacks use it
            // to run JavaScript.
            webView = view;
            LogUtils.logValue("捕捉当前的url===" + url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // the default handling cancels the load on certificate errors
            super.onReceivedSslError(view, handler, error);
        }

    };
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            super.onReceivedTouchIconUrl(view, url, precomposed);
            LogUtils.logValue("------" + url);
        }
    };

    private void initWebView() {
        // Adds the shared query parameters to the target address. A null url is passed in as an
        // empty string.
        String loadUrl = UrlBuilder.appendCommonParams(this, StringUtils.nullToEmpty(url));
        LogUtils.logValue("最终加载的url===" + loadUrl);
        // Fills ll_web with the web view and uses strict security checks. Other pages open
        // directly in the same view, and unknown schemes are intercepted. The final call loads
        // loadUrl.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(ll_web, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(ResourceUtils.getColorById(R.color.default_color))
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DERECT)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(loadUrl);

        // The page reaches this bridge through the name "Android". Null beans are dropped before
        // dispatch.
        agentWeb.getJsInterfaceHolder().addJavaObject("Android", new JsHtmlBridge(new JsHtmlBridge.HtmlDataCallback() {
            @Override
            public void onHtmlData(HtmlBean dataBean) {
                if (dataBean != null) {
                    handleHtmlTag(dataBean);
                }
            }
        }));
    }

    /**
     * 打开分享窗口--分享
     */
    private void showShareDialog() {
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        // Null share fields from the page are replaced by empty strings before the dialog is
        // configured.
        shareDialogFragment.configureShare(this, StringUtils.nullToEmpty(htmlBean.getShareThumbnail()),
                StringUtils.nullToEmpty(htmlBean.getShareTitle()),
                StringUtils.nullToEmpty(htmlBean.getShareUrl()),
                StringUtils.nullToEmpty(htmlBean.getShareDes()));
        shareDialogFragment.setResultListener(new ShareDialogFragment.ShareResultListener() {

            @Override
            public void onShareSuccess(SHARE_MEDIA share_media) {
                // After a successful share, runs the page function callJSIntegral with the current
                // user id as its argument.
                webView.evaluateJavascript("javascript:callJSIntegral(" + SessionHelper.getUserId() + ")", new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object value) {
                        handleValue((String) value);
                    }

                    public void handleValue(String value) {


                    }
                });
            }

            @Override
            public void onShareFailure(SHARE_MEDIA share_media) {

            }
        });
        shareDialogFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * 打开分享窗口--微信
     */
    private void showWxShareDialog() {
        // ShareBean takes title, description, thumbnail and url in that order, unlike
        // configureShare above.
        ShareWxDialogFragment shareDialogFragment = ShareWxDialogFragment.newInstance(new ShareBean(StringUtils.nullToEmpty(htmlBean.getShareTitle()), StringUtils.nullToEmpty(htmlBean.getShareDes()),
                StringUtils.nullToEmpty(htmlBean.getShareThumbnail()), StringUtils.nullToEmpty(htmlBean.getShareUrl())));
        shareDialogFragment.withDismissListener(new ShareWxDialogFragment.ShareWxListener() {
            @Override
            public void onShareSuccess(SHARE_MEDIA share_media) {
                // Gets the id through getUser().getUid(), whereas the general share dialog uses
                // getUserId().
                webView.evaluateJavascript("javascript:callJSIntegral(" + SessionHelper.getUser().getUid() + ")", new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object value) {
                        handleValue((String) value);
                    }

                    public void handleValue(String value) {


                    }
                });
            }

            @Override
            public void onShareFailure(SHARE_MEDIA share_media) {

            }
        });
        shareDialogFragment.show(getSupportFragmentManager(), "");
    }


    private void handleHtmlTag(HtmlBean dataBean) {
        this.htmlBean = dataBean;
        // A bean without a tag is still stored but triggers nothing.
        if (dataBean.getHtmlTag() == null) {
            return;
        }
        // Dispatches on the page-supplied tag string. Tags not listed here do nothing.
        switch (dataBean.getHtmlTag()) {
            case "goto_share": //分享
                // Non-numeric values become whatever toInt returns.
                points = StringUtils.toInt(dataBean.getGetPoints());// 要领取积分数目
                itemId = StringUtils.toInt(dataBean.getId());
                // Type 2 picks the WeChat share dialog. Any other type uses the general share
                // dialog.
                if (dataBean.getType() == 2) {
                    showWxShareDialog();//分享弹窗
                } else {
                    showShareDialog();//分享弹窗
                }
                break;
            case "goto_close"://关闭webview
                // The page closes the screen only when closeWeb equals exactly 1.
                if (dataBean.getCloseWeb() == 1) {
                    finish();
                }
                break;
            case "goto_shortvideo"://发布口语视频
                Bundle bundle = new Bundle();
                bundle.putInt("id", StringUtils.toInt(dataBean.getId()));
                bundle.putString("title", StringUtils.nullToEmpty(dataBean.getTitle()));
                openActivityWithBundle(SceneShortVideoActivity.class, bundle, false);
                break;
            case "goto_charge"://充值
                openActivity(WalletActivity.class, false);
                break;
            case "goto_login"://登录
                // Request code 100. onActivityResult passes every result on to UmengHelper, with
                // no case for this code.
                LoginPswActivity.startForResult(this, 100);
                break;
            case "goto_user_center"://老师的个人中心
                StatisticsUtils.trackEvent(this, AnalyticsEvents.sceneSpokenTeacherHomePage);
                UserCenterActivity.launch(this, StringUtils.toInt(dataBean.getId()));
                break;
            case "goto_mark":
                MarkListActivity.start(this, 2);
                break;
            case "goto_words"://口语词
                StatisticsUtils.trackEvent(this, AnalyticsEvents.sceneSpokenVocabulary);
                break;
            case "goto_course_list"://全部课程
                CourseMoreVideoActivity.start(this, StringUtils.nullToEmpty(dataBean.getTitle()), StringUtils.toInt(dataBean.getId()));
                break;
            case "goto_line_course": //课程详情
                UcCourseDetailActivity.start(this, StringUtils.toInt(dataBean.getId()));
                break;
            case "goto_comments": //视频评论
                CourseCommentActivity.startTeacherComment(this, StringUtils.toInt(dataBean.getId()), StringUtils.toInt(dataBean.getTeacherId()), StringUtils.toInt(dataBean.getType()), StringUtils.toInt(dataBean.getSceneId()));

                break;
            case "goto_weixin": //跳转微信关注我们
                UiUtils.openWeChat(this);
                break;
            case "goto_close_back":
                // Setting this to false makes onKeyDown consume all keys until the page sends true
                // again.
                closeBackKey = dataBean.isCloseBackKey();//是否屏蔽回退键
                break;
            case "langooo": //跳转langooo内页
                // dataBean was already checked for null by the bridge callback, so only the url
                // emptiness check matters here.
                if (dataBean != null) {
                    String url = dataBean.getLangoooUrl();
                    if (!TextUtils.isEmpty(url)) {
                        PageUrlLogic.getInstance().handleInnerUrl(this, url);
                    }
                }
                break;
        }
    }

    /**
     * 处理返回键
     */
    private void handleBack() {
        // With flag set: on first run it opens WelcomeActivity, otherwise goBack. Without flag the
        // screen simply finishes.
        if (flag) {
            if (SessionHelper.isFirst()) {
                openActivity(WelcomeActivity.class, true);
            } else {
                goBack();
            }
        } else {
            finish();
        }
    }


    /**
     * Reads the launch bundle. A missing bundle shows an error toast and finishes the screen.
     */
    public void readIntentExtras() {
        Bundle data = getIntent().getBundleExtra("data");
        if (data == null) {
            ToastUtils.showToast(getString(R.string.basic_data_error));
            finish();
        } else {
            title = data.getString("title");
            url = data.getString("url");
            flag = data.getBoolean("falg", false);
            statusBar = data.getBoolean("statusbar", false);
            // Called again because the statusBar value is only known now, after any earlier status
            // bar setup.
            setupStatusBar();

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // This check comes before the key code test, so it blocks every key, not just back.
        if (!closeBackKey) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // AgentWeb gets the back key first, for example to step back in web history. Only when
            // it declines does handleBack run, and super.onKeyDown is still called afterwards.
            if (agentWeb.handleKeyEvent(keyCode, event)) {
                return true;
            } else {
                handleBack();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // The web view is paused before the activity's own pause handling.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Unregisters from EventBus, destroys the web view and releases the share API before the
        // base teardown.
        agentWeb.getWebLifeCycle().onDestroy();
        UmengHelper.releaseShareApi(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to the share SDK so it can finish its share flow.
        UmengHelper.handleShareResult(this, requestCode, resultCode, data);

    }
}
