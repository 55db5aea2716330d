/*
 * Holds one promotionNum int from a response, 0 until the setter runs, with only the implicit
 * constructor.
 */
package com.bridarel.langooo.ui.response;

public class AddActiveTimesResponseBean {
    private int promotionNum;

    public int getPromotionNum() {
        return promotionNum;
    }

    public void setPromotionNum(int promotionNum) {
        this.promotionNum = promotionNum;
    }
}
