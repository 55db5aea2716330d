/*
 * Carries a user's editable profile: id, gender, nickname, two birthday strings, avatar, label,
 * text and audio introductions, a city name with city and province ids, constellation, a push
 * phone number, an auto-reply text and a user number. The ten-argument constructor fills the core
 * profile fields in one call; the no-argument one leaves everything at defaults. All other fields
 * are filled through setters. Nothing links related fields, so cityName, cityId and provinceId, or
 * birthday and birthdayStr, stay consistent only if callers set them together.
 */
package com.bridarel.langooo.ui.bean;

public class EditUserInfoBean {

    /**
     * id
     */
    private int id;
    /**
     * gender
     */
    private int gender;
    /**
     * nickName
     */
    private String nickName;
    /**
     * birthday
     */
    private String birthday;
    /**
     * Kept apart from birthday and not set by the ten-argument constructor. Neither string has a
     * format enforced here.
     */
    private String birthdayStr;
    /**
     * headImg
     */
    private String headImg;
    /**
     * userLabel
     */
    private String userLabel;
    /**
     * introduction
     */
    private String introduction;
    /**
     * audioIntroduce
     */
    private String audioIntroduce;
    private String cityName;
    private String constellation;
    private String pushTelephone;
    private String autoReply;
    private String userNo;
    /**
     * These ints hold 0 after either constructor until setCityId or setProvinceId is called.
     */
    private int cityId;
    private int provinceId;

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    /**
     * Leaves strings null and ints at 0, so code can build an empty bean and fill it through
     * setters.
     */
    public EditUserInfoBean() {
    }

    /**
     * Arguments map one-to-one onto fields in this order. birthdayStr, pushTelephone, autoReply,
     * userNo, cityId and provinceId are not parameters, so they stay null or 0 after this call.
     * Eight of the arguments are Strings, so swapping two of them still compiles without
     * complaint.
     */
    public EditUserInfoBean(int id, int gender, String nickName, String birthday, String headImg, String userLabel,
                            String introduction, String audioIntroduce, String cityName, String constellation) {
        this.id = id;
        this.gender = gender;
        this.nickName = nickName;
        this.birthday = birthday;
        this.headImg = headImg;
        this.userLabel = userLabel;
        this.introduction = introduction;
        this.audioIntroduce = audioIntroduce;
        this.cityName = cityName;
        this.constellation = constellation;
    }

    public String getAutoReply() {
        return autoReply;
    }

    public void setAutoReply(String autoReply) {
        this.autoReply = autoReply;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPushTelephone() {
        return pushTelephone;
    }

    public void setPushTelephone(String pushTelephone) {
        this.pushTelephone = pushTelephone;
    }

    public String getBirthdayStr() {
        return birthdayStr;
    }

    public void setBirthdayStr(String birthdayStr) {
        this.birthdayStr = birthdayStr;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getUserLabel() {
        return userLabel;
    }

    public void setUserLabel(String userLabel) {
        this.userLabel = userLabel;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getAudioIntroduce() {
        return audioIntroduce;
    }

    public void setAudioIntroduce(String audioIntroduce) {
        this.audioIntroduce = audioIntroduce;
    }

    @Override
    public String toString() {
        // Lists all sixteen fields, so the output includes pushTelephone and userNo along with the
        // profile text.
        return "EditUserInfoBean{" +
                "id=" + id +
                ", gender=" + gender +
                ", nickName='" + nickName + '\'' +
                ", birthday='" + birthday + '\'' +
                ", birthdayStr='" + birthdayStr + '\'' +
                ", headImg='" + headImg + '\'' +
                ", userLabel='" + userLabel + '\'' +
                ", introduction='" + introduction + '\'' +
                ", audioIntroduce='" + audioIntroduce + '\'' +
                ", cityName='" + cityName + '\'' +
                ", constellation='" + constellation + '\'' +
                ", pushTelephone='" + pushTelephone + '\'' +
                ", autoReply='" + autoReply + '\'' +
                ", userNo='" + userNo + '\'' +
                ", cityId=" + cityId +
                ", provinceId=" + provinceId +
                '}';
    }
}
