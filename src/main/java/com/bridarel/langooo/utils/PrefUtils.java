/*
 * Reads and writes the app's private SharedPreferences file. Plain values map straight to
 * SharedPreferences. An object is stored as its class name, a newline, then Gson JSON, and
 * readObject reverses that by loading the named class. Writes use apply, which commits to memory
 * at once and to disk asynchronously.
 */
package com.bridarel.langooo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridarel.langooo.application.MyApplication;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

/**
 * 应用偏好设置；对象以「类名 换行 JSON」保存
 */
public class PrefUtils {

    private static final String NAME = "langooo_prefs";
    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public static void saveObject(Object object, String key) throws IOException {
        if (object == null) {
            // Saving null deletes the key, so readObject then returns null.
            remove(key);
            return;
        }
        // For an instance of com.example.User this stores "com.example.User\n{...}". The first
        // newline separates the class name from the JSON.
        putString(key, object.getClass().getName() + "\n" + GSON.toJson(object));
    }

    /**
     * 没有保存过或无法读出时返回 null
     */
    public static Object readObject(String key) {
        String text = getString(key, null);
        // A stored string with no newline, or a missing key, gives -1 and therefore null.
        int split = text == null ? -1 : text.indexOf('\n');
        if (split < 0) {
            return null;
        }
        try {
            // The class is loaded by the stored name, so renaming or moving a class makes old
            // entries unreadable; that case is caught below as ClassNotFoundException.
            return GSON.fromJson(text.substring(split + 1), Class.forName(text.substring(0, split)));
        } catch (ClassNotFoundException | JsonParseException e) {
            LogUtils.logError("readObject " + key + ": " + e);
            return null;
        }
    }
}
