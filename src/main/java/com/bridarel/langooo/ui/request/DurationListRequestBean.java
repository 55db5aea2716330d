/*
 * Pages through a duration list by page, pagesize and an int type, with an optional package id
 * named lesssonPackageId. The three-argument constructor leaves that id at 0.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class DurationListRequestBean extends BaseRequestBean {

    private int page;
    private int pagesize;
    private int type;
    private int lesssonPackageId;

    /**
     * Four positional ints: page, pagesize, type, then lesssonPackageId.
     */
    public DurationListRequestBean(int page, int pagesize, int type, int lesssonPackageId) {
        this.setPage(page);
        this.setPagesize(pagesize);
        this.setType(type);
        this.setLesssonPackageId(lesssonPackageId);
    }

    /**
     * For example, new DurationListRequestBean(1, 20, 2) gives page=1, pagesize=20, type=2 and
     * lesssonPackageId=0.
     */
    public DurationListRequestBean(int page, int pagesize, int type) {
        this.setPage(page);
        this.setPagesize(pagesize);
        this.setType(type);
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLesssonPackageId() {
        return lesssonPackageId;
    }

    public void setLesssonPackageId(int lesssonPackageId) {
        this.lesssonPackageId = lesssonPackageId;
    }

    /**
     * Prints every field declared here plus the inherited uid, so a logged request shows the whole
     * query.
     */
    @Override
    public String toString() {
        return "DurationListRequestBean{" +
                "page=" + page +
                ", pagesize=" + pagesize +
                ", type=" + type +
                ", lesssonPackageId=" + lesssonPackageId +
                ", uid=" + uid +
                '}';
    }
}
