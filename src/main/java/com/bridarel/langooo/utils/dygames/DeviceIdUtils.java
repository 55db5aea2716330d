/*
 * Gathers telephony identifiers and the Android ID, and merges them with an "oaid" value from
 * DataStore into one JSON string. Each getter catches every exception and returns "", so a missing
 * permission, method or service gives an empty value instead of a failure. getDeviceInfoJson
 * leaves empty values out. The slot variants and getImei call TelephonyManager through reflection,
 * so they still run where those methods don't exist and return "".
 */
package com.bridarel.langooo.utils.dygames;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

public class DeviceIdUtils {

    // 兼容获取双卡设备ID的方法（getDeviceId(int slotIndex)）
    public static String getDeviceIdForSlot(Context context, int slotIndex) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // If the method is absent on the running platform, getMethod throws
            // NoSuchMethodException. If the call itself fails, invoke wraps the error in
            // InvocationTargetException. Both are caught below and "" is returned.
            java.lang.reflect.Method method = tm.getClass().getMethod("getDeviceId", int.class);
            return (String) method.invoke(tm, slotIndex);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // 兼容获取 IMEI
    public static String getImeiForSlot(Context context, int slotIndex) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            java.lang.reflect.Method method = tm.getClass().getMethod("getImei", int.class);
            return (String) method.invoke(tm, slotIndex);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // 获取单个 DeviceId
    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // 获取单个IMEI
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            java.lang.reflect.Method method = tm.getClass().getMethod("getImei");
            return (String) method.invoke(tm);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // 获取 AndroidId
    public static String getAndroidId(Context context) {
        try {
            return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 汇总各设备标识生成 JSON 字符串：
     * 去重后的设备ID/IMEI 从 "1" 起依次编号，"6" 为 AndroidId，"7" 为 oaid
     */
    public static String getDeviceInfoJson(Context context) {
        try {
            String d0 = getDeviceIdForSlot(context, 0);
            String d1 = getDeviceIdForSlot(context, 1);
            String i0 = getImeiForSlot(context, 0);
            String i1 = getImeiForSlot(context, 1);
            String d2 = getDeviceId(context);
            String ime = getImei(context);

            // 用 Set 去汇总并自动去重
            java.util.HashSet<String> uniqueIds = new java.util.HashSet<>();
            if (!TextUtils.isEmpty(d0)) uniqueIds.add(d0);
            if (!TextUtils.isEmpty(d1)) uniqueIds.add(d1);
            if (!TextUtils.isEmpty(i0)) uniqueIds.add(i0);
            if (!TextUtils.isEmpty(i1)) uniqueIds.add(i1);
            if (!TextUtils.isEmpty(d2)) uniqueIds.add(d2);
            if (!TextUtils.isEmpty(ime)) uniqueIds.add(ime);

            JSONObject json = new JSONObject();
            // 遍历去重后的集合，从1开始编号
            int index = 0;
            // Keys follow HashSet iteration order, not the order in which the getters ran, so the
            // key a given identifier receives is not fixed.
            for (String idItem : uniqueIds) {
                index++;
                json.put(String.valueOf(index), idItem);
            }

            // 6 为 AndroidId
            String androidId = getAndroidId(context);
            if (!TextUtils.isEmpty(androidId)) {
                json.put("6", androidId);
            }
            
            // 7 为 oaid
            String oaid = DataStore.getString("oaid", "");
            if (!TextUtils.isEmpty(oaid)) {
                json.put("7", oaid);
            }

            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
