/*
 * Forwards a named custom event to MobclickAgent with an empty attribute map, using the
 * application context. A null context skips the report without error.
 */
package com.bridarel.langooo_lib.qrcode;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Collections;

/**
 * 统计：自定义事件交给友盟统计上报
 */
public class StatisticsUtils {

    /**
     * @param eventId AnalyticsEvents 中的事件 id
     */
    public static void trackEvent(Context context, String eventId) {
        if (context != null) {
            MobclickAgent.onEvent(context.getApplicationContext(), eventId, Collections.<String, String>emptyMap());
        }
    }
}
