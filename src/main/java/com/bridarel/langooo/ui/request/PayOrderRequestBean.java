/*
 * The order id is text but the coupon id is an int here, unlike in OrderUpdateRequestBean, where
 * both are text.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class PayOrderRequestBean extends BaseRequestBean {
    private String orderId;
    private int couponId;

    public PayOrderRequestBean(String orderId, int couponId) {
        this.orderId = orderId;
        this.couponId = couponId;
    }
}
