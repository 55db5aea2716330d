/*
 * Bundles an EditUserInfoBean and a LocationBean into one object; both come from the constructor
 * and either can be replaced later by its setter.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;
import com.bridarel.langooo.ui.bean.LocationBean;
import com.bridarel.langooo.ui.bean.EditUserInfoBean;

/**
 * Sends a EditUserInfoBean and a LocationBean together, the same shape as SaveUserInfoRequestBean.
 */
public class SaveLocationRequestBean extends BaseRequestBean {
    private EditUserInfoBean userInfo;
    private LocationBean locationInfo;

    /**
     * Sets locationInfo before userInfo; neither setter checks for null, so either part may be
     * absent.
     */
    public SaveLocationRequestBean(EditUserInfoBean userInfo, LocationBean locationInfo) {
        this.setLocationInfo(locationInfo);
        this.setUserInfo(userInfo);
    }

    public EditUserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(EditUserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public LocationBean getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(LocationBean locationInfo) {
        this.locationInfo = locationInfo;
    }
}
