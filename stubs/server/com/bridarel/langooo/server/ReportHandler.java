package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

/**
 * /report/...: reports the signed-in user files ("reports": topicId, topicType, content, uid, dateTime). Topic
 * type 1 is a short video and 3 a news article; those must exist.
 */
public class ReportHandler extends Handler {

    public ReportHandler(Store store) {
        super(store);
        on("/report/reportTopic", call -> {
            String uid = call.uid();
            String topicId = call.need("topicId");
            int topicType = call.num("topicType", 0);
            if (topicType == 1 || topicType == 3) {
                store.get(topicType == 1 ? "shortVideos" : "news", topicId);
            }
            JsonObject report = new JsonObject();
            report.addProperty("topicId", topicId);
            report.addProperty("topicType", topicType);
            report.addProperty("content", call.str("content"));
            report.addProperty("uid", uid);
            report.addProperty("dateTime", System.currentTimeMillis());
            store.add("reports", report);
            return null;
        });
    }
}
