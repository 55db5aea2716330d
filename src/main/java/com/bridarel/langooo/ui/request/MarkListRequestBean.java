/*
 * Asks for one page of items in a category: a category id, a page number and a page size, fixed at
 * construction.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class MarkListRequestBean extends BaseRequestBean {
    private int categoryId;
    private int page;
    private int pagesize;

    public MarkListRequestBean(int categoryId, int page, int pagesize) {
        this.categoryId = categoryId;
        this.page = page;
        this.pagesize = pagesize;
    }
}
