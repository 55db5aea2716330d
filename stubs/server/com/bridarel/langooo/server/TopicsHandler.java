package com.bridarel.langooo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.List;

/**
 * /topics/...: the Q&A square. Questions are "questions" (AnswerQueBean fields, uid = who asked), answers
 * "answers" (AnswerQueDoBean fields, topicsId and uid); a user who opened a question has the mark
 * "topicViewed" on it.
 */
public class TopicsHandler extends Handler {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    public TopicsHandler(Store store) {
        super(store);
        on("/topics/indexTopics", call -> call.page(newestFirst(store.list("questions"))));
        on("/topics/getTopicsListByType", this::mine);
        on("/topics/topicsDetail", this::detail);
        on("/topics/deployTopics", this::deploy);
        on("/topics/answerTopics", this::answer);
    }

    /** My Q&A, newest first: type 1 the questions I asked, 2 those I answered, 3 those I opened. */
    private Object mine(Call call) {
        String uid = call.uid();
        String type = call.need("type");
        List<JsonObject> questions = store.list("questions");
        questions.removeIf(question -> {
            String id = Store.text(question, "topicsId");
            switch (type) {
                case "1":
                    return !uid.equals(Store.text(question, "uid"));
                case "2":
                    return store.where("answers", "topicsId", id).stream().noneMatch(a -> uid.equals(Store.text(a, "uid")));
                case "3":
                    return !store.has("topicViewed", uid, id);
                default:
                    throw new ApiError(ApiError.BAD_VALUE, "类型错误");
            }
        });
        return call.page(newestFirst(questions));
    }

    /** AnswerQueDetailResponseBean: the question (type 1 counts a view) and a page of its answers. */
    private Object detail(Call call) {
        JsonObject question = store.get("questions", call.need("topicsId"));
        String id = Store.text(question, "topicsId");
        if ("1".equals(call.str("type"))) {
            question.addProperty("viewNum", Store.number(question, "viewNum") + 1);
            JsonObject user = call.user();
            if (user != null) {
                store.mark("topicViewed", Store.text(user, "uid"), id, true);
            }
        }
        JsonObject detail = new JsonObject();
        detail.add("topicsVo", question);
        JsonArray answers = new JsonArray();
        call.page(store.where("answers", "topicsId", id)).forEach(answers::add);
        detail.add("topicsRecordVoList", answers);
        return detail;
    }

    /** Asks a question: topicsTitle (needed), topicsDesc, topicImageList (addresses joined by commas). */
    private Object deploy(Call call) {
        JsonObject user = call.needUser();
        JsonObject question = new JsonObject();
        question.addProperty("topicsTitle", call.need("topicsTitle"));
        question.addProperty("topicsDesc", call.str("topicsDesc"));
        JsonArray images = new JsonArray();
        call.ids("topicImageList").forEach(images::add);
        question.add("topicImageList", images);
        question.addProperty("answerNum", 0);
        question.addProperty("viewNum", 0);
        question.addProperty("dateTime", LocalDateTime.now().format(TIME));
        question.add("uid", user.get("uid"));
        return Store.text(store.add("questions", question), "topicsId");
    }

    /** Answers the question topicsId with content; the question's answerNum counts it. */
    private Object answer(Call call) {
        JsonObject user = call.needUser();
        JsonObject question = store.get("questions", call.need("topicsId"));
        JsonObject answer = new JsonObject();
        answer.add("topicsId", question.get("topicsId"));
        answer.addProperty("content", call.need("content"));
        answer.add("uid", user.get("uid"));
        answer.addProperty("nickName", Store.text(user, "nickName"));
        answer.addProperty("headImg", Store.text(user, "headImg"));
        answer.addProperty("dateTime", LocalDateTime.now().format(TIME));
        question.addProperty("answerNum", Store.number(question, "answerNum") + 1);
        return Store.text(store.add("answers", answer), "id");
    }

    private static List<JsonObject> newestFirst(List<JsonObject> items) {
        Collections.reverse(items);
        return items;
    }
}
