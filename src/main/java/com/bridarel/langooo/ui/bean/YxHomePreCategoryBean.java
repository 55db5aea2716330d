/*
 * Groups live notices under one time string; the time and the list of YxHomePreBean items are held
 * exactly as set, with no copying, sorting or null checks.
 */
package com.bridarel.langooo.ui.bean;

import java.util.List;

public class YxHomePreCategoryBean {
    private String time;
    private List<YxHomePreBean> yunxinLiveNoticeList;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<YxHomePreBean> getYunxinLiveNoticeList() {
        return yunxinLiveNoticeList;
    }

    public void setYunxinLiveNoticeList(List<YxHomePreBean> yunxinLiveNoticeList) {
        this.yunxinLiveNoticeList = yunxinLiveNoticeList;
    }
}
