/*
 * Returns an order number and, nested inside, a WxPayResponse holding the payment parameters.
 */
package com.bridarel.langooo.ui.response;

public class PayResponseBean {
    private String orderNo;
    private WxPayResponse wChatPayResponse;

    public String getOrderNo() {
        return orderNo;
    }

    public WxPayResponse getwChatPayResponse() {
        return wChatPayResponse;
    }
}
