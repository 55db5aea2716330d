/*
 * Carries an unread count as text rather than a number, fixed at construction.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class MsgNumRequestBean extends BaseRequestBean {
    private String unreadNum;

    public MsgNumRequestBean(String unreadNum) {
        this.unreadNum = unreadNum;
    }
}
