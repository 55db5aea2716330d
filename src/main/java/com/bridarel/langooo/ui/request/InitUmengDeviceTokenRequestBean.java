/*
 * Sends just one device token, set through its setter; it stays null if the setter is never
 * called.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class InitUmengDeviceTokenRequestBean extends BaseRequestBean {
    private String deviceToken;

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
