/*
 * Holds a response rather than a request: two lists of RecommendBean, each with its own count
 * field. It does not extend BaseRequestBean and has no constructor, so every field starts at 0 or
 * null until set.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.ui.bean.RecommendBean;

import java.util.List;

public class HomeRecommendListResponseBean {
    /**
     * The counts are plain fields set independently of the lists. Nothing here derives
     * myFollowLiistNum from the size of myFollowlist, so the two can differ.
     */
    private int myFollowLiistNum;
    private int recommonedListNum;
    private List<RecommendBean> myFollowlist;
    private List<RecommendBean> recommonedList;


    public int getMyFollowLiistNum() {
        return myFollowLiistNum;
    }

    public void setMyFollowLiistNum(int myFollowLiistNum) {
        this.myFollowLiistNum = myFollowLiistNum;
    }

    public int getRecommonedListNum() {
        return recommonedListNum;
    }

    public void setRecommonedListNum(int recommonedListNum) {
        this.recommonedListNum = recommonedListNum;
    }

    public List<RecommendBean> getMyFollowlist() {
        return myFollowlist;
    }

    /**
     * Stores the list reference it is given, so later changes to that list are seen through this
     * bean.
     */
    public void setMyFollowlist(List<RecommendBean> myFollowlist) {
        this.myFollowlist = myFollowlist;
    }

    public List<RecommendBean> getRecommonedList() {
        return recommonedList;
    }

    public void setRecommonedList(List<RecommendBean> recommonedList) {
        this.recommonedList = recommonedList;
    }
}
