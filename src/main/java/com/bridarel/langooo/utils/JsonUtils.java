/*
 * Converts objects and lists to org.json or Gson JSON forms, and writes lists as JSON text to
 * files in the app's files directory. Most conversions catch any exception, print its stack trace
 * and return null or an empty string instead of throwing, so callers must check the result.
 * saveListToCache builds on listToJsonString and hands the text to FileUtils.saveString.
 */
package com.bridarel.langooo.utils;

import com.google.gson.Gson;
import com.bridarel.langooo.application.MyApplication;

import java.io.File;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {
    public static JSONArray wrapAsJsonArray(Object entities) {
        if (entities == null) {
            return null;
        }

        JSONArray jsonArray = new JSONArray();
        // The whole argument goes in as one element, so the result always has length one, even
        // when entities is itself a List.
        jsonArray.put(entities);

        return jsonArray;
    }

    public static JSONObject toJsonObject(Object remoteEntity) {
        JSONObject jsonObject = null;
        try {
            String json = new Gson().toJson(remoteEntity);
            // Round-trips through Gson's JSON text to get an org.json object; if Gson produces a
            // non-object, such as an array or a plain string, the JSONObject constructor throws
            // and null is returned.
            jsonObject = new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static String toJsonString(Object entity) {
        String result = "";
        try {
            String json = new Gson().toJson(entity);
            JSONObject jsonObject = new JSONObject(json);
            result = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static JSONArray listToJsonArray(List list) {
        try {
            // A null or empty list returns null rather than an empty array.
            if (list != null && list.size() != 0) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < list.size(); i++) {
                    jsonArray.put(list.get(i));
                }
                return jsonArray;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String listToJsonString(List list) {
        String result = null;
        try {
            if (list != null && list.size() != 0) {
                result = new Gson().toJson(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static void saveListToCache(List list, String fileName) {
        if (list != null) {
            try {
                // With fileName "words" the path becomes <filesDir>/words.dic.
                String fileNamePath = String.format(Locale.CHINESE, "%s/%s.%s", MyApplication.getInstance().getFilesDir().toString(), fileName, "dic");
                String jsonValue = JsonUtils.listToJsonString(list);
                // Only the banners file is deleted before writing; any error during that delete is
                // ignored and saving continues.
                if ("banners".equals(fileName)) {
                    try {
                        File file = new File(fileNamePath);
                        if (file.exists()) {
                            file.delete();
                        }
                    } catch (Exception e) {
                    }
                }
                FileUtils.saveString(fileNamePath, jsonValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
