package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

import java.util.List;

/** /promotion/...: a lottery draw of the speaking campaign spends one of the user's draws and wins a "prizes" item in turn. */
public class PromotionHandler extends Handler {

    public PromotionHandler(Store store) {
        super(store);
        on("promotion/getPrizeDraw", call -> {
            JsonObject draws = Activity01Handler.draws(store, call.uid(), call.need("gameActivityId"), -1);
            List<JsonObject> prizes = store.list("prizes");
            JsonObject prize = prizes.get((int) ((Store.number(draws, "drawn") - 1) % prizes.size()));
            JsonObject answer = new JsonObject();
            answer.addProperty("restNum", Store.number(draws, "restNum"));
            answer.addProperty("url", Store.text(prize, "url"));
            answer.addProperty("name", Store.text(prize, "name"));
            return answer;
        });
    }
}
