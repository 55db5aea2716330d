package com.bridarel.langooo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * /lesson/...: lesson packages ("lessons", LessonsBean fields; categroyId names the category of
 * "lessonCategories"), their chapters ("lessonChapters", LevelCourseCatalogueBean fields) and intro images
 * ("lessonImages", IntroImgListBean fields; type 1 the intro, 2 the teacher's). A package is the caller's
 * (authorStatus 1) once one of their orders for it is paid (AppPayHandler); "my lessons" are the bought ones
 * the user has not removed ("lessonHidden" marks). The user's delivery address is the user's address. LessonIndex answers the home
 * page's sections (HomeTeacherListResponseBean).
 */
public class LessonHandler extends Handler {
    /** Lessons a category shows on the boutique page; a category with more offers "more". */
    private static final int CATEGORY_SIZE = 4;
    /** CommentHandler's topic type of a lesson package. */
    private static final String LESSON_TOPIC = "8";

    public LessonHandler(Store store) {
        super(store);
        on("/lesson/LessonIndex", call -> home());
        on("/lesson/getCategroyById", call -> {
            String category = call.str("categroyId", "categoryId", "lessonId", "id");
            List<JsonObject> lessons = store.list("lessons");
            if (category != null && !"0".equals(category)) {
                lessons.removeIf(lesson -> !category.equals(Store.text(lesson, "categroyId")));
            }
            return withLive(store, call.page(lessons));
        });
        on("lesson/getBoutiqueLessonPackage", call -> {
            List<JsonObject> categories = new ArrayList<>();
            for (JsonObject category : store.list("lessonCategories")) {
                List<JsonObject> lessons = store.where("lessons", "categroyId", Store.text(category, "categoryId"));
                JsonObject row = category.deepCopy();
                row.addProperty("showMore", lessons.size() > CATEGORY_SIZE);
                JsonArray list = new JsonArray();
                withLive(store, lessons.subList(0, Math.min(CATEGORY_SIZE, lessons.size()))).forEach(list::add);
                row.add("lessonPackageList", list);
                categories.add(row);
            }
            return categories;
        });
        on("lesson/getBoutiqueLessonPackageByCategoryId", call ->
                withLive(store, call.page(store.where("lessons", "categroyId", call.need("topicId", "categroyId")))));
        on("/lesson/friendRecommandLesson", call -> withLive(store, call.page(store.where("lessons", "isRecommod", 1))));
        on("/lesson/LessonDetail", this::detail);
        on("lesson/LessonChapterList", call -> call.page(store.where("lessonChapters", "lessonPackageId", call.need("courseId"))));
        // DownLoadCourseListRequestBean: the chapters with a recording of a package the caller bought.
        on("/lesson/downLoadChapterList", call -> {
            String id = call.need("lessonPackageId");
            if (!AppPayHandler.owns(store, call.uid(), id)) {
                throw new ApiError(ApiError.NOT_FOUND, "没有购买该课程");
            }
            List<JsonObject> chapters = store.where("lessonChapters", "lessonPackageId", id);
            chapters.removeIf(chapter -> Store.text(chapter, "recordVideoUrl") == null);
            return chapters;
        });
        on("/lesson/getIntroductImageListPage", call -> {
            List<JsonObject> images = store.where("lessonImages", "lessonPackageId", call.need("levelId"));
            images.removeIf(image -> !String.valueOf(call.num("levelType", 1)).equals(Store.text(image, "type")));
            return images;
        });
        // GengRequestBean: categroyId keeps one category; useCategroyIds (a coupon's) keeps the packages it lists.
        on("/lesson/LessonListPage", call -> {
            List<JsonObject> lessons = call.filter(store.list("lessons"), "categroyId");
            Set<String> ids = call.ids("useCategroyIds");
            lessons.removeIf(lesson -> !ids.isEmpty() && !ids.contains(Store.text(lesson, "lessonPackageId")));
            return withLive(store, call.page(lessons));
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
        // GengRequestBean: the caller watched lesson chapter chapterid; its first watch counts its length (minutes) as study time.
        on("/lesson/watchVideoRecord", call -> {
            JsonObject chapter = store.get("lessonChapters", call.need("chapterid"));
            String uid = call.uid();
            String id = Store.text(chapter, "lessonPackageChaperId");
            if (store.where("watchRecords", "uid", uid).stream().noneMatch(r -> id.equals(Store.text(r, "lessonPackageChaperId")))) {
                JsonObject record = new JsonObject();
                record.addProperty("uid", Long.parseLong(uid));
                record.add("lessonPackageId", chapter.get("lessonPackageId"));
                record.add("lessonPackageName", chapter.get("lessonPackageName"));
                record.add("lessonPackageChaperId", chapter.get("lessonPackageChaperId"));
                record.add("chapterName", chapter.get("chapterTitle"));
                record.addProperty("watchTime", Store.number(chapter, "duration") * 60);
                store.add("watchRecords", record);
            }
            return "成功";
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

    /**
     * LevelDetailsResponseBean: the package (authorStatus 1 when the caller owns it) and its live badge, its share card, the
     * buy button (3 sale stopped, 4 sold out, else 1), the group-buy button (6 open, 7 not started, 8 full,
     * 9 over), the condition of the first coupon it can use (unexpired; every
     * package, or this one named), and the groups formed by paid group-buy orders.
     */
    private Object detail(Call call) {
        JsonObject lesson = withLive(store, store.get("lessons", call.need("courseId")));
        String id = Store.text(lesson, "lessonPackageId");
        String uid = CourseHandler.callerUid(call);
        lesson.addProperty("authorStatus", AppPayHandler.owns(store, uid, id) ? 1 : 0);
        JsonObject answer = new JsonObject();
        answer.add("lessonPackageVo", lesson);
        answer.add("todayLessonFlag", lesson.get("todayLessonFlag"));
        answer.add("liveRoomStatus", lesson.get("liveRoomStatus"));
        JsonObject share = new JsonObject();
        share.addProperty("shareTopicId", Long.parseLong(id));
        share.add("shareTitle", lesson.get("lessonPackageName"));
        share.add("shareDesc", lesson.get("introduction"));
        share.add("shareThumbnail", lesson.get("coverImage"));
        share.add("shareUrl", lesson.get("coverImage"));
        answer.add("shareResponseVo", share);
        answer.addProperty("originButton", Store.number(lesson, "sellStatus") == 3 ? 3
                : Store.number(lesson, "totalBuyNum") >= Store.number(lesson, "maxCapacity") ? 4 : 1);
        JsonArray leaders = new JsonArray();
        for (JsonObject order : store.where("orders", "goodsId", id)) {
            if (Store.number(order, "payStatus") == 1 && Store.number(order, "type") == 2) {
                JsonObject leader = new JsonObject();
                leader.add("headImg", store.get("users", Store.text(order, "uid")).get("headImg"));
                leaders.add(leader);
            }
        }
        long now = System.currentTimeMillis();
        answer.addProperty("groupButton", now < Store.number(lesson, "groupStartTime") ? 7
                : now > Store.number(lesson, "groupEndTime") ? 9
                : leaders.size() >= Store.number(lesson, "grouplimtiRule") ? 8 : 6);
        JsonObject groups = new JsonObject();
        groups.addProperty("lessonSucessGroupNum", leaders.size());
        groups.addProperty("lessonSucessGroupMemberNum", leaders.size());
        answer.add("lessonDetailGroupInfo", groups);
        answer.add("lessonGroupScuessLeadersList", leaders);
        for (JsonObject coupon : store.list("coupons")) {
            long category = Store.number(coupon, "useCategory");
            if (Store.number(PromotionCouponHandler.withValid(coupon), "valid") == 1 && (category == 0
                    || category == 3 && ("," + Store.text(coupon, "useCategroyIds") + ",").contains("," + id + ","))) {
                answer.add("conditionDesc", coupon.get("conditionDesc"));
                break;
            }
        }
        return answer;
    }

    /** Copies of the lesson packages uid has a paid order for, with the time now (currentDateTime). */
    static List<JsonObject> bought(Store store, String uid) {
        List<JsonObject> lessons = new ArrayList<>();
        for (JsonObject lesson : store.list("lessons")) {
            if (AppPayHandler.owns(store, uid, Store.text(lesson, "lessonPackageId"))) {
                JsonObject copy = withLive(store, lesson);
                copy.addProperty("currentDateTime", System.currentTimeMillis());
                lessons.add(copy);
            }
        }
        return lessons;
    }

    /**
     * A copy of the package with its live badge, from its chapters: liveRoomStatus 1 while one of them is live,
     * todayLessonFlag 1 when one starts today.
     */
    static JsonObject withLive(Store store, JsonObject lesson) {
        JsonObject copy = lesson.deepCopy();
        List<JsonObject> chapters = store.where("lessonChapters", "lessonPackageId", Store.text(lesson, "lessonPackageId"));
        copy.addProperty("liveRoomStatus", chapters.stream().anyMatch(LessonHandler::live) ? 1 : 0);
        copy.addProperty("todayLessonFlag", chapters.stream().anyMatch(chapter -> LocalDate.now().equals(Instant
                .ofEpochMilli(Store.number(chapter, "chapterStartTime")).atZone(ZoneId.systemDefault()).toLocalDate())) ? 1 : 0);
        return copy;
    }

    /** A chapter is live while its liveStatus is 1. */
    static boolean live(JsonObject chapter) {
        return Store.number(chapter, "liveStatus") == 1;
    }

    /** The packages, each replaced by its copy with the live badge (withLive). */
    static List<JsonObject> withLive(Store store, List<JsonObject> lessons) {
        lessons.replaceAll(lesson -> withLive(store, lesson));
        return lessons;
    }

    private static boolean ended(JsonObject lesson) {
        long end = Store.number(lesson, "lessonEndTime");
        return end > 0 && end < System.currentTimeMillis();
    }

    /**
     * The home sections: today's sentence, the daily selection (banners of type 1), the recommended
     * lessons (isRecommod 1) and the most played short videos. A section with nothing to show is left out.
     */
    private JsonObject home() {
        JsonObject home = new JsonObject();
        List<JsonObject> sentences = store.list("sentences");
        if (!sentences.isEmpty()) {
            JsonObject sentence = new JsonObject();
            sentence.addProperty("title", "每日一句");
            sentence.add("setence", sentences.get(LocalDate.now().getDayOfYear() % sentences.size()));
            home.add("dailySentenceVo", sentence);
        }
        section(home, "dailyselection", "每日精选", "tblBannerList", store.where("banners", "type", 1));
        section(home, "lessonVo", "推荐课程", "lessonPackageVoList", withLive(store, store.where("lessons", "isRecommod", 1)));
        List<JsonObject> videos = store.list("shortVideos");
        videos.sort(Comparator.comparingLong((JsonObject video) -> Store.number(video, "playNum")).reversed());
        section(home, "indexShowVideoResponseVos", "热门短视频", "shortVideoIndexResponseVos", videos.subList(0, Math.min(4, videos.size())));
        return home;
    }

    private static void section(JsonObject home, String name, String title, String listName, List<JsonObject> items) {
        if (items.isEmpty()) {
            return;
        }
        JsonObject section = new JsonObject();
        section.addProperty("title", title);
        JsonArray list = new JsonArray();
        items.forEach(list::add);
        section.add(listName, list);
        home.add(name, section);
    }
}
