/*
 * A request for one page of a lesson's items of a given type, with all four values fixed at
 * construction.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class CourseRequestBean extends BaseRequestBean {
    private int lessonId;
    private int page;
    private int pagesize;
    private int type;

    public CourseRequestBean(int lessonId, int page, int pagesize, int type) {
        this.lessonId = lessonId;
        this.page = page;
        this.pagesize = pagesize;
        this.type = type;
    }
}
