/*
 * Shows a web page inside an AgentWeb-managed WebView and connects the page to native screens. The
 * static start overloads check the URL, pack the options into a Bundle stored under "data", and
 * launch the activity. initViews reads that Bundle, sets up the header buttons and calls initWeb,
 * which loads the URL with common parameters appended and registers a JavaScript object named
 * "Android". Each message the page sends through that object becomes an HtmlBean. Its tag picks a
 * native screen, a share dialog, a permission request or a download. The page is called back
 * through evaluateJavascript after a share succeeds and when certain EventBus codes arrive.
 */
package com.bridarel.langooo.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.bridarel.langooo.R;
import com.bridarel.langooo.api.PageUrlLogic;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.HtmlBean;
import com.bridarel.langooo.ui.bean.ShareBean;
import com.bridarel.langooo.ui.dialogfm.ShareDialogFragment;
import com.bridarel.langooo.ui.dialogfm.ShareWxDialogFragment;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.FileUtils;
import com.bridarel.langooo.utils.JsHtmlBridge;
import com.bridarel.langooo.utils.CcVideoPlayer2;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.ScreenUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.utils.UmengHelper;
import com.bridarel.langooo.utils.UrlBuilder;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo_lib.qrcode.AnalyticsEvents;
import com.bridarel.langooo_lib.qrcode.StatisticsUtils;
import com.bridarel.langooo_lib.qrcode.CountDownTimer2;
import com.bridarel.langooo_lib.yx.permission.PermissionUtils;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionDenied;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionGranted;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionNeverAskAgain;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * @Description: Web视图界面
 */

public class WebViewActivity extends BaseActivity {

    public static int REQUEST_CODE = 2001;
    /**
     * Passed to PermissionUtils and matched by all three annotated permission callbacks, so
     * results for either permission type come back to those methods.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;

    /**
     * Requested for bridge type 1 (attachments). The denial callback also checks this set,
     * whichever type was asked for.
     */
    protected static final String[] LIVE_PERMISSIONS = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
    };

    /**
     * Storage-only set requested for type 2 downloads.
     */
    protected static final String[] STORAGE_PERMISSIONS = new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE };

    @BindView(R.id.ll_web)
    LinearLayout ll_web;
    @BindView(R.id.img_close)
    ImageView img_close;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    /**
     * Launch title, used by the header share dialog and as the download file name; the header text
     * itself comes from the page via onReceivedTitle.
     */
    private String title;
    private String url;
    private AgentWeb agentWeb;
    /**
     * Read from the "falg" key; when true, exitPage may route to WelcomeActivity instead of simply
     * finishing.
     */
    private boolean backToWelcome;
    private boolean showShare;
    private String des;
    private String image;
    /**
     * The right-hand header button is shown only when both rightTitle and rightUrl are non-empty.
     */
    private String rightTitle;
    private String rightUrl;
    private String finalUrl;
    /**
     * Assigned only in onProgressChanged. It stays null until the page reports progress, and every
     * evaluateJavascript call in this class goes through it.
     */
    private WebView webView;
    /**
     * Written from the 110/111 activity result; the value defaults to 0 when the extra is missing.
     */
    private int couponId;
    private int points;
    private int shareId;
    private String extraTitle;
    /**
     * Last bridge message with a non-null tag. The share dialogs and the permission-grant callback
     * read it later, after the bridge call has returned.
     */
    private HtmlBean htmlBean;
    private int nimId;
    private Dialog loadingDialog;
    private CountDownTimer2 unusedHelper;
    /**
     * Set by requestPermissionFor before each request; the permission callbacks branch on it, so
     * the most recent request decides which path runs.
     */
    private int permissionType = 1;// 1 录制视频权限
                                    // ,2下载

    public static void start(Context context, @NonNull String url,
                               String mTitle, Object flag, boolean finishCaller,
                               int requestCode, boolean shareFlag, String image,
                               String des, String rightTitle, String rightUrl) {

        // Key names here must match the ones readIntentExtras reads back.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", mTitle);
        bundle.putBoolean("key", shareFlag);
        bundle.putString("image", image);
        bundle.putString("right_title", rightTitle);
        bundle.putString("right_url", rightUrl);

        bundle.putString("des", des);

        // Only a Boolean flag is stored; null or any other type leaves backToWelcome false when it
        // is read.
        if (flag != null && flag instanceof Boolean) {
            bundle.putBoolean("falg", (Boolean) flag);
        }

        // An empty or malformed URL shows a toast and starts nothing; StringUtils.isUrl decides
        // what counts as valid.
        if (TextUtils.isEmpty(url) || !StringUtils.isUrl(url)) {
            ToastUtils.showToast(context.getResources()
                    .getString(R.string.error_url));
        } else {
            launch(context, bundle, finishCaller, requestCode);
        }
    }

    public static void start(Context context, @NonNull String url) {
        // Plain variant: empty strings, no back-to-welcome flag, caller kept, no share icon, and
        // request code -1, so startActivityForResult delivers no result.
        start(context, url, "", false, false, -1, false, "", "", "", "");
    }

    /**
     * The right button opens rightUrl in a new instance of this activity through the plain start.
     */
    public static void startWithRightTitle(Context context, @NonNull String url, String rightTitle, String rightUrl) {
        start(context, url, "", false, false, -1, false, "", "", rightTitle, rightUrl);
    }

    public static void startForResult(Context context, @NonNull String url, int requestCode) {
        start(context, url, "", false, false, requestCode,false,"","","","");
    }

    /**
     * isshow drives the header share icon; imageUrl and desc feed that icon's share dialog.
     */
    public static void startWithDes(Context context, @NonNull String url,  String title, String imageUrl, String desc, boolean isshow) {
        start(context, url, title, false, false, -1,isshow,imageUrl,desc,"","");
    }

    public static void launch(Context context, Bundle bundle,
                              boolean finishCaller, int requestCode) {
        // The options travel as one nested Bundle under "data", which readIntentExtras unpacks.
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        intent.putExtra("data", bundle);
        // From an Activity the screen opens with startActivityForResult so requestCode can return;
        // finishCaller takes effect only in this branch.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, requestCode);
            if (finishCaller)
                activity.finish();// 关闭当前界面
        } else {
            context.startActivity(intent);
        }

        // Applied after either branch, so every launch gets the same transition.
        slideInFromRight(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_web;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // The guard keeps this instance from registering twice with EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // If the Bundle is missing, this finishes the activity but setup below still runs; null
        // fields are tolerated later through nullToEmpty.
        readIntentExtras();

        if (showShare) {
            img_share.setVisibility(View.VISIBLE);
        }

        // A right-hand link takes priority: the share icon is hidden even when showShare asked for
        // it.
        if (!TextUtils.isEmpty(rightTitle) && !TextUtils.isEmpty(rightUrl)) {
            tv_right_title.setText(rightTitle);
            tv_right_title.setVisibility(View.VISIBLE);
            img_share.setVisibility(View.GONE);
        } else {
            tv_right_title.setVisibility(View.GONE);
        }

        // All three header views route to the onClick override below.
        img_close.setOnClickListener(this);
        img_share.setOnClickListener(this);
        tv_right_title.setOnClickListener(this);

        initWeb();

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_close:
                exitPage();
                break;
            case R.id.tv_right_title:
                // rightUrl goes through start again, so an invalid value only produces the error
                // toast.
                start(WebViewActivity.this, StringUtils.nullToEmpty(rightUrl));
                break;

            case R.id.img_share:
                // Header sharing uses the launch fields (image, title, url, des), not the bridge's
                // share fields, and attaches no result listener.
                ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                shareDialogFragment.configureShare(this, image, title, url, des);
                shareDialogFragment.show(getSupportFragmentManager(), "");
                break;

            default:
                break;
        }
    }

    private void initWeb() {
        // A null url becomes "" before the common parameters are appended.
        String tempUrl = StringUtils.nullToEmpty(url);
        finalUrl = UrlBuilder.appendCommonParams(this, tempUrl);
        LogUtils.logValue("最终加载的url===" + finalUrl);

        // The AgentWeb disk cache is cleared before each load, so page resources are fetched
        // again.
        AgentWebConfig.clearDiskCache(this);
        // The WebView fills ll_web (-1, -1 means match_parent), uses the two client fields
        // declared below, and go starts loading finalUrl.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(ll_web,
                        new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(ResourceUtils.getColorById(R.color.default_color))
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                // 参数1是错误显示的布局，参数2点击刷新控件ID --1表示点击整个布局都刷新
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(
                        DefaultWebClient.OpenOtherPageWays.DERECT)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(finalUrl);


        // This local shadows the webView field, which is filled only by the chrome client
        // callback.
        WebView webView = agentWeb.getWebCreator().getWebView();
        WebSettings mWebSettings = webView.getSettings();
        // 开启javascript
        mWebSettings.setJavaScriptEnabled(true);
        // 允许JS自动打开窗口
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 缩放

        // 支持缩放,默认为true。是下面那个的前提
        mWebSettings.setSupportZoom(true);
        // 设置内置的缩放控件。若为false,则该WebView不可缩放
        mWebSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        mWebSettings.setDisplayZoomControls(false);

        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setSaveFormData(true);

        // 是否支持dom存储
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setGeolocationEnabled(true);

        // 是否支持AppCache
        mWebSettings.setAppCacheEnabled(true);

        // 设置用户浏览器信息
        String userAgent = ScreenUtils.getUserAgent(this) + "/Langooo/"
                + ScreenUtils.getVersionName(this);
        mWebSettings.setUserAgentString(userAgent);

        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);

        // 允许混合内容
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }  // 设置滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollbarFadingEnabled(true);

        // 与js交互
        agentWeb.getJsInterfaceHolder().addJavaObject("Android",
                new JsHtmlBridge(new JsHtmlBridge.HtmlDataCallback() {
                    @Override
                    public void onHtmlData(HtmlBean htmlBean) {
                        if (htmlBean != null) {
                            handleBridgeAction(htmlBean);
                        }
                    }
                }
                ));

    }

    /**
     * Messages without a tag are ignored. The bean is stored before dispatch so that later
     * callbacks (share success, permission grant) can read it; id-like fields are converted with
     * StringUtils.toInt.
     */
    private void handleBridgeAction(HtmlBean htmlBean) {

        if (htmlBean.getHtmlTag() == null) {
            return;
        }

        this.htmlBean = htmlBean;

        switch (htmlBean.getHtmlTag()) {
            case "goto_user_center"://用户中心
                // Tracks the analytics event, then opens the user centre for the id the page sent.
                StatisticsUtils.trackEvent(this, AnalyticsEvents.sceneSpokenTeacherHomePage);
                UserCenterActivity.launch(this, StringUtils.toInt(
                        htmlBean.getId()));
                break;
            case "goto_course_list":
                CourseMoreVideoActivity.start(this,
                        StringUtils.nullToEmpty(htmlBean.getTitle()),
                        StringUtils.toInt(htmlBean.getId()));
                break;
            // Only records an analytics event; no screen is opened.
            case "goto_words":
                StatisticsUtils.trackEvent(this, AnalyticsEvents.sceneSpokenVocabulary);
                break;
            case "goto_line_course"://直播课程详情
                UcCourseDetailActivity.start(this, StringUtils.toInt(htmlBean.getId()));
                break;
            case "goto_shortvideo"://短视频列表
                // The id and title are passed to the short-video list in a Bundle, with a null
                // title replaced by "".
                Bundle shortVideoBundle = new Bundle();
                shortVideoBundle.putInt("id", StringUtils.toInt(htmlBean.getId()));
                shortVideoBundle.putString("title", StringUtils.nullToEmpty(htmlBean.getTitle()));
                openActivityWithBundle(SceneShortVideoActivity.class, shortVideoBundle, false);
                break;
            case "goto_comments"://获取评语
                // Comment screen gets id, teacher id, type and scene id, each converted to an int.
                CourseCommentActivity.startTeacherComment(this, StringUtils.toInt(htmlBean.getId())
                        , StringUtils.toInt(htmlBean.getTeacherId()), StringUtils.toInt(htmlBean.getType()),
                        StringUtils.toInt(htmlBean.getSceneId()));
                break;
            case "goto_classpackage_details":
                //课程套餐
                CourseDetailsActivity.start(this, StringUtils.toInt(htmlBean.getId()), false);
                break;

            case "goto_charge"://进入充值
                Bundle rechargeBundle = new Bundle();
                rechargeBundle.putInt("type", 2);
                openActivityWithBundle(WalletActivity.class, rechargeBundle, false);
                break;
            case "goto_mark":
                MarkListActivity.start(this, 2);
                break;
            case "goto_login"://登录页面
                // Login is started for result with request code 100.
                LoginPswActivity.startForResult(this, 100);
                break;
            case "goto_share"://分享
                // Points and share id are kept on the activity; the dialogs take their content
                // from htmlBean.
                this.points = StringUtils.toInt(htmlBean.getGetPoints());
                this.shareId = StringUtils.toInt(htmlBean.getId());

                // Type 2 selects the WeChat-specific dialog; any other type uses the general share
                // dialog.
                if (htmlBean.getType() == 2) {//微信分享
                    showWxShareDialog();
                } else {
                    showShareDialog();
                }

                break;

            case "goto_weixin"://微信
                UiUtils.openWeChat(WebViewActivity.this);
                break;

            case "goto_attachment":
                // The nim id is stored, then camera, audio and storage permissions are requested
                // as type 1.
                nimId = htmlBean.getNimId();
                requestPermissionFor(1);
                break;

            case "goto_close"://是否关闭当前webview
                // The page closes this screen only when closeWeb equals 1; other values are
                // ignored.
                if (htmlBean.getCloseWeb() == 1) {
                    finish();
                }
                break;

            case "goto_download"://下载
                // Only permissions are requested here; the download itself starts in
                // onDownloadPermissionGranted, using the URL from htmlBean.
                requestPermissionFor(2);
                break;

            case "myPrice":
                StatisticsUtils.trackEvent(this, AnalyticsEvents.unitPrice);
                break;

            case "reserveTeacher":
                StatisticsUtils.trackEvent(this, AnalyticsEvents.appointmentInstruction);
                break;

            case "show_close_btn":
                // The page can show or hide the header close button.
                img_close.setVisibility(htmlBean.isShowCloseFlag() ? View.VISIBLE : View.GONE);
                break;
            case "langooo"://统一跳转
                // The langooo URL goes to PageUrlLogic for in-app routing; an empty URL is
                // ignored.
                if (this.htmlBean != null) {
                    String linkUrl = this.htmlBean.getLangoooUrl();
                    if (!TextUtils.isEmpty(linkUrl)) {
                        PageUrlLogic.getInstance().handleInnerUrl(this, linkUrl);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the general share dialog from htmlBean's share fields, with nulls replaced by "". On
     * success it calls callJSIntegral with the user id; for user id 42 the script is
     * "javascript:callJSIntegral(42)". Failures are ignored.
     */
    private                 // 分享设置

    void showShareDialog() {
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        shareDialogFragment.configureShare(this, StringUtils.nullToEmpty(htmlBean.getShareThumbnail()),
                StringUtils.nullToEmpty(htmlBean.getShareTitle()), StringUtils.nullToEmpty(htmlBean.getShareUrl()),
                StringUtils.nullToEmpty(htmlBean.getShareDes())
        );
        shareDialogFragment.setResultListener(new ShareDialogFragment.ShareResultListener() {
            @Override
            public void onShareSuccess(SHARE_MEDIA platform) {
                // Needs the webView field, so the page must have reported progress at least once;
                // the script's return value is discarded.
                webView.evaluateJavascript(
                        "javascript:callJSIntegral(" + SessionHelper.getUserId() + ")",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
            }

            @Override
            public void onShareFailure(SHARE_MEDIA platform) {
            }
        });
        shareDialogFragment.show(getSupportFragmentManager(), "");
    }

    // 微信分享
    private void showWxShareDialog() {
        // ShareBean arguments go in the order title, description, thumbnail, URL.
        ShareWxDialogFragment shareDialogFragment = ShareWxDialogFragment
                .newInstance(new ShareBean(StringUtils.nullToEmpty(htmlBean.getShareTitle()),
                        StringUtils.nullToEmpty(htmlBean.getShareDes()), StringUtils.nullToEmpty(htmlBean.getShareThumbnail()), StringUtils.nullToEmpty(htmlBean.getShareUrl())));
        // Success runs the same callJSIntegral call as the general dialog; failure does nothing.
        shareDialogFragment.withDismissListener(new ShareWxDialogFragment.ShareWxListener() {
            @Override
            public void onShareSuccess(SHARE_MEDIA media) {

                webView.evaluateJavascript(
                        "javascript:callJSIntegral(" + SessionHelper.getUserId() + ")",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                handleResult(value);
                            }

                            private void handleResult(String value) {

                            }
                        });
            }

            @Override
            public void onShareFailure(SHARE_MEDIA platform) {

            }
        });
        shareDialogFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * Downloads into the download folder under the FileDownloader default root. For rawName
     * "guide.pdf" the path is <root>/download/guide.pdf; an empty name falls back to the current
     * time in milliseconds.
     */
    private void downloadFile(final String url, String rawName) {
        // An invalid URL shows an error toast and stops before any file path is built.
        if (TextUtils.isEmpty(url) || !StringUtils.isUrl(url)) {
            ToastUtils.showToast(getString(R.string.error_data));
            return;
        }

        //文件名
        String fileName;
        if (TextUtils.isEmpty(rawName)) {
            fileName = StringUtils.nullToEmpty(System.currentTimeMillis());
        } else fileName = rawName;
        final String savePath = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "download" + File.separator
                + fileName;

        // On success a toast shows the save path and the downloaded file is opened. On failure the
        // file at savePath is deleted; progress updates are ignored.
        CcVideoPlayer2.download(savePath, url, new CcVideoPlayer2.DownloadCallback() {
            @Override
            public void onSuccess(String filePath) {
                ToastUtils.showToast(getString(R.string.download_success) + savePath);
                //  打开文件夹
                UiUtils.openFile(WebViewActivity.this, filePath);
            }

            @Override
            public void onFail() {
                ToastUtils.showToast(getString(R.string.download_failed));
                FileUtils.deleteFile(savePath);
            }

            @Override
            public void onProgress(double progress) {
            }
        });

    }

    /**
     * Three outcomes: flag set and first run opens WelcomeActivity, passing true; flag set
     * otherwise calls goBack; without the flag the activity just finishes.
     */
    private void exitPage() {
        if (backToWelcome) {
            if (SessionHelper.isFirst()) {
                openActivity(WelcomeActivity.class,true);

            } else {
                goBack();
            }
        } else
            finish();
    }

    // -- 读取启动参数
    public void readIntentExtras() {
        // Without the "data" Bundle the activity shows a toast and finishes, leaving every option
        // at its default.
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle == null) {
            ToastUtils.showToast(getString(R.string.basic_data_error));
            finish();
            return;
        }

        title = bundle.getString("title");
        url = bundle.getString("url");

        // Reads the same "falg" key that start writes.
        backToWelcome = bundle.getBoolean("falg", false);
        // Missing "key" reads as false, so the share icon stays hidden.
        showShare = bundle.getBoolean("key");
        des = bundle.getString("des");
        image = bundle.getString("image");
        rightTitle = bundle.getString("right_title");
        rightUrl = bundle.getString("right_url");
    }

    // 按键监听

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is first offered to AgentWeb, which returns true when it consumed the key.
        // Otherwise exitPage runs, and super still receives the event afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (agentWeb.handleKeyEvent(keyCode, event)) {
                return true;
            }
            exitPage();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // The WebView is paused before the activity's own onPause.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // The WebView is resumed before the activity's own onResume.
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        // The WebView is destroyed and the share API released, then EventBus is unregistered if
        // registered, so no events reach a destroyed screen.
        agentWeb.getWebLifeCycle().onDestroy();
        UmengHelper.releaseShareApi(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Runs once the requested permissions are granted. Type 2 downloads htmlBean's URL and names
     * the file after the launch title; an empty title gives a timestamp name.
     */
    @OnMPermissionGranted(PERMISSION_REQUEST_CODE)
    public void onDownloadPermissionGranted() {
        if (permissionType == 1) {
            if (htmlBean == null) return;
        } else if (permissionType == 2) {
            if (htmlBean == null) return;
            downloadFile(StringUtils.nullToEmpty(htmlBean.getUrl()), StringUtils.nullToEmpty(title));
        }
    }

    /**
     * Both permission types show the same refusal toast.
     */
    @OnMPermissionDenied(PERMISSION_REQUEST_CODE)
    public void onPermissionDenied() {
        PermissionUtils.getDeniedPermissions(this, LIVE_PERMISSIONS);
        ToastUtils.showToast(getString(R.string.you_refused_permission));
    }

    /**
     * The dialog text depends on the permission type; confirming opens this app's system settings,
     * where the user can grant the permission by hand.
     */
    @OnMPermissionNeverAskAgain(PERMISSION_REQUEST_CODE)
    public void onPermissionNeverAskAgain() {
        if (permissionType == 1) {
            DialogUtils.showTitleContentDialog(this, "", "", "",
                    getString(R.string.permiss_list_live), new DialogUtils.ClickCallback() {
                        @Override
                        public void onClickCallBack(Bundle bundle) {
                            UiUtils.openAppSettings(WebViewActivity.this);
                        }

                    });
        } else if (permissionType == 2) {
            DialogUtils.showTitleContentDialog(this, "", "", "",
                getString(R.string.permiss_download), new DialogUtils.ClickCallback() {
                    @Override
                    public void onClickCallBack(Bundle bundle) {
                        UiUtils.openAppSettings(WebViewActivity.this);
                    }

                });
        }
    }

    /**
     * The type is stored before the request because the outcome arrives later in callbacks that
     * read permissionType. Type 1 asks for the live set; every other value asks for the storage
     * set.
     */
    protected void requestPermissionFor(int type) {
        permissionType = type;
        PermissionUtils.with(this).setRequestCode(PERMISSION_REQUEST_CODE)
                .permissions(type == 1 ? LIVE_PERMISSIONS : STORAGE_PERMISSIONS)
                .request();
    }

    // agentweb网页加载状态回调
    private WebViewClient webViewClient = new WebViewClient() {

        // Created when the activity is constructed, so it exists before initWeb passes it to the
        // builder.
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // URL handling is left to the base class.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedSslError(final WebView view,final SslErrorHandler sslErrorHandler,android.net.http.SslError sslError) {
            // The base implementation cancels the load on any SSL error.
            super.onReceivedSslError(view, sslErrorHandler, sslError);
        }

    };

    // agentweb网页内部加载解析回调
    private WebChromeClient webChromeClient = new WebChromeClient() {

        // 进度变化时记录当前WebView
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Each progress update stores the WebView the page runs in; this is how the webView
            // field gets its value.
            webView = view;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {// 接收网页标题
            super.onReceivedTitle(view, title);
            // The page's own title fills the header; a null title shows as "".
            tv_title.setText(StringUtils.nullToEmpty(title));
        }


        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }


    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        // PermissionUtils dispatches to the annotated methods by request code, so it must see
        // every result.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //分享回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result is offered to the Umeng share handler first, before the coupon check.
        UmengHelper.handleShareResult(this, requestCode, resultCode, data);

        // Only request code 110 with result code 111 carries a coupon id; a null Intent leaves
        // couponId unchanged.
        if (requestCode == 110 && resultCode == 111) {
            if (data != null) {
                couponId = data.getIntExtra("couponId", 0);
                String couponMoney = data.getStringExtra("couponMoney");
            }
        }
    }

    /**
     * Runs on the main thread, as evaluateJavascript requires. Code 6 calls callJSLogin with the
     * user's uid, 20 evaluates callJSAppointment, 26 calls callJSRefresh with the uid, and other
     * codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean eventMsgBean) {
        if (eventMsgBean.getCode() == 6) {
            // Needs both a logged-in user from SessionHelper and a webView set by a progress
            // callback.
            webView.evaluateJavascript("javascript:callJSLogin(" + SessionHelper.getUser().getUid() + ")",
                    new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            handleResult(value);
                        }

                        private void handleResult(String value) {

                        }
                    });
        } else if (eventMsgBean.getCode() == 20) {
            webView.evaluateJavascript("javascript:callJSAppointment", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    handleResult(value);
                }

                private void handleResult(String value) {

                }
            });
        } else if (eventMsgBean.getCode() == 26) {
            // Same pattern as the login call, with callJSRefresh and the current user's uid.
            webView.evaluateJavascript("javascript:callJSRefresh(" + SessionHelper.getUser().getUid() + ")",
                    new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            handleResult(value);
                        }

                        private void handleResult(String value) {

                        }
                    });
        }
    }

}
