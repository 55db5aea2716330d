/*
 * Collects everything a teacher application sends: profile text, image and voice URLs, teaching
 * details and scheduling. Nearly all of it is held as Strings, and gender is the one int. The
 * sixteen-argument constructor fills every field at once, and setters allow later changes. Neither
 * the constructor nor any setter validates, trims or parses a value, so formats such as the
 * birthday or the start date are whatever the caller supplies.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

/**
 * --------- 申请老师入口信息 ---------
 */
public class ApplyForTeacherRequestBean extends BaseRequestBean {

    /**
     * nickName
     */
    private String nickName;

    /**
     * 头像的url地址
     */
    private String headImgUrl;

    /**
     * 真实姓名
     */
    private String realName;

    /**
     * 性别
     */
    private int gender;


    /**
     * 生日
     */
    private String birthday;


    /**
     * 国籍
     */
    private String nationality;


    /**
     * 手机号码
     */
    private String phone;


    /**
     * 证书 url
     */
    private String certificateImgUrl;


    /**
     * 标签
     */
    private String tags;


    /**
     * 教学语种
     */
    private String teachCategories;


    /**
     * 课程介绍
     */
    private String briefIntroduction;


    /**
     * 语音课程介绍
     */
    private String briefVoiceIntroductionUrl;


    /**
     * 教学经验
     */
    private String teachExperience;


    /**
     * 开课时间
     */
    private String timeTeachWeek;

    /**
     * 授课年限
     */
    private String startedTeachDate;

    /**
     * 教材
     */
    private String teachGeneration;

    /**
     * Takes sixteen arguments, fifteen of them Strings in a fixed order. Two adjacent String
     * values swapped at a call site compile without error and land in the wrong fields, so check
     * the order against the field list when calling.
     */
    public ApplyForTeacherRequestBean(String nickName, String headImgUrl, String realName, int gender, String birthday, String nationality, String phone, String certificateImgUrl, String tags, String teachCategories, String briefIntroduction, String briefVoiceIntroductionUrl, String teachExperience, String timeTeachWeek, String startedTeachDate, String teachGeneration) {
        this.nickName = nickName;
        this.headImgUrl = headImgUrl;
        this.realName = realName;
        // gender is the only int field; no range is enforced, so any int is stored as given.
        this.gender = gender;
        this.birthday = birthday;
        this.nationality = nationality;
        this.phone = phone;
        this.certificateImgUrl = certificateImgUrl;
        this.tags = tags;
        this.teachCategories = teachCategories;
        this.briefIntroduction = briefIntroduction;
        this.briefVoiceIntroductionUrl = briefVoiceIntroductionUrl;
        this.teachExperience = teachExperience;
        this.timeTeachWeek = timeTeachWeek;
        // startedTeachDate is a String like birthday; no conversion to a date type happens here.
        this.startedTeachDate = startedTeachDate;
        this.teachGeneration = teachGeneration;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * phone is held as text, which keeps any leading zeros or plus sign the caller supplies.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCertificateImgUrl() {
        return certificateImgUrl;
    }

    /**
     * certificateImgUrl holds one URL string; nothing here checks that it is a well-formed link.
     */
    public void setCertificateImgUrl(String certificateImgUrl) {
        this.certificateImgUrl = certificateImgUrl;
    }

    public String getTags() {
        return tags;
    }

    /**
     * Tags are one String; how several tags are joined into it is left to the caller.
     */
    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTeachCategories() {
        return teachCategories;
    }

    /**
     * teachCategories is likewise one String, not a collection.
     */
    public void setTeachCategories(String teachCategories) {
        this.teachCategories = teachCategories;
    }

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public void setBriefIntroduction(String briefIntroduction) {
        this.briefIntroduction = briefIntroduction;
    }

    public String getBriefVoiceIntroductionUrl() {
        return briefVoiceIntroductionUrl;
    }

    /**
     * Only the URL of the voice introduction is stored; the audio itself is not held in this bean.
     */
    public void setBriefVoiceIntroductionUrl(String briefVoiceIntroductionUrl) {
        this.briefVoiceIntroductionUrl = briefVoiceIntroductionUrl;
    }

    public String getTeachExperience() {
        return teachExperience;
    }

    public void setTeachExperience(String teachExperience) {
        this.teachExperience = teachExperience;
    }

    public String getTimeTeachWeek() {
        return timeTeachWeek;
    }

    public void setTimeTeachWeek(String timeTeachWeek) {
        this.timeTeachWeek = timeTeachWeek;
    }

    public String getStartedTeachDate() {
        return startedTeachDate;
    }

    public void setStartedTeachDate(String startedTeachDate) {
        this.startedTeachDate = startedTeachDate;
    }

    public String getTeachGeneration() {
        return teachGeneration;
    }

    public void setTeachGeneration(String teachGeneration) {
        this.teachGeneration = teachGeneration;
    }

    /**
     * Builds a single-line dump for logs. String fields are wrapped in single quotes and gender,
     * an int, is printed bare, so a null String shows as 'null' in quotes.
     */
    @Override
    public String toString() {
        return "ApplyForTeacherRequestBean{" +
                "nickName='" + nickName + '\'' +
                ", headImgUrl='" + headImgUrl + '\'' +
                ", realName='" + realName + '\'' +
                ", gender=" + gender +
                ", birthday='" + birthday + '\'' +
                ", nationality='" + nationality + '\'' +
                ", phone='" + phone + '\'' +
                ", certificateImgUrl='" + certificateImgUrl + '\'' +
                ", tags='" + tags + '\'' +
                ", teachCategories='" + teachCategories + '\'' +
                ", briefIntroduction='" + briefIntroduction + '\'' +
                ", briefVoiceIntroductionUrl='" + briefVoiceIntroductionUrl + '\'' +
                ", teachExperience='" + teachExperience + '\'' +
                ", timeTeachWeek='" + timeTeachWeek + '\'' +
                ", startedTeachDate='" + startedTeachDate + '\'' +
                '}';
    }
}
