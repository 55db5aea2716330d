/*
 * Asks for one page of a class's list: a class id, a page number and a page size, all set at
 * construction.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class OpenClassListRequestBean extends BaseRequestBean {
    private int classId;
    private int page;
    private int pagesize;

    public OpenClassListRequestBean(int classId, int page, int pagesize) {
        this.classId = classId;
        this.page = page;
        this.pagesize = pagesize;
    }
}
