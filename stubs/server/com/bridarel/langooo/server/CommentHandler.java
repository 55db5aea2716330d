package com.bridarel.langooo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

/**
 * /comment/...: comments on a topic ("comments", UcCommentsBean fields: commentId, topicId, topicType,
 * fromUid, content, dateTime ...). Topic type 8 is a lesson package: its comment count (the lesson's
 * commentNum) follows what is added.
 */
public class CommentHandler extends Handler {
    static final String LESSON = "8";

    public CommentHandler(Store store) {
        super(store);
        on("/comment/getCommentCoruserPackageIndex", this::comments);
        on("/comment/getCommentCoruserPackageListPage", this::comments);
        on("/comment/addComment", this::addComment);
        // CommentRequestBean: the caller replies to comment replyId with content.
        on("/comment/replyComment", call -> {
            JsonObject user = call.needUser();
            JsonObject comment = store.get("comments", call.need("replyId"));
            JsonObject reply = new JsonObject();
            reply.add("replyId", comment.get("commentId"));
            reply.add("fromUid", user.get("uid"));
            reply.add("fromUserNickName", user.get("nickName"));
            reply.add("fromUserHeadImg", user.get("headImg"));
            reply.addProperty("content", call.need("content"));
            reply.addProperty("dateTime", System.currentTimeMillis());
            comment.addProperty("replyNum", Store.number(comment, "replyNum") + 1);
            return store.add("commentReplies", reply);
        });
        // CommentRequestBean: the caller deletes their own comment id.
        on("/comment/deleteCommentOrCommentReply", call -> {
            JsonObject comment = store.get("comments", call.need("id"));
            if (!call.uid().equals(Store.text(comment, "fromUid"))) {
                throw new ApiError(ApiError.BAD_VALUE, "只能删除自己的评论");
            }
            store.remove("comments", call.need("id"));
            return "删除成功";
        });
        // CommentRequestBean: the caller reports the comment on topicId with its content.
        on("/comment/reportComment", call -> {
            JsonObject report = call.body.deepCopy();
            report.addProperty("uid", call.uid());
            report.addProperty("topicId", call.need("topicId"));
            store.add("reports", report);
            return new Reply("举报成功", null);
        });
    }

    /** UcCommentsListResponseBean: the topic's (topicId, type) comments, newest first, paged. */
    private Object comments(Call call) {
        List<JsonObject> all = store.where("comments", "topicId", call.need("topicId"));
        String type = call.str("type", "topicType");
        all.removeIf(c -> type != null && !type.equals(Store.text(c, "topicType")));
        Collections.reverse(all);
        JsonArray list = new JsonArray();
        call.page(all).forEach(list::add);
        JsonObject answer = new JsonObject();
        answer.add("commentVoResponseVoList", list);
        return answer;
    }

    /** CommentRequestBean: the signed-in user comments on topicId of topicType; an empty comment is refused. */
    private Object addComment(Call call) {
        JsonObject user = call.needUser();
        String topicType = call.need("topicType");
        String topicId = call.need("topicId");
        String content = call.need("content");
        if (LESSON.equals(topicType)) {
            JsonObject lesson = store.get("lessons", topicId);
            lesson.addProperty("commentNum", Store.number(lesson, "commentNum") + 1);
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("topicId", call.num("topicId", 0));
        comment.addProperty("topicType", call.num("topicType", 0));
        comment.add("fromUid", user.get("uid"));
        comment.add("fromUserNickName", user.get("nickName"));
        comment.add("fromUserHeadImg", user.get("headImg"));
        comment.addProperty("content", content);
        comment.addProperty("dateTime", System.currentTimeMillis());
        comment.addProperty("replyNum", 0);
        return Store.text(store.add("comments", comment), "commentId");
    }
}
