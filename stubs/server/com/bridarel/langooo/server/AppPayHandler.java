package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * appPay/...: orders ("orders", OrderDetailsResponseBean fields). The pre-order for a lesson package is
 * priced from the lesson: type 2 (a group buy, started or joined) at its group price rmbgroupPrice, any
 * other type at its selling price rmbsellPrice (0 under rule 2, free). Orders stay unpaid (payStatus 0):
 * only a test's own ApiServer.markOrderPaid marks one paid.
 */
public class AppPayHandler extends Handler {

    public AppPayHandler(Store store) {
        super(store);
        on("appPay/addBuyGoodsPreOrder", this::preOrder);
    }

    /** OrderDetailsRequestBean: goodsId (the lesson package), goodsType, type (1 buy, 2 group buy, 3 buy alone), payType. */
    private Object preOrder(Call call) {
        JsonObject user = call.needUser();
        JsonObject lesson = store.get("lessons", call.need("goodsId"));
        int type = call.num("type", 1);
        BigDecimal face = price(lesson, "rmboriginalPrice");
        BigDecimal actual = Store.number(lesson, "ruleType") == 2 ? BigDecimal.ZERO
                : price(lesson, type == 2 ? "rmbgroupPrice" : "rmbsellPrice");
        String uid = Store.text(user, "uid");
        String lessonId = Store.text(lesson, "lessonPackageId");
        int coupons = 0;
        for (JsonObject coupon : store.list("coupons")) {
            if (store.has("coupon", uid, Store.text(coupon, "promotionCouponId"))
                    && ("," + Store.text(coupon, "useCategroyIds") + ",").contains("," + lessonId + ",")) {
                coupons++;
            }
        }
        JsonObject order = new JsonObject();
        order.addProperty("uid", Long.parseLong(uid));
        order.addProperty("goodsId", Long.parseLong(lessonId));
        order.addProperty("goodsType", call.num("goodsType", 0));
        order.addProperty("type", type);
        order.addProperty("payType", call.num("payType", 0));
        order.add("goodsName", lesson.get("lessonPackageName"));
        order.add("orderName", lesson.get("lessonPackageName"));
        order.add("teacherName", lesson.get("tacherNames"));
        order.add("totalChapter", lesson.get("chapterNum"));
        order.add("userNickName", user.get("nickName"));
        order.add("remainTelephone", user.get("telephone"));
        order.addProperty("couponNum", coupons);
        order.addProperty("faceValue", face);
        order.addProperty("actualValue", actual);
        order.addProperty("discountValue", face.subtract(actual).max(BigDecimal.ZERO));
        order.addProperty("androidFaceRmb", face);
        order.addProperty("androidActualRmb", actual);
        order.addProperty("androidDiscountRmb", face.subtract(actual).max(BigDecimal.ZERO));
        order.addProperty("androidCouponRmb", BigDecimal.ZERO);
        order.addProperty("userBalance", Store.number(user, "userMoney"));
        order.addProperty("payStatus", 0);
        store.add("orders", order);
        order.addProperty("id", Store.number(order, "orderId"));
        order.addProperty("orderNo", "LG" + System.currentTimeMillis() + Store.text(order, "orderId"));
        return order;
    }

    /** Whether uid has a paid order for the lesson package. */
    static boolean owns(Store store, String uid, String lessonId) {
        return store.where("orders", "goodsId", lessonId).stream()
                .anyMatch(order -> Store.number(order, "payStatus") == 1 && uid.equals(Store.text(order, "uid")));
    }

    private static BigDecimal price(JsonObject lesson, String field) {
        String value = Store.text(lesson, field);
        return value == null ? BigDecimal.ZERO : new BigDecimal(value);
    }
}
