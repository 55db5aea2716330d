/*
 * Holds one course package as a DelegateSuperBean item: the package id, title, a total-progress
 * string and a list of per-student beans. Unlike UserCourseOnlineResponseBean, it sets no item
 * type in a constructor, so any item type must come from DelegateSuperBean or from a later call.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.UserCourseStudentBean;

import java.util.List;

public class UserCourseStudentResponseBean extends DelegateSuperBean {

    private String coursePackageId;//课程包id
    private String courseTitle;//课程名称
    /**
     * Progress is a String, so callers must parse it before any numeric use.
     */
    private String total;//总进度

    /**
     * Null until setCourseUserInfoList is called; the setter keeps the caller's list reference.
     */
    private List<UserCourseStudentBean> courseUserInfoList;

    public String getCoursePackageId() {
        return coursePackageId;
    }

    public void setCoursePackageId(String coursePackageId) {
        this.coursePackageId = coursePackageId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<UserCourseStudentBean> getCourseUserInfoList() {
        return courseUserInfoList;
    }

    public void setCourseUserInfoList(List<UserCourseStudentBean> courseUserInfoList) {
        this.courseUserInfoList = courseUserInfoList;
    }
}
