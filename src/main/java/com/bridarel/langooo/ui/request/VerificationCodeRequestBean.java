/*
 * One constructor takes only the phone and leaves code null; the other takes phone and code
 * together.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class VerificationCodeRequestBean extends BaseRequestBean {
    private String phone;
    private String code;

    public VerificationCodeRequestBean(String phone) {
        this.phone = phone;
    }

    public VerificationCodeRequestBean(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }
}
