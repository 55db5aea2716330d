/*
 * Carries one course record built from several kinds of data. These include course descriptors,
 * user fields with a comment text and score, teacher and capacity data, BigDecimal amounts, and
 * the room, URLs, times, ids and audience count of a live session with its recording. It can be
 * filled all at once through a 38-argument constructor, or field by field through the no-argument
 * constructor and setters. commentStatus, connectRecordId, connectionType, userPoster and
 * teacherPoster can only be set through setters. No method validates or derives anything, and
 * toString prints every field.
 */
package com.bridarel.langooo.ui.bean;

import java.math.BigDecimal;

/**
 * Unlike CourseDetailBean, this class does not implement Serializable. Its amounts are BigDecimal,
 * whereas the detail and outline beans keep their actual values as Strings.
 */
public class CourseManagementCourseBean {

    //课程ID
    private int courseId;
    private int courseType;
    private String thumbnail;
    private String courseName;
    private String coursePackageName;
    private String courseDescribtion;
    /**
     * courseDescribtion and courseIntroduction are separate Strings; the bean does not fall back
     * from one to the other when either is null.
     */
    private String courseIntroduction;
    private String duration;
    private int uid;
    private String nickName;
    private String userHeadImg;
    /**
     * gender is a bare int, and this class defines no constants for its values.
     */
    private int gender;
    private String commentContent;
    /**
     * score is a double, so a decimal such as 4.1 is held as the nearest binary fraction.
     * Double.toString still prints it as 4.1, but sums can show rounding errors, for example 0.1
     * plus 0.2 gives 0.30000000000000004.
     */
    private double score;
    private int teacherId;
    private int capacity;
    private int isFree;
    /**
     * The four amounts are BigDecimal, which keeps decimals exact: values built from the strings
     * 0.1 and 0.2 add to exactly 0.3. Compare them with compareTo, because equals treats 2.0 and
     * 2.00 as different. BigDecimal is immutable, so storing the caller's reference cannot let
     * later changes leak in.
     */
    private BigDecimal actualPrice;
    private BigDecimal androidActualValue;
    private BigDecimal iosActualValue;
    /**
     * The getter and setter carry the incomeVaule spelling, so any code or mapping that finds
     * properties by name must use that exact spelling.
     */
    private BigDecimal incomeVaule;
    /**
     * lecturerType, like courseType and liveStatus, is an int code with no constants or checks in
     * this class.
     */
    private int lecturerType;
    /**
     * liveRoomid ends in a lower-case id here, while CourseDetailOutlineBean uses liveRoomId, so
     * copying properties by name between the two beans will not match this field.
     */
    private String liveRoomid;
    /**
     * The publish, assistant, pull and replay URLs are plain Strings, stored without any format
     * check.
     */
    private String livePublishUrl;
    private String liveAssistantUrl;
    private String livePullUrl;
    private String liveName;
    private String liveDesc;
    /**
     * liveStartTime, liveEndTime and dataTime are longs with no unit stated here, and nothing
     * checks that the end comes after the start.
     */
    private long liveStartTime;
    private long liveEndTime;
    private int liveStatus;
    private String liveId;
    private String liveRecordId;
    private String liveRecordVideoId;
    private String liveRecordVideoDuration;
    private String liveRecordReplayUrl;
    private long dataTime;
    private int audienceNum;
    /**
     * commentStatus and the four fields declared after it are not constructor parameters, so a
     * bean built with the long constructor has them at 0 or null until their setters run.
     */
    private int commentStatus;

    private int connectRecordId;
    private int connectionType;

    private String userPoster;
    private String teacherPoster;

    /**
     * Assigns each of the 38 parameters to the field of the same name, in declaration order. Many
     * neighbouring parameters share a type, such as the four BigDecimal amounts or the run of
     * live-room Strings, so passing two of them in swapped order still compiles and silently
     * stores each in the other's field.
     */
    public CourseManagementCourseBean(int courseId, int courseType, String thumbnail, String courseName, String coursePackageName, String courseDescribtion, String courseIntroduction, String duration, int uid, String nickName, String userHeadImg, int gender, String commentContent, double score, int teacherId, int capacity, int isFree, BigDecimal actualPrice, BigDecimal androidActualValue, BigDecimal iosActualValue, BigDecimal incomeVaule, int lecturerType, String liveRoomid, String livePublishUrl, String liveAssistantUrl, String livePullUrl, String liveName, String liveDesc, long liveStartTime, long liveEndTime, int liveStatus, String liveId, String liveRecordId, String liveRecordVideoId, String liveRecordVideoDuration, String liveRecordReplayUrl, long dataTime, int audienceNum) {
        this.courseId = courseId;
        this.courseType = courseType;
        this.thumbnail = thumbnail;
        this.courseName = courseName;
        this.coursePackageName = coursePackageName;
        this.courseDescribtion = courseDescribtion;
        this.courseIntroduction = courseIntroduction;
        this.duration = duration;
        this.uid = uid;
        this.nickName = nickName;
        this.userHeadImg = userHeadImg;
        this.gender = gender;
        this.commentContent = commentContent;
        this.score = score;
        this.teacherId = teacherId;
        this.capacity = capacity;
        this.isFree = isFree;
        this.actualPrice = actualPrice;
        this.androidActualValue = androidActualValue;
        this.iosActualValue = iosActualValue;
        this.incomeVaule = incomeVaule;
        this.lecturerType = lecturerType;
        this.liveRoomid = liveRoomid;
        this.livePublishUrl = livePublishUrl;
        this.liveAssistantUrl = liveAssistantUrl;
        this.livePullUrl = livePullUrl;
        this.liveName = liveName;
        this.liveDesc = liveDesc;
        this.liveStartTime = liveStartTime;
        this.liveEndTime = liveEndTime;
        this.liveStatus = liveStatus;
        this.liveId = liveId;
        this.liveRecordId = liveRecordId;
        this.liveRecordVideoId = liveRecordVideoId;
        this.liveRecordVideoDuration = liveRecordVideoDuration;
        this.liveRecordReplayUrl = liveRecordReplayUrl;
        this.dataTime = dataTime;
        this.audienceNum = audienceNum;
    }

    /**
     * Declaring the long constructor removes Java's implicit default one, so this empty
     * constructor is what keeps no-argument construction possible. It leaves ints and longs at 0,
     * score at 0.0 and every object field null.
     */
    public CourseManagementCourseBean() {
    }


    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCoursePackageName() {
        return coursePackageName;
    }

    public void setCoursePackageName(String coursePackageName) {
        this.coursePackageName = coursePackageName;
    }

    public String getCourseDescribtion() {
        return courseDescribtion;
    }

    public void setCourseDescribtion(String courseDescribtion) {
        this.courseDescribtion = courseDescribtion;
    }

    public String getCourseIntroduction() {
        return courseIntroduction;
    }

    public void setCourseIntroduction(String courseIntroduction) {
        this.courseIntroduction = courseIntroduction;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public double getScore() {
        return score;
    }

    /**
     * Accepts any double, including NaN and negative values, because no range check is applied.
     */
    public void setScore(double score) {
        this.score = score;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public BigDecimal getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(BigDecimal actualPrice) {
        this.actualPrice = actualPrice;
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

    public BigDecimal getIncomeVaule() {
        return incomeVaule;
    }

    public void setIncomeVaule(BigDecimal incomeVaule) {
        this.incomeVaule = incomeVaule;
    }

    public int getLecturerType() {
        return lecturerType;
    }

    public void setLecturerType(int lecturerType) {
        this.lecturerType = lecturerType;
    }

    public String getLiveRoomid() {
        return liveRoomid;
    }

    public void setLiveRoomid(String liveRoomid) {
        this.liveRoomid = liveRoomid;
    }

    public String getLivePublishUrl() {
        return livePublishUrl;
    }

    public void setLivePublishUrl(String livePublishUrl) {
        this.livePublishUrl = livePublishUrl;
    }

    public String getLiveAssistantUrl() {
        return liveAssistantUrl;
    }

    public void setLiveAssistantUrl(String liveAssistantUrl) {
        this.liveAssistantUrl = liveAssistantUrl;
    }

    public String getLivePullUrl() {
        return livePullUrl;
    }

    public void setLivePullUrl(String livePullUrl) {
        this.livePullUrl = livePullUrl;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getLiveDesc() {
        return liveDesc;
    }

    public void setLiveDesc(String liveDesc) {
        this.liveDesc = liveDesc;
    }

    public long getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(long liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public long getLiveEndTime() {
        return liveEndTime;
    }

    public void setLiveEndTime(long liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getLiveId() {
        return liveId;
    }

    /**
     * liveId, liveRecordId and liveRecordVideoId are independent Strings; setting one does not
     * clear or update the others, so a caller switching to another record has to set each one.
     */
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

    public long getDataTime() {
        return dataTime;
    }

    public void setDataTime(long dataTime) {
        this.dataTime = dataTime;
    }

    /**
     * audienceNum is stored as given; the bean neither counts it nor bounds it, and never compares
     * it against capacity.
     */
    public int getAudienceNum() {
        return audienceNum;
    }

    public void setAudienceNum(int audienceNum) {
        this.audienceNum = audienceNum;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public int getConnectRecordId() {
        return connectRecordId;
    }

    /**
     * connectRecordId and connectionType default to 0 when unset, so a stored 0 cannot be told
     * apart from a value that was never set.
     */
    public void setConnectRecordId(int connectRecordId) {
        this.connectRecordId = connectRecordId;
    }

    public int getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }

    public String getUserPoster() {
        return userPoster;
    }

    public void setUserPoster(String userPoster) {
        this.userPoster = userPoster;
    }

    public String getTeacherPoster() {
        return teacherPoster;
    }

    public void setTeacherPoster(String teacherPoster) {
        this.teacherPoster = teacherPoster;
    }

    /**
     * Joins all 43 fields, and null fields print as null. BigDecimal amounts go through
     * BigDecimal.toString, which can switch to exponent form: an unscaled value of 1 with scale -3
     * prints as 1E+3.
     */
    @Override
    public String toString() {
        return "CourseManagementCourseBean{" +
                "courseId=" + courseId +
                ", courseType=" + courseType +
                ", thumbnail='" + thumbnail + '\'' +
                ", courseName='" + courseName + '\'' +
                ", coursePackageName='" + coursePackageName + '\'' +
                ", courseDescribtion='" + courseDescribtion + '\'' +
                ", courseIntroduction='" + courseIntroduction + '\'' +
                ", duration='" + duration + '\'' +
                ", uid=" + uid +
                ", nickName='" + nickName + '\'' +
                ", userHeadImg='" + userHeadImg + '\'' +
                ", gender=" + gender +
                ", commentContent='" + commentContent + '\'' +
                ", score=" + score +
                ", teacherId=" + teacherId +
                ", capacity=" + capacity +
                ", isFree=" + isFree +
                ", actualPrice=" + actualPrice +
                ", androidActualValue=" + androidActualValue +
                ", iosActualValue=" + iosActualValue +
                ", incomeVaule=" + incomeVaule +
                ", lecturerType=" + lecturerType +
                ", liveRoomid='" + liveRoomid + '\'' +
                ", livePublishUrl='" + livePublishUrl + '\'' +
                ", liveAssistantUrl='" + liveAssistantUrl + '\'' +
                ", livePullUrl='" + livePullUrl + '\'' +
                ", liveName='" + liveName + '\'' +
                ", liveDesc='" + liveDesc + '\'' +
                ", liveStartTime=" + liveStartTime +
                ", liveEndTime=" + liveEndTime +
                ", liveStatus=" + liveStatus +
                ", liveId='" + liveId + '\'' +
                ", liveRecordId='" + liveRecordId + '\'' +
                ", liveRecordVideoId='" + liveRecordVideoId + '\'' +
                ", liveRecordVideoDuration='" + liveRecordVideoDuration + '\'' +
                ", liveRecordReplayUrl='" + liveRecordReplayUrl + '\'' +
                ", dataTime=" + dataTime +
                ", audienceNum=" + audienceNum +
                ", commentStatus=" + commentStatus +
                ", connectRecordId=" + connectRecordId +
                ", connectionType=" + connectionType +
                ", userPoster='" + userPoster + '\'' +
                ", teacherPoster='" + teacherPoster + '\'' +
                '}';
    }
}
