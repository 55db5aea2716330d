/*
 * Compile-time constants for build flags, the application id, a timeout in seconds, the version
 * name and a channel; debug mode and logging are both off here.
 */
package com.bridarel.langooo;

public final class AppConfig {
  public static final boolean DEBUG_MODE = false;
  public static final String APPLICATION_ID = "com.bridarel.langooo";
  public static final String BUILD_TYPE = "release";
  public static final int TIMEOUT_SECONDS = 60;
  public static final String VERSION_NAME = "3.8.1";
  public static final String CHANNEL = "xiaomi";
  public static final boolean LOG_ENABLED = false ;
}
