/*
 * Holds one course card for a home listing: title, thumbnail id, descriptions, learner and chapter
 * counts, free and bought flags, and three prices. Its twelve-argument constructor is the only one
 * and sets every field except dateTime. dateTime stays 0 until setDateTime is called. The
 * remaining members are plain getters and setters.
 */
package com.bridarel.langooo.ui.bean;

import java.math.BigDecimal;

public class OpenClassHomeBean {
    private int id;
    private String title;
    private String thumbnail;//图片id
    private String describtion;
    private String introduction;
    private int isFree;
    /**
     * isSutdiedNum and courseChapterNum are counts with no lower bound enforced, so a negative
     * value is stored as is.
     */
    private int isSutdiedNum;//已学习人数
    private int courseChapterNum;//课件章节数
    private int isBuy;//是否购买(如果isFree=1，不必考虑isBuy字段，如果isFree=0，则需要看这个字段，)
    /**
     * The constructor stores whatever is passed, including null. Compare these prices with
     * compareTo, because BigDecimal equals also checks scale.
     */
    private BigDecimal actualValue;//实际售价（如果是免费的，则该字段不用处理）
    private BigDecimal androidActualValue;
    private BigDecimal iosActualValue;
    /**
     * dateTime is in seconds, while Date and System.currentTimeMillis work in milliseconds, so
     * multiply it by 1000 before comparing.
     */
    private long dateTime;//返回时间戳 单位（秒） ===> long

    /**
     * The last three arguments are all BigDecimal in the order actual, Android, iOS, so swapping
     * two still compiles. Declaring this constructor removes the implicit no-argument one.
     */
    public OpenClassHomeBean(int id, String title, String thumbnail, String describtion, String introduction, int isFree, int isSutdiedNum, int courseChapterNum, int isBuy, BigDecimal actualValue, BigDecimal androidActualValue, BigDecimal iosActualValue) {
        this.id = id;
        this.title = title;
        this.thumbnail = thumbnail;
        this.describtion = describtion;
        this.introduction = introduction;
        this.isFree = isFree;
        this.isSutdiedNum = isSutdiedNum;
        this.courseChapterNum = courseChapterNum;
        this.isBuy = isBuy;
        this.actualValue = actualValue;
        this.androidActualValue = androidActualValue;
        this.iosActualValue = iosActualValue;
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

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public int getIsSutdiedNum() {
        return isSutdiedNum;
    }

    public void setIsSutdiedNum(int isSutdiedNum) {
        this.isSutdiedNum = isSutdiedNum;
    }

    public int getCourseChapterNum() {
        return courseChapterNum;
    }

    public void setCourseChapterNum(int courseChapterNum) {
        this.courseChapterNum = courseChapterNum;
    }

    public int getIsBuy() {
        return isBuy;
    }

    /**
     * isBuy is stored even when isFree is 1; this class does not clear or reconcile the two flags.
     */
    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public BigDecimal getActualValue() {
        return actualValue;
    }

    public void setActualValue(BigDecimal actualValue) {
        this.actualValue = actualValue;
    }

    public BigDecimal getAndroidActualValue() {
        return androidActualValue;
    }

    public void setAndroidActualValue(BigDecimal androidActualValue) {
        this.androidActualValue = androidActualValue;
    }

    public BigDecimal getIosActualValue() {
        return iosActualValue;
    }

    public void setIosActualValue(BigDecimal iosActualValue) {
        this.iosActualValue = iosActualValue;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    @Override
    public String toString() {
        // dateTime is not printed, so a logged bean does not show whether a time was ever set.
        return "OpenClassHomeBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", describtion='" + describtion + '\'' +
                ", introduction='" + introduction + '\'' +
                ", isFree=" + isFree +
                ", isSutdiedNum=" + isSutdiedNum +
                ", courseChapterNum=" + courseChapterNum +
                ", isBuy=" + isBuy +
                ", actualValue=" + actualValue +
                ", androidActualValue=" + androidActualValue +
                ", iosActualValue=" + iosActualValue +
                '}';
    }
}
