/*
 * Describes one entry of a course outline: its title, timing, access flags and three actual
 * values, its teacher, and the ids and status of a linked live session and its recording. The
 * class is a mutable bean of private fields with one getter and setter each, and none of them
 * check or convert values. toString renders all 28 fields on one line.
 */
package com.bridarel.langooo.ui.bean;

/**
 * Unlike CourseDetailBean, this class does not implement Serializable, so ObjectOutputStream
 * rejects its instances. It declares no constructor, so the implicit no-argument one leaves ints
 * at 0 and Strings at null.
 */
public class CourseDetailOutlineBean {

    private int id;
    private int uid;
    /**
     * Every time in this class is a String, including dateTime, studyTime, duration and the course
     * start and end, so each keeps whatever format the source supplied, and nothing here parses or
     * compares them.
     */
    private String dateTime;

    private String title;
    private String duration;
    /**
     * The three actual values sit side by side as unparsed Strings; the caller decides which one
     * applies, and this class does not.
     */
    private String actualValue;
    private int courseType;
    private int isBuy;
    private String studyTime;
    /**
     * isTrial, isBuy and isFree are separate int flags with no link enforced between them, so any
     * combination of values can be stored.
     */
    private int isTrial;
    /**
     * sort is only stored; the class implements no Comparable and does not order entries by it.
     */
    private int sort;

    private String androidActualValue;
    private String iosActualValue;
    private int isFree;//是否是免费的
    /**
     * teacher
     */
    private String teacherImg;
    /**
     * teacherId is a String here but an int in CourseManagementCourseBean, so copying ids between
     * the two beans needs a conversion.
     */
    private String teacherId;
    private String teacherName;
    //直播时间
    private String courseStartTime;
    private String courseEndTime;
    /**
     * liveStatus is an int while liveRecordStatus is a String, so the two status values cannot be
     * compared directly.
     */
    private int liveStatus;
    private String liveRoomId;
    /**
     * liveRoomId, liveId, liveRecordId and liveRecordVideoId are opaque Strings; nothing here
     * links them to each other or checks that they are set together.
     */
    private String liveId;
    private String liveRecordId;
    private String liveRecordStatus;
    private String liveRecordVideoId;
    private String liveRecordVideoDuration;

    private int isComment;

    /**
     * playNum is a plain int with no bounds, so setPlayNum also accepts negative values.
     */
    private int playNum;

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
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

    public String getLiveRecordStatus() {
        return liveRecordStatus;
    }

    public void setLiveRecordStatus(String liveRecordStatus) {
        this.liveRecordStatus = liveRecordStatus;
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

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public String getTeacherImg() {
        return teacherImg;
    }

    public void setTeacherImg(String teacherImg) {
        this.teacherImg = teacherImg;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getCourseStartTime() {
        return courseStartTime;
    }

    public void setCourseStartTime(String courseStartTime) {
        this.courseStartTime = courseStartTime;
    }

    public String getCourseEndTime() {
        return courseEndTime;
    }

    public void setCourseEndTime(String courseEndTime) {
        this.courseEndTime = courseEndTime;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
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

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getActualValue() {
        return actualValue;
    }

    public void setActualValue(String actualValue) {
        this.actualValue = actualValue;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public String getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(String studyTime) {
        this.studyTime = studyTime;
    }

    public int getIsTrial() {
        return isTrial;
    }

    public void setIsTrial(int isTrial) {
        this.isTrial = isTrial;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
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

    public int getPlayNum() {
        return playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    @Override
    public String toString() {
        // Lists the fields in an order different from their declaration, starting with dateTime,
        // and prints any null String as null.
        return "CourseDetailOutlineBean{" +
                "dateTime='" + dateTime + '\'' +
                ", uid=" + uid +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", duration='" + duration + '\'' +
                ", actualValue='" + actualValue + '\'' +
                ", courseType=" + courseType +
                ", isBuy=" + isBuy +
                ", studyTime='" + studyTime + '\'' +
                ", isTrial=" + isTrial +
                ", sort=" + sort +
                ", androidActualValue='" + androidActualValue + '\'' +
                ", iosActualValue='" + iosActualValue + '\'' +
                ", isFree=" + isFree +
                ", teacherImg='" + teacherImg + '\'' +
                ", teacherId='" + teacherId + '\'' +
                ", teacherName='" + teacherName + '\'' +
                ", courseStartTime='" + courseStartTime + '\'' +
                ", courseEndTime='" + courseEndTime + '\'' +
                ", liveStatus=" + liveStatus +
                ", liveRoomId='" + liveRoomId + '\'' +
                ", liveId='" + liveId + '\'' +
                ", liveRecordId='" + liveRecordId + '\'' +
                ", liveRecordStatus='" + liveRecordStatus + '\'' +
                ", liveRecordVideoId='" + liveRecordVideoId + '\'' +
                ", liveRecordVideoDuration='" + liveRecordVideoDuration + '\'' +
                ", isComment=" + isComment +
                ", playNum=" + playNum +
                '}';
    }
}
