// Stand-in for UMeng share's platform keys: a platform can be shared to once its keys are set.
package com.umeng.socialize;

import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumSet;
import java.util.Set;

public class PlatformConfig {

    private static final Set<SHARE_MEDIA> configured = EnumSet.noneOf(SHARE_MEDIA.class);

    public static void setWeixin(String appId, String appSecret) {
        set(appId, appSecret, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    public static void setQQZone(String appId, String appKey) {
        set(appId, appKey, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
    }

    /**
     * The redirect address is dropped here, while UMeng's PlatformConfig keeps it for Weibo
     * authorization.
     */
    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        set(appKey, appSecret, SHARE_MEDIA.SINA);
    }

    public static boolean isConfigured(SHARE_MEDIA platform) {
        return configured.contains(platform);
    }

    private static void set(String id, String secret, SHARE_MEDIA... platforms) {
        for (SHARE_MEDIA platform : platforms) {
            if (TextUtils.isEmpty(id) || TextUtils.isEmpty(secret)) {
                configured.remove(platform);
            } else {
                configured.add(platform);
            }
        }
    }
}
