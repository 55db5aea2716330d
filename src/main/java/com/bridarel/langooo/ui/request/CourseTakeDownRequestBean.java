/*
 * Carries a course package id, an int isUse value and an optional toUid. Three constructors set
 * growing subsets of these, and any field a constructor skips stays 0.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

/**
 * 课程上下架
 */

public class CourseTakeDownRequestBean extends BaseRequestBean {

    private int coursePackageId;
    private int isUse;


    private int toUid;

    /**
     * Sets the package id and isUse; toUid stays 0.
     */
    public CourseTakeDownRequestBean(int coursePackageId, int isUse) {
        this.setCoursePackageId(coursePackageId);
        this.setIsUse(isUse);
    }

    public int getToUid() {
        return toUid;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    /**
     * Only the package id is set here; isUse and toUid both stay 0.
     */
    public CourseTakeDownRequestBean(int coursePackageId) {
        this.setCoursePackageId(coursePackageId);
    }

    /**
     * The setters run in a different order from the parameters, which has no effect because each
     * setter writes a separate field.
     */
    public CourseTakeDownRequestBean(int coursePackageId, int isUse, int toUid) {
        this.setIsUse(isUse);
        this.setCoursePackageId(coursePackageId);
        this.setToUid(toUid);
    }

    public int getCoursePackageId() {
        return coursePackageId;
    }

    public void setCoursePackageId(int coursePackageId) {
        this.coursePackageId = coursePackageId;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    /**
     * Prints coursePackageId and isUse only; toUid does not appear in the string.
     */
    @Override
    public String toString() {
        return "CourseTakeDownRequestBean{" +
                "coursePackageId=" + coursePackageId +
                ", isUse=" + isUse +
                '}';
    }
}
