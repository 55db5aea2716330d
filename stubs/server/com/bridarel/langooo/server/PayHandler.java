package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

/**
 * /pay/...: buying a course package or one of its outline items with the app's coins (whole coins: the user's userMoney,
 * which /user/getMyWallet answers). The price is the item's androidActualValue; a short balance answers
 * -4001 and changes nothing; otherwise the coins are taken and the purchase is a "bought" mark.
 */
public class PayHandler extends Handler {
    /** The code the app checks for a balance too small to pay. */
    static final int BALANCE_SHORT = -4001;

    public PayHandler(Store store) {
        super(store);
        on("/pay/PayGoods", this::payGoods);
    }

    /** CoursePayRequestBean: type 1 buys the package id, any other type the outline item id of package courseId. */
    private Object payGoods(Call call) {
        JsonObject user = call.needUser();
        boolean whole = call.num("type", 1) == 1;
        String kind = whole ? "course" : "chapter";
        JsonObject goods = store.get(whole ? "courses" : "chapters", call.need("id"));
        String id = Store.text(goods, "id");
        if (bought(store, Store.text(user, "uid"), kind, id)) {
            throw new ApiError(ApiError.BAD_VALUE, "已购买");
        }
        long price = Store.number(goods, "androidActualValue");
        long balance = Store.number(user, "userMoney");
        if (balance < price) {
            throw new ApiError(BALANCE_SHORT, "余额不足，请充值");
        }
        user.addProperty("userMoney", String.valueOf(balance - price));
        store.mark("bought", Store.text(user, "uid"), kind + ":" + id, true);
        return "购买成功";
    }

    /** Whether uid bought the course package or outline item (kind "course" or "chapter") with that id. */
    static boolean bought(Store store, String uid, String kind, String id) {
        return store.has("bought", uid, kind + ":" + id);
    }
}
