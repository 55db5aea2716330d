/*
 * Carries one short-video feed entry. It holds the video data (cover, title, links, subtitles,
 * duration), the uploader's profile and follow state, and counters for likes, comments, shares and
 * plays. A second group of ad fields (adName, adDesc, adImg, adType, adWebLink) has its own layout
 * type. The constructor tags every instance with item type 8 before any setter runs. Apart from
 * the overloaded setIsStudy and setIsStudied pairs, each accessor reads or writes one field with
 * no checks, and toString joins every field into one string.
 */
package com.bridarel.langooo.ui.bean;

import java.util.List;

public class ShortVideoBean extends ShortVideoSuperBean {
    /**
     * Numeric video id; it reads 0 until setId is called, since an int field has no null state.
     */
    private int id;
    private String coverImg;
    private String title;
    private String thumbnail;
    private String webLink;
    /**
     * getDescribtion, setDescribtion and toString all use the field name as spelled here, so a
     * rename must change all three together.
     */
    private String describtion;
    /**
     * isStudy and isStudied each have both an Integer and an int setter but return int; see those
     * overloads below.
     */
    private int isStudy;
    private int studyNum;
    private int isStudied;
    private int userId;
    private String nickName;
    private String headImg;
    private int isFollow;// 是否关注(0否，1是)
    private String videoKey;
    private String labelName;
    /**
     * The counters and the isPraise flag are plain ints written only by their setters; nothing
     * here keeps praiseTotalNum in step with isPraise, so a caller that toggles one must update
     * the other.
     */
    private int praiseTotalNum;// 喜欢数
    private int isPraise;// 是否喜欢(0否，1是)
    private int commentTotalNum;// 评论数
    private int transmitTotalNum;// 转发/收藏总人数
    private int playNum;// 播放次数

    private String userDetailsUrl;

    /**
     * The field initializer sets this to 1, so a bean never passed to setType reports 1; this
     * value is separate from the item type set in the constructor.
     */
    private int type = 1;// 1.长图广告 2.中图广告 内部使用
    private String adName;
    private String adDesc;
    private String adImg;
    /**
     * Held as text even though the codes are numbers, so compare it with strings such as "1", not
     * with ints.
     */
    private String adType;// 1.课程广告 2.课单广告 3.商店广告 4.H5广告 5.个人主页广告6.达人主页广告 7.课程学习进入对应课程 8.VIP频道 9.VIP我的购买
    private String adWebLink;// 根据adType解析对应的链接地址
    private ShareBean shareResponse;
    /**
     * Stays null until setSubtitlList runs; the setter stores the given list reference, so later
     * changes to that list show through this bean.
     */
    private List<ShortVideoSubtitleBean> subtitlList;
    /**
     * Duration is text, so sorting or adding durations needs parsing first.
     */
    private String vedioDuration;
    /**
     * Like the other int fields, it reads 0 until set.
     */
    private int markNum;//最大的标记行id

    /**
     * Passes 8 to the inherited setItemType; this runs before any subclass constructor body, so
     * ShortVideoChildBean can replace it.
     */
    public ShortVideoBean(){
        setItemType(8);
    }

    public int getMarkNum() {
        return markNum;
    }

    public void setMarkNum(int markNum) {
        this.markNum = markNum;
    }

    public String getVedioDuration() {
        return vedioDuration;
    }

    public void setVedioDuration(String vedioDuration) {
        this.vedioDuration = vedioDuration;
    }

    public int getPlayNum() {
        return playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public int getStudyNum() {
        return studyNum;
    }

    public void setStudyNum(int studyNum) {
        this.studyNum = studyNum;
    }

    public List<ShortVideoSubtitleBean> getSubtitlList() {
        return subtitlList;
    }

    public void setSubtitlList(List<ShortVideoSubtitleBean> subtitlList) {
        this.subtitlList = subtitlList;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }


    public String getAdDesc() {
        return adDesc;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public String getAdImg() {
        return adImg;
    }

    public void setAdImg(String adImg) {
        this.adImg = adImg;
    }


    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdWebLink() {
        return adWebLink;
    }

    public void setAdWebLink(String adWebLink) {
        this.adWebLink = adWebLink;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public String getDescribtion() {
        return describtion;
    }

    public void setDescribtion(String describtion) {
        this.describtion = describtion;
    }

    public int getIsStudy() {
        return isStudy;
    }

    /**
     * Boxed overload: a null argument throws NullPointerException when it is unboxed into the int
     * field, and a call with a plain int picks the int overload instead.
     */
    public void setIsStudy(Integer isStudy) {
        this.isStudy = isStudy;
    }

    public int getIsStudied() {
        return isStudied;
    }

    /**
     * Same boxed pattern as setIsStudy(Integer), with the same behaviour on null.
     */
    public void setIsStudied(Integer isStudied) {
        this.isStudied = isStudied;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }



    public String getVideoKey() {
        return videoKey;
    }

    public void setVideoKey(String videoKey) {
        this.videoKey = videoKey;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getPraiseTotalNum() {
        return praiseTotalNum;
    }

    public void setPraiseTotalNum(int praiseTotalNum) {
        this.praiseTotalNum = praiseTotalNum;
    }

    public int getCommentTotalNum() {
        return commentTotalNum;
    }

    public void setCommentTotalNum(int commentTotalNum) {
        this.commentTotalNum = commentTotalNum;
    }

    public int getTransmitTotalNum() {
        return transmitTotalNum;
    }

    public void setTransmitTotalNum(int transmitTotalNum) {
        this.transmitTotalNum = transmitTotalNum;
    }

    /**
     * Primitive overload chosen for int arguments; it writes the same field as
     * setIsStudy(Integer).
     */
    public void setIsStudy(int isStudy) {
        this.isStudy = isStudy;
    }

    /**
     * Primitive twin of setIsStudied(Integer), writing the same field.
     */
    public void setIsStudied(int isStudied) {
        this.isStudied = isStudied;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public String getUserDetailsUrl() {
        return userDetailsUrl;
    }

    public void setUserDetailsUrl(String userDetailsUrl) {
        this.userDetailsUrl = userDetailsUrl;
    }

    public ShareBean getShareResponse() {
        return shareResponse;
    }

    public void setShareResponse(ShareBean shareResponse) {
        this.shareResponse = shareResponse;
    }

    /**
     * Built by plain concatenation: null strings print as null, string fields are wrapped in
     * single quotes, and subtitlList expands through each ShortVideoSubtitleBean's own toString.
     */
    @Override
    public String toString() {
        return "ShortVideoBean{" +
                "id=" + id +
                ", coverImg='" + coverImg + '\'' +
                ", title='" + title + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", webLink='" + webLink + '\'' +
                ", describtion='" + describtion + '\'' +
                ", isStudy=" + isStudy +
                ", studyNum=" + studyNum +
                ", isStudied=" + isStudied +
                ", userId=" + userId +
                ", nickName='" + nickName + '\'' +
                ", headImg='" + headImg + '\'' +
                ", isFollow=" + isFollow +
                ", videoKey='" + videoKey + '\'' +
                ", labelName='" + labelName + '\'' +
                ", praiseTotalNum=" + praiseTotalNum +
                ", isPraise=" + isPraise +
                ", commentTotalNum=" + commentTotalNum +
                ", transmitTotalNum=" + transmitTotalNum +
                ", playNum=" + playNum +
                ", userDetailsUrl='" + userDetailsUrl + '\'' +
                ", type=" + type +
                ", adName='" + adName + '\'' +
                ", adDesc='" + adDesc + '\'' +
                ", adImg='" + adImg + '\'' +
                ", adType='" + adType + '\'' +
                ", adWebLink='" + adWebLink + '\'' +
                ", shareResponse=" + shareResponse +
                ", subtitlList=" + subtitlList +
                ", vedioDuration='" + vedioDuration + '\'' +
                ", markNum=" + markNum +
                '}';
    }
}
