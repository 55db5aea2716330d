// Stand-in for UMeng share's share request: checks that the platform's keys are set and its app is
// installed, then hands the content (text, link and picture) to that app through UMShareAPI.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private UMWeb web;
    private UMImage image;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        this.image = web.getThumb();
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public void share() {
        listener.onStart(platform);
        if (!PlatformConfig.isConfigured(platform)) {
            listener.onError(platform, new IllegalStateException("未配置分享平台：" + platform));
            return;
        }
        if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            listener.onError(platform, new IllegalStateException("未安装客户端：" + platform.getPackageName()));
            return;
        }
        // The content goes to the app as a plain system send intent, so it arrives as text or a
        // picture, not as the web page card that UMeng's ShareAction builds through the platform's
        // SDK.
        Intent send = new Intent(Intent.ACTION_SEND).setPackage(platform.getPackageName());
        String text = web != null ? web.toText() : "";
        if (image != null && image.getFile() != null) {
            send.setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image.getFile()));
        } else {
            send.setType("text/plain");
            if (image != null && image.getUrl() != null) {
                text = text.isEmpty() ? image.getUrl() : text + "\n" + image.getUrl();
            }
        }
        send.putExtra(Intent.EXTRA_TEXT, text);
        if (web instanceof UMMin) {
            send.putExtra("userName", ((UMMin) web).getUserName()).putExtra("path", ((UMMin) web).getPath());
        }
        UMShareAPI.get(activity).startShare(activity, platform, send, listener);
    }
}
