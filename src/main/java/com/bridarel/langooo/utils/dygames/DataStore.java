/*
 * A static string store backed by one private SharedPreferences file. Every call fetches the
 * preferences through the application instance, so no context has to be passed in.
 */
package com.bridarel.langooo.utils.dygames;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridarel.langooo.application.MyApplication;

/**
 * 简单的键值存储（SharedPreferences），用于 oaid 等设备信息
 */
public class DataStore {

    private static final String PREFS_NAME = "dy_data_store";

    public static void putString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background. A
        // following getString therefore already sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    private static SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
