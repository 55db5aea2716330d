package com.bridarel.langooo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

/**
 * /comment/...: comments on a topic ("comments", UcCommentsBean fields: commentId, topicId, topicType,
 * fromUid, content, dateTime ...). Topic type 8 is a lesson package: its comment count (the lesson's
 * commentNum) follows what is added; type 7 a teacher's course package and 10 a talk topic. toUid names the
 * teacher a comment rates (score 20-100). Replies are "commentReplies" (replyId: the comment; replyType 2 a
 * reply to a reply); a like is a "commentPraise" mark.
 */
public class CommentHandler extends Handler {
    static final String LESSON = "8";

    public CommentHandler(Store store) {
        super(store);
        on("/comment/getCommentCoruserPackageIndex", this::comments);
        on("/comment/getCommentCoruserPackageListPage", this::comments);
        on("/comment/addComment", this::addComment);
        // CommonToUidRequestBean: the comments on teacher toUid with their average scores, newest first, paged.
        on("/comment/getCommentList", call -> {
            List<JsonObject> all = store.where("comments", "toUid", call.need("toUid"));
            Collections.reverse(all);
            JsonArray list = new JsonArray();
            call.page(all).forEach(c -> list.add(view(store, call, c)));
            JsonObject answer = new JsonObject();
            answer.add("commentVoResponseVoList", list);
            answer.addProperty("showMore", all.size() > list.size());
            answer.addProperty("commentAvgLevel", stars(all, "score"));
            answer.addProperty("serviceAttitude", stars(all, "score"));
            answer.addProperty("professionalLevel", stars(all, "scoreSecond"));
            answer.addProperty("helpeffect", stars(all, "scoreThird"));
            return answer;
        });
        // CommonTopicIdRequestBean: the replies to comment topicId, oldest first, paged.
        on("comment/getCommentReplyList", call -> call.page(store.where("commentReplies", "replyId", Store.text(store.get("comments", call.need("topicId")), "commentId"))));
        on("/comment/replyComment", call -> reply(store, call, call.need("replyId"), call.str("content"), call.str("contentRes")));
        // CommentRequestBean: id of the caller's own comment (type 1) or reply (type 2).
        on("/comment/deleteCommentOrCommentReply", call -> delete(store, call, call.need("id"), call.num("type", 1)));
        // CommonTopicIdRequestBean / CommentRequestBean: the caller reports a comment (type 1) or a reply (type 2).
        on("comment/reportComment", call -> {
            JsonObject report = call.body.deepCopy();
            report.addProperty("uid", call.uid());
            report.addProperty("topicId", call.need("topicId", "id"));
            store.add("reports", report);
            return new Reply("举报成功", null);
        });
        // ShortVideoCommentPriseRequestBean: likes the comment, or takes the like back.
        on("/comment/commentPraise", call ->
                store.toggle("commentPraise", call.uid(), "comments", call.need("commentId"), "praiseNum") ? "1" : "0");
        // CommonTeacherIdListRequestBean: the students who bought the teacher's one-to-one courses.
        on("comment/getTeacherInStudentInfo", call -> {
            JsonArray students = new JsonArray();
            for (JsonObject course : store.where("lineCourses", "teacherId", call.need("teacherId"))) {
                JsonObject user = store.find("users", Store.text(course, "uid"));
                if (user != null) {
                    JsonObject student = new JsonObject();
                    student.add("uid", user.get("uid"));
                    student.add("NickName", user.get("nickName"));
                    student.add("headImg", user.get("headImg"));
                    students.add(student);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("userinfoList", students);
            answer.addProperty("totalNum", students.size());
            return answer;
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
        String content = text(call);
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
        comment.addProperty("contentRes", call.str("contentRes"));
        comment.addProperty("toUid", call.str("toUid"));
        comment.addProperty("score", call.num("score", 100));
        comment.addProperty("dateTime", System.currentTimeMillis());
        comment.addProperty("replyNum", 0);
        return Store.text(store.add("comments", comment), "commentId");
    }

    /** The comment's text; an empty comment is refused unless it carries a picture (contentRes). */
    static String text(Call call) {
        String content = call.str("content");
        if (content == null && call.str("contentRes") == null) {
            throw new ApiError(ApiError.MISSING_FIELD, "评论内容不能为空");
        }
        return content == null ? "" : content;
    }

    /** The comment as the caller sees it: whether they liked it (isPrise) and its replies (commentReplys). */
    static JsonObject view(Store store, Call call, JsonObject comment) {
        JsonObject view = comment.deepCopy();
        JsonObject user = call.user();
        List<JsonObject> replies = store.where("commentReplies", "replyId", Store.text(comment, "commentId"));
        JsonArray list = new JsonArray();
        replies.forEach(list::add);
        view.add("commentReplys", list);
        view.addProperty("replyNum", replies.size());
        view.addProperty("praiseNum", Store.number(comment, "praiseNum"));
        view.addProperty("isPrise", user != null && store.has("commentPraise", Store.text(user, "uid"), Store.text(comment, "commentId")) ? 1 : 0);
        return view;
    }

    /** The signed-in caller replies to comment commentId (to toUid, or to the comment's writer) with text or a picture. */
    static JsonObject reply(Store store, Call call, String commentId, String content, String picture) {
        JsonObject user = call.needUser();
        JsonObject comment = store.get("comments", commentId);
        if ((content == null || content.trim().isEmpty()) && picture == null) {
            throw new ApiError(ApiError.MISSING_FIELD, "回复内容不能为空");
        }
        JsonObject to = store.find("users", call.str("toUid") != null ? call.str("toUid") : Store.text(comment, "fromUid"));
        JsonObject reply = new JsonObject();
        reply.add("replyId", comment.get("commentId"));
        reply.add("fromUid", user.get("uid"));
        reply.add("fromUserNickName", user.get("nickName"));
        reply.add("fromUserHeadImg", user.get("headImg"));
        if (to != null) {
            reply.add("toUid", to.get("uid"));
            reply.add("toUserNickName", to.get("nickName"));
        }
        reply.addProperty("replyType", call.num("replyType", call.num("type", 1)));
        reply.addProperty("content", content == null ? "" : content.trim());
        reply.addProperty("contentRes", picture);
        reply.addProperty("dateTime", System.currentTimeMillis());
        comment.addProperty("replyNum", Store.number(comment, "replyNum") + 1);
        return store.add("commentReplies", reply);
    }

    /** Deletes the caller's own comment (type 1, with its replies) or reply (type 2). */
    static Object delete(Store store, Call call, String id, int type) {
        String kind = type == 2 ? "commentReplies" : "comments";
        JsonObject item = store.get(kind, id);
        if (!call.uid().equals(Store.text(item, "fromUid"))) {
            throw new ApiError(ApiError.BAD_VALUE, "只能删除自己的评论");
        }
        store.remove(kind, id);
        if (type == 2) {
            JsonObject comment = store.find("comments", Store.text(item, "replyId"));
            if (comment != null) {
                comment.addProperty("replyNum", Math.max(0, Store.number(comment, "replyNum") - 1));
            }
        } else {
            store.where("commentReplies", "replyId", id).forEach(r -> store.remove("commentReplies", Store.text(r, "id")));
        }
        return "删除成功";
    }

    /** The average of a score field (20-100) as stars out of 5, e.g. "4.5"; "0" without scores. */
    static String stars(List<JsonObject> comments, String field) {
        double sum = 0;
        int n = 0;
        for (JsonObject comment : comments) {
            if (comment.has(field)) {
                sum += Store.number(comment, field);
                n++;
            }
        }
        return n == 0 ? "0" : String.format(java.util.Locale.ROOT, "%.1f", sum / n / 20);
    }
}
