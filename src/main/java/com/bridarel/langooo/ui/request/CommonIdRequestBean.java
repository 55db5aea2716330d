/*
 * A request keyed by an id, plus either a type or a page and page size depending on the
 * constructor. Fields no constructor sets stay 0, and platformCategroyId stays null until its
 * setter runs.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class CommonIdRequestBean extends BaseRequestBean {
    private int id;
    private int type;
    private int page;
    private int pagesize;
    private String platformCategroyId;

    public CommonIdRequestBean() {
    }

    public CommonIdRequestBean(int id) {
        this.id = id;
    }

    public CommonIdRequestBean(int id, int type) {
        this.id = id;
        this.type = type;
    }

    /**
     * The paging form: the type keeps its default 0.
     */
    public CommonIdRequestBean(int id, int page, int pagesize) {
        this.id = id;
        this.page = page;
        this.pagesize = pagesize;
    }

    public void setPlatformCategroyId(String platformCategroyId) {
        this.platformCategroyId = platformCategroyId;
    }
}
