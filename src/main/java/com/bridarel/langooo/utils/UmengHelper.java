/*
 * Wraps UMeng SDK calls in static methods that share no state. It covers SDK set-up with the
 * channel from getChannel, push registration and the app-start notice, manual analytics page
 * tracking, share platform keys, install checks and share result handling. handleShareResult
 * passes an Activity result on to UMeng so that share listeners receive the outcome.
 */
package com.bridarel.langooo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * UMeng set-up and the calls the app makes into it: push registration, analytics page tracking,
 * share platforms and share results.
 */
public class UmengHelper {

    /**
     * Channel used when the manifest names none; the same default SessionHelper starts with.
     */
    private static final String DEFAULT_CHANNEL = "langooo";

    public static void initUmengSdk(Context context) {
        // The channel reported to UMeng comes from getChannel, so it follows the manifest value
        // when one is set.
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", getChannel(context), UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
    }

    /**
     * 注册推送，结果（deviceToken）由回调返回
     */
    public static void registerPush(Context context, IUmengRegisterCallback callback) {
        // The device token arrives later through the callback, not as a return value.
        PushAgent.getInstance(context).register(callback);
    }

    /**
     * Pages are counted by hand (trackPageStart/End in fragments), so automatic collection is off.
     */
    public static void initAnalytics(Context context) {
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
    }

    public static void registerSharePlatforms() {
        PlatformConfig.setWeixin("WX_APP_ID_PLACEHOLDER", "YOUR_WX_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "YOUR_WEIBO_REDIRECT_URL");
    }

    /**
     * 渠道名：取 manifest 中的 UMENG_CHANNEL，没有时用默认渠道
     */
    public static String getChannel(Context context) {
        try {
            // GET_META_DATA is needed for metaData to be filled in; without it the bundle is null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing or empty UMENG_CHANNEL falls through to the default, and so does a failed
            // lookup.
            if (info.metaData != null && !TextUtils.isEmpty(info.metaData.getString("UMENG_CHANNEL"))) {
                return info.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.logError("channel: " + e.getMessage());
        }
        return DEFAULT_CHANNEL;
    }

    public static void notifyAppStart(Activity activity) {
        PushAgent.getInstance(activity).onAppStart();
    }

    public static void trackPageStart(String page) {
        MobclickAgent.onPageStart(page);
    }

    public static void trackPageEnd(String page) {
        MobclickAgent.onPageEnd(page);
    }

    public static void trackPageResume(Activity activity, String page) {
        // Starts the page before resuming the session. trackPagePause does the same steps in
        // reverse order, ending the page before pausing, so the two mirror each other.
        MobclickAgent.onPageStart(page);
        MobclickAgent.onResume(activity);
    }

    public static void trackPagePause(Activity activity, String page) {
        MobclickAgent.onPageEnd(page);
        MobclickAgent.onPause(activity);
    }

    public static boolean isPlatformInstalled(Activity activity, SHARE_MEDIA platform) {
        return UMShareAPI.get(activity).isInstall(activity, platform);
    }

    /**
     * 分享平台返回的结果交给 UMeng，由它回调分享监听
     */
    public static void handleShareResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Forwards the request code, result code and data unchanged; UMeng then calls the share
        // listener for the share that produced this result.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    public static void releaseShareApi(Activity activity) {
        UMShareAPI.get(activity).release();
    }
}
