package com.bridarel.langooo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

/**
 * collection/...: what users collect ("collections": uid, topicId, type, dateTime); type 1 is a news article
 * ("news"). Collecting again removes it.
 */
public class CollectionHandler extends Handler {

    public CollectionHandler(Store store) {
        super(store);
        on("collection/addUserCollection", call -> {
            String uid = call.uid();
            String id = Store.text(store.get("news", call.need("id")), "consultationId");
            JsonObject kept = collected(store, uid, id);
            JsonObject answer = new JsonObject();
            if (kept != null) {
                store.remove("collections", Store.text(kept, "id"));
                answer.addProperty("status", 0);
                return new Reply("已取消收藏", answer);
            }
            JsonObject collection = new JsonObject();
            collection.addProperty("uid", uid);
            collection.addProperty("topicId", id);
            collection.addProperty("type", 1);
            collection.addProperty("dateTime", System.currentTimeMillis());
            store.add("collections", collection);
            answer.addProperty("status", 1);
            return new Reply("收藏成功", answer);
        });
        on("collection/getUserCollectionByType", call -> {
            List<JsonObject> mine = store.where("collections", "uid", call.uid());
            Collections.reverse(mine);
            JsonArray news = new JsonArray();
            call.page(mine).forEach(collection -> news.add(store.get("news", Store.text(collection, "topicId"))));
            JsonObject answer = new JsonObject();
            answer.add("consultationList", news);
            answer.addProperty("topicType", call.num("type", 1));
            return answer;
        });
    }

    /** The user's collection of the news article, or null. */
    static JsonObject collected(Store store, String uid, String newsId) {
        for (JsonObject collection : store.where("collections", "uid", uid)) {
            if (newsId.equals(Store.text(collection, "topicId"))) {
                return collection;
            }
        }
        return null;
    }
}
