/*
 * Pairs a label heading with the list of FindRecommendBean entries under it. Neither field has a
 * default, so either can be null.
 */
package com.bridarel.langooo.ui.bean;

import java.util.List;

/**
 * @Description 首页推荐 列表
 */
public class FindRecommendListBean {
    private String labelTitle;
    /**
     * The getter returns this list itself, not a copy.
     */
    private List<FindRecommendBean> findAdvPositionResponseVos;//推荐列表

    public String getLabelTitle() {
        return labelTitle;
    }

    public void setLabelTitle(String labelTitle) {
        this.labelTitle = labelTitle;
    }

    public List<FindRecommendBean> getFindAdvPositionResponseVos() {
        return findAdvPositionResponseVos;
    }

    public void setFindAdvPositionResponseVos(List<FindRecommendBean> findAdvPositionResponseVos) {
        this.findAdvPositionResponseVos = findAdvPositionResponseVos;
    }
}
