package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

/**
 * /task/...: the share task. Each lesson a user shares is a "shareLesson" mark; the first share of a lesson
 * earns SHARE_REWARD points, up to SHARE_TASKS lessons. The invite reminder MainTabActivity sends at each
 * start answers a signed-in user how many users they invited (users whose inviteUid is theirs), and
 * nothing when signed out.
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
    }
}
