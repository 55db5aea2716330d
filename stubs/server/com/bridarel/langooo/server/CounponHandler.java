package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * counpon/...: coupons ("coupons", CouponBean fields; useCategroyIds lists the lesson packages a coupon
 * applies to). A user's claimed coupon is a "coupon" mark on its promotionCouponId; isReceieve answers 2 for
 * a coupon the caller holds, 0 for one still to claim.
 */
public class CounponHandler extends Handler {

    public CounponHandler(Store store) {
        super(store);
        on("counpon/receieveCouponList", call -> {
            String uid = CourseHandler.callerUid(call);
            String lesson = call.need("topicId");
            List<JsonObject> coupons = new ArrayList<>();
            for (JsonObject coupon : store.list("coupons")) {
                if (Arrays.asList(String.valueOf(Store.text(coupon, "useCategroyIds")).split(",")).contains(lesson)) {
                    coupons.add(withStatus(coupon, uid));
                }
            }
            return call.page(coupons);
        });
        on("counpon/receieve", call -> {
            String uid = call.uid();
            List<JsonObject> found = store.where("coupons", "promotionCouponId", call.need("promotionCouponId"));
            if (found.isEmpty()) {
                throw new ApiError(ApiError.NOT_FOUND, "优惠券不存在");
            }
            JsonObject coupon = withStatus(found.get(0), uid);
            if (Store.number(coupon, "isReceieve") == 2) {
                coupon.addProperty("isReceieve", 1);
            } else {
                store.mark("coupon", uid, Store.text(coupon, "promotionCouponId"), true);
                coupon.addProperty("isReceieve", 2);
            }
            return coupon;
        });
    }

    private JsonObject withStatus(JsonObject coupon, String uid) {
        JsonObject copy = coupon.deepCopy();
        copy.addProperty("isReceieve", store.has("coupon", uid, Store.text(coupon, "promotionCouponId")) ? 2 : 0);
        return copy;
    }
}
