/*
 * A request for comments. It takes either an int id from the constructor, or a course id, package
 * id and type as text through setters. Page and page size are set separately.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class CourseCommentListRequestBean extends BaseRequestBean {
    private int id;
    private String courseId;
    private String coursePackageId;
    private String courseType;
    private int page;
    private int pagesize;

    public CourseCommentListRequestBean() {
    }

    /**
     * The id form; the text keys stay null and paging stays 0 unless their setters are also
     * called.
     */
    public CourseCommentListRequestBean(int id) {
        this.id = id;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCoursePackageId(String coursePackageId) {
        this.coursePackageId = coursePackageId;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }
}
