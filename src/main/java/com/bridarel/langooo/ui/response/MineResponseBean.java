/*
 * Groups three objects, an AppointCourseBean, a UserDetailDataBean and a ShareBean, each stored
 * and returned by reference with no checks.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.AppointCourseBean;
import com.bridarel.langooo.ui.bean.ShareBean;
import com.bridarel.langooo.ui.bean.UserDetailDataBean;

public class MineResponseBean {

    private AppointCourseBean myAppointCourse;

    private UserDetailDataBean userBasicData;

    public UserDetailDataBean getUserBasicData() {
        return userBasicData;
    }

    public void setUserBasicData(UserDetailDataBean userBasicData) {
        this.userBasicData = userBasicData;
    }

    public AppointCourseBean getMyAppointCourse() {
        return myAppointCourse;
    }

    public void setMyAppointCourse(AppointCourseBean myAppointCourse) {
        this.myAppointCourse = myAppointCourse;
    }

    public ShareBean getShareResponse() {
        return shareResponse;
    }

    public void setShareResponse(ShareBean shareResponse) {
        this.shareResponse = shareResponse;
    }

    /**
     * Declared after the accessors that use it; like the other two fields, it starts as null.
     */
    private ShareBean shareResponse;
}
