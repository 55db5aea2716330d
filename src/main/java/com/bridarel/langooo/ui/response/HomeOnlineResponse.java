/*
 * Holds five lists for an online home view, two of TeacherOnlineBean and one each of BannerBean,
 * YxHomeBean and OpenClassBean, each with plain accessors. Every list is null until a setter runs.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.BannerBean;
import com.bridarel.langooo.ui.bean.OpenClassBean;
import com.bridarel.langooo.ui.bean.TeacherOnlineBean;
import com.bridarel.langooo.ui.bean.YxHomeBean;

import java.util.List;

/**
 * 在线
 */
public class HomeOnlineResponse {


    /**
     * teacherList and popularityTeacherList share an element type but are separate fields, so
     * setting one leaves the other unchanged.
     */
    private List<TeacherOnlineBean> teacherList;

    private List<TeacherOnlineBean> popularityTeacherList;

    private List<BannerBean> lineBannerList;

    private List<YxHomeBean> playingLiveList;

    private List<OpenClassBean> smallOpenClassList;

    public List<BannerBean> getLineBannerList() {
        return lineBannerList;
    }

    /**
     * setLineBannerVo and setLineBannerList both assign lineBannerList. Whichever runs last wins,
     * and JavaBeans introspection sees two write properties, lineBannerVo and lineBannerList,
     * feeding one field.
     */
    public void setLineBannerVo(List<BannerBean> lineBannerList) {
        this.lineBannerList = lineBannerList;
    }

    public List<TeacherOnlineBean> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(List<TeacherOnlineBean> teacherList) {
        this.teacherList = teacherList;
    }

    public List<TeacherOnlineBean> getPopularityTeacherList() {
        return popularityTeacherList;
    }

    public void setPopularityTeacherList(List<TeacherOnlineBean> popularityTeacherList) {
        this.popularityTeacherList = popularityTeacherList;
    }

    public void setLineBannerList(List<BannerBean> lineBannerList) {
        this.lineBannerList = lineBannerList;
    }

    public List<YxHomeBean> getPlayingLiveList() {
        return playingLiveList;
    }

    public void setPlayingLiveList(List<YxHomeBean> playingLiveList) {
        this.playingLiveList = playingLiveList;
    }

    public List<OpenClassBean> getSmallOpenClassList() {
        return smallOpenClassList;
    }

    public void setSmallOpenClassList(List<OpenClassBean> smallOpenClassList) {
        this.smallOpenClassList = smallOpenClassList;
    }
}
