/*
 * Carries the data of one bought course package. This covers its name, thumbnail, description
 * fields, study count, current class and class total, a class type, a package name and an
 * androidActualValue amount. Each field is read and written through a plain getter and setter,
 * with no checks and no derived values.
 */
package com.bridarel.langooo.ui.bean;

import java.math.BigDecimal;

public class AlreadyBuyCourseBean {

    private int coursePackageId;
    private String courseName;
    private String thumbnail;
    private int describtionType;
    private String describtionVedioUrl;
    private String describtion;
    private String introduction;
    /**
     * The study count is kept as a String rather than a number, so any arithmetic on it needs
     * parsing first.
     */
    private String studyNum;
    private String currentClassName;
    private int currentClass;
    private int totalClassNum;
    private int classType;
    private String coursePackageName;
    /**
     * Held as BigDecimal, so the amount keeps its exact decimal digits instead of being rounded as
     * a double would be.
     */
    private BigDecimal androidActualValue;

    public BigDecimal getAndroidActualValue() {
        return androidActualValue;
    }

    public void setAndroidActualValue(BigDecimal androidActualValue) {
        this.androidActualValue = androidActualValue;
    }

    /**
     * Leaves every int at 0 and every reference at null until setters fill them in.
     */
    public AlreadyBuyCourseBean() {
    }

    public int getCoursePackageId() {
        return coursePackageId;
    }

    /**
     * Sets eleven of the fourteen fields. classType stays 0, and coursePackageName and
     * androidActualValue stay null unless they are set afterwards. Several neighbouring arguments
     * share a type, such as the three Strings describtion, introduction and studyNum or the two
     * ints currentClass and totalClassNum, so a swapped order still compiles.
     */
    public AlreadyBuyCourseBean(int coursePackageId, String courseName, String thumbnail
            , int describtionType, String describtionVedioUrl, String describtion
            , String introduction, String studyNum, String currentClassName
            , int currentClass, int totalClassNum) {

        this.coursePackageId = coursePackageId;
        this.courseName = courseName;
        this.thumbnail = thumbnail;
        this.describtionType = describtionType;
        this.describtionVedioUrl = describtionVedioUrl;
        this.describtion = describtion;
        this.introduction = introduction;
        this.studyNum = studyNum;
        this.currentClassName = currentClassName;
        this.currentClass = currentClass;
        this.totalClassNum = totalClassNum;
    }

    public void setCoursePackageId(int coursePackageId) {
        this.coursePackageId = coursePackageId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getDescribtionType() {
        return describtionType;
    }

    public void setDescribtionType(int describtionType) {
        this.describtionType = describtionType;
    }

    public String getDescribtionVedioUrl() {
        return describtionVedioUrl;
    }

    public void setDescribtionVedioUrl(String describtionVedioUrl) {
        this.describtionVedioUrl = describtionVedioUrl;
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

    public String getStudyNum() {
        return studyNum;
    }

    public void setStudyNum(String studyNum) {
        this.studyNum = studyNum;
    }

    public String getCurrentClassName() {
        return currentClassName;
    }

    public void setCurrentClassName(String currentClassName) {
        this.currentClassName = currentClassName;
    }

    public int getCurrentClass() {
        return currentClass;
    }

    public void setCurrentClass(int currentClass) {
        this.currentClass = currentClass;
    }

    public int getTotalClassNum() {
        return totalClassNum;
    }

    public void setTotalClassNum(int totalClassNum) {
        this.totalClassNum = totalClassNum;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public String getCoursePackageName() {
        return coursePackageName;
    }

    public void setCoursePackageName(String coursePackageName) {
        this.coursePackageName = coursePackageName;
    }

    @Override
    public String toString() {
        return "AlreadyBuyCourseBean{" +
                "coursePackageId=" + coursePackageId +
                ", courseName='" + courseName + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", describtionType=" + describtionType +
                ", describtionVedioUrl='" + describtionVedioUrl + '\'' +
                ", describtion='" + describtion + '\'' +
                ", introduction='" + introduction + '\'' +
                ", studyNum='" + studyNum + '\'' +
                ", currentClassName='" + currentClassName + '\'' +
                ", currentClass=" + currentClass +
                ", totalClassNum=" + totalClassNum +
                ", classType=" + classType +
                '}';
    }
}
