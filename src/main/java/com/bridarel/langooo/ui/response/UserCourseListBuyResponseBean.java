/*
 * Groups purchased course beans into three separate lists, each with its own getter and setter and
 * each null until set.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.UserCourseBuyBean;

import java.util.List;

/**
 * 课程已购买列表Response
 */

public class UserCourseListBuyResponseBean {

    /**
     * All three lists hold the same UserCourseBuyBean type, so the list an item is placed in is
     * the only thing here that marks its group; mixing up the setters would silently move items
     * between groups.
     */
    private List<UserCourseBuyBean> userLineCourseList;//直播课
    private List<UserCourseBuyBean> overTimeLineCourseList;
    private List<UserCourseBuyBean> doneLineCourseList;//已生成 课程包

    public List<UserCourseBuyBean> getUserLineCourseList() {
        return userLineCourseList;
    }

    public void setUserLineCourseList(List<UserCourseBuyBean> userLineCourseList) {
        this.userLineCourseList = userLineCourseList;
    }

    public List<UserCourseBuyBean> getOverTimeLineCourseList() {
        return overTimeLineCourseList;
    }

    public void setOverTimeLineCourseList(List<UserCourseBuyBean> overTimeLineCourseList) {
        this.overTimeLineCourseList = overTimeLineCourseList;
    }

    public List<UserCourseBuyBean> getDoneLineCourseList() {
        return doneLineCourseList;
    }

    public void setDoneLineCourseList(List<UserCourseBuyBean> doneLineCourseList) {
        this.doneLineCourseList = doneLineCourseList;
    }
}
