package com.bridarel.langooo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * /lesson/...: lesson packages ("lessons", LessonsBean fields). A user has bought a package when an order of
 * theirs for it is paid (payStatus 1, which only a test's markOrderPaid sets); "my lessons" are the bought
 * ones the user has not removed ("lessonHidden" marks). The user's delivery address is the user's address.
 */
public class LessonHandler extends Handler {
    /** CommentHandler's topic type of a lesson package. */
    private static final String LESSON_TOPIC = "8";

    public LessonHandler(Store store) {
        super(store);
        // GengRequestBean: categroyId keeps one category; useCategroyIds (a coupon's) keeps the packages it lists.
        on("/lesson/LessonListPage", call -> {
            List<JsonObject> lessons = call.filter(store.list("lessons"), "categroyId");
            Set<String> ids = call.ids("useCategroyIds");
            lessons.removeIf(lesson -> !ids.isEmpty() && !ids.contains(Store.text(lesson, "lessonPackageId")));
            return call.page(lessons);
        });
        // GengRequestBean: topicType 1 or 2 keeps that lessonType. commentStatus 2: ended and not yet commented on.
        on("lesson/getMyBuyLessonCourseList", call -> {
            String uid = call.uid();
            String type = call.str("topicType");
            List<JsonObject> lessons = new ArrayList<>();
            for (JsonObject lesson : bought(store, uid)) {
                if (type == null || type.equals(Store.text(lesson, "lessonType"))) {
                    boolean commented = store.where("comments", "topicId", Store.text(lesson, "lessonPackageId")).stream()
                            .anyMatch(c -> LESSON_TOPIC.equals(Store.text(c, "topicType")) && uid.equals(Store.text(c, "fromUid")));
                    lesson.addProperty("commentStatus", commented ? 1 : ended(lesson) ? 2 : 0);
                    lessons.add(lesson);
                }
            }
            return call.page(lessons);
        });
        // CourseMyCourseResponseBean: lessonStatusCode 2 not started, 3 under way, 4 over.
        on("/lesson/getMineLessonCourseList", call -> {
            String uid = call.uid();
            JsonArray lessons = new JsonArray();
            for (JsonObject lesson : bought(store, uid)) {
                if (!store.has("lessonHidden", uid, Store.text(lesson, "lessonPackageId"))) {
                    long start = Store.number(lesson, "lessonStartTime");
                    lesson.addProperty("lessonStatusCode", ended(lesson) ? 4 : start > System.currentTimeMillis() ? 2 : 3);
                    lessons.add(lesson);
                }
            }
            JsonObject mine = new JsonObject();
            mine.add("lessonDetailVoList", lessons);
            mine.add("lessonLivingChapterVos", new JsonArray());
            return mine;
        });
        // GengRequestBean: topicId, a bought package, leaves "my lessons" (it stays bought).
        on("/lesson/deleteMineLessonCourseList", call -> {
            String uid = call.uid();
            String id = call.need("topicId");
            if (bought(store, uid).stream().noneMatch(lesson -> id.equals(Store.text(lesson, "lessonPackageId")))) {
                throw new ApiError(ApiError.NOT_FOUND, "没有购买该课程");
            }
            store.mark("lessonHidden", uid, id, true);
            return null;
        });
        on("/lesson/getAddresByUId", call -> call.needUser().get("address"));
        // SaveAddressRequestBean: consignee, telephone and useraddress, all needed.
        on("/lesson/editUserAddress", call -> {
            JsonObject user = call.needUser();
            JsonObject address = new JsonObject();
            address.addProperty("consignee", call.need("consignee"));
            if (!call.need("telephone").matches("1\\d{10}")) {
                throw new ApiError(ApiError.BAD_VALUE, "请输入正确的手机号");
            }
            address.addProperty("telephone", call.str("telephone"));
            address.addProperty("useraddress", call.need("useraddress"));
            user.add("address", address);
            return null;
        });
    }

    /** Copies of the lesson packages uid has a paid order for, with the time now (currentDateTime). */
    static List<JsonObject> bought(Store store, String uid) {
        List<JsonObject> lessons = new ArrayList<>();
        for (JsonObject lesson : store.list("lessons")) {
            String id = Store.text(lesson, "lessonPackageId");
            if (store.where("orders", "goodsId", id).stream().anyMatch(order -> Store.number(order, "payStatus") == 1
                    && Store.number(order, "orderType") != 2 && uid.equals(Store.text(order, "uid")))) {
                JsonObject copy = lesson.deepCopy();
                copy.addProperty("currentDateTime", System.currentTimeMillis());
                lessons.add(copy);
            }
        }
        return lessons;
    }

    private static boolean ended(JsonObject lesson) {
        long end = Store.number(lesson, "lessonEndTime");
        return end > 0 && end < System.currentTimeMillis();
    }
}
