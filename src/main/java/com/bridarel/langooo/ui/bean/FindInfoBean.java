/*
 * Models one discovery entry: the poster and time, a title, subtitle, summary and body, image
 * links, comment and play counts, a pin flag, the teacher's id, nickname and avatar, and a numeric
 * type. It extends DelegateSuperBean, so it can go straight into the multi-type adapter. It sets
 * no item type of its own, so getItemType returns 0 unless setItemType is called.
 * FindInfoChildBean builds on it and turns type into one of three text or image layouts.
 */
package com.bridarel.langooo.ui.bean;

import java.util.List;

/**
 * @Description 发现
 */
public class FindInfoBean extends DelegateSuperBean {
    /**
     * Stored as a long; this class applies no unit or time zone to it.
     */
    private long dateTime;
    private int uid;
    private int consultationId;
    private boolean flage;//是否是本人专享
    private String title;//标题
    private String micTitle;//副标题
    private String explains;//内容摘要
    private String content;//动态内容
    /**
     * Null until set. The getter returns this list itself, so changes made through it alter this
     * bean.
     */
    private List<String> imgUrlList;
    private int commentNum;//评论数量
    /**
     * Any number other than the two described is stored as is, with no check.
     */
    private int isTop;//是否加入置顶列表 1置顶  2未置顶
    private int teacherId;//老师id
    private String teacherNickName;//老师昵
    private String teacherHeadImg;//老师头像
    /**
     * Read by FindInfoChildBean.getItemType: 1 selects ITEM_TYPE_TEXT (30), 2 selects
     * ITEM_TYPE_TEXT_IMG (31) and 3 selects ITEM_TYPE_TEXT_MOREIMG (32). Any other value leaves
     * the stored item type in force.
     */
    private int type;
    private int playNum;//播放数量

    public int getPlayNum() {
        return playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getConsultationId() {
        return consultationId;
    }

    public void setConsultationId(int consultationId) {
        this.consultationId = consultationId;
    }

    public boolean isFlage() {
        return flage;
    }

    public void setFlage(boolean flage) {
        this.flage = flage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMicTitle() {
        return micTitle;
    }

    public void setMicTitle(String micTitle) {
        this.micTitle = micTitle;
    }

    public String getExplains() {
        return explains;
    }

    public void setExplains(String explains) {
        this.explains = explains;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherNickName() {
        return teacherNickName;
    }

    public void setTeacherNickName(String teacherNickName) {
        this.teacherNickName = teacherNickName;
    }

    public String getTeacherHeadImg() {
        return teacherHeadImg;
    }

    public void setTeacherHeadImg(String teacherHeadImg) {
        this.teacherHeadImg = teacherHeadImg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Leaves out playNum and every inherited field, such as itemType and showMore. A printed
        // entry therefore does not show which layout it picked.
        return "FindInfoBean{" +
                "dateTime=" + dateTime +
                ", uid=" + uid +
                ", consultationId=" + consultationId +
                ", flage=" + flage +
                ", title='" + title + '\'' +
                ", micTitle='" + micTitle + '\'' +
                ", explains='" + explains + '\'' +
                ", content='" + content + '\'' +
                ", imgUrlList=" + imgUrlList +
                ", commentNum=" + commentNum +
                ", isTop=" + isTop +
                ", teacherId=" + teacherId +
                ", teacherNickName='" + teacherNickName + '\'' +
                ", teacherHeadImg='" + teacherHeadImg + '\'' +
                ", type=" + type +
                '}';
    }
}
