package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * counpon/...: claiming coupons ("coupons"; a claim is a "userCoupons" item, see PromotionCouponHandler).
 * Listed coupons carry isReceieve 1 while the caller can still claim them, 2 once held (the signed-out may claim
 * every one); expired ones are not offered.
 */
public class CounponHandler extends Handler {

    public CounponHandler(Store store) {
        super(store);
        // CommonTopicIdRequestBean: topicId a lesson package (the coupons that apply to it), 0 or none every coupon.
        on("counpon/receieveCouponList", call -> {
            String uid = Store.text(call.user(), "uid");
            String lesson = call.str("topicId");
            List<JsonObject> offered = new ArrayList<>();
            for (JsonObject coupon : claimable(store)) {
                long category = Store.number(coupon, "useCategory");
                if (lesson == null || lesson.equals("0") || category == 0 || category == 3
                        && Arrays.asList(Store.text(coupon, "useCategroyIds").split(",")).contains(lesson)) {
                    coupon.addProperty("isReceieve", held(store, uid, coupon) == null ? 1 : 2);
                    offered.add(coupon);
                }
            }
            return call.page(offered);
        });
        on("/counpon/getCenterReceieveNum", call -> {
            String uid = call.uid();
            JsonObject count = new JsonObject();
            count.addProperty("availablereceieveNum", String.valueOf(claimable(store).stream().filter(c -> held(store, uid, c) == null).count()));
            return count;
        });
        on("counpon/receieve", call -> {
            String uid = call.uid();
            JsonObject coupon = PromotionCouponHandler.withValid(store.get("coupons", call.need("promotionCouponId")));
            if (Store.number(coupon, "valid") == 0) {
                throw new ApiError(ApiError.BAD_VALUE, "优惠券已过期");
            }
            JsonObject claim = held(store, uid, coupon);
            if (claim != null) {
                coupon.addProperty("isReceieve", 1);
                return new Reply("你已经领取过该优惠券", coupon);
            }
            claim = new JsonObject();
            claim.addProperty("uid", Long.parseLong(uid));
            claim.add("promotionCouponId", coupon.get("promotionCouponId"));
            claim.addProperty("isUsed", 0);
            store.add("userCoupons", claim);
            coupon.add("couponId", claim.get("couponId"));
            coupon.addProperty("isReceieve", 2);
            return new Reply("领取成功", coupon);
        });
        // OrderIdRequestBean: the caller's coupons that the order's lesson package can use.
        on("/counpon/getAvailableCouponList", call -> {
            String uid = call.uid();
            JsonObject order = store.get("orders", call.need("orderId"));
            if (!uid.equals(Store.text(order, "uid"))) {
                throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
            }
            return PromotionCouponHandler.usable(store, uid, Store.text(order, "goodsId"));
        });
    }

    /** The coupons not expired, with valid set. */
    private static List<JsonObject> claimable(Store store) {
        List<JsonObject> coupons = new ArrayList<>();
        for (JsonObject coupon : store.list("coupons")) {
            JsonObject copy = PromotionCouponHandler.withValid(coupon);
            if (Store.number(copy, "valid") == 1) {
                coupons.add(copy);
            }
        }
        return coupons;
    }

    /** The user's claim of the coupon, or null. */
    private static JsonObject held(Store store, String uid, JsonObject coupon) {
        for (JsonObject claim : store.where("userCoupons", "uid", uid)) {
            if (Store.text(coupon, "promotionCouponId").equals(Store.text(claim, "promotionCouponId"))) {
                return claim;
            }
        }
        return null;
    }
}
