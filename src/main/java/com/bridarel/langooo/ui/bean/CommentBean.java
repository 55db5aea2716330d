/*
 * Holds one comment: its text, the commenter's and the recipient's ids, names and avatars, a like
 * count and like flag, call duration and time fields, and links. It is built empty or with a
 * seventeen-argument constructor, and later setters fill the remaining fields. The two user ids
 * are Integer and so can be null, while the other ids, counts and times are primitives that
 * default to zero. No field is derived from another.
 */
package com.bridarel.langooo.ui.bean;

/**
 * Plain mutable holder, in which each getter returns the last value given to its matching setter
 * or constructor argument.
 */
public class CommentBean {
    /**
     * Defaults to 0 under the no-arg constructor.
     */
    private int commentId;
    //谈资id
    private int easyTalkId;
    //评论内容
    private String content;
    //评论人id
    private Integer fromUid;
    //评论人
    private String fromUserName;
    //评论人头像
    private String fromUserHeadImg;
    //被评论人id
    private Integer toUid ;
    //被评论人
    private String toUserName ;
    //被评论人头像
    private String toUserHeadImg ;
    //评论时间
    private long dateTime ;
    //点赞数
    private int priseNum ;
    //是否点赞 0：未点赞，1：已点赞
    private int isPrise ;
    //文稿人博客主页
    private String userDetailsUrl;
    //通话分钟时间
    private String durationTime ;
    //标签 : 1：文字，2：语音，3：直播，4：视频，
    private String sceneName ;
    //通话时间
    private String connectTime ;
    //通话开始时间
    private long connectStartTime ;
    //通话结束时间
    private long connectEndTime ;
    //谈资名称
    private String easyTalkName;
    //评论文件
    private String webLink;

    public CommentBean() {
    }

    /**
     * The seventeen parameters do not include userDetailsUrl, easyTalkName or webLink, so those
     * stay null until their setters are called.
     */
    public CommentBean(int commentId, int easyTalkId, String content, Integer fromUid, String fromUserName,
                       String fromUserHeadImg, Integer toUid, String toUserName, String toUserHeadImg, long dateTime,
                       int priseNum, int isPrise, String durationTime, String sceneName, String connectTime, long connectStartTime, long connectEndTime) {
        this.commentId = commentId;
        this.easyTalkId = easyTalkId;
        this.content = content;
        // The user ids are Integer, so null passes straight through and getFromUid returns null. A
        // caller that unboxes that null into an int gets a NullPointerException.
        this.fromUid = fromUid;
        this.fromUserName = fromUserName;
        this.fromUserHeadImg = fromUserHeadImg;
        this.toUid = toUid;
        this.toUserName = toUserName;
        this.toUserHeadImg = toUserHeadImg;
        // The comment time and the call start and end times are longs, while durationTime and
        // connectTime are Strings, and nothing here computes the Strings from the longs.
        this.dateTime = dateTime;
        this.priseNum = priseNum;
        // The like count and the like flag are set independently, so changing one leaves the other
        // unchanged. The flag takes any int even though the field comment lists only 0 and 1.
        this.isPrise = isPrise;
        this.durationTime = durationTime;
        // The scene label is a String, so whatever text is stored comes back unchanged and is not
        // checked against the numbered labels in the field comment.
        this.sceneName = sceneName;
        this.connectTime = connectTime;
        this.connectStartTime = connectStartTime;
        this.connectEndTime = connectEndTime;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public String getEasyTalkName() {
        return easyTalkName;
    }

    public void setEasyTalkName(String easyTalkName) {
        this.easyTalkName = easyTalkName;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getEasyTalkId() {
        return easyTalkId;
    }

    public void setEasyTalkId(int easyTalkId) {
        this.easyTalkId = easyTalkId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getFromUid() {
        return fromUid;
    }

    public void setFromUid(Integer fromUid) {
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

    public Integer getToUid() {
        return toUid;
    }

    public void setToUid(Integer toUid) {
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

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public int getPriseNum() {
        return priseNum;
    }

    public void setPriseNum(int priseNum) {
        this.priseNum = priseNum;
    }

    public int getIsPrise() {
        return isPrise;
    }

    public void setIsPrise(int isPrise) {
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

    public long getConnectStartTime() {
        return connectStartTime;
    }

    public void setConnectStartTime(long connectStartTime) {
        this.connectStartTime = connectStartTime;
    }

    public long getConnectEndTime() {
        return connectEndTime;
    }

    public void setConnectEndTime(long connectEndTime) {
        this.connectEndTime = connectEndTime;
    }

    public String getUserDetailsUrl() {
        return userDetailsUrl;
    }

    public void setUserDetailsUrl(String userDetailsUrl) {
        this.userDetailsUrl = userDetailsUrl;
    }

    /**
     * The Integer ids print without quotes, so a null fromUid shows as fromUid=null, while String
     * fields print quoted, as in content='null'.
     */
    @Override
    public String toString() {
        return "CommentBean{" +
                "commentId=" + commentId +
                ", easyTalkId=" + easyTalkId +
                ", content='" + content + '\'' +
                ", fromUid=" + fromUid +
                ", fromUserName='" + fromUserName + '\'' +
                ", fromUserHeadImg='" + fromUserHeadImg + '\'' +
                ", toUid=" + toUid +
                ", toUserName='" + toUserName + '\'' +
                ", toUserHeadImg='" + toUserHeadImg + '\'' +
                ", dateTime=" + dateTime +
                ", priseNum=" + priseNum +
                ", isPrise=" + isPrise +
                ", durationTime='" + durationTime + '\'' +
                ", sceneName='" + sceneName + '\'' +
                ", connectTime='" + connectTime + '\'' +
                ", connectStartTime=" + connectStartTime +
                ", connectEndTime=" + connectEndTime +
                ", userDetailsUrl='" + userDetailsUrl + '\'' +
                '}';
    }
}
