/*
 * Groups the sections of a home view into twelve fields: ten of type HomeTeacherListSingleBean,
 * one HomeTeacherListSingleBean2 for lessonRecommondVo and one HomeDailySentenceBean for
 * dailySentenceVo. Each field has a plain getter and setter and reads null until set. Nothing here
 * validates a section or links one section to another, so a consumer must null-check each section
 * before use.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.home.HomeDailySentenceBean;

/**
 *首页在线
 */
public class HomeTeacherListResponseBean {

    /**
     * hotConsultionVO ends in upper-case VO, so its accessors are getHotConsultionVO and
     * setHotConsultionVO, while most other fields here end in Vo or Vos; the exact casing matters
     * wherever these names are matched.
     */
    private HomeTeacherListSingleBean hotConsultionVO;
    private HomeTeacherListSingleBean lessonChapterDateVo;
    private HomeTeacherListSingleBean dailyselection;
    private HomeTeacherListSingleBean lessonVo;
    /**
     * lessonRecommondVo is the only field typed HomeTeacherListSingleBean2. Code that handles
     * sections uniformly as HomeTeacherListSingleBean must treat it separately, and its setter
     * will not accept a HomeTeacherListSingleBean.
     */
    private HomeTeacherListSingleBean2 lessonRecommondVo;
    private HomeTeacherListSingleBean sceneStudy;
    private HomeTeacherListSingleBean indexShowVideoResponseVos;
    /**
     * hotCommendVo, banners, line1V1Vo and courseVo share names with HomeOnlineResponseBean
     * fields. Those hold HomeOnlineResponseSingleBean, which extends and implements nothing, so
     * its instances cannot be stored in these HomeTeacherListSingleBean fields.
     */
    private HomeTeacherListSingleBean hotCommendVo;
    private HomeTeacherListSingleBean banners;
    private HomeTeacherListSingleBean line1V1Vo;
    private HomeTeacherListSingleBean courseVo;
    /**
     * dailySentenceVo comes from the home bean subpackage and is the only non-section type here,
     * so it has no section-style lists to check.
     */
    private HomeDailySentenceBean dailySentenceVo;

    public HomeTeacherListSingleBean getIndexShowVideoResponseVos() {
        return indexShowVideoResponseVos;
    }

    public void setIndexShowVideoResponseVos(HomeTeacherListSingleBean indexShowVideoResponseVos) {
        this.indexShowVideoResponseVos = indexShowVideoResponseVos;
    }

    public HomeDailySentenceBean getDailySentenceVo() {
        return dailySentenceVo;
    }

    public void setDailySentenceVo(HomeDailySentenceBean dailySentenceVo) {
        this.dailySentenceVo = dailySentenceVo;
    }

    public HomeTeacherListSingleBean getHotConsultionVO() {
        return hotConsultionVO;
    }

    public void setHotConsultionVO(HomeTeacherListSingleBean hotConsultionVO) {
        this.hotConsultionVO = hotConsultionVO;
    }

    public HomeTeacherListSingleBean getLessonChapterDateVo() {
        return lessonChapterDateVo;
    }

    public void setLessonChapterDateVo(HomeTeacherListSingleBean lessonChapterDateVo) {
        this.lessonChapterDateVo = lessonChapterDateVo;
    }

    public HomeTeacherListSingleBean getLessonVo() {
        return lessonVo;
    }

    public void setLessonVo(HomeTeacherListSingleBean lessonVo) {
        this.lessonVo = lessonVo;
    }

    public HomeTeacherListSingleBean2 getLessonRecommondVo() {
        return lessonRecommondVo;
    }

    public void setLessonRecommondVo(HomeTeacherListSingleBean2 lessonRecommondVo) {
        this.lessonRecommondVo = lessonRecommondVo;
    }

    public HomeTeacherListSingleBean getSceneStudy() {
        return sceneStudy;
    }

    public void setSceneStudy(HomeTeacherListSingleBean sceneStudy) {
        this.sceneStudy = sceneStudy;
    }

    public HomeTeacherListSingleBean getCourseVo() {
        return courseVo;
    }

    public void setCourseVo(HomeTeacherListSingleBean courseVo) {
        this.courseVo = courseVo;
    }

    public HomeTeacherListSingleBean getHotCommendVo() {
        return hotCommendVo;
    }

    public void setHotCommendVo(HomeTeacherListSingleBean hotCommendVo) {
        this.hotCommendVo = hotCommendVo;
    }

    public HomeTeacherListSingleBean getBanners() {
        return banners;
    }

    public void setBanners(HomeTeacherListSingleBean banners) {
        this.banners = banners;
    }

    public HomeTeacherListSingleBean getDailyselection() {
        return dailyselection;
    }

    public void setDailyselection(HomeTeacherListSingleBean dailyselection) {
        this.dailyselection = dailyselection;
    }

    public HomeTeacherListSingleBean getLine1V1Vo() {
        return line1V1Vo;
    }

    public void setLine1V1Vo(HomeTeacherListSingleBean line1V1Vo) {
        this.line1V1Vo = line1V1Vo;
    }
}
