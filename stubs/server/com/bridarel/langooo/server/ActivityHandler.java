package com.bridarel.langooo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * /activity/...: the signed-in user's earnings from the reward activities ("activities", EarningBean fields):
 * the amounts of "benefits" (by uid; none yet is all 0), whether the user is a seller (isSeller, set by
 * /seller/saveSellerUser) and has bound a seller phone (sellerPhone), and the least amount a withdrawal takes.
 */
public class ActivityHandler extends Handler {
    /** The least withdrawable amount, in yuan. */
    static final int MIN_CASH = 10;

    public ActivityHandler(Store store) {
        super(store);
        on("/activity/getMyBenefit", call -> {
            JsonObject user = call.needUser();
            JsonObject benefit = store.find("benefits", Store.text(user, "uid"));
            JsonObject earning = new JsonObject();
            long seller = Store.number(user, "isSeller");
            earning.addProperty("isSeller", seller);
            for (String field : new String[] {"cashAbleMoney", "notValidBenefit", "historyTotalBenefit"}) {
                earning.addProperty(field, benefit == null ? "0" : Store.text(benefit, field));
            }
            earning.addProperty("minCashMoney", MIN_CASH);
            earning.addProperty("isBlindphone", Store.text(user, "sellerPhone") != null);
            earning.addProperty("applySellerRule", "成为推广大使后，好友通过你的邀请或分享购课，你可获得现金奖励，满" + MIN_CASH + "元可提现。");
            JsonArray activities = new JsonArray();
            for (JsonObject activity : store.list("activities")) {
                JsonObject item = activity.deepCopy();
                item.addProperty("isSeller", seller);
                activities.add(item);
            }
            earning.add("activiyResponseVOList", activities);
            return earning;
        });
    }
}
