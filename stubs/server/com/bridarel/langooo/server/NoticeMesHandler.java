package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * /noticeMes/...: the signed-in user's "messages" (MsgListBean fields, sent to toUid), newest first. A notice
 * carries the id of its group ("notices": id, name, headImg); comments are type 3, likes type 4. A notice
 * group's details and a page of comments or likes are marked read (status 1) once sent. The Mine page's
 * counts (UnReadMsgNumberResponseBean): unread messages (status 0), fans and follows ("follow" marks), the ratings
 * the user received ("comments" to toUid) and their average, and the durations and teacher fields the user record holds.
 */
public class NoticeMesHandler extends Handler {

    public NoticeMesHandler(Store store) {
        super(store);
        // MsgSelfListBean: each group that holds notices for the user, with the newest one and the unread count
        on("noticeMes/getNoticeList", call -> {
            List<JsonObject> mine = mine(call);
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject group : store.list("notices")) {
                List<JsonObject> notices = new ArrayList<>(mine);
                notices.removeIf(m -> !Store.text(group, "id").equals(Store.text(m, "noticeId")));
                if (!notices.isEmpty()) {
                    JsonObject row = group.deepCopy();
                    row.addProperty("content", Store.text(notices.get(0), "content"));
                    row.addProperty("createTime", Store.text(notices.get(0), "dateTime"));
                    row.addProperty("messageNum", notices.stream().filter(m -> Store.number(m, "status") == 0).count());
                    groups.add(row);
                }
            }
            return call.page(groups);
        });
        // MsgSelfDetailsBean: the group's notices as they were before this read
        on("/noticeMes/getNoticeDetailById", call -> {
            String id = Store.text(store.get("notices", call.need("id")), "id");
            List<JsonObject> details = new ArrayList<>();
            for (JsonObject notice : mine(call)) {
                if (id.equals(Store.text(notice, "noticeId"))) {
                    JsonObject detail = new JsonObject();
                    for (String field : new String[]{"type", "status", "title", "content", "dateTime"}) {
                        detail.add(field, notice.get(field));
                    }
                    detail.add("headImg", notice.get("fromUserHeadImg"));
                    detail.add("userNickName", notice.get("fromUsername"));
                    details.add(detail);
                    notice.addProperty("status", 1);
                }
            }
            return details;
        });
        on("/noticeMes/getNoticeMsgList", call -> {
            List<JsonObject> sent = new ArrayList<>();
            for (JsonObject message : call.page(call.filter(mine(call), "type"))) {
                sent.add(message.deepCopy());
                message.addProperty("status", 1);
            }
            return sent;
        });
        on("/noticeMes/getUnReadMessageNum", call -> {
            JsonObject user = call.needUser();
            String uid = Store.text(user, "uid");
            JsonObject counts = new JsonObject();
            counts.addProperty("unReadMessageNum", store.where("messages", "toUid", uid).stream()
                    .filter(message -> Store.number(message, "status") == 0).count());
            counts.addProperty("fansNum", store.count("follow", uid));
            counts.addProperty("focusOnNum", following(store, uid));
            List<JsonObject> ratings = store.where("comments", "toUid", uid);
            counts.addProperty("commentsNum", ratings.size());
            counts.addProperty("commentAvgLevel", CommentHandler.stars(ratings, "score"));
            for (String field : new String[]{"studentlearningDuration", "teacherTeachingDuration", "firstConnctLinePrice",
                    "verifyStatus", "refuseReason"}) {
                if (user.has(field)) {
                    counts.add(field, user.get(field));
                }
            }
            return counts;
        });
    }

    /** The messages sent to the signed-in user, newest first. */
    private List<JsonObject> mine(Call call) {
        List<JsonObject> messages = store.where("messages", "toUid", call.uid());
        messages.sort(Comparator.comparingLong((JsonObject m) -> Store.number(m, "dateTime")).reversed());
        return messages;
    }

    /** How many users uid follows (a teacher's teacherId is their uid). */
    static long following(Store store, String uid) {
        return store.list("users").stream().filter(u -> store.has("follow", uid, Store.text(u, "uid"))).count();
    }
}
