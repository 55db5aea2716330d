/*
 * Holds one list of FindInfoBean entries as a DelegateSuperBean item whose type the constructor
 * always sets to ITEM_TYPE_FIND_INFO.
 */
package com.bridarel.langooo.ui.bean;

import java.util.List;

public class HomeRecommendFindInfoModuleBean extends DelegateSuperBean {

    /**
     * Stays null until setmFindInfoList is called.
     */
    private List<FindInfoBean> mFindInfoList;

    public HomeRecommendFindInfoModuleBean() {
        setItemType(ITEM_TYPE_FIND_INFO);
    }

    public List<FindInfoBean> getmFindInfoList() {
        return mFindInfoList;
    }

    public void setmFindInfoList(List<FindInfoBean> mFindInfoList) {
        this.mFindInfoList = mFindInfoList;
    }
}
