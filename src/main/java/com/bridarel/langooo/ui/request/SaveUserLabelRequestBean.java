/*
 * Wraps one user label string, set through setUserLabel in the constructor; no format or length
 * rule is applied here.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class SaveUserLabelRequestBean extends BaseRequestBean {
    private String userLabel;

    public SaveUserLabelRequestBean(String userLabel) {
        this.setUserLabel(userLabel);
    }

    public String getUserLabel() {
        return userLabel;
    }

    public void setUserLabel(String userLabel) {
        this.userLabel = userLabel;
    }
}
