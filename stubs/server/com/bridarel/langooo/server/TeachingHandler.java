package com.bridarel.langooo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * /teaching/...: the training categories ("trainingCategories", TrainTitleBean fields), their books
 * ("teachingBooks", TrainBean, with the lessons each holds), a lesson's chapters ("teachingChapters") and a
 * chapter's exercises ("evaluations", ExercisesBean: topicType 1 reading, 2 listening, 3 translation,
 * 4 composition, 5 word choice, 6 information matching, 7 read aloud, 8 key words; questions with their
 * options and the answerId of the right one; referenceContent the model text). The /task/... endpoints of an
 * exercise (detail, submit, analysis) are answered here too; a user's answers are kept in "answerRecords"
 * (key uid|exercise: the chosen option of each question, or the text).
 */
public class TeachingHandler extends Handler {

    public TeachingHandler(Store store) {
        super(store);
        on("/teaching/teachingCategroyList", call -> store.list("trainingCategories"));
        on("/teaching/findTeachingLessonList", call -> call.str("type") == null ? call.page(store.list("exercises"))
                : call.page(store.where("teachingBooks", "categoryId", call.str("type"))));
        on("/teaching/findTeachingchapterList", call -> {
            String uid = call.uid();
            List<JsonObject> chapters = new ArrayList<>();
            for (JsonObject chapter : call.page(store.where("teachingChapters", "lessonId", call.need("courseId")))) {
                JsonObject item = chapter.deepCopy();
                JsonArray exercises = exercises(uid, Store.text(chapter, "id"));
                int done = 0;
                for (JsonElement exercise : exercises) {
                    done += Store.number(exercise.getAsJsonObject(), "isSubmitAnswer");
                }
                item.addProperty("completeProgress", exercises.size() == 0 ? 0 : done * 100 / exercises.size());
                item.add("userEvaluationQuestionResponses", exercises);
                chapters.add(item);
            }
            return chapters;
        });
        on("/teaching/findTeachingchapterEvalutions", call -> call.page(list(exercises(call.uid(), call.need("exerciseListId")))));
        on("/teaching/findTeachingchapterKeyWords", call -> {
            JsonElement words = store.get("evaluations", call.need("id")).get("keyWords");
            return call.page(list(words == null ? new JsonArray() : words.getAsJsonArray()));
        });
    }

    /** The chapter's exercises as ExercisesBean, with the user's progress on each. */
    private JsonArray exercises(String uid, String chapter) {
        JsonArray exercises = new JsonArray();
        for (JsonObject evaluation : store.where("evaluations", "chapterId", chapter)) {
            JsonObject item = new JsonObject();
            for (String field : new String[] {"id", "topicType", "topicName", "content"}) {
                item.add(field, evaluation.get(field));
            }
            JsonObject record = store.find("answerRecords", uid + "|" + Store.text(evaluation, "id"));
            item.addProperty("isSubmitAnswer", record == null ? 0 : 1);
            item.addProperty("correctAnswerNum", Store.number(record, "correct"));
            item.addProperty("totalNum", evaluation.has("questions") ? evaluation.getAsJsonArray("questions").size() : 0);
            exercises.add(item);
        }
        return exercises;
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        array.forEach(item -> list.add(item.getAsJsonObject()));
        return list;
    }

    private static JsonArray questions(JsonObject evaluation) {
        return evaluation.has("questions") ? evaluation.getAsJsonArray("questions") : new JsonArray();
    }

    /** /task/readingComprehensionDetail: the exercise (by id or exerciseId) as ExercisesDetailsResponseBean. */
    static JsonObject detail(Store store, Call call) {
        JsonObject evaluation = store.get("evaluations", call.need("id", "exerciseId"));
        JsonObject detail = new JsonObject();
        for (String field : new String[] {"name", "content", "recordingUrl"}) {
            detail.add(field, evaluation.get(field));
        }
        JsonArray questions = new JsonArray();
        for (JsonElement element : questions(evaluation)) {
            JsonObject question = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("questionNum", question.get("questionNum"));
            item.add("questionTitle", question.get("questionTitle"));
            JsonArray options = new JsonArray();
            for (JsonElement option : question.getAsJsonArray("options")) {
                JsonObject copy = option.getAsJsonObject().deepCopy();
                copy.add("questionId", question.get("id"));
                options.add(copy);
            }
            item.add("taskQuestionOptionVOList", options);
            questions.add(item);
        }
        detail.add("taskQuestionVOList", questions);
        return detail;
    }

    /**
     * /task/submitAnwsers: keeps the user's answers to the exercise (businessId): the option chosen for each
     * of its questions (unanswered ones count as wrong), or the text of a translation or composition, which
     * must not be empty.
     */
    static JsonObject submit(Store store, Call call) {
        String uid = call.uid();
        JsonObject evaluation = store.get("evaluations", call.need("businessId"));
        JsonObject record = new JsonObject();
        record.addProperty("id", uid + "|" + Store.text(evaluation, "id"));
        if (questions(evaluation).size() == 0) {
            if (call.str("userAnswerContent") == null) {
                throw new ApiError(ApiError.MISSING_FIELD, "请先写下你的答案");
            }
            record.addProperty("text", call.str("userAnswerContent"));
        } else {
            JsonObject chosen = new JsonObject();
            if (call.body.has("answerRecordReqVOList")) {
                for (JsonElement answer : call.body.getAsJsonArray("answerRecordReqVOList")) {
                    chosen.add(Store.text(answer.getAsJsonObject(), "questionId"), answer.getAsJsonObject().get("userAnwser"));
                }
            }
            int correct = 0;
            for (JsonElement question : questions(evaluation)) {
                correct += Store.text(question.getAsJsonObject(), "answerId").equals(Store.text(chosen, Store.text(question.getAsJsonObject(), "id"))) ? 1 : 0;
            }
            record.add("chosen", chosen);
            record.addProperty("correct", correct);
        }
        store.upsert("answerRecords", "id", record);
        JsonObject answer = new JsonObject();
        answer.addProperty("lessonId", call.num("lessonId", 0));
        answer.addProperty("chapterId", Store.number(evaluation, "chapterId"));
        answer.addProperty("userAnwser", Store.text(record, "text"));
        answer.addProperty("referenceContent", Store.text(evaluation, "referenceContent"));
        return answer;
    }

    /** /task/answeranalysis: per question the option the user chose, the right one and whether they match. */
    static JsonObject analysis(Store store, Call call) {
        JsonObject evaluation = store.get("evaluations", call.need("id"));
        JsonObject record = store.find("answerRecords", call.uid() + "|" + Store.text(evaluation, "id"));
        if (record == null) {
            throw new ApiError(ApiError.NOT_FOUND, "还没有提交答案");
        }
        JsonArray analysis = new JsonArray();
        for (JsonElement element : questions(evaluation)) {
            JsonObject question = element.getAsJsonObject();
            String chosen = record.has("chosen") ? Store.text(record.getAsJsonObject("chosen"), Store.text(question, "id")) : null;
            JsonObject item = new JsonObject();
            item.add("questionNum", question.get("questionNum"));
            item.addProperty("optionNum", optionNumber(question, chosen));
            item.addProperty("correctOptionNum", optionNumber(question, Store.text(question, "answerId")));
            item.addProperty("isTrue", Store.text(question, "answerId").equals(chosen));
            analysis.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("answeranalysisVOList", analysis);
        answer.addProperty("userAnwser", Store.text(record, "text"));
        answer.addProperty("referenceContent", Store.text(evaluation, "referenceContent"));
        return answer;
    }

    private static String optionNumber(JsonObject question, String optionId) {
        for (JsonElement option : question.getAsJsonArray("options")) {
            if (Store.text(option.getAsJsonObject(), "id").equals(optionId)) {
                return Store.text(option.getAsJsonObject(), "opentionNumber");
            }
        }
        return "";
    }
}
