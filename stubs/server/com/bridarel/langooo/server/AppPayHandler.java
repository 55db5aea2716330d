package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;

/**
 * appPay/...: orders ("orders", OrderDetailsResponseBean fields and the buyer's uid) and withdrawals. The
 * pre-order for a lesson package is priced from the lesson: type 2 (a group buy, started or joined) at its
 * group price rmbgroupPrice, any other type at its selling price rmbsellPrice (0 under rule 2, free); asking
 * again refreshes the user's unpaid pre-order for the same package and type. The payment itself is a billing
 * service that is not rebuilt: orders stay unpaid (payStatus 0), and only a test's own ApiServer.markOrderPaid
 * marks one paid. A wallet recharge order (orderType 2) is credited to the user's coins (userMoney) once its
 * status is asked after it was paid.
 */
public class AppPayHandler extends Handler {

    public AppPayHandler(Store store) {
        super(store);
        on("appPay/addBuyGoodsPreOrder", this::preOrder);
        on("appPay/updateBuyGoodsPreOrder", this::useCoupon);
        on("appPay/confirmPayOrder", this::confirmPay);
        on("/appPay/geneterOrder", this::recharge);
        on("/appPay/getOrderStatus", call -> {
            JsonObject order = mine(call, "orderNo", call.need("orderNo"));
            boolean paid = Store.number(order, "payStatus") == 1;
            if (paid && Store.number(order, "orderType") == 2 && Store.number(order, "credited") == 0) {
                JsonObject user = call.needUser();
                user.addProperty("userMoney", String.valueOf(Store.number(user, "userMoney") + Store.number(order, "langoooValue")));
                order.addProperty("credited", 1);
            }
            JsonObject status = new JsonObject();
            status.addProperty("orderStatus", paid ? 2 : 1);
            return status;
        });
        on("/appPay/putForward", this::withdraw);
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
        JsonObject order = store.where("orders", "uid", uid).stream().filter(o -> lessonId.equals(Store.text(o, "goodsId"))
                && Store.number(o, "type") == type && Store.number(o, "payStatus") == 0).findFirst().orElse(new JsonObject());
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
        order.add("remainTelephone", user.get(Store.text(user, "pushTelephone") != null ? "pushTelephone" : "telephone"));
        order.addProperty("isExistBook", Store.number(lesson, "isExistBook"));
        order.add("userAddressVO", user.get("address"));
        order.addProperty("couponNum", PromotionCouponHandler.usable(store, uid, lessonId).size());
        order.addProperty("couponId", "0");
        order.addProperty("couponValue", BigDecimal.ZERO);
        order.addProperty("faceValue", face);
        order.addProperty("actualValue", actual);
        order.addProperty("discountValue", face.subtract(actual).max(BigDecimal.ZERO));
        order.addProperty("androidFaceRmb", face);
        order.addProperty("androidActualRmb", actual);
        order.addProperty("androidDiscountRmb", face.subtract(actual).max(BigDecimal.ZERO));
        order.addProperty("androidCouponRmb", BigDecimal.ZERO);
        order.addProperty("userBalance", Store.number(user, "userMoney"));
        order.addProperty("payStatus", 0);
        if (Store.text(order, "orderId") == null) {
            store.add("orders", order);
            order.addProperty("id", Store.number(order, "orderId"));
            order.addProperty("orderNo", "LG" + System.currentTimeMillis() + Store.text(order, "orderId"));
        }
        return order;
    }

    /** Whether uid has a paid order for the lesson package. */
    static boolean owns(Store store, String uid, String lessonId) {
        return store.where("orders", "goodsId", lessonId).stream()
                .anyMatch(order -> Store.number(order, "payStatus") == 1 && uid.equals(Store.text(order, "uid")));
    }

    /** OrderUpdateRequestBean: prices the order with the user's coupon couponId ("0" or none: without a coupon). */
    private Object useCoupon(Call call) {
        JsonObject order = mine(call, "orderId", call.need("orderId"));
        BigDecimal price = price(order, "faceValue").subtract(price(order, "discountValue"));
        BigDecimal off = BigDecimal.ZERO;
        String couponId = call.str("couponId");
        if (couponId != null && !couponId.equals("0")) {
            JsonObject coupon = PromotionCouponHandler.usable(store, call.uid(), Store.text(order, "goodsId")).stream()
                    .filter(c -> couponId.equals(Store.text(c, "couponId"))).findFirst()
                    .orElseThrow(() -> new ApiError(ApiError.BAD_VALUE, "该优惠券不能用于此订单"));
            off = price(coupon, "couponRmbValue").min(price);
        }
        order.addProperty("couponId", couponId == null ? "0" : couponId);
        order.addProperty("couponValue", off);
        order.addProperty("androidCouponRmb", off);
        order.addProperty("actualValue", price.subtract(off));
        order.addProperty("androidActualRmb", price.subtract(off));
        order.addProperty("userBalance", Store.number(call.needUser(), "userMoney"));
        return order;
    }

    /**
     * PayOrderRequestBean: a balance short of the price is refused; otherwise the order is paid only
     * if the billing service (a test's markOrderPaid) has marked it so, and its coupon is used up then.
     */
    private Object confirmPay(Call call) {
        JsonObject order = mine(call, "orderId", call.need("orderId"));
        if (Store.number(order, "payStatus") != 1) {
            if (price(order, "actualValue").compareTo(BigDecimal.valueOf(Store.number(call.needUser(), "userMoney"))) > 0) {
                throw new ApiError(ApiError.BAD_VALUE, "余额不足，请充值");
            }
            throw new ApiError(ApiError.BAD_VALUE, "订单未支付");
        }
        JsonObject coupon = store.find("userCoupons", Store.text(order, "couponId"));
        if (coupon != null) {
            coupon.addProperty("isUsed", 1);
        }
        return new Reply("购买成功", null);
    }

    /** PayRequestBean: a wallet recharge order for num recharge packages (giftId), priced from the package; unpaid. */
    private Object recharge(Call call) {
        JsonObject user = call.needUser();
        JsonObject gift = store.get("gifts", call.need("giftId"));
        String payType = call.need("payType");
        if (Store.number(gift, "giftType") != 3 || !payType.matches("[12]")) {
            throw new ApiError(ApiError.BAD_VALUE, "不支持的充值方式");
        }
        int num = Math.max(1, call.num("num", 1));
        JsonObject order = new JsonObject();
        order.add("uid", user.get("uid"));
        order.addProperty("orderType", 2);
        order.add("goodsId", gift.get("giftId"));
        order.add("goodsName", gift.get("giftName"));
        order.addProperty("payType", Integer.parseInt(payType));
        order.addProperty("actualValue", price(gift, "androidRealMoney").multiply(BigDecimal.valueOf(num)));
        order.addProperty("langoooValue", Store.number(gift, "langoooMoney") * num);
        order.addProperty("payStatus", 0);
        store.add("orders", order);
        order.addProperty("orderNo", "LG" + System.currentTimeMillis() + Store.text(order, "orderId"));
        JsonObject answer = new JsonObject();
        answer.add("orderNo", order.get("orderNo"));
        return answer;
    }

    /**
     * WithdrawalRequestBean: type "0" withdraws the whole coin balance, a number that many coins. Students
     * (userType 1) can't withdraw; an empty amount or one above the balance is refused. The coins move to a
     * pending "withdrawals" item.
     */
    private Object withdraw(Call call) {
        JsonObject user = call.needUser();
        if (Store.number(user, "userType") == 1) {
            throw new ApiError(ApiError.BAD_VALUE, "学员账户不能提现");
        }
        long balance = Store.number(user, "userMoney");
        long amount = call.num("type", -1) == 0 ? balance : call.num("type", -1);
        if (amount <= 0) {
            throw new ApiError(ApiError.BAD_VALUE, "没有可提现的金额");
        }
        if (amount > balance) {
            throw new ApiError(ApiError.BAD_VALUE, "提现金额超过余额");
        }
        user.addProperty("userMoney", String.valueOf(balance - amount));
        JsonObject withdrawal = new JsonObject();
        withdrawal.add("uid", user.get("uid"));
        withdrawal.addProperty("amount", amount);
        withdrawal.addProperty("status", 0);
        store.add("withdrawals", withdrawal);
        return new Reply("提现申请已提交，" + amount + "朗币将在1-3个工作日内到账", null);
    }

    /** The caller's order whose field has that value; NOT_FOUND for another user's or none. */
    private JsonObject mine(Call call, String field, String value) {
        String uid = call.uid();
        List<JsonObject> found = store.where("orders", field, value);
        found.removeIf(order -> !uid.equals(Store.text(order, "uid")));
        if (found.isEmpty()) {
            throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
        }
        return found.get(0);
    }

    private static BigDecimal price(JsonObject item, String field) {
        String value = Store.text(item, field);
        return value == null ? BigDecimal.ZERO : new BigDecimal(value);
    }
}
