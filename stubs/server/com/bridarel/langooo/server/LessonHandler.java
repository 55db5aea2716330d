package com.bridarel.langooo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;

/**
 * /lesson/...: lesson packages ("lessons", LessonsBean fields). The home page's sections
 * (HomeTeacherListResponseBean) and the lesson list of one category.
 */
public class LessonHandler extends Handler {

    public LessonHandler(Store store) {
        super(store);
        on("/lesson/LessonIndex", call -> home());
        on("/lesson/getCategroyById", call -> {
            String category = call.str("categroyId", "categoryId", "lessonId", "id");
            List<JsonObject> lessons = store.list("lessons");
            if (category != null && !"0".equals(category)) {
                lessons.removeIf(lesson -> !category.equals(Store.text(lesson, "categroyId")));
            }
            return call.page(lessons);
        });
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
        section(home, "lessonVo", "推荐课程", "lessonPackageVoList", store.where("lessons", "isRecommod", 1));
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
