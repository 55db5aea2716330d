/*
 * Holds one course's detail data as a mutable Serializable bean of plain fields with one getter
 * and setter each, and none of them check or convert what they store. The course carries its
 * teacher and share data as nested TeacherBean and ShareBean objects, three actual-value strings,
 * int flags and media URLs. toString joins most of these into one line.
 */
package com.bridarel.langooo.ui.bean;

import java.io.Serializable;

/**
 * Serializing an instance also serializes teacher and shareResponse when they are non-null, so
 * both of their classes must be serializable for that to work. No serialVersionUID is declared, so
 * Java derives one from the class structure, and adding or renaming a field changes it, which
 * stops older serialized copies from being read back.
 */
public class CourseDetailBean implements Serializable {

    private int id;
    private int isSutdiedNum;
    /**
     * Like isBuy and isComment, this int flag is stored exactly as given; nothing here limits it
     * to particular values, and a flag that was never set reads 0.
     */
    private int isFree;

    /**
     * The three actual values are Strings that are never parsed here, so a null or non-numeric
     * value only causes trouble where a caller converts it.
     */
    private String androidActualValue;
    private String iosActualValue;
    private String actualValue;
    private String title;
    private String thumbnail;
    private String describtion;
    private String introduction;
    private int isBuy;
    private int courseChapterNum;//课时数
    private int describtionType;
    private int isComment;

    /**
     * Only the reference is stored, so if a caller changes the TeacherBean after setTeacher,
     * getTeacher returns the changed object.
     */
    private TeacherBean teacher;
    private ShareBean shareResponse;
    private String describtionVedioUrl;//详情视频地址
    //轮播图
    private String headImgUrls;
    private String introductionImg;
    //富文本
    private String fullDescribtion;

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    public ShareBean getShareResponse() {
        return shareResponse;
    }

    public void setShareResponse(ShareBean shareResponse) {
        this.shareResponse = shareResponse;
    }

    public String getIntroductionImg() {
        return introductionImg;
    }

    public void setIntroductionImg(String introductionImg) {
        this.introductionImg = introductionImg;
    }

    public int getDescribtionType() {
        return describtionType;
    }

    public void setDescribtionType(int describtionType) {
        this.describtionType = describtionType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getDescribtion() {
        return describtion;
    }

    public void setDescribtion(String describtion) {
        this.describtion = describtion;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getIsSutdiedNum() {
        return isSutdiedNum;
    }

    public void setIsSutdiedNum(int isSutdiedNum) {
        this.isSutdiedNum = isSutdiedNum;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }


    public String getActualValue() {
        return actualValue;
    }

    public void setActualValue(String actualValue) {
        this.actualValue = actualValue;
    }

    public String getAndroidActualValue() {
        return androidActualValue;
    }

    public void setAndroidActualValue(String androidActualValue) {
        this.androidActualValue = androidActualValue;
    }

    public String getIosActualValue() {
        return iosActualValue;
    }

    public void setIosActualValue(String iosActualValue) {
        this.iosActualValue = iosActualValue;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public String getDescribtionVedioUrl() {
        return describtionVedioUrl;
    }

    public void setDescribtionVedioUrl(String describtionVedioUrl) {
        this.describtionVedioUrl = describtionVedioUrl;
    }

    public int getCourseChapterNum() {
        return courseChapterNum;
    }

    public void setCourseChapterNum(int courseChapterNum) {
        this.courseChapterNum = courseChapterNum;
    }

    /**
     * Returns the carousel value as the one stored String; this class does not split it into
     * separate URLs.
     */
    public String getHeadImgUrls() {
        return headImgUrls;
    }

    public void setHeadImgUrls(String headImgUrls) {
        this.headImgUrls = headImgUrls;
    }

    /**
     * Returns the rich-text body exactly as stored; nothing here escapes or transforms it.
     */
    public String getFullDescribtion() {
        return fullDescribtion;
    }

    public void setFullDescribtion(String fullDescribtion) {
        this.fullDescribtion = fullDescribtion;
    }

    @Override
    public String toString() {
        // Built by string concatenation, so a null String or a null nested object prints as null,
        // and teacher and shareResponse appear through their own toString output.
        return "CourseDetailBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", describtion='" + describtion + '\'' +
                ", introduction='" + introduction + '\'' +
                ", isSutdiedNum=" + isSutdiedNum +
                ", isFree=" + isFree +
                ", actualValue='" + actualValue + '\'' +
                ", androidActualValue='" + androidActualValue + '\'' +
                ", iosActualValue='" + iosActualValue + '\'' +
                ", isBuy=" + isBuy +
                ", courseChapterNum=" + courseChapterNum +
                ", describtionType=" + describtionType +
                ", describtionVedioUrl='" + describtionVedioUrl + '\'' +
                ", headImgUrls='" + headImgUrls + '\'' +
                ", introductionImg='" + introductionImg + '\'' +
                ", teacher=" + teacher +
                ", shareResponse=" + shareResponse +
                '}';
    }
}
