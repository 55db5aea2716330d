/*
 * Holds one page of student beans with a separate total count and a showMore flag, all exposed
 * through plain getters and setters.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.StudentsBean;

import java.util.List;

/**
 * 我的学员列表Response
 */

public class UcStudentListResponseBean {

    /**
     * Null until setUserinfoList is called; the setter keeps the caller's list reference.
     */
    private List<StudentsBean> userinfoList;
    /**
     * Set on its own, so it need not equal the size of userinfoList; defaults to 0.
     */
    private int totalNum;
    private boolean showMore;

    public List<StudentsBean> getUserinfoList() {
        return userinfoList;
    }

    public void setUserinfoList(List<StudentsBean> userinfoList) {
        this.userinfoList = userinfoList;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }
}
