/*
 * Holds a thirdCategroyId and, optionally, page and pageSize, each set through its setter; the
 * paging fields are declared here rather than inherited.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class RecommendClassifyListRequestBean extends BaseRequestBean {
    private int page;
    private int pageSize;

    private int thirdCategroyId;


    /**
     * With this constructor page and pageSize keep their default 0.
     */
    public RecommendClassifyListRequestBean(int thirdCategroyId) {
        this.setThirdCategroyId(thirdCategroyId);
    }

    /**
     * The category comes first, then paging, so (7, 1, 20) gives thirdCategroyId 7, page 1 and
     * pageSize 20.
     */
    public RecommendClassifyListRequestBean(int thirdCategroyId, int page, int pageSize) {
        this.setThirdCategroyId(thirdCategroyId);
        this.setPage(page);
        this.setPageSize(pageSize);
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getThirdCategroyId() {
        return thirdCategroyId;
    }

    public void setThirdCategroyId(int thirdCategroyId) {
        this.thirdCategroyId = thirdCategroyId;
    }

    /**
     * Reports only thirdCategroyId; page and pageSize do not appear in the string.
     */
    @Override
    public String toString() {
        return "RecommendClassifyListRequestBean{" +
                "thirdCategroyId=" + thirdCategroyId +
                '}';
    }
}
