/*
 * Carries a gender code as an int, fixed at construction.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class SaveSexRequestBean extends BaseRequestBean {
    private int gender;

    public SaveSexRequestBean(int gender) {
        this.gender = gender;
    }
}
