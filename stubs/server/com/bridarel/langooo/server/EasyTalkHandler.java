package com.bridarel.langooo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/**
 * /easyTalk/...: spoken scenes ("spokenScenes", SceneTestBean; section 1 practice, 2 study; teacherIds, the
 * "teachers" of the scene joined by commas) and their words ("sceneWords", SceneWordBean; marked when the user
 * keeps a mark of the word, markType 4, on that scene in "markRecords").
 */
public class EasyTalkHandler extends Handler {

    public EasyTalkHandler(Store store) {
        super(store);
        on("easyTalk/getSceneFeeds", call -> {
            JsonObject answer = new JsonObject();
            answer.add("scenePractice", section(call, 1, "场景练习"));
            answer.add("sceneStudy", section(call, 2, "场景学习"));
            return answer;
        });
        on("easyTalk/getSceneTeacherList", call -> {
            List<String> ids = Arrays.asList(Store.text(store.get("spokenScenes", call.need("sceneId")), "teacherIds").split(","));
            List<JsonObject> teachers = store.list("teachers");
            teachers.removeIf(teacher -> !ids.contains(Store.text(teacher, "teacherId")));
            return call.page(teachers);
        });
        on("easyTalk/getSceneVocabularyList", call -> {
            JsonObject user = call.user();
            JsonArray words = new JsonArray();
            for (JsonObject word : call.page(store.where("sceneWords", "sceneId", call.need("sceneId")))) {
                JsonObject item = word.deepCopy();
                item.addProperty("marked", user != null && store.where("markRecords", "createUser", Store.text(user, "uid")).stream()
                        .anyMatch(mark -> Store.number(mark, "markType") == 4 && Store.text(word, "sceneId").equals(Store.text(mark, "markResId"))
                                && Store.text(word, "word").equalsIgnoreCase(Store.text(mark, "wordText"))));
                words.add(item);
            }
            return words;
        });
    }

    private JsonObject section(Call call, int section, String title) {
        List<JsonObject> scenes = call.page(store.where("spokenScenes", "section", section));
        JsonObject answer = new JsonObject();
        answer.addProperty("title", title);
        answer.addProperty("showMore", scenes.size() < store.where("spokenScenes", "section", section).size());
        JsonArray items = new JsonArray();
        scenes.forEach(items::add);
        answer.add("sceneVos", items);
        return answer;
    }
}
