package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;
import com.bridarel.langooo.ui.bean.LocationBean;
import com.bridarel.langooo.ui.bean.UserInfoSavebean;

/**
 * Pairs a UserInfoSavebean with a LocationBean in one request body.
 */
public class SaveUserInfoRequestBean extends BaseRequestBean {
    private UserInfoSavebean userInfo;
    private LocationBean locationInfo;

    /**
     * Both objects are stored as references, so later changes to them show up in this request.
     */
    public SaveUserInfoRequestBean(UserInfoSavebean userInfo, LocationBean locationInfo) {
        this.setLocationInfo(locationInfo);
        this.setUserInfo(userInfo);
    }

    public UserInfoSavebean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoSavebean userInfo) {
        this.userInfo = userInfo;
    }

    public LocationBean getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(LocationBean locationInfo) {
        this.locationInfo = locationInfo;
    }

    @Override
    public String toString() {
        // Relies on each nested bean's own toString, and a null one prints as "null".
        return "SaveUserInfoRequestBean{" +
                "userInfo=" + userInfo +
                ", locationInfo=" + locationInfo +
                '}';
    }
}
