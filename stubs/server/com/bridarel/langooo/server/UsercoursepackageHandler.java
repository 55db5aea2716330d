package com.bridarel.langooo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * usercoursepackage/...: the one-to-one courses a user bought ("lineCourses", UserCourseBuyBean fields and
 * the buyer's uid): those in use, those past their time (isOver 1) and those used up (isDone 1).
 */
public class UsercoursepackageHandler extends Handler {

    public UsercoursepackageHandler(Store store) {
        super(store);
        // UserCourseRequestBean: page and pagesize page the courses in use; the other two lists come whole on page 1.
        on("usercoursepackage/getUserBuyUserLineCourseList", call -> {
            List<JsonObject> current = new ArrayList<>();
            JsonArray over = new JsonArray();
            JsonArray done = new JsonArray();
            for (JsonObject course : store.where("lineCourses", "uid", call.uid())) {
                if (Store.number(course, "isDone") == 1) {
                    done.add(course);
                } else if (Store.number(course, "isOver") == 1) {
                    over.add(course);
                } else {
                    current.add(course);
                }
            }
            JsonArray page = new JsonArray();
            call.page(current).forEach(page::add);
            boolean first = call.num("page", 1) <= 1;
            JsonObject lists = new JsonObject();
            lists.add("userLineCourseList", page);
            lists.add("overTimeLineCourseList", first ? over : new JsonArray());
            lists.add("doneLineCourseList", first ? done : new JsonArray());
            return lists;
        });
    }
}
