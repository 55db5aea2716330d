/*
 * Holds the full detail of one open class as received: status and type codes, prices, live and
 * replay data, the buyer's flags, a teacher profile and a nested share object. Every field has a
 * plain getter and setter with no validation or derived values, and toString renders most fields
 * for logs. Unlike OpenClassBean, prices and live times here are Strings and openClassType is a
 * primitive int. Values must therefore be parsed before any arithmetic or numeric comparison.
 */
package com.bridarel.langooo.ui.bean;

public class OpenClassDetailBean extends OpenClassDetailSuperBean {

    /**
     * "openClassId": 1,
     * "openClassName": "第一期",
     * "openClassDesc": "英语，甲级",
     * "openClassStatus": "开课状态（5：未开课；15：直播中；20：审核未通过；25：已下架；30：未创建草稿；40：课程回顾；50：直播回顾；）  ",
     * "openClassType": "6", //开课类型（直播/录播）
     * "coverImg": " ", //课程封面图
     * "thumbnail": "710542059055185920   课程图片ID",
     * "headImgUrls": "头像集合[用户本人头像，老师头像]",
     * "capacity": "10", //课程容量上限
     * "audienceNum": "10", //课程报名人数
     * "isFree": "1", //是否免费
     * "faceValue": "5500.00", //原价
     * "androidActualValue": "Android实际售价",
     * "iosActualValue": "5500.00" //IOS实际售价,
     * "discountValue": "0.00",  //折扣值,
     * "actualValue": "5500.00",   //实际售价
     * "webLink": 课程链接
     * "backgroundImg": "进入房间背景图",
     * "liveRoomId": "1",  //直播id （当为小班课时返回此字段）
     * "liveStartTime": 直播开始时间,
     * "liveEndTime": 直播结束时间,
     * "dateTime": "时间戳 单位(秒) ，类型为小班课时返回此字段，大班课默认0"
     *  "isComment": 是否评价，0：不 1：是  （该字段不只用于大班课评价，小班课评价页面也需要）
     *  "isBuy": 是否已经报名（或者购买） 1:是；0:否
     *  "isAppointment":"是否预约（如果为小班课才返回此字段）,1:是，0:否"
     *  "liveId": 直播链接id，
     *  "liveRecordId": 直播id，如果直播回放则一定存在该字段
     *  "liveRecordVideoId": 直播回放id，存在直播回放id，代表有直播回放
     *  "liveRecordVideoDuration":  直播回放时长，单位秒
     *  "liveRecordReplayUrl": 直播回放web链接，如果没有直播回放id，则该链接无法播放
     *  "isOverflow": 是否超过直播上限人数；1是0否
     */

    private int openClassId;
    private String openClassName;
    private String openClassDesc;
    /**
     * No constants for the status codes exist in this class, so callers compare raw numbers such
     * as 15 or 50.
     */
    private int openClassStatus;
    /**
     * As a primitive int, a missing openClassType reads as 0, so 0 cannot be told apart from an
     * absent value.
     */
    private int openClassType;
    private String coverImg;
    private String thumbnail;
    /**
     * capacity and audienceNum are separate ints. Nothing here caps audienceNum at capacity; the
     * over-limit state comes only from the isOverflow flag.
     */
    private int capacity;
    private int audienceNum;
    private int isFree;
    /**
     * Prices are Strings such as "5500.00". Turning one into a number with new BigDecimal(value)
     * throws NumberFormatException on non-numeric text and NullPointerException on null.
     */
    private String faceValue;
    private String androidActualValue;
    private String iosActualValue;
    private String discountValue;
    private String actualValue;
    private String webLink;
    private String backgroundImg;
    private String liveRoomId;
    /**
     * liveStartTime, liveEndTime and dateTime are Strings here, while OpenClassBean keeps them as
     * longs, so reading one as seconds takes Long.parseLong first.
     */
    private String liveStartTime;
    private String liveEndTime;
    private String dateTime;
    /**
     * isBuy and isAppointment are 0/1 ints, so an absent value reads as 0, the same as "no".
     */
    private int isBuy;
    private int isAppointment;
    /**
     * score is text, so sorting or averaging scores requires parsing them first.
     */
    private String score;
    /**
     * gender, birthday, age and introduction are stored separately. Nothing here derives age from
     * birthday, so the two can disagree.
     */
    private int gender;
    private String birthday;
    private String introduction;
    /**
     * The getter returns this same nested instance, so changes made through it show up in this
     * bean.
     */
    private ShareBean shareResponse;
    private int teacherId;
    private String teacherName;
    private String teacherHeadImg;
    /**
     * teacherType and userType are Strings rather than int codes, so comparisons must use equals,
     * not ==.
     */
    private String teacherType;
    private String nationality;
    private String nationalFlag;
    private String userLabel;
    private int age;
    private String userType;
    /**
     * headImgUrls is a single String even though it names several images; this class does no
     * splitting into separate URLs.
     */
    private String headImgUrls;
    private int isComment; // 是否评价，0：未评价大班课，1：已评价大班课 （取值：isBuy==1 && isComment==0 返回去评价页面，否则去公开课详情页）

    /**
     * The live and replay identifiers are all Strings. Whether a replay exists has to be judged
     * from liveRecordVideoId's value, because no boolean for it exists in this class.
     */
    private String liveId;
    private String liveRecordId;//回放
    private String liveRecordVideoId;//回放
    /**
     * The duration is a count of seconds held as text, so showing minutes takes a parse and then a
     * division; for example, "125" gives 2 minutes 5 seconds.
     */
    private String liveRecordVideoDuration;//回放
    private String liveRecordReplayUrl;//回放


    /**
     * isOverflow is a 1/0 int; like the other flags, an absent value reads as 0.
     */
    private int isOverflow;


    public int getIsComment() {
        return isComment;
    }

    /**
     * Setters store any int, so flag fields can hold values other than 0 or 1 without error.
     */
    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveRecordId() {
        return liveRecordId;
    }

    public void setLiveRecordId(String liveRecordId) {
        this.liveRecordId = liveRecordId;
    }

    public String getLiveRecordVideoId() {
        return liveRecordVideoId;
    }

    public void setLiveRecordVideoId(String liveRecordVideoId) {
        this.liveRecordVideoId = liveRecordVideoId;
    }

    public String getLiveRecordVideoDuration() {
        return liveRecordVideoDuration;
    }

    public void setLiveRecordVideoDuration(String liveRecordVideoDuration) {
        this.liveRecordVideoDuration = liveRecordVideoDuration;
    }

    public String getLiveRecordReplayUrl() {
        return liveRecordReplayUrl;
    }

    public void setLiveRecordReplayUrl(String liveRecordReplayUrl) {
        this.liveRecordReplayUrl = liveRecordReplayUrl;
    }

    public int getIsOverflow() {
        return isOverflow;
    }

    public void setIsOverflow(int isOverflow) {
        this.isOverflow = isOverflow;
    }

    public int getOpenClassId() {
        return openClassId;
    }

    public void setOpenClassId(int openClassId) {
        this.openClassId = openClassId;
    }

    public String getOpenClassName() {
        return openClassName;
    }

    public void setOpenClassName(String openClassName) {
        this.openClassName = openClassName;
    }

    public String getOpenClassDesc() {
        return openClassDesc;
    }

    public void setOpenClassDesc(String openClassDesc) {
        this.openClassDesc = openClassDesc;
    }

    public int getOpenClassStatus() {
        return openClassStatus;
    }

    public void setOpenClassStatus(int openClassStatus) {
        this.openClassStatus = openClassStatus;
    }

    public int getOpenClassType() {
        return openClassType;
    }

    /**
     * Accepts any int; nothing ties it to OpenClassBean's type constants 5 and 6.
     */
    public void setOpenClassType(int openClassType) {
        this.openClassType = openClassType;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public int getAudienceNum() {
        return audienceNum;
    }

    public void setAudienceNum(int audienceNum) {
        this.audienceNum = audienceNum;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public String getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(String faceValue) {
        this.faceValue = faceValue;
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

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public String getLiveEndTime() {
        return liveEndTime;
    }

    public void setLiveEndTime(String liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public int getIsAppointment() {
        return isAppointment;
    }

    public void setIsAppointment(int isAppointment) {
        this.isAppointment = isAppointment;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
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

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getNationalFlag() {
        return nationalFlag;
    }

    public void setNationalFlag(String nationalFlag) {
        this.nationalFlag = nationalFlag;
    }

    public String getUserLabel() {
        return userLabel;
    }

    public void setUserLabel(String userLabel) {
        this.userLabel = userLabel;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherHeadImg() {
        return teacherHeadImg;
    }

    public void setTeacherHeadImg(String teacherHeadImg) {
        this.teacherHeadImg = teacherHeadImg;
    }

    public String getTeacherType() {
        return teacherType;
    }

    public void setTeacherType(String teacherType) {
        this.teacherType = teacherType;
    }

    public ShareBean getShareResponse() {
        return shareResponse;
    }

    /**
     * Stores the reference as given, including null, in which case toString prints "null" for it.
     */
    public void setShareResponse(ShareBean shareResponse) {
        this.shareResponse = shareResponse;
    }

    public String getHeadImgUrls() {
        return headImgUrls;
    }

    public void setHeadImgUrls(String headImgUrls) {
        this.headImgUrls = headImgUrls;
    }

    @Override
    public String toString() {
        // The output covers most fields but not isComment or headImgUrls. faceValue,
        // discountValue, actualValue and score are printed without the quotes used for the other
        // Strings, and shareResponse is rendered by its own toString.
        return "OpenClassDetailBean{" +
                "openClassId=" + openClassId +
                ", openClassName='" + openClassName + '\'' +
                ", openClassDesc='" + openClassDesc + '\'' +
                ", openClassStatus=" + openClassStatus +
                ", openClassType=" + openClassType +
                ", coverImg='" + coverImg + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", capacity=" + capacity +
                ", audienceNum=" + audienceNum +
                ", isFree=" + isFree +
                ", faceValue=" + faceValue +
                ", androidActualValue='" + androidActualValue + '\'' +
                ", iosActualValue='" + iosActualValue + '\'' +
                ", discountValue=" + discountValue +
                ", actualValue=" + actualValue +
                ", webLink='" + webLink + '\'' +
                ", backgroundImg='" + backgroundImg + '\'' +
                ", liveRoomId='" + liveRoomId + '\'' +
                ", liveStartTime='" + liveStartTime + '\'' +
                ", liveEndTime='" + liveEndTime + '\'' +
                ", dateTime='" + dateTime + '\'' +
                ", isBuy=" + isBuy +
                ", isAppointment=" + isAppointment +
                ", score=" + score +
                ", teacherId=" + teacherId +
                ", teacherName='" + teacherName + '\'' +
                ", gender=" + gender +
                ", birthday='" + birthday + '\'' +
                ", teacherHeadImg='" + teacherHeadImg + '\'' +
                ", introduction='" + introduction + '\'' +
                ", userType='" + userType + '\'' +
                ", teacherType='" + teacherType + '\'' +
                ", nationality='" + nationality + '\'' +
                ", nationalFlag='" + nationalFlag + '\'' +
                ", userLabel='" + userLabel + '\'' +
                ", age=" + age +
                ", isOverflow=" + isOverflow +
                ", liveId='" + liveId + '\'' +
                ", liveRecordId='" + liveRecordId + '\'' +
                ", liveRecordVideoId='" + liveRecordVideoId + '\'' +
                ", liveRecordVideoDuration='" + liveRecordVideoDuration + '\'' +
                ", liveRecordReplayUrl='" + liveRecordReplayUrl + '\'' +
                ", shareResponse=" + shareResponse +
                '}';
    }
}
