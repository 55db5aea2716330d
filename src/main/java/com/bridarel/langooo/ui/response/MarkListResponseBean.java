/*
 * Pairs an overall mark count with a list of MarkCategoryBean records, each behind a plain getter
 * and setter.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.MarkCategoryBean;

import java.util.List;

public class MarkListResponseBean {

    /**
     * Nothing ties allMarkNum to the size of recordList; each is set on its own.
     */
    private int allMarkNum;

    private List<MarkCategoryBean> recordList;

    public int getAllMarkNum() {
        return allMarkNum;
    }

    public void setAllMarkNum(int allMarkNum) {
        this.allMarkNum = allMarkNum;
    }

    public List<MarkCategoryBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<MarkCategoryBean> recordList) {
        this.recordList = recordList;
    }
}
