// Stand-in for the CC live SDK's HTTP helper: only the log level switch the app sets.
package com.bokecc.sdk.mobile.live.util;

public class HttpUtil {

    public enum HttpLogLevel { NONE, GENERAL, DETAIL }

    public static HttpLogLevel LOG_LEVEL = HttpLogLevel.NONE;
}
