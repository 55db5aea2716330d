/*
 * Holds live home page data: a dateTime string, a uid and three lists, two of YxHomeBean and one
 * of YxHomeListBean. Each field has a plain getter and setter and stays null until it is set.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.YxHomeBean;
import com.bridarel.langooo.ui.bean.YxHomeListBean;

import java.util.List;

/**
 * 直播首页
 */

public class YxLiveHomeResponseBean {

    /**
     * dateTime is a plain String; nothing here parses it or checks its format.
     */
    private String dateTime;
    private String uid;

    private List<YxHomeBean> recommendLiveList;//推荐直播
    /**
     * This list uses YxHomeListBean, unlike the other two lists, which use YxHomeBean, so items
     * cannot move between this list and the others without conversion.
     */
    private List<YxHomeListBean> playingLiveRoomList;//直播中的直播间
    private List<YxHomeBean> starLiveList;//热门直播

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public List<YxHomeBean> getRecommendLiveList() {
        return recommendLiveList;
    }

    public void setRecommendLiveList(List<YxHomeBean> recommendLiveList) {
        this.recommendLiveList = recommendLiveList;
    }

    public List<YxHomeListBean> getPlayingLiveRoomList() {
        return playingLiveRoomList;
    }

    public void setPlayingLiveRoomList(List<YxHomeListBean> playingLiveRoomList) {
        this.playingLiveRoomList = playingLiveRoomList;
    }

    public List<YxHomeBean> getStarLiveList() {
        return starLiveList;
    }

    public void setStarLiveList(List<YxHomeBean> starLiveList) {
        this.starLiveList = starLiveList;
    }
}
