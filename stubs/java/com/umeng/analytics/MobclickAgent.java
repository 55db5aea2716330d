// Stand-in for UMeng analytics; the statistics service can't be had here, so page visits and
// events go to logcat.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public enum PageMode { AUTO, MANUAL }

    private static PageMode pageMode = PageMode.AUTO;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getName());
    }

    /** Page names are only counted in MANUAL mode; AUTO mode counts activities. */
    public static void onPageStart(String page) {
        if (pageMode == PageMode.MANUAL) {
            Log.d(TAG, "page start " + page);
        }
    }

    public static void onPageEnd(String page) {
        if (pageMode == PageMode.MANUAL) {
            Log.d(TAG, "page end " + page);
        }
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        Log.d(TAG, "event " + eventId + " " + attributes);
    }
}
