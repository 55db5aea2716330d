package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * /training/...: the home menu's tips (HomeMaskTipBean): whether the listening (type 1) and reading
 * (type 2) "trainings" hold new themes, and how many new ones there are; the lists of a type and menu category
 * (topicType), an item with its page among them, and the points of an item whose countdown ran out (at most
 * DAILY_SCORED items of each type; "trainingDone" marks, "trainingBrowse" for the items a user opened).
 */
public class TrainingHandler extends Handler {
    /** Items of each type whose countdown earns points. */
    static final int DAILY_SCORED = 3;

    public TrainingHandler(Store store) {
        super(store);
        on("/training/showMark", call -> {
            List<JsonObject> fresh = store.where("trainings", "isNew", 1);
            JsonObject tip = new JsonObject();
            tip.addProperty("isNewListten", fresh.stream().anyMatch(t -> Store.number(t, "type") == 1) ? 1 : 0);
            tip.addProperty("isNewReading", fresh.stream().anyMatch(t -> Store.number(t, "type") == 2) ? 1 : 0);
            tip.addProperty("newThemeNum", fresh.size());
            return tip;
        });
        on("/training/getTrainingList", call -> {
            List<JsonObject> items = call.page(topic(call));
            JsonObject user = call.user();
            for (JsonObject item : items) {
                item.addProperty("isBrowse", user != null && store.has("trainingBrowse", Store.text(user, "uid"), Store.text(item, "id")) ? 1 : 0);
            }
            return items;
        });
        on("training/getTrainingDetail", call -> {
            List<JsonObject> topic = topic(call);
            int page = call.num("page", 1);
            if (call.num("id", 0) == 0 && (page < 1 || page > topic.size())) {
                throw new ApiError(ApiError.NOT_FOUND, "没有这一篇");
            }
            JsonObject item = (call.num("id", 0) != 0 ? store.get("trainings", call.str("id")) : topic.get(page - 1)).deepCopy();
            item.addProperty("totalRow", topic.size());
            item.addProperty("totalNum", DAILY_SCORED);
            JsonObject user = call.user();
            if (user != null) {
                String uid = Store.text(user, "uid");
                store.mark("trainingBrowse", uid, Store.text(item, "id"), true);
                item.addProperty("comletedNum", done(uid, Store.text(item, "type")));
                item.addProperty("isCompleted", store.has("trainingDone", uid, Store.text(item, "id")) ? 1 : 0);
            }
            return item;
        });
        on("/training/addUserScore", call -> {
            String uid = call.uid();
            JsonObject training = store.get("trainings", call.need("topicId"));
            if (done(uid, Store.text(training, "type")) < DAILY_SCORED) {
                store.mark("trainingDone", uid, Store.text(training, "id"), true);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("totalNum", DAILY_SCORED);
            answer.addProperty("comletedNum", done(uid, Store.text(training, "type")));
            answer.addProperty("isCompleted", store.has("trainingDone", uid, Store.text(training, "id")) ? 1 : 0);
            return answer;
        });
    }

    /** Items of the call's type (1 listening, 2 reading) and topicType (a menu category; 0 is all), each with its 1-based index. */
    private List<JsonObject> topic(Call call) {
        List<JsonObject> items = new ArrayList<>();
        int topicType = call.num("topicType", 0);
        for (JsonObject item : store.where("trainings", "type", call.need("type"))) {
            if (topicType == 0 || Store.number(item, "topicType") == topicType) {
                items.add(item.deepCopy());
                items.get(items.size() - 1).addProperty("index", items.size());
            }
        }
        return items;
    }

    /** How many items of that type earned the user points. */
    private int done(String uid, String type) {
        int done = 0;
        for (JsonObject item : store.where("trainings", "type", type)) {
            done += store.has("trainingDone", uid, Store.text(item, "id")) ? 1 : 0;
        }
        return done;
    }
}
