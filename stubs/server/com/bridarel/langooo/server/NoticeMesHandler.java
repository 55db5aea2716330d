package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

/**
 * /noticeMes/...: the signed-in user's counts on the Mine page (UnReadMsgNumberResponseBean): unread
 * "messages" (status 0) sent to them, fans and follows ("follow" marks), and the durations and
 * teacher fields their user record holds.
 */
public class NoticeMesHandler extends Handler {

    public NoticeMesHandler(Store store) {
        super(store);
        on("/noticeMes/getUnReadMessageNum", call -> {
            JsonObject user = call.needUser();
            String uid = Store.text(user, "uid");
            JsonObject counts = new JsonObject();
            counts.addProperty("unReadMessageNum", store.where("messages", "toUid", uid).stream()
                    .filter(message -> Store.number(message, "status") == 0).count());
            counts.addProperty("fansNum", store.count("follow", uid));
            counts.addProperty("focusOnNum", following(store, uid));
            for (String field : new String[]{"studentlearningDuration", "teacherTeachingDuration", "firstConnctLinePrice",
                    "commentsNum", "commentAvgLevel", "verifyStatus", "refuseReason"}) {
                if (user.has(field)) {
                    counts.add(field, user.get(field));
                }
            }
            return counts;
        });
    }

    /** How many users uid follows (a teacher's teacherId is their uid). */
    static long following(Store store, String uid) {
        return store.list("users").stream().filter(u -> store.has("follow", uid, Store.text(u, "uid"))).count();
    }
}
