package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * /training/...: the home menu's tips (HomeMaskTipBean): whether the listening (type 1) and reading
 * (type 2) "trainings" hold new themes, and how many new ones there are.
 */
public class TrainingHandler extends Handler {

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
    }
}
