/*
 * Keeps process-wide static state: the last clicked id and the time of that click. isFastClick
 * returns true only for the same id within MIN_INTERVAL, and it records every call, including ones
 * it reports as fast.
 */
package com.bridarel.langooo_lib.qrcode;

import android.os.SystemClock;

/**
 * 防连点：记下每次点击的控件 id 和时间，同一控件间隔不足 MIN_INTERVAL 视为重复点击
 */
public class ViewClickHelper {

    private static final long MIN_INTERVAL = 500L;

    private static int lastViewId = -1;
    private static long lastClickTime;

    public static synchronized boolean isFastClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime is monotonic, so wall-clock changes cannot distort the interval. Because
        // fast clicks are recorded too, tapping the same id every 400 ms stays "fast"
        // indefinitely. A click on a different id is never fast.
        boolean fast = viewId == lastViewId && now - lastClickTime < MIN_INTERVAL;
        lastViewId = viewId;
        lastClickTime = now;
        return fast;
    }
}
