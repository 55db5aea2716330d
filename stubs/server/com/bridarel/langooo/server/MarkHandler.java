package com.bridarel.langooo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * /mark/...: the user's marks ("markRecords": a word, markType 2, or a subtitle line, markType 1, of the video
 * markResId, or a word of the spoken scene markResId, markType 4; createUser, createDate and markCategoryId, the ids of its categories joined by commas) and the
 * categories ("markCategories", MarkBean: the system ones, and those a user added with createUser). Category 2
 * is the new-word book.
 */
public class MarkHandler extends Handler {

    public MarkHandler(Store store) {
        super(store);
        on("/mark/getAllMarkCategory", call -> counted(call.uid()));
        on("mark/getMyMarkCategory", call -> {
            String uid = call.uid();
            JsonObject answer = new JsonObject();
            answer.addProperty("allMarkNum", records(uid).size());
            answer.add("recordList", counted(uid));
            return answer;
        });
        on("mark/getMarkList", call -> {
            List<JsonObject> records = records(call.uid());
            String category = call.str("categoryId");
            if (category != null && !"0".equals(category)) {
                records.removeIf(mark -> !categoryIds(mark).contains(category));
            }
            Collections.reverse(records);
            List<JsonObject> page = new ArrayList<>();
            call.page(records).forEach(mark -> page.add(view(mark)));
            return page;
        });
        on("/mark/addMarkCategory", call -> {
            String name = call.str("categoryName");
            if (name == null || name.trim().isEmpty()) {
                throw new ApiError(ApiError.MISSING_FIELD, "请输入标签名称");
            }
            JsonObject category = new JsonObject();
            category.addProperty("categoryName", name.trim());
            category.addProperty("createUser", call.uid());
            category.addProperty("recordNum", 0);
            return store.add("markCategories", category);
        });
        on("/mark/addMark", this::addMark);
        on("/mark/deleteMark", call -> {
            store.remove("markRecords", Store.text(own(call.uid(), call.need("id")), "id"));
            return new Reply("删除成功", null);
        });
        on("mark/getMarkDetail", call -> {
            JsonObject detail = view(own(call.uid(), call.need("id")));
            detail.add("categoryList", detail.remove("recordList"));
            return detail;
        });
    }

    private List<JsonObject> records(String uid) {
        return store.where("markRecords", "createUser", uid);
    }

    private JsonObject own(String uid, String id) {
        JsonObject mark = store.get("markRecords", id);
        if (!uid.equals(Store.text(mark, "createUser"))) {
            throw new ApiError(ApiError.NOT_FOUND, "没有找到标记 " + id);
        }
        return mark;
    }

    private static List<String> categoryIds(JsonObject mark) {
        String ids = Store.text(mark, "markCategoryId");
        return ids == null || ids.isEmpty() ? new ArrayList<>() : Arrays.asList(ids.split(","));
    }

    /** The categories the user sees (system ones and their own), each with the number of their marks in it. */
    private JsonArray counted(String uid) {
        JsonArray answer = new JsonArray();
        for (JsonObject category : store.list("markCategories")) {
            String owner = Store.text(category, "createUser");
            if (owner == null || owner.equals(uid)) {
                JsonObject counted = category.deepCopy();
                String id = Store.text(category, "id");
                counted.addProperty("recordNum", records(uid).stream().filter(mark -> categoryIds(mark).contains(id)).count());
                answer.add(counted);
            }
        }
        return answer;
    }

    /**
     * MarkListBean / MarkDetailsBean of a mark: the line's text and translation (a word's meanings), the source
     * video's title, cover and share data (a scene word's: the spoken scene's title and labels), and its categories (recordList, their names in markCategoryName).
     */
    private JsonObject view(JsonObject mark) {
        JsonObject view = mark.deepCopy();
        if (Store.number(mark, "markType") == 2) {
            JsonObject word = store.find("words", Store.text(mark, "wordText"));
            if (word != null) {
                List<String> meanings = new ArrayList<>();
                word.getAsJsonObject("basic").getAsJsonArray("explains").forEach(meaning -> meanings.add(meaning.getAsString()));
                view.addProperty("translatedPhrase", String.join("；", meanings));
            }
        } else if (Store.number(mark, "sentenceId") != 0) {
            JsonObject line = SubtitleHandler.line(store, Store.text(mark, "sentenceId"));
            view.add("phrase", line.get("phrase"));
            view.add("translatedPhrase", line.get("translatedPhrase"));
        }
        JsonObject video = Store.number(mark, "markResType") == 2 ? store.find("shortVideos", Store.text(mark, "markResId")) : null;
        if (video != null) {
            view.add("title", video.get("title"));
            view.add("coverImg", video.get("coverImg"));
            view.add("thumbnail", video.get("thumbnail"));
            view.add("shareResponse", video.get("shareResponse"));
        }
        JsonObject scene = Store.number(mark, "markType") == 4 ? store.find("spokenScenes", Store.text(mark, "markResId")) : null;
        if (scene != null) {
            view.add("title", scene.get("sceneName"));
            view.add("labelIds", scene.get("labelIds"));
        }
        JsonArray categories = new JsonArray();
        List<String> names = new ArrayList<>();
        for (String id : categoryIds(mark)) {
            JsonObject category = store.find("markCategories", id);
            if (category != null) {
                categories.add(category);
                names.add(Store.text(category, "categoryName"));
            }
        }
        view.add("recordList", categories);
        view.addProperty("markCategoryName", String.join(",", names));
        return view;
    }

    /**
     * MarkRequestBean: with an id (or ids) it files the caller's mark(s) under markCategoryId; otherwise it marks a
     * word (markType 2, wordText, the new-word book when no category is given) or a subtitle line (markType 1,
     * sentenceId) of the video markResId. Marking the same word or line again answers the mark kept before.
     */
    private Object addMark(Call call) {
        String uid = call.uid();
        String categories = call.str("markCategoryId");
        List<String> targets = new ArrayList<>(call.ids("ids"));
        if (call.num("id", 0) != 0) {
            targets.add(call.str("id"));
        }
        if (!targets.isEmpty()) {
            JsonObject mark = null;
            for (String id : targets) {
                mark = own(uid, id);
                mark.addProperty("markCategoryId", categories == null ? "" : categories);
            }
            return new Reply("已添加标签", mark);
        }
        int type = call.num("markType", 0);
        String word = type == 2 || type == 4 ? call.need("wordText") : null;
        String sentence = type == 1 ? Store.text(SubtitleHandler.line(store, call.need("sentenceId")), "subtitleId") : call.str("sentenceId");
        if (type != 1 && type != 2 && type != 4) {
            throw new ApiError(ApiError.BAD_VALUE, "标记类型错误");
        }
        for (JsonObject mark : records(uid)) {
            if (Store.number(mark, "markType") == type && (type != 1 ? word.equalsIgnoreCase(Store.text(mark, "wordText"))
                    : sentence.equals(Store.text(mark, "sentenceId")))) {
                return new Reply(type == 2 ? "已在生词本中" : "已标记过", mark);
            }
        }
        JsonObject mark = new JsonObject();
        mark.addProperty("createUser", Integer.parseInt(uid));
        mark.addProperty("markType", type);
        mark.addProperty("wordText", word);
        mark.addProperty("sentenceId", sentence == null ? 0 : Integer.parseInt(sentence));
        mark.addProperty("markResId", call.num("markResId", 0));
        mark.addProperty("markResType", call.num("markResType", 0));
        mark.addProperty("coursePackageId", call.num("coursePackageId", 0));
        mark.addProperty("markCategoryId", categories != null ? categories : type == 2 ? "2" : "");
        mark.addProperty("createDate", System.currentTimeMillis());
        return new Reply(type == 2 ? "已加入生词本" : "标记成功", store.add("markRecords", mark));
    }
}
