/*
 * Reads display metrics, converts units, and reports package version, device, network and process
 * details. Each method queries a system service or Build field on its own, with no shared state.
 * Lookups that can fail return a neutral value instead of throwing, such as "", 0, "NONE" or null,
 * depending on the method. Most methods take a Context, while hasPermission and getProcessName go
 * through the application instance.
 */
package com.bridarel.langooo.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.webkit.WebSettings;

import com.bridarel.langooo.application.MyApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * 屏幕尺寸、单位换算与设备信息
 */
public class ScreenUtils {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 is 27.5 px, which becomes 28.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // Scaled by the user's font size setting as well as the density, then rounded the same way
        // as dpToPx.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Resolves the platform's own status_bar_height dimension by name. An id of 0 means there
        // is no such resource, so the method returns 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Returns null when the package manager doesn't know the app's own package name. The two
     * version getters turn that into "" or 0.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getReleaseVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * 设备标识：ANDROID_ID，取不到时随机生成
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing ANDROID_ID yields a new random UUID on each call, so two such calls return
        // different values.
        return TextUtils.isEmpty(id) ? UUID.randomUUID().toString() : id;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Checks READ_PHONE_STATE first and also catches SecurityException. A null id from the
            // service becomes "".
            return hasPermission(android.Manifest.permission.READ_PHONE_STATE) && tm != null ? StringUtils.nullToEmpty(tm.getDeviceId()) : "";
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return hasPermission(android.Manifest.permission.READ_PHONE_STATE) && tm != null ? StringUtils.nullToEmpty(tm.getSubscriberId()) : "";
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * Checks against the application instance, not against the Context passed to the calling
     * method.
     */
    public static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(MyApplication.getInstance(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static String getUserAgent(Context context) {
        try {
            // If WebSettings throws, the JVM's http.agent property is used instead, and "" when
            // that property is unset.
            return WebSettings.getDefaultUserAgent(context);
        } catch (RuntimeException e) {
            return StringUtils.nullToEmpty(System.getProperty("http.agent"));
        }
    }

    /**
     * 本机第一个非回环 IPv4 地址
     */
    public static String getIpAddress() {
        try {
            // Walks the interfaces in the order the system lists them and returns the first
            // non-loopback IPv4 address it finds. With several networks up, the result depends on
            // that order. IPv6 addresses are skipped.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a null enumeration rejected by Collections.list, is logged
            // and the method returns "".
            LogUtils.logError(e.toString());
        }
        return "";
    }

    /**
     * WIFI / MOBILE / NONE
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service, no active network and a network that exists but isn't connected all
        // count as NONE.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Any connected type other than Wi-Fi, Ethernet included, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    public static String getProcessName(int pid) {
        // Scans the running app processes for the given pid and returns null when none matches or
        // the list is unavailable.
        ActivityManager am = (ActivityManager) MyApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }
}
