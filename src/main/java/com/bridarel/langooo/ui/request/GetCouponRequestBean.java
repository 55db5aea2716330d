/*
 * Carries the single int promotionCouponId, required by the only constructor, alongside the
 * inherited BaseRequestBean fields. It declares no toString of its own.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class GetCouponRequestBean extends BaseRequestBean {

    private int promotionCouponId;

    public GetCouponRequestBean(int promotionCouponId) {
        this.setPromotionCouponId(promotionCouponId);
    }

    public int getPromotionCouponId() {
        return promotionCouponId;
    }

    public void setPromotionCouponId(int promotionCouponId) {
        this.promotionCouponId = promotionCouponId;
    }

}
