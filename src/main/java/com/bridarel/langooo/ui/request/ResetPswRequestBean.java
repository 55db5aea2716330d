/*
 * Carries a phone number, a code and a password together as text, all set at construction and
 * never changed.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class ResetPswRequestBean extends BaseRequestBean {
    private String phone;
    private String code;
    private String password;

    public ResetPswRequestBean(String phone, String code, String password) {
        this.phone = phone;
        this.code = code;
        this.password = password;
    }
}
