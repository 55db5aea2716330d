/*
 * Groups home-list sections. Five are HomeListBean fields with plain getters and setters, and an
 * int dataType is set only by the constructor. After construction, lessonRecommondVo,
 * indexShowVideoResponseVos, recentlyLiveLessonVOS and toDayCommand are null until their setters
 * run, so readers must expect null there.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.HomeListBean;

/**
 *每日精选实体类
 */
public class HomeListResponseBean {
    private HomeListBean dailyselection;
    /**
     * dataType has no getter or setter, so the constructor argument is the only way it gets a
     * value.
     */
    private int dataType;
    private HomeListBean lessonRecommondVo;
    private HomeListBean indexShowVideoResponseVos;
    private HomeListBean recentlyLiveLessonVOS;
    private HomeListBean toDayCommand;

    public HomeListBean getToDayCommand() {
        return toDayCommand;
    }

    public void setToDayCommand(HomeListBean toDayCommand) {
        this.toDayCommand = toDayCommand;
    }

    public HomeListBean getRecentlyLiveLessonVOS() {
        return recentlyLiveLessonVOS;
    }

    public void setRecentlyLiveLessonVOS(HomeListBean recentlyLiveLessonVOS) {
        this.recentlyLiveLessonVOS = recentlyLiveLessonVOS;
    }

    /**
     * The only constructor, so Java supplies no no-argument one. It fills just dailyselection and
     * dataType, and every other section starts null.
     */
    public HomeListResponseBean(HomeListBean dailyselection, int dataType) {
        this.dailyselection = dailyselection;
        this.dataType = dataType;
    }

    public HomeListBean getIndexShowVideoResponseVos() {
        return indexShowVideoResponseVos;
    }

    public void setIndexShowVideoResponseVos(HomeListBean indexShowVideoResponseVos) {
        this.indexShowVideoResponseVos = indexShowVideoResponseVos;
    }

    public HomeListBean getDailyselection() {
        return dailyselection;
    }

    public void setDailyselection(HomeListBean dailyselection) {
        this.dailyselection = dailyselection;
    }

    public HomeListBean getLessonRecommondVo() {
        return lessonRecommondVo;
    }

    public void setLessonRecommondVo(HomeListBean lessonRecommondVo) {
        this.lessonRecommondVo = lessonRecommondVo;
    }
}
