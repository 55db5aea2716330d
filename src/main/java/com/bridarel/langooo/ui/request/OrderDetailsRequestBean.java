/*
 * Describes an order for one item by goods id and goods type, plus an order type and a payment
 * type, all fixed at construction.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class OrderDetailsRequestBean extends BaseRequestBean {
    private int goodsId;
    private int goodsType;
    private int type;
    private int payType;

    public OrderDetailsRequestBean(int goodsId, int goodsType, int type, int payType) {
        this.goodsId = goodsId;
        this.goodsType = goodsType;
        this.type = type;
        this.payType = payType;
    }
}
