/*
 * Names one lesson package by int id for a download-list request. The only constructor requires
 * the id, and the accessors read and replace it afterwards.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class DownLoadCourseListRequestBean extends BaseRequestBean {

    private int lessonPackageId;

    public DownLoadCourseListRequestBean(int lessonPackageId) {
        this.setLessonPackageId(lessonPackageId);
    }

    public int getLessonPackageId() {
        return lessonPackageId;
    }

    public void setLessonPackageId(int lessonPackageId) {
        this.lessonPackageId = lessonPackageId;
    }

    /**
     * Includes the inherited uid, so log output shows it next to the package id.
     */
    @Override
    public String toString() {
        return "DownLoadCourseListRequestBean{" +
                "lessonPackageId=" + lessonPackageId +
                ", uid=" + uid +
                '}';
    }
}
