package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

/**
 * /activity01/...: the speaking campaign. Its scenes ("activeScenes", ActiveSceneListBean), the star grade (3 to
 * 5) a user submits for a scene of a campaign ("activeScores", key uid|campaign|topic), and the user's lottery
 * draws left in a campaign ("activeDraws", key uid|campaign, restNum): the first grade of each scene and each
 * share give one draw; promotion/getPrizeDraw spends them.
 */
public class Activity01Handler extends Handler {

    public Activity01Handler(Store store) {
        super(store);
        on("activity01/getActivitySceneList", call -> store.list("activeScenes"));
        on("/activity01/addeValuationScore", call -> {
            String campaign = call.need("gameActivityId");
            JsonObject scene = store.get("activeScenes", call.need("topicId"));
            int score = call.num("score", 0);
            if (score < 3 || score > 5) {
                throw new ApiError(ApiError.BAD_VALUE, "评分无效");
            }
            String key = call.uid() + "|" + campaign + "|" + Store.text(scene, "topicId");
            boolean first = store.find("activeScores", key) == null;
            JsonObject grade = new JsonObject();
            grade.addProperty("id", key);
            grade.addProperty("score", score);
            store.upsert("activeScores", "id", grade);
            return draws(call.uid(), campaign, first ? 1 : 0);
        });
        on("/activity01/shareEValuationScoreCallBack", call -> draws(call.uid(), call.need("gameActivityId"), 1));
    }

    /** Moves the user's draws left in the campaign by `add` (never below 0); answers {promotionNum, restNum}. */
    static JsonObject draws(Store store, String uid, String campaign, int add) {
        JsonObject draws = store.find("activeDraws", uid + "|" + campaign);
        long left = Store.number(draws, "restNum") + add;
        if (left < 0) {
            throw new ApiError(ApiError.BAD_VALUE, "抽奖次数已用完，分享可获得更多抽奖机会");
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("id", uid + "|" + campaign);
        fields.addProperty("restNum", left);
        fields.addProperty("promotionNum", left);
        fields.addProperty("drawn", Store.number(draws, "drawn") + (add < 0 ? 1 : 0));
        return store.upsert("activeDraws", "id", fields);
    }

    private JsonObject draws(String uid, String campaign, int add) {
        return draws(store, uid, campaign, add);
    }
}
