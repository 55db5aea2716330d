/*
 * Holds what an appointment request names: a course package id, a course id, a start time as text
 * and an int type. The only constructor sets all four together.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class CourseAppointmentRequestBean extends BaseRequestBean {

    //课程包id
    private int coursePackageId;
    //课程id
    private int courseId;
    //预约课程开始时间
    private String appointLiveCourseStartTime;

    /**
     * type is set only through the constructor or setType, and its values are not checked here.
     */
    private int type;

    public int getCoursePackageId() {
        return coursePackageId;
    }

    public void setCoursePackageId(int coursePackageId) {
        this.coursePackageId = coursePackageId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getAppointLiveCourseStartTime() {
        return appointLiveCourseStartTime;
    }

    public void setAppointLiveCourseStartTime(String appointLiveCourseStartTime) {
        this.appointLiveCourseStartTime = appointLiveCourseStartTime;
    }

    /**
     * Assigns fields directly rather than through the setters. The start time is stored as a
     * String with no parsing, so its format is fixed by the caller.
     */
    public CourseAppointmentRequestBean(int coursePackageId, int courseId, String appointLiveCourseStartTime, int type) {
        this.coursePackageId = coursePackageId;
        this.courseId = courseId;
        this.appointLiveCourseStartTime = appointLiveCourseStartTime;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
