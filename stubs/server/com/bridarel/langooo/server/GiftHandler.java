package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

/**
 * /gift/...: gifts and recharge packages ("gifts", GiftBean fields); giftType 3 is a wallet recharge package
 * (langoooMoney coins for androidRealMoney yuan), giftType 2 a tip worth actualValue coins.
 */
public class GiftHandler extends Handler {

    public GiftHandler(Store store) {
        super(store);
        // CommonTypeRequestBean: type is the giftType listed.
        on("/gift/getGiftList", call -> store.where("gifts", "giftType", call.need("type")));
        // RewordRquestBean: tips toUid num gifts out of the caller's coins (userMoney); too small a balance tips nothing.
        on("/gift/rewardToUser", call -> {
            JsonObject user = call.needUser();
            JsonObject to = store.get("users", call.need("toUid"));
            long price = Store.number(store.get("gifts", call.need("giftId")), "actualValue") * Math.max(1, call.num("num", 1));
            long balance = Store.number(user, "userMoney");
            JsonObject answer = new JsonObject();
            answer.addProperty("userBalanceIsEnough", balance >= price ? 1 : 0);
            if (balance >= price) {
                balance -= price;
                user.addProperty("userMoney", String.valueOf(balance));
                to.addProperty("userMoney", String.valueOf(Store.number(to, "userMoney") + price));
            }
            answer.addProperty("userBalance", String.valueOf(balance));
            return answer;
        });
    }
}
