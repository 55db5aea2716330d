/*
 * Wraps one birthday value kept as a string, set through setBirthdayStr; the class does not parse
 * it or check its format.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class SaveBrithdayRequestBean extends BaseRequestBean {
    private String birthdayStr;

    public SaveBrithdayRequestBean(String birthdayStr) {
        this.setBirthdayStr(birthdayStr);
    }

    public String getBirthdayStr() {
        return birthdayStr;
    }

    public void setBirthdayStr(String birthdayStr) {
        this.birthdayStr = birthdayStr;
    }
}
