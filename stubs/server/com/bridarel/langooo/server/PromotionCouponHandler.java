package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * /promotionCoupon/...: the signed-in user's coupons. A coupon ("coupons", keyed by promotionCouponId) is
 * claimed once per user as a "userCoupons" item (its own couponId, uid, isUsed); answers merge the two in
 * CouponBean's fields. A coupon past its validEndTime is expired (valid 0). useCategory 0 applies to every
 * lesson package, 3 to the packages its useCategroyIds lists, 1 to one-to-one courses.
 */
public class PromotionCouponHandler extends Handler {

    public PromotionCouponHandler(Store store) {
        super(store);
        on("/promotionCoupon/GetMyCouponNum", call -> {
            int notUsed = 0;
            int used = 0;
            int expired = 0;
            for (JsonObject coupon : mine(store, call.uid())) {
                if (Store.number(coupon, "isUsed") == 1) {
                    used++;
                } else if (Store.number(coupon, "valid") == 1) {
                    notUsed++;
                } else {
                    expired++;
                }
            }
            JsonObject counts = new JsonObject();
            counts.addProperty("notUsedCount", notUsed);
            counts.addProperty("isUsedCount", used);
            counts.addProperty("isValidCount", expired);
            return counts;
        });
        // CouponListRequestBean: isUsed 1 the used ones; isUsed 0 the unused ones that are valid (valid 1) or
        // expired (valid 0); a useCategory above 0 keeps that category only.
        on("/promotionCoupon/GetMyCoupon", call -> {
            int category = call.num("useCategory", 0);
            List<JsonObject> kept = new ArrayList<>();
            for (JsonObject coupon : mine(store, call.uid())) {
                boolean used = Store.number(coupon, "isUsed") == 1;
                if (used == (call.num("isUsed", 0) == 1)
                        && (used || Store.number(coupon, "valid") == call.num("valid", 1))
                        && (category <= 0 || Store.number(coupon, "useCategory") == category)) {
                    kept.add(coupon);
                }
            }
            return kept;
        });
    }

    /** The coupon with valid set from its validEndTime (a date, yyyy-MM-dd): 1 until that day has passed. */
    static JsonObject withValid(JsonObject coupon) {
        JsonObject copy = coupon.deepCopy();
        String end = Store.text(coupon, "validEndTime");
        copy.addProperty("valid", end == null || !LocalDate.parse(end).isBefore(LocalDate.now()) ? 1 : 0);
        return copy;
    }

    /** The user's claimed coupons, as CouponBean: the coupon's fields, the claim's couponId and isUsed, isReceieve 2. */
    static List<JsonObject> mine(Store store, String uid) {
        List<JsonObject> coupons = new ArrayList<>();
        for (JsonObject held : store.where("userCoupons", "uid", uid)) {
            JsonObject coupon = withValid(store.get("coupons", Store.text(held, "promotionCouponId")));
            coupon.add("couponId", held.get("couponId"));
            coupon.add("isUsed", held.get("isUsed"));
            coupon.addProperty("isReceieve", 2);
            coupons.add(coupon);
        }
        return coupons;
    }

    /** The user's unused, valid coupons that apply to the lesson package goodsId. */
    static List<JsonObject> usable(Store store, String uid, String goodsId) {
        List<JsonObject> usable = new ArrayList<>();
        for (JsonObject coupon : mine(store, uid)) {
            long category = Store.number(coupon, "useCategory");
            if (Store.number(coupon, "isUsed") == 0 && Store.number(coupon, "valid") == 1 && (category == 0
                    || category == 3 && Arrays.asList(Store.text(coupon, "useCategroyIds").split(",")).contains(goodsId))) {
                usable.add(coupon);
            }
        }
        return usable;
    }
}
