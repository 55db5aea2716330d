package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

/**
 * easyTalk/...: a teacher's online switch for one-to-one calls (the signed-in user's easyTalkTeacherStatus: 1
 * online, 3 offline, which their entry in "teachers" shows as lineStatus); rating a teacher after a one-to-one call (a "comments" item with toUid, the three scores and the
 * call's connection record as topicId), and replying to or deleting comments on a teacher (CommentHandler's
 * replies and rules).
 */
public class EasyTalkHandler extends Handler {

    public EasyTalkHandler(Store store) {
        super(store);
        on("easyTalk/getTeacherStatus", call -> status(call.needUser(), 0));
        // UpdateTeacherStatuesRequestBean: teacherStatus 1 goes online, 3 goes offline.
        on("/easyTalk/setTeacherStatus", call -> {
            JsonObject user = call.needUser();
            if (Store.number(user, "userType") != 3) {
                throw new ApiError(ApiError.BAD_VALUE, "只有老师可以设置在线状态");
            }
            int status = call.num("teacherStatus", 0);
            if (status != 1 && status != 3) {
                throw new ApiError(ApiError.BAD_VALUE, "在线状态有误");
            }
            long previous = Store.number(user, "easyTalkTeacherStatus");
            user.addProperty("easyTalkTeacherStatus", status);
            JsonObject teacher = store.find("teachers", Store.text(user, "uid"));
            if (teacher != null) {
                teacher.addProperty("lineStatus", status);
            }
            return status(user, previous);
        });
        // CommentOnlineRequestBean: description is the connection record, toUid the teacher rated.
        on("/easyTalk/lineComment", call -> {
            JsonObject user = call.needUser();
            JsonObject teacher = store.get("users", call.need("toUid"));
            JsonObject comment = new JsonObject();
            comment.addProperty("topicId", call.num("description", 0));
            comment.add("toUid", teacher.get("uid"));
            comment.add("fromUid", user.get("uid"));
            comment.add("fromUserNickName", user.get("nickName"));
            comment.add("fromUserHeadImg", user.get("headImg"));
            comment.addProperty("content", CommentHandler.text(call));
            comment.addProperty("score", call.num("scoreFirst", 100));
            comment.addProperty("scoreSecond", call.num("scoreSecond", 100));
            comment.addProperty("scoreThird", call.num("scoreThird", 100));
            comment.addProperty("dateTime", System.currentTimeMillis());
            return store.add("comments", comment);
        });
        // ReplyCommentsRequestBean: id is the comment replied to, toUid the user answered.
        on("easyTalk/replyComment", call -> CommentHandler.reply(store, call, call.need("id"), call.str("content"), null));
        // DeleteCommentRequestBean: the caller's own comment (type 1) or reply (type 2).
        on("easyTalk/deleteCommentOrCommentReply", call -> CommentHandler.delete(store, call, call.need("commentId"), call.num("type", 1)));
    }

    /** TeacherStatusResponseBean: the switch shows for teachers only. */
    private static JsonObject status(JsonObject user, long previous) {
        JsonObject answer = new JsonObject();
        answer.addProperty("lineStatus", Store.number(user, "easyTalkTeacherStatus"));
        answer.addProperty("lineSwitchDisplayStatus", Store.number(user, "userType") == 3 ? 1 : 0);
        answer.addProperty("preStatusId", previous);
        return answer;
    }
}
