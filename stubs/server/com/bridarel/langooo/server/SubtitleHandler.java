package com.bridarel.langooo.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * /subtitle/...: the lines of the short videos' subtitlList. A user's spoken scores of a line are kept in
 * "subtitleScores" (SubtitleCommentBean fields with uid); a line the user deleted from their study list is a
 * "subtitleDeleted" mark.
 */
public class SubtitleHandler extends Handler {

    public SubtitleHandler(Store store) {
        super(store);
        on("/subtitle/getSubtitleScoreDetail", this::score);
        on("/subtitle/scoreSubtitle", this::submit);
        on("subtitle/deleteSubtitleByUser", call -> deleted(call, true));
        on("subtitle/recoverSubtitleByUser", call -> deleted(call, false));
    }

    /** The line with that subtitleId, of any short video; NOT_FOUND when there is none. */
    static JsonObject line(Store store, String subtitleId) {
        for (JsonObject video : store.list("shortVideos")) {
            if (video.has("subtitlList")) {
                for (JsonElement line : video.getAsJsonArray("subtitlList")) {
                    if (subtitleId.equals(Store.text(line.getAsJsonObject(), "subtitleId"))) {
                        return line.getAsJsonObject();
                    }
                }
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "没有找到字幕 " + subtitleId);
    }

    /** SubtitleCommentBean: the line with the caller's latest score of it (no audioUrl when never scored). */
    private Object score(Call call) {
        String uid = call.uid();
        JsonObject answer = line(store, call.need("subtitleId")).deepCopy();
        List<JsonObject> scores = store.where("subtitleScores", "subtitleId", Store.text(answer, "subtitleId"));
        scores.removeIf(score -> !uid.equals(Store.text(score, "uid")));
        if (!scores.isEmpty()) {
            scores.get(scores.size() - 1).entrySet().forEach(field -> answer.add(field.getKey(), field.getValue()));
        }
        return answer;
    }

    /** Keeps the score the app computed for the caller's recording of the line; answers the record's id. */
    private Object submit(Call call) {
        String uid = call.uid();
        JsonObject line = line(store, call.need("subtitleId"));
        if (!call.body.has("result") || !call.body.get("result").isJsonObject()) {
            throw new ApiError(ApiError.MISSING_FIELD, "缺少参数 result");
        }
        JsonObject result = call.body.getAsJsonObject("result");
        JsonObject score = new JsonObject();
        score.add("subtitleId", line.get("subtitleId"));
        score.addProperty("uid", uid);
        score.addProperty("overall", Store.text(result, "overall"));
        score.addProperty("integrity", Store.text(result, "integrity"));
        score.addProperty("fluency", Store.text(result, "fluency"));
        score.addProperty("audioUrl", call.need("audioUrl"));
        score.addProperty("dateTime", String.valueOf(System.currentTimeMillis()));
        return Store.text(store.add("subtitleScores", score), "subtitleScoreRecordId");
    }

    private Object deleted(Call call, boolean on) {
        store.mark("subtitleDeleted", call.uid(), Store.text(line(store, call.need("subtitleId")), "subtitleId"), on);
        return null;
    }
}
