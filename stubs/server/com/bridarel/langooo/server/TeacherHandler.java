package com.bridarel.langooo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * /teacher/...: the 1-to-1 teachers ("teachers", TeacherOnlineBean fields) and their platform
 * categories ("teacherCategories", TeacherCategoryBean fields; a teacher's platformCategroyId).
 */
public class TeacherHandler extends Handler {

    public TeacherHandler(Store store) {
        super(store);
        on("/teacher/getLineLiveTeacherAllPlatformCategory", call -> {
            JsonObject line1V1Vo = new JsonObject();
            line1V1Vo.addProperty("title", "真人1对1");
            line1V1Vo.add("platformCategroyList", array(store.list("teacherCategories")));
            line1V1Vo.add("teacherList", array(store.list("teachers")));
            JsonObject answer = new JsonObject();
            answer.add("line1V1Vo", line1V1Vo);
            return answer;
        });
        // Category "0" (the app's "全部" entry) or none: every teacher.
        on("/teacher/getLineLiveTeacherByPlatformCategoryId", call -> {
            String category = call.str("platformCategroyId");
            return category == null || "0".equals(category) ? store.list("teachers")
                    : store.where("teachers", "platformCategroyId", category);
        });
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }
}
