/*
 * A request for one page of a list filtered by category id; it carries no page size.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class CommonCategoryIdListRequestBean extends BaseRequestBean {
    private int page;
    private int categoryId;

    public CommonCategoryIdListRequestBean(int page, int categoryId) {
        this.page = page;
        this.categoryId = categoryId;
    }
}
