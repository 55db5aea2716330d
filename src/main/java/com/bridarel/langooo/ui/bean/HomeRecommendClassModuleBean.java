/*
 * Wraps the home screen's course recommendation rows as a single item, whose view type the
 * constructor fixes to ITEM_RECOMMEND. It also stores an int array that it never reads itself.
 */
package com.bridarel.langooo.ui.bean;

import java.util.List;

/**
 * 首页 课程推荐
 */
public class HomeRecommendClassModuleBean extends DelegateSuperBean {
    private List<DelegateSuperBean> recommentList;
    private int[] recyclerViewLastPosition;

    public HomeRecommendClassModuleBean() {
        super();
        setItemType(ITEM_RECOMMEND);
    }

    public List<DelegateSuperBean> getRecommentList() {
        return recommentList;
    }

    public void setRecommentList(List<DelegateSuperBean> recommentList) {
        this.recommentList = recommentList;
    }

    public int[] getRecyclerViewLastPosition() {
        return recyclerViewLastPosition;
    }

    /**
     * Keeps the caller's array itself, not a copy, so later writes to that array show through
     * getRecyclerViewLastPosition.
     */
    public void setRecyclerViewLastPosition(int[] recyclerViewLastPosition) {
        this.recyclerViewLastPosition = recyclerViewLastPosition;
    }
}
