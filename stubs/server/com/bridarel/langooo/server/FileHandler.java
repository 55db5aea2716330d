package com.bridarel.langooo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * file/...: uploads. Each file part is kept in the store and served at /files/&lt;name&gt;; the answer is
 * UpLoadResponseBean: url (the first file's address) and picturesList (every address, in the order sent);
 * an uploaded video (part "vedio") is played from its address, so that address is also its videoid.
 */
public class FileHandler extends Handler {

    public FileHandler(Store store) {
        super(store);
        on("file/uploadFile", this::upload);
    }

    private Object upload(Call call) {
        if (call.files.isEmpty()) {
            throw new ApiError(ApiError.MISSING_FIELD, "请选择要上传的文件");
        }
        JsonArray urls = new JsonArray();
        for (Call.Upload upload : call.files) {
            String name = (store.files.size() + 1) + "-" + upload.fileName().replaceAll("[^A-Za-z0-9._-]", "_");
            store.files.put(name, upload);
            urls.add("http://" + call.header("host") + "/files/" + name);
        }
        JsonObject answer = new JsonObject();
        answer.add("url", urls.get(0));
        answer.add("picturesList", urls);
        answer.add("videoid", urls.get(0));
        return answer;
    }
}
