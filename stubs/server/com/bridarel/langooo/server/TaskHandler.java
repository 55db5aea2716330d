package com.bridarel.langooo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;

/**
 * /task/...: the task center. The daily tasks are "signTasks" (SignTaskBean fields; type 1 listen, 2 read,
 * 3 sign in, 4 share a lesson, 5 and 6 invite, others a web page); a task the user finishes is a
 * "taskRecords" item of that day. Each lesson a user shares is a "shareLesson" mark; the first share of a
 * lesson earns SHARE_REWARD points, up to SHARE_TASKS lessons. Red bags ("redBags": uid, amount, claimed)
 * come from sign-in days that reward cash. The user's points are userScore, the claimed cash userRedAmout,
 * the reminder noticeFlag. The invite reminder MainTabActivity sends at each start answers a signed-in
 * user how many users they invited (users whose inviteUid is theirs), and nothing when signed out.
 */
public class TaskHandler extends Handler {
    static final int SHARE_TASKS = 3;
    static final int SHARE_REWARD = 5;

    public TaskHandler(Store store) {
        super(store);
        on("/task/readingComprehensionDetail", call -> TeachingHandler.detail(store, call));
        on("task/submitAnwsers", call -> TeachingHandler.submit(store, call));
        on("/task/answeranalysis", call -> TeachingHandler.analysis(store, call));
        on("/task/invite/inviteRemind", call -> {
            JsonObject user = call.user();
            return user == null ? null : String.valueOf(store.where("users", "inviteUid", Store.text(user, "uid")).size());
        });
        on("/task/shareLivingLesson", call -> {
            String uid = call.uid();
            String lesson = call.need("topicId");
            boolean first = !store.has("shareLesson", uid, lesson);
            int done = (int) store.list("lessons").stream()
                    .filter(l -> store.has("shareLesson", uid, Store.text(l, "lessonPackageId"))).count();
            boolean rewarded = first && done < SHARE_TASKS;
            store.mark("shareLesson", uid, lesson, true);
            JsonObject answer = new JsonObject();
            answer.addProperty("msg", rewarded ? "分享成功，获得" + SHARE_REWARD + "积分" : "分享成功");
            answer.addProperty("isBubble", rewarded ? "1" : "0");
            answer.addProperty("rewardScore", String.valueOf(rewarded ? SHARE_REWARD : 0));
            answer.addProperty("totalNum", String.valueOf(SHARE_TASKS));
            answer.addProperty("comletedNum", String.valueOf(Math.min(SHARE_TASKS, done + (first ? 1 : 0))));
            return answer;
        });
        on("/task/daily/taskList", this::dailyTasks);
        on("/task/noticeSwitch", call -> {
            JsonObject user = call.needUser();
            user.addProperty("noticeFlag", "1".equals(call.need("noticeFlag")) ? 1 : 0);
            return Store.text(user, "noticeFlag");
        });
        on("/task/recevieRedBag", this::receiveRedBag);
        on("/task/taskDetail", call -> detail(store.get("signTasks", call.need("id"))));
        on("task/reward", this::reward);
        on("/task/findLivingLessons", call -> {
            List<JsonObject> lessons = store.list("lessons");
            lessons.removeIf(lesson -> liveRoom(lesson) == null);
            lessons.forEach(lesson -> lesson.addProperty("liveRoomId", liveRoom(lesson)));
            return LessonHandler.withLive(store, call.page(lessons));
        });
    }

    /** SignWatchBean: the user's sign-in, phone, reminder, cash and points, and each task with what the user did of it today. */
    private Object dailyTasks(Call call) {
        JsonObject user = call.needUser();
        String uid = Store.text(user, "uid");
        boolean signed = store.has("signIn", uid, LocalDate.now());
        JsonObject bag = store.list("redBags").stream()
                .filter(b -> uid.equals(Store.text(b, "uid")) && Store.number(b, "claimed") == 0).findFirst().orElse(null);
        JsonArray tasks = new JsonArray();
        for (JsonObject task : store.list("signTasks")) {
            JsonObject row = task.deepCopy();
            long type = Store.number(task, "type");
            long total = Store.number(task, "totalRecordNum");
            long done = type == 3 ? (signed ? 1 : 0) : type == 4 ? shared(uid) : done(uid, Store.text(task, "id"));
            row.addProperty("completedNum", Math.min(done, total));
            row.addProperty("isCompplete", done >= Math.max(1, total) ? 1 : 0);
            row.addProperty("isSign", signed ? 1 : 0);
            if (bag != null && type == Store.number(bag, "taskType")) {
                row.add("receivedRedId", bag.get("id"));
                row.add("redType", bag.get("redType"));
            }
            tasks.add(row);
        }
        JsonObject watch = new JsonObject();
        watch.addProperty("isSign", signed ? 1 : 0);
        watch.addProperty("isBlindPhone", Store.text(user, "telephone") != null || Store.text(user, "sellerPhone") != null ? 1 : 0);
        watch.addProperty("noticeFlag", Store.number(user, "noticeFlag"));
        watch.addProperty("userRedAmout", String.valueOf(Store.number(user, "userRedAmout")));
        watch.addProperty("userScore", String.valueOf(Store.number(user, "userScore")));
        watch.add("taskUserEvaluationVOList", tasks);
        return watch;
    }

    /** GengRequestBean topicId: the user's unclaimed red bag; its amount goes to the user's userRedAmout and is answered. */
    private Object receiveRedBag(Call call) {
        JsonObject user = call.needUser();
        JsonObject bag = store.get("redBags", call.need("topicId"));
        if (!Store.text(user, "uid").equals(Store.text(bag, "uid"))) {
            throw new ApiError(ApiError.NOT_FOUND, "没有这个红包");
        }
        if (Store.number(bag, "claimed") == 1) {
            throw new ApiError(ApiError.BAD_VALUE, "红包已领取");
        }
        bag.addProperty("claimed", 1);
        addTo(user, "userRedAmout", Store.number(bag, "amount"));
        return Store.text(bag, "amount");
    }

    /** GengRequestBean taskId: one more record of the task done today, its points (langoooCoinNum) added; none once all are done. */
    private Object reward(Call call) {
        JsonObject user = call.needUser();
        String uid = Store.text(user, "uid");
        JsonObject task = store.get("signTasks", call.need("taskId"));
        if (done(uid, Store.text(task, "id")) >= Math.max(1, Store.number(task, "totalRecordNum"))) {
            throw new ApiError(ApiError.BAD_VALUE, "今天的任务已完成");
        }
        JsonObject record = new JsonObject();
        record.addProperty("uid", uid);
        record.addProperty("taskId", Store.text(task, "id"));
        record.addProperty("day", LocalDate.now().toString());
        store.add("taskRecords", record);
        addTo(user, "userScore", Store.number(task, "rewardScore"));
        return detail(task);
    }

    /** SignTaskDetailBean of a task: its title, text and points, and the questions ("exercises") with its taskId. */
    private JsonObject detail(JsonObject task) {
        JsonObject detail = new JsonObject();
        detail.add("chineseTitle", task.get("taskName"));
        detail.add("content", task.get("content"));
        detail.add("langoooCoinNum", task.get("rewardScore"));
        JsonArray questions = new JsonArray();
        store.where("exercises", "taskId", Store.text(task, "id")).forEach(questions::add);
        detail.add("userEvaluationQuestionResponses", questions);
        return detail;
    }

    private long done(String uid, String taskId) {
        String today = LocalDate.now().toString();
        return store.where("taskRecords", "taskId", taskId).stream()
                .filter(r -> uid.equals(Store.text(r, "uid")) && today.equals(Store.text(r, "day"))).count();
    }

    private long shared(String uid) {
        return store.list("lessons").stream().filter(l -> store.has("shareLesson", uid, Store.text(l, "lessonPackageId"))).count();
    }

    /** The live room of the lesson's chapter that is live, or null. */
    private String liveRoom(JsonObject lesson) {
        return store.where("lessonChapters", "lessonPackageId", Store.text(lesson, "lessonPackageId")).stream()
                .filter(LessonHandler::live).map(c -> Store.text(c, "liveRoomId")).findFirst().orElse(null);
    }

    /** Adds amount to the user's number field. */
    static void addTo(JsonObject user, String field, long amount) {
        user.addProperty(field, Store.number(user, field) + amount);
    }
}
