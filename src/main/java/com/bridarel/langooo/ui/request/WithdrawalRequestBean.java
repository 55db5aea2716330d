/*
 * Carries a withdrawal type as text, fixed at construction.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class WithdrawalRequestBean extends BaseRequestBean {
    private String type;

    public WithdrawalRequestBean(String type) {
        this.type = type;
    }
}
