/*
 * Groups one third-level category's id and name with its list of recommended lecturers and a flag
 * for showing more. The setter stores the caller's list reference, and the getter hands back that
 * same list. Nothing here creates the list, so it stays null until it is set.
 */
package com.bridarel.langooo.ui.bean;

import java.util.List;

/**
 * 分类讲师
 */
public class CategroyUserBean {
    //三级分类id
    private int thirdCategroyId;
    //三级分类名称
    private String thirdCategeroyName;
    //分类讲师是否显示更多
    private boolean showMore;
    //分类讲师
    private List<RecommendBean> thirdUserRecommendResponseVoList;

    public int getThirdCategroyId() {
        return thirdCategroyId;
    }

    public void setThirdCategroyId(int thirdCategroyId) {
        this.thirdCategroyId = thirdCategroyId;
    }

    public String getThirdCategeroyName() {
        return thirdCategeroyName;
    }

    public void setThirdCategeroyName(String thirdCategeroyName) {
        this.thirdCategeroyName = thirdCategeroyName;
    }

    /**
     * The flag is false until it is set, because nothing here derives it from the list size.
     */
    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public List<RecommendBean> getThirdUserRecommendResponseVoList() {
        return thirdUserRecommendResponseVoList;
    }

    public void setThirdUserRecommendResponseVoList(List<RecommendBean> thirdUserRecommendResponseVoList) {
        this.thirdUserRecommendResponseVoList = thirdUserRecommendResponseVoList;
    }

    /**
     * The list is printed through its own toString, so how each RecommendBean looks in the output
     * depends on that class; a list that was never set prints as null.
     */
    @Override
    public String toString() {
        return "CategroyUserBean{" +
                "thirdCategroyId=" + thirdCategroyId +
                ", thirdCategeroyName='" + thirdCategeroyName + '\'' +
                ", showMore=" + showMore +
                ", thirdUserRecommendResponseVoList=" + thirdUserRecommendResponseVoList +
                '}';
    }
}
