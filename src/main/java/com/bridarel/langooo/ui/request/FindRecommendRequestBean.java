/*
 * Carries only paging for a recommendation query; both values are set once by the constructor and
 * never changed.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class FindRecommendRequestBean extends BaseRequestBean {
    private int page;
    private int pagesize;

    public FindRecommendRequestBean(int page, int pagesize) {
        this.page = page;
        this.pagesize = pagesize;
    }
}
