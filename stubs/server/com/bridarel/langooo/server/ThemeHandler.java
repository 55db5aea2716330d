package com.bridarel.langooo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * /theme/...: the talk topics ("topics", ConversationBean fields), as stored, paged, and their comments
 * (CommentHandler's "comments" of topic type 10): the most liked ("hot") and the newest.
 */
public class ThemeHandler extends Handler {
    static final String TOPIC = "10";

    public ThemeHandler(Store store) {
        super(store);
        on("/theme/list", call -> call.page(store.list("topics")).stream().map(this::joined).toList());
        on("/theme/detail", call -> joined(store.get("topics", call.need("themeId"))));
        on("/theme/view", call -> {
            JsonObject topic = store.get("topics", call.need("themeId"));
            topic.addProperty("toViewTotalNum", Store.number(topic, "toViewTotalNum") + 1);
            return null;
        });
        // GengRequestBean: up to five hot (liked) and five newest comments of topicId.
        on("/theme/getSummaryCommentList", call -> {
            List<JsonObject> hot = comments(call, true);
            List<JsonObject> fresh = comments(call, false);
            JsonObject summary = new JsonObject();
            summary.add("hotComments", views(call, hot.subList(0, Math.min(5, hot.size()))));
            summary.add("freshComments", views(call, fresh.subList(0, Math.min(5, fresh.size()))));
            return summary;
        });
        // GengRequestBean: isHotSatus 1 pages the hot comments, else the newest.
        on("/theme/getCommentList", call -> views(call, call.page(comments(call, "1".equals(call.str("isHotSatus"))))));
    }

    /** A copy of the topic with joinTotalNum, the count of its comments. */
    private JsonObject joined(JsonObject topic) {
        JsonObject copy = topic.deepCopy();
        copy.addProperty("joinTotalNum", comments(Store.text(topic, "themeId"), false).size());
        return copy;
    }

    private List<JsonObject> comments(Call call, boolean hot) {
        return comments(call.need("topicId", "themeId"), hot);
    }

    /** The topic's comments, newest first; hot: only liked ones, most liked first. */
    private List<JsonObject> comments(String topicId, boolean hot) {
        List<JsonObject> all = store.where("comments", "topicId", topicId);
        all.removeIf(c -> !TOPIC.equals(Store.text(c, "topicType")) || hot && Store.number(c, "praiseNum") == 0);
        all.sort((a, b) -> Long.compare(Store.number(b, "dateTime"), Store.number(a, "dateTime")));
        if (hot) {
            all.sort((a, b) -> Long.compare(Store.number(b, "praiseNum"), Store.number(a, "praiseNum")));
        }
        return all;
    }

    private JsonArray views(Call call, List<JsonObject> comments) {
        JsonArray list = new JsonArray();
        comments.forEach(c -> list.add(CommentHandler.view(store, call, c)));
        return list;
    }
}
