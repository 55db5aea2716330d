/*
 * Holds a list of FindInfoBean items and a topicType int for one response.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.FindInfoBean;

import java.util.List;

public class CollectInfoResponseBean {

    /**
     * The list is kept by reference and is null until set; topicType reads 0 until set, and no
     * rule here links it to the list's contents.
     */
    private List<FindInfoBean> consultationList;
    private int topicType;

    public List<FindInfoBean> getConsultationList() {
        return consultationList;
    }

    public void setConsultationList(List<FindInfoBean> consultationList) {
        this.consultationList = consultationList;
    }

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }
}
