/*
 * A request with an id and an order number, both text, set only by setters and null until then.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class ConnectTimePayRequestBean extends BaseRequestBean {
    private String id;
    private String orderNo;

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
