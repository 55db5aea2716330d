/*
 * Holds a single promotionNum from a response.
 */
package com.bridarel.langooo.ui.response;

public class ActvieSaveScoreResponseBean {

    private int promotionNum;

    /**
     * The only constructor needs promotionNum, so code building this bean has no no-arg
     * constructor to call.
     */
    public ActvieSaveScoreResponseBean(int promotionNum) {
        this.promotionNum = promotionNum;
    }

    public int getPromotionNum() {
        return promotionNum;
    }

    public void setPromotionNum(int promotionNum) {
        this.promotionNum = promotionNum;
    }

    @Override
    public String toString() {
        // Prints as promotionNum=3 for a value of 3.
        return "ActvieSaveScoreResponseBean{" +
                "promotionNum=" + promotionNum +
                '}';
    }
}
