package com.bridarel.langooo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * shortVedio/...: short videos ("shortVideos", ShortVideoBean fields with labelId/labelName, sceneId and their
 * subtitlList), their comments ("shortVideoComments", ShortVideoCommentBean) and replies ("shortVideoReplies",
 * ShortVideoCommentReplyBean with the top comment's commentId), and play counts. ShortVideoPlayNumRequestBean
 * type 2 or 3 counts a course package's outline item ("chapters"), any other type a short video. A like is a
 * "praise" mark (PraiseHandler), a liked comment a "commentPraise" mark, a video the user no longer wants to see
 * an "uninterested" mark; a deleted subtitle line is a "subtitleDeleted" mark (SubtitleHandler).
 */
public class ShortVedioHandler extends Handler {
    /** Videos each label shows on the short-video home page before "more". */
    static final int LABEL_VIDEOS = 4;

    public ShortVedioHandler(Store store) {
        super(store);
        on("shortVedio/increaseVideoPlayNum", call -> {
            int type = call.num("type", 1);
            JsonObject item = store.get(type == 2 || type == 3 ? "chapters" : "shortVideos", call.need("videoId"));
            item.addProperty("playNum", Store.number(item, "playNum") + 1);
            return Store.text(item, "playNum");
        });
        on("shortVedio/getShortVideoIndexLabelList", call -> labels(visible(call)).values());
        on("shortVedio/getIndexShortVideoList", this::index);
        on("/shortVedio/getShortVedioList", call -> call.page(views(call, visible(call))));
        on("shortVedio/getShortVideoListByTopic", call -> call.page(views(call, byField(byField(visible(call), call, "labelId"), call, "sceneId"))));
        on("/shortVedio/getShortVedioDetailById", call -> view(store, call, store.get("shortVideos", call.need("videoId"))));
        on("shortVedio/getUserPraiseShortVedio", this::liked);
        on("shortVedio/uninterested", call -> {
            store.mark("uninterested", call.uid(), Store.text(store.get("shortVideos", call.need("id")), "id"), true);
            return null;
        });
        on("/shortVedio/getCommentList", this::comments);
        on("/shortVedio/commentShortVedio", this::comment);
        on("/shortVedio/replyComment", this::reply);
        on("/shortVedio/shortVedioCommentPraise", call -> praiseComment(call, true));
        on("/shortVedio/shortVedioCommentPraiseCancel", call -> praiseComment(call, false));
        on("/shortVedio/deleteShortCommentOrCommentReply", this::deleteComment);
    }

    /** The videos the caller has not marked uninterested, in store order. */
    private List<JsonObject> visible(Call call) {
        JsonObject user = call.user();
        List<JsonObject> videos = store.list("shortVideos");
        if (user != null) {
            videos.removeIf(video -> store.has("uninterested", Store.text(user, "uid"), Store.text(video, "id")));
        }
        return videos;
    }

    /** Keeps the videos whose field equals the call's, when the call gives one other than 0. */
    static List<JsonObject> byField(List<JsonObject> videos, Call call, String field) {
        int wanted = call.num(field, 0);
        if (wanted != 0) {
            videos.removeIf(video -> Store.number(video, field) != wanted);
        }
        return videos;
    }

    /** ShortVideoClassifyBean of each label the videos carry, by labelId in order of first use. */
    private static Map<String, JsonObject> labels(List<JsonObject> videos) {
        Map<String, JsonObject> labels = new LinkedHashMap<>();
        for (JsonObject video : videos) {
            labels.computeIfAbsent(Store.text(video, "labelId"), id -> {
                JsonObject label = new JsonObject();
                label.add("labelId", video.get("labelId"));
                label.add("labelName", video.get("labelName"));
                label.add("thumbnail", video.get("thumbnail"));
                return label;
            });
        }
        return labels;
    }

    /** ShortVideoCatagoryResponseBean per label (paged by label): its first videos, showMore when it has more. */
    private Object index(Call call) {
        List<JsonObject> visible = visible(call);
        JsonArray answer = new JsonArray();
        for (JsonObject label : call.page(new ArrayList<>(labels(visible).values()))) {
            List<JsonObject> videos = new ArrayList<>(visible);
            videos.removeIf(video -> !Store.text(label, "labelId").equals(Store.text(video, "labelId")));
            videos = views(call, videos);
            JsonArray list = new JsonArray();
            videos.stream().limit(LABEL_VIDEOS).forEach(list::add);
            label.addProperty("showMore", videos.size() > LABEL_VIDEOS);
            label.add("list", list);
            answer.add(label);
        }
        return answer;
    }

    /** The videos the user toUid (the caller when 0) likes, paged. */
    private Object liked(Call call) {
        String uid = call.num("toUid", 0) != 0 ? call.str("toUid") : call.uid();
        List<JsonObject> videos = store.list("shortVideos");
        videos.removeIf(video -> !store.has("praise", uid, Store.text(video, "id")));
        return call.page(views(call, videos));
    }

    private List<JsonObject> views(Call call, List<JsonObject> videos) {
        return views(store, call, videos);
    }

    static List<JsonObject> views(Store store, Call call, List<JsonObject> videos) {
        List<JsonObject> views = new ArrayList<>();
        videos.forEach(video -> views.add(view(store, call, video)));
        return views;
    }

    /**
     * ShortVideoBean as the caller sees it: whether they like it and follow its author, its comment count, how
     * many marks they made on it, and on each subtitle line whether they marked or deleted it.
     */
    static JsonObject view(Store store, Call call, JsonObject video) {
        JsonObject view = video.deepCopy();
        JsonObject user = call.user();
        String uid = user == null ? null : Store.text(user, "uid");
        String id = Store.text(video, "id");
        view.addProperty("isPraise", store.has("praise", uid, id) ? 1 : 0);
        view.addProperty("isFollow", store.has("follow", uid, Store.text(video, "userId")) ? 1 : 0);
        view.addProperty("commentTotalNum", store.where("shortVideoComments", "shortVedioId", id).size()
                + store.where("shortVideoReplies", "shortVedioId", id).size());
        List<JsonObject> marks = store.where("markRecords", "markResId", id);
        marks.removeIf(mark -> uid == null || !uid.equals(Store.text(mark, "createUser")));
        view.addProperty("markNum", marks.size());
        if (view.has("subtitlList")) {
            for (var line : view.getAsJsonArray("subtitlList")) {
                JsonObject subtitle = line.getAsJsonObject();
                String subtitleId = Store.text(subtitle, "subtitleId");
                subtitle.addProperty("isMark", marks.stream().anyMatch(mark -> subtitleId.equals(Store.text(mark, "sentenceId"))
                        && Store.number(mark, "markType") == 1) ? 1 : 0);
                subtitle.addProperty("isDelete", store.has("subtitleDeleted", uid, subtitleId) ? 1 : 0);
            }
        }
        return view;
    }

    /** The video's comments, newest first and paged, each with its replies (newest first) and the caller's like. */
    private Object comments(Call call) {
        String videoId = Store.text(store.get("shortVideos", call.need("shortVedioId")), "id");
        JsonObject user = call.user();
        List<JsonObject> comments = store.where("shortVideoComments", "shortVedioId", videoId);
        Collections.reverse(comments);
        JsonArray answer = new JsonArray();
        for (JsonObject comment : call.page(comments)) {
            JsonObject view = comment.deepCopy();
            String commentId = Store.text(comment, "commentId");
            view.addProperty("isPrise", user != null && store.has("commentPraise", Store.text(user, "uid"), commentId) ? 1 : 0);
            List<JsonObject> replies = store.where("shortVideoReplies", "commentId", commentId);
            Collections.reverse(replies);
            JsonArray list = new JsonArray();
            replies.forEach(list::add);
            view.add("vedioCommentReplyList", list);
            answer.add(view);
        }
        return answer;
    }

    /** The signed-in user comments on shortVedioId; an empty comment is refused. Answers the new comment. */
    private Object comment(Call call) {
        JsonObject user = call.needUser();
        JsonObject video = store.get("shortVideos", call.need("shortVedioId"));
        String content = content(call);
        JsonObject comment = new JsonObject();
        comment.add("shortVedioId", video.get("id"));
        comment.add("fromUid", user.get("uid"));
        comment.add("fromUserName", user.get("nickName"));
        comment.add("fromUserHeadImg", user.get("headImg"));
        comment.addProperty("content", content);
        comment.addProperty("dateTime", String.valueOf(System.currentTimeMillis()));
        comment.addProperty("priseNum", 0);
        JsonObject answer = store.add("shortVideoComments", comment).deepCopy();
        answer.addProperty("isPrise", 0);
        answer.add("vedioCommentReplyList", new JsonArray());
        return answer;
    }

    /** A reply to a comment (type 1, commentId a comment) or to a reply (type 2, commentId a reply), to toUid. */
    private Object reply(Call call) {
        JsonObject user = call.needUser();
        String type = call.need("type");
        JsonObject target = store.get("2".equals(type) ? "shortVideoReplies" : "shortVideoComments", call.need("commentId"));
        JsonObject to = store.get("users", call.need("toUid"));
        JsonObject reply = new JsonObject();
        reply.add("commentId", target.get("commentId"));
        reply.add("shortVedioId", target.get("shortVedioId"));
        reply.add("fromUid", user.get("uid"));
        reply.add("fromUserName", user.get("nickName"));
        reply.add("toUid", to.get("uid"));
        reply.add("toUserName", to.get("nickName"));
        reply.addProperty("replyType", Integer.parseInt(type));
        reply.addProperty("content", content(call));
        reply.addProperty("dateTime", String.valueOf(System.currentTimeMillis()));
        return store.add("shortVideoReplies", reply);
    }

    private static String content(Call call) {
        String content = call.str("content");
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError(ApiError.MISSING_FIELD, "评论内容不能为空");
        }
        return content.trim();
    }

    /** Likes (on) or unlikes a comment, moving its priseNum. */
    private Object praiseComment(Call call, boolean on) {
        String uid = call.uid();
        JsonObject comment = store.get("shortVideoComments", call.need("commentId"));
        String id = Store.text(comment, "commentId");
        if (store.has("commentPraise", uid, id) != on) {
            store.mark("commentPraise", uid, id, on);
            comment.addProperty("priseNum", Math.max(0, Store.number(comment, "priseNum") + (on ? 1 : -1)));
        }
        return null;
    }

    /** Deletes the caller's own comment (type 1, with its replies) or reply (type 2); answers the video's new count. */
    private Object deleteComment(Call call) {
        String uid = call.uid();
        boolean reply = call.num("type", 1) == 2;
        JsonObject item = store.get(reply ? "shortVideoReplies" : "shortVideoComments", call.need("commentId"));
        if (!uid.equals(Store.text(item, "fromUid"))) {
            throw new ApiError(ApiError.BAD_VALUE, "只能删除自己的评论");
        }
        String videoId = Store.text(item, "shortVedioId");
        if (reply) {
            store.remove("shortVideoReplies", Store.text(item, "commentReplyId"));
        } else {
            store.remove("shortVideoComments", Store.text(item, "commentId"));
            for (JsonObject child : store.where("shortVideoReplies", "commentId", Store.text(item, "commentId"))) {
                store.remove("shortVideoReplies", Store.text(child, "commentReplyId"));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalCommentCount", store.where("shortVideoComments", "shortVedioId", videoId).size()
                + store.where("shortVideoReplies", "shortVedioId", videoId).size());
        return answer;
    }
}
