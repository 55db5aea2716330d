/*
 * Offers tagged and untagged logging entry points whose bodies are empty, so every call returns
 * without output whatever the arguments.
 */
package com.bridarel.langooo.utils;

/**
 * 日志输出已关闭，各方法为空实现
 */
public class LogUtils {

    private static final String TAG = "langooo";

    private static final boolean DEBUG = false;

    /**
     * Any object, including null, is accepted, since nothing is read.
     */
    public static void logValue(Object value) {
    }

    public static void logMessage(String message) {
    }

    public static void logTaggedValue(String tag, Object value) {
    }

    public static void logTaggedMessage(String tag, String message) {
    }

    public static void logInfo(String message) {
    }

    public static void logVerbose(String message) {
    }

    public static void logError(String message) {
    }

    public static void logTaggedError(String tag, String message) {
    }
}
