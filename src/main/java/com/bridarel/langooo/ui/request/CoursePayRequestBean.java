/*
 * A request with an id, a type and a course id, all fixed at construction with no setters.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class CoursePayRequestBean extends BaseRequestBean {
    private int id;
    private int type;
    private int courseId;

    public CoursePayRequestBean(int id, int type, int courseId) {
        this.id = id;
        this.type = type;
        this.courseId = courseId;
    }
}
