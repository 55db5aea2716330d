/*
 * Targets another user by int toUid, optionally with a type and paging. Four constructors pick
 * which of type, page and pagesize are set, and any field not set stays 0.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

/**
 * 公用的toUid
 */

public class CommonToUidRequestBean extends BaseRequestBean {

    private int toUid;

    private int type;

    /**
     * 第几页
     */
    private int page;

    /**
     * 每页记录数
     */
    private int pagesize;


    public CommonToUidRequestBean(int toUid) {
        this.setToUid(toUid);
    }

    /**
     * With three ints the arguments mean toUid, page and pagesize; type stays 0 in this form.
     */
    public CommonToUidRequestBean(int toUid, int page, int pagesize) {
        this.setToUid(toUid);
        this.setPage(page);
        this.setPagesize(pagesize);
    }

    /**
     * This form sets all four fields, with type last, after page and pagesize.
     */
    public CommonToUidRequestBean(int toUid, int page, int pagesize, int type) {
        this.setToUid(toUid);
        this.setPage(page);
        this.setPagesize(pagesize);
        this.setType(type);
    }


    /**
     * With two ints the arguments mean toUid and type, not toUid and page. For example, new
     * CommonToUidRequestBean(7, 2) sets type=2 and leaves page and pagesize at 0.
     */
    public CommonToUidRequestBean(int toUid, int type) {
        this.setToUid(toUid);
        this.setType(type);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public int getToUid() {
        return toUid;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    /**
     * Prints only toUid, so type and paging are left out of log output.
     */
    @Override
    public String toString() {
        return "CommonToUidRequestBean{" +
                "toUid=" + toUid +
                '}';
    }
}
