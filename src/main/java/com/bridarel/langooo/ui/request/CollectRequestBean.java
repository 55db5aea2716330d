/*
 * A request with two forms: an id and type for one item, or a page, page size and type for a list.
 * The fields of the unused form stay 0.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class CollectRequestBean extends BaseRequestBean {
    private int id;
    private int page;
    private int pagesize;
    private int type;

    public CollectRequestBean(int id, int type) {
        this.id = id;
        this.type = type;
    }

    public CollectRequestBean(int page, int pagesize, int type) {
        this.page = page;
        this.pagesize = pagesize;
        this.type = type;
    }
}
