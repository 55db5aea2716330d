/*
 * Holds three coupon counts from one response as ints with plain accessors.
 */
package com.bridarel.langooo.ui.response;

public class CouponNumberResponseBean {

    private int isValidCount; //有效
    private int isUsedCount; //已使用
    /**
     * No count is derived from the others; each is set on its own and reads 0 until then.
     */
    private int notUsedCount;

    public int getIsUsedCount() {
        return isUsedCount;
    }

    public void setIsUsedCount(int isUsedCount) {
        this.isUsedCount = isUsedCount;
    }

    public int getIsValidCount() {
        return isValidCount;
    }

    public void setIsValidCount(int isValidCount) {
        this.isValidCount = isValidCount;
    }

    public int getNotUsedCount() {
        return notUsedCount;
    }

    public void setNotUsedCount(int notUsedCount) {
        this.notUsedCount = notUsedCount;
    }
}
