/*
 * Holds the same kind of comment data as CommentBean, except that every id, count, flag and time
 * is a String. It extends OpenClassDetailSuperBean, so it can be used wherever that type is
 * expected. No constructor is declared, so Java's default one calls the superclass no-arg
 * constructor and leaves all fields here null. Callers that need numbers must parse the Strings
 * themselves.
 */
package com.bridarel.langooo.ui.bean;

/**
 * A value set here is kept as a String exactly as given and is not parsed or checked.
 */
public class CommentOnlineBean extends OpenClassDetailSuperBean {
    //评论id
    private String commentId;
    //谈资id
    private String easyTalkId;
    //谈资名称
    private String easyTalkName;
    //评论内容
    private String content;
    //评论分数
    private String score;
    //评论人id
    private String fromUid;
    //评论人
    private String fromUserName;
    //评论人头像
    private String fromUserHeadImg;
    //被评论人id
    private String toUid ;
    //被评论人
    private String toUserName ;
    //被评论人头像
    private String toUserHeadImg ;
    //文稿人博客主页
    private String userDetailsUrl;
    //评论时间
    private String dateTime ;
    //点赞数
    private String priseNum ;
    //是否点赞 0：未点赞，1：已点赞
    private String isPrise ;
    //通话分钟时间
    private String durationTime ;
    //标签 : 1：文字，2：语音，3：直播，4：视频，
    private String sceneName ;
    //通话时间
    private String connectTime ;
    //通话开始时间
    private String connectStartTime ;
    //通话结束时间
    private String connectEndTime ;
    //评论文件
    private String webLink;

    /**
     * Because ids are Strings, two comments are matched with equals rather than ==.
     */
    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getEasyTalkId() {
        return easyTalkId;
    }

    public void setEasyTalkId(String easyTalkId) {
        this.easyTalkId = easyTalkId;
    }

    public String getEasyTalkName() {
        return easyTalkName;
    }

    public void setEasyTalkName(String easyTalkName) {
        this.easyTalkName = easyTalkName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The score is stored as text with no range or format check.
     */
    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getFromUid() {
        return fromUid;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getFromUserHeadImg() {
        return fromUserHeadImg;
    }

    public void setFromUserHeadImg(String fromUserHeadImg) {
        this.fromUserHeadImg = fromUserHeadImg;
    }

    /**
     * Unlike CommentBean, a missing recipient id here is a null String rather than a null Integer.
     */
    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getToUserHeadImg() {
        return toUserHeadImg;
    }

    public void setToUserHeadImg(String toUserHeadImg) {
        this.toUserHeadImg = toUserHeadImg;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * Counting needs a parse. For example, Integer.parseInt("12") gives 12, while null or
     * non-numeric text makes parseInt throw NumberFormatException.
     */
    public String getPriseNum() {
        return priseNum;
    }

    public void setPriseNum(String priseNum) {
        this.priseNum = priseNum;
    }

    /**
     * The flag is text, so a check that it is set is written as "1".equals(getIsPrise()), which
     * also returns false when the flag is null.
     */
    public String getIsPrise() {
        return isPrise;
    }

    public void setIsPrise(String isPrise) {
        this.isPrise = isPrise;
    }

    public String getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(String durationTime) {
        this.durationTime = durationTime;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getConnectTime() {
        return connectTime;
    }

    public void setConnectTime(String connectTime) {
        this.connectTime = connectTime;
    }

    /**
     * Call start and end times are Strings with no format enforced here, and nothing computes
     * durationTime or connectTime from them.
     */
    public String getConnectStartTime() {
        return connectStartTime;
    }

    public void setConnectStartTime(String connectStartTime) {
        this.connectStartTime = connectStartTime;
    }

    public String getConnectEndTime() {
        return connectEndTime;
    }

    public void setConnectEndTime(String connectEndTime) {
        this.connectEndTime = connectEndTime;
    }

    public String getUserDetailsUrl() {
        return userDetailsUrl;
    }

    public void setUserDetailsUrl(String userDetailsUrl) {
        this.userDetailsUrl = userDetailsUrl;
    }

    /**
     * The comment file link is stored and returned as given.
     */
    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }
}
