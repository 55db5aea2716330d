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

    public SignHandler(Store store) {
        super(store);
        on("/sign/day/isWindow", this::isWindow);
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
