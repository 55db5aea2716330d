/*
 * Bundles the home screen's sections from one object: a title and a show-more flag, plus five
 * independent lists for banners, lesson packages, recent live lessons, ranked recommendations and
 * short videos. Unlike the module beans, it does not extend DelegateSuperBean, so it carries no
 * view type of its own.
 */
package com.bridarel.langooo.ui.bean;

import java.util.List;

/**
 * @Description 首页榜单列表
 */
public class HomeListBean {

    private String title;
    /**
     * Defaults to false unless setShowMore(true) is called or the incoming data sets it.
     */
    private boolean showMore = false;
    /**
     * Each list stays null until set. Getters return the stored list itself, so callers must check
     * for null, and any edits they make reach this bean.
     */
    private List<BannerBean> tblBannerList;//banner列表
    private List<LessonsGoodBean> lessonPackageVoList;//今日推荐列表
    private List<LessonsBean> recentlyLiveLessons;//最近直播
    private List<HomeRecommendBean> todayCommandVOS;//榜单推荐
    private List<ShortVideoBean> shortVideoIndexResponseVos;//推荐文章

    public List<HomeRecommendBean> getTodayCommandVOS() {
        return todayCommandVOS;
    }

    public void setTodayCommandVOS(List<HomeRecommendBean> todayCommandVOS) {
        this.todayCommandVOS = todayCommandVOS;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public List<BannerBean> getTblBannerList() {
        return tblBannerList;
    }

    public void setTblBannerList(List<BannerBean> tblBannerList) {
        this.tblBannerList = tblBannerList;
    }

    public List<LessonsGoodBean> getLessonPackageVoList() {
        return lessonPackageVoList;
    }

    public void setLessonPackageVoList(List<LessonsGoodBean> lessonPackageVoList) {
        this.lessonPackageVoList = lessonPackageVoList;
    }

    public List<LessonsBean> getRecentlyLiveLessons() {
        return recentlyLiveLessons;
    }

    public void setRecentlyLiveLessons(List<LessonsBean> recentlyLiveLessons) {
        this.recentlyLiveLessons = recentlyLiveLessons;
    }

    public List<ShortVideoBean> getShortVideoIndexResponseVos() {
        return shortVideoIndexResponseVos;
    }

    public void setShortVideoIndexResponseVos(List<ShortVideoBean> shortVideoIndexResponseVos) {
        this.shortVideoIndexResponseVos = shortVideoIndexResponseVos;
    }

    @Override
    public String toString() {
        // Prints all seven fields, each list through its elements' own toString, so large lists
        // produce long output.
        return "HomeListBean{" +
                "title='" + title + '\'' +
                ", showMore=" + showMore +
                ", tblBannerList=" + tblBannerList +
                ", lessonPackageVoList=" + lessonPackageVoList +
                ", recentlyLiveLessons=" + recentlyLiveLessons +
                ", todayCommandVOS=" + todayCommandVOS +
                ", shortVideoIndexResponseVos=" + shortVideoIndexResponseVos +
                '}';
    }
}
