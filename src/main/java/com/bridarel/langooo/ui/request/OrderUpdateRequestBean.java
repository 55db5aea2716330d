/*
 * Pairs an order id with a coupon id, both as text and fixed at construction.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class OrderUpdateRequestBean extends BaseRequestBean {
    private String orderId;
    private String couponId;

    public OrderUpdateRequestBean(String orderId, String couponId) {
        this.orderId = orderId;
        this.couponId = couponId;
    }
}
