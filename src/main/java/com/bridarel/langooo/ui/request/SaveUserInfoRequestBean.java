/*
 * Holds both parts by reference, set through the setters, and prints them with a toString that
 * delegates to each part's own toString.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;
import com.bridarel.langooo.ui.bean.LocationBean;
import com.bridarel.langooo.ui.bean.EditUserInfoBean;

/**
 * Pairs a EditUserInfoBean with a LocationBean in one request body.
 */
public class SaveUserInfoRequestBean extends BaseRequestBean {
    private EditUserInfoBean userInfo;
    private LocationBean locationInfo;

    /**
     * The order of the two setter calls does not matter, since they write separate fields.
     */
    public SaveUserInfoRequestBean(EditUserInfoBean userInfo, LocationBean locationInfo) {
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

    /**
     * Built by string concatenation, so a null part prints as "null" rather than throwing.
     */
    @Override
    public String toString() {
        return "SaveUserInfoRequestBean{" +
                "userInfo=" + userInfo +
                ", locationInfo=" + locationInfo +
                '}';
    }
}
