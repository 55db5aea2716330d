/*
 * Wraps a single order id string; the constructor passes it through setOrderId, so any logic added
 * to the setter also runs at construction.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class OrderIdRequestBean extends BaseRequestBean {
    private String orderId;

    public OrderIdRequestBean(String orderId) {
        this.setOrderId(orderId);
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
