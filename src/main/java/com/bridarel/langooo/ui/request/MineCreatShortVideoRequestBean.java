/*
 * Pages through a user's short videos: it holds page, pagesize and toUid. Its constructor also
 * sets the inherited uid through setUid, so one object carries both uid and toUid.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

/**
 * 我创建的短视频列表
 */

public class MineCreatShortVideoRequestBean extends BaseRequestBean {

    // 第几页
    private int page;
    // 每页记录数
    private int pagesize;
    private int toUid;

    /**
     * Parameter order is uid, page, pagesize, toUid. uid and toUid are both ints, so swapping them
     * compiles without error.
     */
    public MineCreatShortVideoRequestBean(int uid,int page, int pagesize, int toUid) {
        this.setPage(page);
        this.setPagesize(pagesize);
        this.setUid(uid);
        this.setToUid(toUid);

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
     * Leaves the inherited uid out, so only page, pagesize and toUid are printed.
     */
    @Override
    public String toString() {
        return "MineCreatShortVideoRequestBean{" +
                "page=" + page +
                ", pagesize=" + pagesize +
                ", toUid=" + toUid +
                '}';
    }
}
