/*
 * Identifies a course to delete by two int ids, a course package id and a package relation id. The
 * single constructor requires both.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

/**
 *  删除课程
 */

public class DeleteCourseRequestBean extends BaseRequestBean {

    //课程包id
    private int coursePackageId;

    //课程关联id
    private int coursePackageRelId;

    /**
     * Both arguments are ints, so passing them swapped still compiles; the first must be
     * coursePackageId and the second coursePackageRelId.
     */
    public DeleteCourseRequestBean(int coursePackageId, int coursePackageRelId) {
        this.setCoursePackageId(coursePackageId);
        this.setCoursePackageRelId(coursePackageRelId);
    }

    public int getCoursePackageId() {
        return coursePackageId;
    }

    public void setCoursePackageId(int coursePackageId) {
        this.coursePackageId = coursePackageId;
    }

    public int getCoursePackageRelId() {
        return coursePackageRelId;
    }

    public void setCoursePackageRelId(int coursePackageRelId) {
        this.coursePackageRelId = coursePackageRelId;
    }

    /**
     * Prints both ids but not the inherited uid.
     */
    @Override
    public String toString() {
        return "DeleteCourseRequestBean{" +
                "coursePackageId=" + coursePackageId +
                ", coursePackageRelId=" + coursePackageRelId +
                '}';
    }
}
