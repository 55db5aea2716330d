/*
 * Pairs a long requestTime with a list of FindRecommendListBean entries. The only constructor
 * requires both, so there is no no-argument constructor. The plain setters can replace either
 * value afterwards, and the list is kept by reference as passed.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.FindRecommendListBean;

import java.util.List;

/**
 * 发现模块页面推荐实体
 */
public class FindRecommendResponseBean {
    private long requestTime;

    private List<FindRecommendListBean> findAdvPositionVOSList;

    public FindRecommendResponseBean(long requestTime, List<FindRecommendListBean> findAdvPositionVOSList) {
        this.requestTime = requestTime;
        this.findAdvPositionVOSList = findAdvPositionVOSList;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public List<FindRecommendListBean> getFindAdvPositionVOSList() {
        return findAdvPositionVOSList;
    }

    public void setFindAdvPositionVOSList(List<FindRecommendListBean> findAdvPositionVOSList) {
        this.findAdvPositionVOSList = findAdvPositionVOSList;
    }
}
