package com.bridarel.langooo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * /easyTalkTest/...: scene role-play. Categories ("sceneCategories", SceneHomeBean), their dialogues ("scenes",
 * SceneListBean; categoryId), the dialogues' roles ("roles", RoleBean; sceneId) and lines ("sceneLines": sceneId,
 * number, roleNo, content). The role a user picks for a dialogue is kept in "pickedRoles" (key uid|dialogue), the
 * score of each line the user spoke in "lineScores" (key uid|line). A dialogue is handed out up to the user's
 * next line; the dialogue's last line carries nextNumber "-1" (unless it is the user's own, still to be spoken).
 */
public class EasyTalkTestHandler extends Handler {

    public EasyTalkTestHandler(Store store) {
        super(store);
        on("/easyTalkTest/getCategoryList", call -> call.page(store.list("sceneCategories")));
        on("/easyTalkTest/getEasyTalkTestDialogueList", call -> call.page(store.where("scenes", "categoryId", call.need("sceneId"))));
        on("/easyTalkTest/findRolelist", call -> {
            JsonObject dialogue = store.get("scenes", call.need("chapterId"));
            JsonObject answer = new JsonObject();
            JsonObject user = call.user();
            answer.addProperty("roleNo", user == null ? 0 : pickedRole(Store.text(user, "uid"), dialogue));
            JsonArray roles = new JsonArray();
            store.where("roles", "sceneId", Store.text(dialogue, "id")).forEach(roles::add);
            answer.add("roleListPageInfo", roles);
            answer.addProperty("backGroundImg", Store.text(dialogue, "coverImg"));
            return answer;
        });
        on("/easyTalkTest/pickRole", call -> {
            JsonObject dialogue = store.get("scenes", call.need("chapterId"));
            JsonObject role = store.find("roles", call.need("roleId"));
            if (role == null || !Store.text(role, "sceneId").equals(Store.text(dialogue, "id"))) {
                throw new ApiError(ApiError.BAD_VALUE, "该对话没有这个角色");
            }
            JsonObject picked = new JsonObject();
            picked.addProperty("id", call.uid() + "|" + Store.text(dialogue, "id"));
            picked.addProperty("roleNo", Store.number(role, "roleNo"));
            store.upsert("pickedRoles", "id", picked);
            return Store.text(role, "roleName");
        });
        on("/easyTalkTest/getEasyTalkTestDialogueWithRole", call -> {
            JsonObject dialogue = store.get("scenes", call.need("chapterId"));
            long role = pickedRole(call.uid(), dialogue);
            if (role == 0) {
                throw new ApiError(ApiError.BAD_VALUE, "请先选择角色");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("title", Store.text(dialogue, "title"));
            answer.addProperty("backGroundImg", Store.text(dialogue, "coverImg"));
            answer.add("tblEasyTalkTestVos", linesAfter(dialogue, role, 0));
            return answer;
        });
        on("/easyTalkTest/submitEvaluationResult", call -> {
            JsonObject line = store.get("sceneLines", call.need("sentenceId"));
            JsonObject dialogue = store.get("scenes", Store.text(line, "sceneId"));
            if (Store.number(line, "roleNo") != call.num("roleNo", 0) || !Store.text(dialogue, "id").equals(call.str("mainId"))) {
                throw new ApiError(ApiError.BAD_VALUE, "这句话不是你的角色的台词");
            }
            JsonObject result = call.body.has("resultStr") ? call.body.getAsJsonObject("resultStr") : new JsonObject();
            JsonObject score = new JsonObject();
            score.addProperty("id", call.uid() + "|" + Store.text(line, "id"));
            score.addProperty("score", Store.number(result, "suggestedScore"));
            store.upsert("lineScores", "id", score);
            return linesAfter(dialogue, Store.number(line, "roleNo"), Store.number(line, "number"));
        });
        on("/easyTalkTest/getUserEvaluationScore", call -> {
            JsonObject dialogue = store.get("scenes", call.need("mainId"));
            String uid = call.uid();
            long sum = 0;
            int count = 0;
            for (JsonObject line : lines(dialogue)) {
                if (Store.number(line, "roleNo") == call.num("roleNo", 0)) {
                    sum += Store.number(store.find("lineScores", uid + "|" + Store.text(line, "id")), "score");
                    count++;
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("score", String.valueOf(count == 0 ? 0 : Math.round((double) sum / count)));
            JsonObject share = new JsonObject();
            share.addProperty("shareTitle", Store.text(dialogue, "title"));
            share.addProperty("shareDesc", Store.text(dialogue, "introduction"));
            share.addProperty("shareThumbnail", Store.text(dialogue, "coverImg"));
            share.addProperty("shareUrl", Store.text(dialogue, "shareUrl"));
            answer.add("shareResponseVo", share);
            return answer;
        });
    }

    private long pickedRole(String uid, JsonObject dialogue) {
        return Store.number(store.find("pickedRoles", uid + "|" + Store.text(dialogue, "id")), "roleNo");
    }

    private List<JsonObject> lines(JsonObject dialogue) {
        List<JsonObject> lines = store.where("sceneLines", "sceneId", Store.text(dialogue, "id"));
        lines.sort(Comparator.comparingLong(line -> Store.number(line, "number")));
        return lines;
    }

    /** The lines after number `after`, through the role's next line, as ChatQuestionBean. */
    private JsonArray linesAfter(JsonObject dialogue, long role, long after) {
        List<JsonObject> lines = lines(dialogue);
        JsonArray answer = new JsonArray();
        for (int i = 0; i < lines.size(); i++) {
            JsonObject line = lines.get(i);
            if (Store.number(line, "number") <= after) {
                continue;
            }
            boolean mine = Store.number(line, "roleNo") == role;
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.number(line, "id"));
            item.addProperty("number", Store.number(line, "number"));
            item.addProperty("isMe", mine ? 1 : 0);
            item.addProperty("content", Store.text(line, "content"));
            item.addProperty("headImg", Store.text(store.find("roles", Store.text(line, "roleNo")), "coverImage"));
            item.addProperty("nextNumber", i + 1 < lines.size() ? Store.text(lines.get(i + 1), "number") : mine ? "0" : "-1");
            answer.add(item);
            if (mine) {
                break;
            }
        }
        return answer;
    }
}
