/*
 * Pages through messages of one type: page number, page size and type are all fixed in the
 * constructor.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class MsgListRequestBean extends BaseRequestBean {
    private int page;
    private int pagesize;
    private int type;

    public MsgListRequestBean(int page, int pagesize, int type) {
        this.page = page;
        this.pagesize = pagesize;
        this.type = type;
    }
}
