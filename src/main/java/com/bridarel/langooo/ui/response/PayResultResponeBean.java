/*
 * Exposes one int order status through its single getter.
 */
package com.bridarel.langooo.ui.response;

public class PayResultResponeBean {
    private int orderStatus;

    public int getOrderStatus() {
        return orderStatus;
    }
}
