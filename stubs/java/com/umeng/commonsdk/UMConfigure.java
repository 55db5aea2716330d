// Stand-in for UMeng's common SDK set-up: init keeps the app key, which push registration needs.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appkey;
    }

    /** Null until init has run. */
    public static String getAppKey() {
        return appKey;
    }
}
