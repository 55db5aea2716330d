/*
 * Three constructors cover three query shapes: by course id, by level id and type, or by course id
 * with paging.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class LevelDetailsRequestBean extends BaseRequestBean {
    private int courseId;
    private int levelId;
    private int levelType;
    private int page;
    private int pagesize;

    /**
     * page, pagesize, levelId and levelType all stay 0 here.
     */
    public LevelDetailsRequestBean(int courseId) {
        this.courseId = courseId;
    }

    /**
     * Leaves courseId, page and pagesize at 0.
     */
    public LevelDetailsRequestBean(int levelId, int levelType) {
        this.levelId = levelId;
        this.levelType = levelType;
    }

    public LevelDetailsRequestBean(int courseId, int page, int pagesize) {
        this.courseId = courseId;
        this.page = page;
        this.pagesize = pagesize;
    }
}
