/*
 * Pages through a course's chapters of one type: course id, page, page size and type, all fixed at
 * construction.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class TeachingchapterRequestBean extends BaseRequestBean {
    private int courseId;
    private int page;
    private int pagesize;
    private int type;

    public TeachingchapterRequestBean(int courseId, int page, int pagesize, int type) {
        this.courseId = courseId;
        this.page = page;
        this.pagesize = pagesize;
        this.type = type;
    }
}
