package com.bridarel.langooo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.Objects;

/**
 * /sign/...: daily sign-in. A user's sign-in days are "signIn" marks on the date (store.mark("signIn", uid,
 * LocalDate)); the 7-day reward cycle is "signRewards" (SignDetailBean fields); the window's sentence comes
 * from "sentences".
 */
public class SignHandler extends Handler {
    static final int SHARE_REWARD = 5;

    public SignHandler(Store store) {
        super(store);
        on("/sign/day/isWindow", this::isWindow);
        on("/sign/day/getSinInfo", call -> signWindow(call.uid()));
        on("/sign/day/sinIn", this::signIn);
        on("/sign/day/share/shareSignWindow", this::share);
    }

    /**
     * SignDetailBean: the reward of the streak's day, its points added to the user's userScore; a day that
     * rewards cash (isRewardRmb 1) leaves the user a red bag to claim (TaskHandler). Once a day.
     */
    private Object signIn(Call call) {
        JsonObject user = call.needUser();
        String uid = Store.text(user, "uid");
        LocalDate today = LocalDate.now();
        if (store.has("signIn", uid, today)) {
            throw new ApiError(ApiError.BAD_VALUE, "今天已经签到过了");
        }
        store.mark("signIn", uid, today, true);
        int day = (int) Store.number(signWindow(uid), "continuousSignInDays");
        List<JsonObject> rewards = store.list("signRewards");
        JsonObject reward = rewards.isEmpty() ? new JsonObject() : rewards.get(day - 1).deepCopy();
        TaskHandler.addTo(user, "userScore", Store.number(reward, "integralNum"));
        if (Store.number(reward, "isRewardRmb") == 1) {
            JsonObject bag = new JsonObject();
            bag.addProperty("uid", uid);
            bag.addProperty("taskType", 3);
            bag.addProperty("redType", day == 1 ? 40 : day == 3 ? 38 : 39);
            bag.addProperty("amount", Store.number(reward, "rewardLangoooRmbNum"));
            bag.addProperty("claimed", 0);
            store.add("redBags", bag);
        }
        return reward;
    }

    /** SignHomeWindowBean of sharing the day's sign-in: the first share a day earns SHARE_REWARD points (isShare 0), later ones none (isShare 1). */
    private Object share(Call call) {
        JsonObject user = call.needUser();
        String uid = Store.text(user, "uid");
        boolean shared = store.has("signShare", uid, LocalDate.now());
        store.mark("signShare", uid, LocalDate.now(), true);
        if (!shared) {
            TaskHandler.addTo(user, "userScore", SHARE_REWARD);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("isShare", shared ? 1 : 0);
        answer.addProperty("rewardValue", String.valueOf(shared ? 0 : SHARE_REWARD));
        return answer;
    }

    /** SignHomeWindowBean: isWindow 0 (show it) the first time a day for the request's type, 1 after that. */
    private Object isWindow(Call call) {
        String uid = call.uid();
        LocalDate today = LocalDate.now();
        String shown = today + "/" + Objects.toString(call.str("type"), "");
        JsonObject window = new JsonObject();
        window.addProperty("isWindow", store.has("signWindowShown", uid, shown) ? 1 : 0);
        store.mark("signWindowShown", uid, shown, true);
        JsonObject signIn = signWindow(uid);
        window.add("SingInNewVo", signIn);
        window.addProperty("days", Store.text(signIn, "continuousSignInDays"));
        window.addProperty("count", store.count("signIn", today));
        List<JsonObject> rewards = store.list("signRewards");
        int next = (int) Store.number(signIn, "continuousSignInDays") - (int) Store.number(signIn, "signInIs");
        if (next < rewards.size()) {
            window.addProperty("rewardValue", Store.text(rewards.get(next), "shouldRewardCoinNm"));
        }
        List<JsonObject> sentences = store.list("sentences");
        if (!sentences.isEmpty()) {
            window.add("sentence", sentences.get(today.getDayOfYear() % sentences.size()));
        }
        return window;
    }

    /**
     * SignWindowBean for the user: signInIs 1 when signed in today, continuousSignInDays the days in a row up to
     * today (or yesterday) counted within the reward cycle, listSignInVo the cycle's rewards.
     */
    JsonObject signWindow(String uid) {
        LocalDate last = LocalDate.now();
        boolean today = store.has("signIn", uid, last);
        if (!today) {
            last = last.minusDays(1);
        }
        int streak = 0;
        while (store.has("signIn", uid, last.minusDays(streak))) {
            streak++;
        }
        JsonArray rewards = new JsonArray();
        store.list("signRewards").forEach(rewards::add);
        JsonObject window = new JsonObject();
        window.addProperty("signInIs", today ? 1 : 0);
        window.addProperty("continuousSignInDays", streak == 0 || rewards.size() == 0 ? streak : (streak - 1) % rewards.size() + 1);
        window.add("listSignInVo", rewards);
        return window;
    }
}
