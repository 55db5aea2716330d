/*
 * Holds one page of comment beans plus summary figures: an average level, three per-aspect scores
 * and a showMore flag. Each field is set and read through a matching getter and setter pair, with
 * no checks and no derived values, and toString joins all six fields into one string for logging.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.UcCommentsBean;

import java.util.List;

/**
 * 老师评论信息列表Response
 */

public class UcCommentsListResponseBean {

    /**
     * The average is a String, so callers must parse it before doing any arithmetic; it is null
     * until setCommentAvgLevel runs.
     */
    private String commentAvgLevel;//平均星级
    /**
     * Null until setCommentVoResponseVoList is called, so check it before iterating; the setter
     * keeps the caller's list reference.
     */
    private List<UcCommentsBean> commentVoResponseVoList;
    /**
     * Stays false, the Java default, when the setter is never called.
     */
    private boolean showMore;

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public String getCommentAvgLevel() {
        return commentAvgLevel;
    }

    public void setCommentAvgLevel(String commentAvgLevel) {
        this.commentAvgLevel = commentAvgLevel;
    }

    public List<UcCommentsBean> getCommentVoResponseVoList() {
        return commentVoResponseVoList;
    }

    public void setCommentVoResponseVoList(List<UcCommentsBean> commentVoResponseVoList) {
        this.commentVoResponseVoList = commentVoResponseVoList;
    }

    /**
     * These three aspect scores are Strings like commentAvgLevel and also start as null.
     */
    private String serviceAttitude;//服务态度
    private String professionalLevel;//专业水平
    private String helpeffect;//帮助效果

    public String getServiceAttitude() {
        return serviceAttitude;
    }

    public void setServiceAttitude(String serviceAttitude) {
        this.serviceAttitude = serviceAttitude;
    }

    public String getProfessionalLevel() {
        return professionalLevel;
    }

    public void setProfessionalLevel(String professionalLevel) {
        this.professionalLevel = professionalLevel;
    }

    public String getHelpeffect() {
        return helpeffect;
    }

    public void setHelpeffect(String helpeffect) {
        this.helpeffect = helpeffect;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, while the list and boolean are not; a null
        // field prints as null.
        return "UcCommentsListResponseBean{" +
                "commentAvgLevel='" + commentAvgLevel + '\'' +
                ", commentVoResponseVoList=" + commentVoResponseVoList +
                ", showMore=" + showMore +
                ", serviceAttitude='" + serviceAttitude + '\'' +
                ", professionalLevel='" + professionalLevel + '\'' +
                ", helpeffect='" + helpeffect + '\'' +
                '}';
    }
}
