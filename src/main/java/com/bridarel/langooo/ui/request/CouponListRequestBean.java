/*
 * Adds three int filters, isUsed, useCategory and valid, to CommonRequestBean. There is no
 * constructor, so each filter holds 0 until a setter changes it, and an untouched bean carries all
 * three as 0.
 */
package com.bridarel.langooo.ui.request;

public class CouponListRequestBean extends CommonRequestBean {

    private int isUsed;
    private int useCategory;
    private int valid;

    public int getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(int isUsed) {
        this.isUsed = isUsed;
    }

    public int getUseCategory() {
        return useCategory;
    }

    public void setUseCategory(int useCategory) {
        this.useCategory = useCategory;
    }

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }
}
