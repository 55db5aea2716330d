/*
 * Every logging method has an empty body, so callers such as VideoGestureLayout can log without
 * producing any output.
 */
package com.bridarel.langooo.utils.cvideo;

/**
 * 日志工具类，当前不输出任何日志
 */
public class VideoLog {

    private static final String TAG = "NiceVideoPlayer";

    public static void log(String message) {
    }

    public static void logDebug(String message) {
    }

    public static void logError(String message,Throwable throwable) {
    }

    public static void logWarn(String message) {
    }
}
