/*
 * Holds two lists for a home live view: YxHomeBean entries in currentPlayngLiveRoomList and
 * YxHomePreCategoryBean entries in noticeList. Each has a plain getter and setter. Both are null
 * until set, and the setters keep the passed list by reference.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.YxHomeBean;
import com.bridarel.langooo.ui.bean.YxHomePreCategoryBean;

import java.util.List;

/**
 * 首页云信直播实体
 */
public class HomeLiveMoreResponseBean {

    private List<YxHomeBean> currentPlayngLiveRoomList;
    private List<YxHomePreCategoryBean> noticeList;

    public List<YxHomeBean> getCurrentPlayngLiveRoomList() {
        return currentPlayngLiveRoomList;
    }

    public void setCurrentPlayngLiveRoomList(List<YxHomeBean> currentPlayngLiveRoomList) {
        this.currentPlayngLiveRoomList = currentPlayngLiveRoomList;
    }

    public List<YxHomePreCategoryBean> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<YxHomePreCategoryBean> noticeList) {
        this.noticeList = noticeList;
    }
}
