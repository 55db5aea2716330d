/*
 * Groups three sets of course items (open classes, live courses and easy-talk items), each as an
 * int count beside a list of CourseManagementCourseBean. All three lists share one element type,
 * so code reading them tells the kinds apart only by which getter it calls. Setters keep the list
 * reference given, and no count is derived from or checked against its list.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.CourseManagementCourseBean;

import java.util.List;

public class CourseManagementResponseBean {

    /**
     * Counts read 0 and lists null until set.
     */
    private int openClassNum;
    private int openCourseLiveNum;
    private int openEasyTalkNum;
    private List<CourseManagementCourseBean> openClassList;
    private List<CourseManagementCourseBean> courseLiveList;
    /**
     * Returned by its getter as the same reference the setter stored, so changes to it show up in
     * this bean.
     */
    private List<CourseManagementCourseBean> easyTakList;

    public int getOpenClassNum() {
        return openClassNum;
    }

    public void setOpenClassNum(int openClassNum) {
        this.openClassNum = openClassNum;
    }

    public int getOpenCourseLiveNum() {
        return openCourseLiveNum;
    }

    public void setOpenCourseLiveNum(int openCourseLiveNum) {
        this.openCourseLiveNum = openCourseLiveNum;
    }

    public int getOpenEasyTalkNum() {
        return openEasyTalkNum;
    }

    public void setOpenEasyTalkNum(int openEasyTalkNum) {
        this.openEasyTalkNum = openEasyTalkNum;
    }

    public List<CourseManagementCourseBean> getOpenClassList() {
        return openClassList;
    }

    public void setOpenClassList(List<CourseManagementCourseBean> openClassList) {
        this.openClassList = openClassList;
    }

    public List<CourseManagementCourseBean> getCourseLiveList() {
        return courseLiveList;
    }

    public void setCourseLiveList(List<CourseManagementCourseBean> courseLiveList) {
        this.courseLiveList = courseLiveList;
    }

    public List<CourseManagementCourseBean> getEasyTakList() {
        return easyTakList;
    }

    public void setEasyTakList(List<CourseManagementCourseBean> easyTakList) {
        this.easyTakList = easyTakList;
    }
}
