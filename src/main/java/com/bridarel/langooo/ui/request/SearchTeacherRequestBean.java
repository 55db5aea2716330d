/*
 * Has the same fields as SearchRequestBean (page, page size and keyword text) but is a separate
 * type for searching teachers.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class SearchTeacherRequestBean extends BaseRequestBean {
    private int page;
    private int pagesize;
    private String keyWords;

    public SearchTeacherRequestBean(int page, int pagesize, String keyWords) {
        this.page = page;
        this.pagesize = pagesize;
        this.keyWords = keyWords;
    }
}
