package com.bridarel.langooo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/**
 * easyTalk/...: a teacher's online switch for one-to-one calls (the signed-in user's easyTalkTeacherStatus: 1
 * online, 3 offline, which their entry in "teachers" shows as lineStatus); rating a teacher after a one-to-one call (a "comments" item with toUid, the three scores and the
 * call's connection record as topicId), and replying to or deleting comments on a teacher (CommentHandler's
 * replies and rules). Spoken scenes ("spokenScenes", SceneTestBean; section 1 practice, 2 study; teacherIds, the
 * "teachers" of the scene joined by commas) and their words ("sceneWords", SceneWordBean; marked when the user
 * keeps a mark of the word, markType 4, on that scene in "markRecords").
 */
public class EasyTalkHandler extends Handler {

    public EasyTalkHandler(Store store) {
        super(store);
        on("easyTalk/getTeacherStatus", call -> status(call.needUser(), 0));
        // UpdateTeacherStatuesRequestBean: teacherStatus 1 goes online, 3 goes offline.
        on("/easyTalk/setTeacherStatus", call -> {
            JsonObject user = call.needUser();
            if (Store.number(user, "userType") != 3) {
                throw new ApiError(ApiError.BAD_VALUE, "只有老师可以设置在线状态");
            }
            int status = call.num("teacherStatus", 0);
            if (status != 1 && status != 3) {
                throw new ApiError(ApiError.BAD_VALUE, "在线状态有误");
            }
            long previous = Store.number(user, "easyTalkTeacherStatus");
            user.addProperty("easyTalkTeacherStatus", status);
            JsonObject teacher = store.find("teachers", Store.text(user, "uid"));
            if (teacher != null) {
                teacher.addProperty("lineStatus", status);
            }
            return status(user, previous);
        });
        // CommentOnlineRequestBean: description is the connection record, toUid the teacher rated.
        on("/easyTalk/lineComment", call -> {
            JsonObject user = call.needUser();
            JsonObject teacher = store.get("users", call.need("toUid"));
            JsonObject comment = new JsonObject();
            comment.addProperty("topicId", call.num("description", 0));
            comment.add("toUid", teacher.get("uid"));
            comment.add("fromUid", user.get("uid"));
            comment.add("fromUserNickName", user.get("nickName"));
            comment.add("fromUserHeadImg", user.get("headImg"));
            comment.addProperty("content", CommentHandler.text(call));
            comment.addProperty("score", call.num("scoreFirst", 100));
            comment.addProperty("scoreSecond", call.num("scoreSecond", 100));
            comment.addProperty("scoreThird", call.num("scoreThird", 100));
            comment.addProperty("dateTime", System.currentTimeMillis());
            return store.add("comments", comment);
        });
        // ReplyCommentsRequestBean: id is the comment replied to, toUid the user answered.
        on("easyTalk/replyComment", call -> CommentHandler.reply(store, call, call.need("id"), call.str("content"), null));
        // DeleteCommentRequestBean: the caller's own comment (type 1) or reply (type 2).
        on("easyTalk/deleteCommentOrCommentReply", call -> CommentHandler.delete(store, call, call.need("commentId"), call.num("type", 1)));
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

    /** TeacherStatusResponseBean: the switch shows for teachers only. */
    private static JsonObject status(JsonObject user, long previous) {
        JsonObject answer = new JsonObject();
        answer.addProperty("lineStatus", Store.number(user, "easyTalkTeacherStatus"));
        answer.addProperty("lineSwitchDisplayStatus", Store.number(user, "userType") == 3 ? 1 : 0);
        answer.addProperty("preStatusId", previous);
        return answer;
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
