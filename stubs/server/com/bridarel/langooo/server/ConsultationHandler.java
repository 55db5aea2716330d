package com.bridarel.langooo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * /consultation/...: news ("news", FindInfoBean), newest first as stored, filtered by type and keyword, paged;
 * an article's detail with its author, whether the caller follows the author and collected it, other articles
 * and its share data.
 */
public class ConsultationHandler extends Handler {

    public ConsultationHandler(Store store) {
        super(store);
        on("/consultation/getConsulationList",
                call -> call.page(call.search(call.filter(store.list("news"), "type"), "title", "micTitle", "explains")));
        on("consultation/getConsulationDetail", this::detail);
    }

    /** FindInfoDetailsResponseBean (pv: the read count the list shows as playNum, one more each time the detail is asked for); userFollowStatus 0 none, 1 following, 2 both ways; collectionStatus 1 collected. */
    private Object detail(Call call) {
        JsonObject news = store.get("news", call.need("id"));
        news.addProperty("playNum", Store.number(news, "playNum") + 1);
        JsonObject detail = news.deepCopy();
        detail.add("pv", news.get("playNum"));
        String id = Store.text(news, "consultationId");
        JsonObject user = call.user();
        String uid = user == null ? null : Store.text(user, "uid");
        String author = Store.text(news, "teacherId");
        JsonObject teacher = store.find("users", author);
        detail.add("teacherHeadImg", teacher == null ? null : teacher.get("headImg"));
        detail.addProperty("userFollowStatus", !store.has("follow", uid, author) ? 0 : store.has("follow", author, uid) ? 2 : 1);
        detail.addProperty("collectionStatus", uid != null && CollectionHandler.collected(store, uid, id) != null ? 1 : 0);
        JsonArray others = new JsonArray();
        store.list("news").stream().filter(other -> !id.equals(Store.text(other, "consultationId"))).limit(3).forEach(others::add);
        detail.add("remomandConsulationList", others);
        JsonObject share = new JsonObject();
        share.addProperty("shareTopicId", Integer.parseInt(id));
        share.add("shareTitle", news.get("title"));
        share.add("shareDesc", news.get("explains"));
        JsonArray images = news.has("imgUrlList") ? news.getAsJsonArray("imgUrlList") : new JsonArray();
        share.add("shareThumbnail", images.size() == 0 ? null : images.get(0));
        share.add("shareUrl", news.get("shareUrl"));
        detail.add("shareInfo", share);
        return detail;
    }
}
