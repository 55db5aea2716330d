/*
 * Turns a map of form values into a map of multipart request bodies, wrapping each String, File
 * and File[] value in a ProgressRequestBody; values of other types, and nulls, are dropped without
 * notice.
 */
package com.bridarel.langooo.api.upload;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class MultipartParams {

    public static Map<String, RequestBody> toRequestBodyMap(Map<String, Object> params) {
        Map<String, RequestBody> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() instanceof String) {
                RequestBody requestBody = new ProgressRequestBody((String) entry.getValue());
                map.put(entry.getKey(), requestBody);
            } else if (entry.getValue() instanceof File) {
                //multipart/form-data;charset=UTF-8
                RequestBody requestBody = new ProgressRequestBody((File) entry.getValue());
                // Appending the filename to the key makes the part name, once placed inside quotes
                // in Content-Disposition, read e.g. name="avatar";filename="a.png", so the
                // receiver sees a file part.
                map.put(entry.getKey() + "\";filename=\"" + (((File) entry.getValue()).getName()), requestBody);
            } else if (entry.getValue() instanceof File[]) {
                File[] files = (File[]) entry.getValue();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        RequestBody requestBody = new ProgressRequestBody(file);
                        // Each file gets its own map key from its file name; two files with the
                        // same name collide and the later one replaces the earlier.
                        map.put(entry.getKey() + "\";filename=\"" + file.getName(), requestBody);
                    }
                }
            }
        }
        return map;
    }
}
