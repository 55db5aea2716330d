/*
 * One coupon: ids for the coupon and its promotion coupon, a name, condition text, amounts kept as
 * strings, a use category with its ids, validity, an end time, and used and received states. Only
 * the received state can change after creation.
 */
package com.bridarel.langooo.ui.bean;

public class CouponBean {
    private int couponId;
    private int promotionCouponId;
    private String name;
    private String conditionDesc;
    /**
     * couponValue, couponRmbValue and discountAmount are strings, so any arithmetic on them needs
     * parsing first.
     */
    private String couponValue;
    private String couponRmbValue;
    private String discountAmount;
    private int useCategory;
    /**
     * useCategroyIds is one string, not a list, and splitting it is left to the reader.
     */
    private String useCategroyIds;
    private int valid;
    private String validEndTime;
    private int isUsed;
    private int isReceieve;

    public int getCouponId() {
        return couponId;
    }

    public int getPromotionCouponId() {
        return promotionCouponId;
    }

    public String getName() {
        return name;
    }

    public String getConditionDesc() {
        return conditionDesc;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public String getCouponRmbValue() {
        return couponRmbValue;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public int getUseCategory() {
        return useCategory;
    }

    public String getUseCategroyIds() {
        return useCategroyIds;
    }

    public int getValid() {
        return valid;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public int getIsUsed() {
        return isUsed;
    }

    public int getIsReceieve() {
        return isReceieve;
    }

    /**
     * Lets the received state change in place without rebuilding the coupon.
     */
    public void setIsReceieve(int isReceieve) {
        this.isReceieve = isReceieve;
    }
}
