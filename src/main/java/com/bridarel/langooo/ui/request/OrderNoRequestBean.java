/*
 * Carries one order number set through its setter; it is null until set.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class OrderNoRequestBean extends BaseRequestBean {
    private String orderNo;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
