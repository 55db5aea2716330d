/*
 * Holds one booked live course as plain mutable data. It carries ids for the live session, its
 * room, the starting user and the teacher, along with display names, start and end times, status
 * and type codes, and a booked head count. An instance is either built empty and filled through
 * setters, or built in one step through the nineteen-argument constructor. No getter or setter
 * touches any field but its own, so each getter returns exactly what was last stored, and toString
 * prints every field.
 */
package com.bridarel.langooo.ui.bean;

/**
 * 预约课程
 */
public class AppointCourseBean {
    /**
     * Defaults to 0 when the no-arg constructor is used and no setter runs, and nothing here tells
     * that apart from a real id of 0.
     */
    private int liveId;
    private String liveName;
    private String liveDesc;
    private String thumbnail;
    /**
     * Start and end times are stored as long and never compared, so nothing here keeps the end
     * after the start; their unit is whatever the caller supplies.
     */
    private long liveStartTime;
    private long liveEndTime;
    /**
     * This and the other int codes (liveType, lecturerType, operationType, identityType) have no
     * list of allowed values here; any int is accepted and returned unchanged.
     */
    private int liveStatus;
    //直播发起用户id
    private int uid;
    private int teacherId ;
    //直播类型
    private int liveType ;
    /**
     * The three nickname fields are independent: setting nickName does not touch teacherNickName
     * or studentNickName, and the reverse holds too.
     */
    private String nickName ;
    private String teacherNickName ;
    private String studentNickName ;
    /**
     * The preformatted date string is not derived from liveStartTime, so the two can drift apart
     * if only one of them is updated.
     */
    private String dateStr ;
    private int lecturerType ;

    //操作类型
    private int operationType;
    //身份类型
    private int identityType;
    //预约人数
    private int personNum ;
    /**
     * The room id is a String while liveId is an int, so the two ids can't be swapped for each
     * other without a conversion.
     */
    private String liveRoomId ;

    /**
     * Leaves every int and long at zero and every String null until setters run.
     */
    public AppointCourseBean() {
    }

    /**
     * The parameters follow the field declaration order. Nine are int, eight are String and two
     * are long, so swapping two neighbours of the same type still compiles and silently stores the
     * values in the wrong fields.
     */
    public AppointCourseBean(int liveId, String liveName, String liveDesc, String thumbnail, long liveStartTime,
                             long liveEndTime, int liveStatus, int uid, int teacherId, int liveType, String nickName, String teacherNickName,
                             String studentNickName,String dateStr, int lecturerType, int operationType, int identityType,int personNum,String liveRoomId) {
        this.liveId = liveId;
        this.liveName = liveName;
        this.liveDesc = liveDesc;
        this.thumbnail = thumbnail;
        this.liveStartTime = liveStartTime;
        this.liveEndTime = liveEndTime;
        this.liveStatus = liveStatus;
        this.uid = uid;
        this.teacherId = teacherId;
        this.liveType = liveType;
        this.nickName = nickName;
        this.teacherNickName = teacherNickName;
        this.studentNickName = studentNickName;
        this.dateStr = dateStr;
        this.lecturerType = lecturerType;
        this.operationType = operationType;
        this.identityType =identityType;
        this.personNum = personNum;
        this.liveRoomId = liveRoomId;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public int getIdentityType() {
        return identityType;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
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

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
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

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getLecturerType() {
        return lecturerType;
    }

    public void setLecturerType(int lecturerType) {
        this.lecturerType = lecturerType;
    }

    /**
     * The head count accepts any int, including zero or negative values, because no check is made.
     */
    public int getPersonNum() {
        return personNum;
    }

    public void setPersonNum(int personNum) {
        this.personNum = personNum;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public String getTeacherNickName() {
        return teacherNickName;
    }

    public void setTeacherNickName(String teacherNickName) {
        this.teacherNickName = teacherNickName;
    }

    public String getStudentNickName() {
        return studentNickName;
    }

    public void setStudentNickName(String studentNickName) {
        this.studentNickName = studentNickName;
    }

    /**
     * Each String is wrapped in single quotes even when it is null, so a null liveName prints as
     * liveName='null' and looks the same as the text "null".
     */
    @Override
    public String toString() {
        return "AppointCourseBean{" +
                "liveId=" + liveId +
                ", liveName='" + liveName + '\'' +
                ", liveDesc='" + liveDesc + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", liveStartTime=" + liveStartTime +
                ", liveEndTime=" + liveEndTime +
                ", liveStatus=" + liveStatus +
                ", uid=" + uid +
                ", teacherId=" + teacherId +
                ", liveType=" + liveType +
                ", nickName='" + nickName + '\'' +
                ", teacherNickName='" + teacherNickName + '\'' +
                ", studentNickName='" + studentNickName + '\'' +
                ", dateStr='" + dateStr + '\'' +
                ", lecturerType=" + lecturerType +
                ", operationType=" + operationType +
                ", identityType=" + identityType +
                ", personNum=" + personNum +
                ", liveRoomId='" + liveRoomId + '\'' +
                '}';
    }
}
