/*
 * Builds a UMeng ShareAction for one platform, carrying a web page, an image from a URL or Bitmap,
 * or a mini-program card, and starts it from the given Activity. Every share method wraps the
 * caller's ShareCallback through toListener, which maps the four UMeng listener events onto the
 * callback's two methods. Results arrive later through that listener, not from the share call.
 */
package com.bridarel.langooo.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享（网页、图片、小程序），结果通过 ShareCallback 返回。取消分享按失败处理。
 */
public class ShareUtil {

    public interface ShareCallback {
        void onShareSuccess(SHARE_MEDIA platform);

        void onShareError(SHARE_MEDIA platform);
    }

    public static void shareWebPage(Activity activity, String thumbnailUrl, String title, String url, String desc,
                                    SHARE_MEDIA platform, ShareCallback callback) {
        // The target url goes into the constructor. Title, description and thumbnail are what the
        // receiving platform shows on the card.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        web.setThumb(new UMImage(activity, thumbnailUrl));
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(toListener(callback)).share();
    }

    public static void shareImageUrl(Activity activity, String imageUrl, SHARE_MEDIA platform, ShareCallback callback) {
        new ShareAction(activity).setPlatform(platform).withMedia(new UMImage(activity, imageUrl))
                .setCallback(toListener(callback)).share();
    }

    public static void shareBitmap(Activity activity, Bitmap bitmap, SHARE_MEDIA platform, ShareCallback callback) {
        new ShareAction(activity).setPlatform(platform).withMedia(new UMImage(activity, bitmap))
                .setCallback(toListener(callback)).share();
    }

    /**
     * 小程序只能分享到微信好友；webUrl 是不支持小程序时打开的网页
     */
    public static void shareMiniProgram(Activity activity, String webUrl, String thumbnailUrl, String title, String desc,
                                        String path, String miniProgramId, ShareCallback callback) {
        UMMin min = new UMMin(webUrl);
        min.setThumb(new UMImage(activity, thumbnailUrl));
        min.setTitle(title);
        min.setDescription(desc);
        min.setPath(path);
        min.setUserName(miniProgramId);
        // The platform is fixed to WEIXIN, which is why this method takes no platform parameter.
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(min).setCallback(toListener(callback)).share();
    }

    /**
     * Adapts a ShareCallback to UMShareListener: onResult goes to onShareSuccess, onError is
     * logged and then reported as onShareError, and onStart is ignored.
     */
    private static UMShareListener toListener(final ShareCallback callback) {
        return new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                callback.onShareSuccess(platform);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                // Only the throwable's message is logged; the callback receives just the platform.
                LogUtils.logError("share " + platform + ": " + t.getMessage());
                callback.onShareError(platform);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                callback.onShareError(platform);
            }
        };
    }
}
