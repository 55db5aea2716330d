/*
 * Returns the device identifier JSON built by DeviceIdUtils, unchanged.
 */
package com.bridarel.langooo.utils;

import android.content.Context;

import com.bridarel.langooo.utils.dygames.DeviceIdUtils;

/**
 * 设备标识：各设备ID、AndroidId 与 oaid 汇总成的 JSON（见 DeviceIdUtils）
 */
public class DeviceTokenUtils {

    public static String getDeviceToken(Context context) {
        return DeviceIdUtils.getDeviceInfoJson(context);
    }
}
