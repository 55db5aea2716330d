/*
 * Bean in the short-video chain that holds a list of TeachCourseBean; its own code sets no item
 * type.
 */
package com.bridarel.langooo.ui.bean;

import java.util.List;

public class TeachCourseSuperBean extends ShortVideoSuperBean {
    private List<TeachCourseBean> courseList;

    public List<TeachCourseBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<TeachCourseBean> courseList) {
        this.courseList = courseList;
    }


}
