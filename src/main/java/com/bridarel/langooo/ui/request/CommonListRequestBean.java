package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

/**
 * A page of a list: page number and page size, and the type of what is listed where a list has several.
 */
public class CommonListRequestBean extends BaseRequestBean {
    private int page;
    private int pagesize;
    private int type;

    public CommonListRequestBean() {
    }

    public CommonListRequestBean(int page) {
        this.page = page;
    }

    public CommonListRequestBean(int page, int pagesize) {
        this.page = page;
        this.pagesize = pagesize;
    }

    public CommonListRequestBean(int page, int pagesize, int type) {
        this.page = page;
        this.pagesize = pagesize;
        this.type = type;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setType(int type) {
        this.type = type;
    }
}
