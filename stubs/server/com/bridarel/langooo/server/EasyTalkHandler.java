package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

/**
 * easyTalk/...: rating a teacher after a one-to-one call (a "comments" item with toUid, the three scores and the
 * call's connection record as topicId), and replying to or deleting comments on a teacher (CommentHandler's
 * replies and rules).
 */
public class EasyTalkHandler extends Handler {

    public EasyTalkHandler(Store store) {
        super(store);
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
}
