/*
 * Holds one course for a list: id, title, thumbnail, description, lecturer, difficulty, class and
 * label text, a hot flag, three prices, and the creator and timestamps. The constructor tags each
 * instance with the ITEM_CLASS item type inherited from DelegateSuperBean. Every other method just
 * stores or returns its own field, so no price, level or time is checked or computed.
 */
package com.bridarel.langooo.ui.bean;

/**
 * Extends DelegateSuperBean so that the item type set in the constructor travels with each
 * instance.
 */
public class CourseBean extends DelegateSuperBean {
    // 课程id
    private int id;
    // 课程标题
    private String title;
    // 课程缩略图
    private String thumbnail;
    // 课程描述
    private String describtion;
    //是否已学习
    private int isSutdiedNum ;
    // 咨询师
    private int lecturer;
    //讲师信息
    private String introduction;
    // 课程难易等级 1，2，3，4，5
    private int easyLevel;
    // 课程类型
    private String courseClass;
    // 课程标签
    private String courseLabel;
    // 是否热门
    private int isHot;
    // 原价
    private String faceValue;
    // 优惠价
    private String discountValue;
    // 实际价
    private String actualValue;
    // 创建课程用户id
    private int createUserId;
    // 创建课程时间
    private long createTime;

    /**
     * The studied field is an int that defaults to 0, and its accessors sit above the updateTime
     * field, which does not affect behaviour in Java.
     */
    public int getIsSutdiedNum() {
        return isSutdiedNum;
    }

    public void setIsSutdiedNum(int isSutdiedNum) {
        this.isSutdiedNum = isSutdiedNum;
    }

    // 更新课程时间
    private long updateTime;

    /**
     * Sets the item type at creation, so every new course starts as ITEM_CLASS.
     */
    public CourseBean() {
        setItemType(ITEM_CLASS);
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

    /**
     * The lecturer is stored as an int, while introduction holds separate lecturer text; setting
     * one does not fill the other.
     */
    public int getLecturer() {
        return lecturer;
    }

    public void setLecturer(int lecturer) {
        this.lecturer = lecturer;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * The field comment lists 1 to 5, but any int is accepted, and the no-arg constructor leaves
     * 0, which falls outside that range.
     */
    public int getEasyLevel() {
        return easyLevel;
    }

    public void setEasyLevel(int easyLevel) {
        this.easyLevel = easyLevel;
    }

    public String getCourseClass() {
        return courseClass;
    }

    public void setCourseClass(String courseClass) {
        this.courseClass = courseClass;
    }

    public String getCourseLabel() {
        return courseLabel;
    }

    public void setCourseLabel(String courseLabel) {
        this.courseLabel = courseLabel;
    }

    /**
     * The hot flag is an int that accepts any value and defaults to 0.
     */
    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    /**
     * The three prices are independent Strings. Setting face "100" and discount "20" does not make
     * actualValue "80"; it stays null until it is set.
     */
    public String getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(String faceValue) {
        this.faceValue = faceValue;
    }

    public String getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(String discountValue) {
        this.discountValue = discountValue;
    }

    public String getActualValue() {
        return actualValue;
    }

    public void setActualValue(String actualValue) {
        this.actualValue = actualValue;
    }

    public int getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    /**
     * The creation and update times are plain longs that nothing here stamps or refreshes, and
     * both stay 0 until set.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Prints id through updateTime; String fields are quoted even when null, as in title='null'.
     */
    @Override
    public String toString() {
        return "CourseBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", describtion='" + describtion + '\'' +
                ", lecturer=" + lecturer +
                ", introduction='" + introduction + '\'' +
                ", easyLevel=" + easyLevel +
                ", courseClass='" + courseClass + '\'' +
                ", courseLabel='" + courseLabel + '\'' +
                ", isHot=" + isHot +
                ", faceValue='" + faceValue + '\'' +
                ", discountValue='" + discountValue + '\'' +
                ", actualValue='" + actualValue + '\'' +
                ", createUserId=" + createUserId +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                '}';
    }
}
