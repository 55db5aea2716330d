/*
 * Describes a gift purchase with five text values: gift id, pay type, num and two money amounts.
 * The amounts are Strings, so callers format numbers themselves before constructing the bean.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class PayRequestBean extends BaseRequestBean {
    private String giftId;
    private String payType;
    private String num;
    private String androidRealMoney;
    private String langoooMoney;

    public PayRequestBean(String giftId, String payType, String num, String androidRealMoney, String langoooMoney) {
        this.giftId = giftId;
        this.payType = payType;
        this.num = num;
        this.androidRealMoney = androidRealMoney;
        this.langoooMoney = langoooMoney;
    }
}
