/*
 * Wraps a course's outline entries behind one read-only getter.
 */
package com.bridarel.langooo.ui.bean;

import java.util.List;

public class CourseDetailOutlineListBean {
    private List<CourseDetailOutlineBean> courseOutLine;

    public List<CourseDetailOutlineBean> getCourseOutLine() {
        return courseOutLine;
    }
}
