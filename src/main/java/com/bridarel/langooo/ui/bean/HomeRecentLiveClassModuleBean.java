/*
 * Wraps the home screen's recent-live-classes module as a single row. It holds a list of title
 * rows, the lessons, two index marks, and today and living flags. The constructor fixes its view
 * type to ITEM_CLASS_LIVE_RECENT, and the other values are only stored and returned.
 */
package com.bridarel.langooo.ui.bean;

import java.util.List;

/**
 * 首页 最近直播课
 */
public class HomeRecentLiveClassModuleBean extends DelegateSuperBean {
    /**
     * Typed as DelegateSuperBean, so each title entry carries its own item type and title text.
     */
    private List<DelegateSuperBean> mRecentLiveClassTitleList;
    private List<LessonsBean> mRecentLiveClassList;
    // 上一次直播日期界面mark
    private int oldIndex;
    // 本次停留在日期界面mark
    private int newIndex;
    private boolean isToday = false;
    private boolean isLiving = false;

    public HomeRecentLiveClassModuleBean() {
        super();
        setItemType(ITEM_CLASS_LIVE_RECENT);
    }

    public List<DelegateSuperBean> getmRecentLiveClassTitleList() {
        return mRecentLiveClassTitleList;
    }

    public void setmRecentLiveClassTitleList(List<DelegateSuperBean> mRecentLiveClassTitleList) {
        this.mRecentLiveClassTitleList = mRecentLiveClassTitleList;
    }

    public List<LessonsBean> getmRecentLiveClassList() {
        return mRecentLiveClassList;
    }

    public void setmRecentLiveClassList(List<LessonsBean> mRecentLiveClassList) {
        this.mRecentLiveClassList = mRecentLiveClassList;
    }

    /**
     * Both indexes start at 0 until set. This class does not check them against the size of either
     * list.
     */
    public int getOldIndex() {
        return oldIndex;
    }

    public void setOldIndex(int oldIndex) {
        this.oldIndex = oldIndex;
    }

    public int getNewIndex() {
        return newIndex;
    }

    public void setNewIndex(int newIndex) {
        this.newIndex = newIndex;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    public boolean isLiving() {
        return isLiving;
    }

    public void setLiving(boolean living) {
        isLiving = living;
    }
}
