package com.bridarel.langooo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * commonSearch/...: the search screen's results for a keyword (SingleSearchResponseBean). topicType 0 answers
 * every section, 1 and 2 the lessons of that category (as the home page's tabs of the same titles), 3 teachers,
 * 4 news, 5 short videos, 6 recommended users (status 1 when the signed-in user follows them); each section
 * is paged.
 */
public class CommonSearchHandler extends Handler {

    public CommonSearchHandler(Store store) {
        super(store);
        on("commonSearch/getSearchByTopic", this::search);
    }

    private Object search(Call call) {
        int type = call.num("topicType", 0);
        JsonObject result = new JsonObject();
        result.addProperty("keyWords", call.str("keyWords"));
        result.addProperty("topicType", type);
        if (type <= 2) {
            List<JsonObject> lessons = type == 0 ? store.list("lessons") : store.where("lessons", "categroyId", type);
            section(result, "lessonPackageList", call, LessonHandler.withLive(store, lessons), "lessonPackageName", "introduction", "categroyName", "tacherNames");
        }
        if (type == 0 || type == 3) {
            section(result, "teacherList", call, store.list("teachers"), "nickName", "name", "labels", "autograph");
        }
        if (type == 0 || type == 4) {
            section(result, "consultationList", call, store.list("news"), "title", "micTitle", "explains");
        }
        if (type == 0 || type == 5) {
            section(result, "shortVideoInfoList", call, store.list("shortVideos"), "title", "describtion", "labelName");
        }
        if (type == 0 || type == 6) {
            JsonObject user = call.user();
            List<JsonObject> users = store.list("recommends");
            users.replaceAll(item -> {
                JsonObject copy = item.deepCopy();
                boolean followed = user != null && store.has("recommendFollow", Store.text(user, "uid"), Store.text(item, "thirdIdUserId"));
                copy.addProperty("status", followed ? 1 : 0);
                return copy;
            });
            section(result, "thirdUserRecommendList", call, users, "thirdUserName", "thirdUserDescribe", "thirdCategroyName");
        }
        return result;
    }

    private static void section(JsonObject result, String name, Call call, List<JsonObject> items, String... fields) {
        JsonArray found = new JsonArray();
        call.page(call.search(items, fields)).forEach(found::add);
        result.add(name, found);
    }
}
