/*
 * Holds one bought spoken session: its id, name and thumbnail, a study time, and the teacher's id,
 * name, head image and gender. It also holds a start time, a details URL, a comment status, a
 * connect record id, a connection type and two poster strings. Values go in through the full
 * constructor or the setters and come out through the getters unchanged.
 */
package com.bridarel.langooo.ui.bean;

public class AlreadyBuySpokenBean {

    private int easyTalkId;
    private String easyTalkName;
    private String easyTalkThumbnail;
    /**
     * studyTime is a double, so it can hold fractional amounts, and toString prints it in double
     * form, for example 2.0 rather than 2.
     */
    private double studyTime;
    /**
     * teacherId is a String, while easyTalkId and connectRecordId are ints, so the two kinds of id
     * cannot be passed in place of each other.
     */
    private String teacherId;
    private String teacherName;
    private String teacherHeadImg;
    private int teacherGender;
    /**
     * startTime is a long, wide enough for values beyond the int range.
     */
    private long startTime;
    private String easyTalkDetailsUrl;
    private int commentStatus;
    private int connectRecordId;
    private int connectionType;
    private String userPoster;
    private String teacherPoster;

    /**
     * Leaves numbers at 0 and strings at null until setters fill them in.
     */
    public AlreadyBuySpokenBean() {
    }

    /**
     * Assigns all fifteen fields in declaration order. The three ints commentStatus,
     * connectRecordId and connectionType sit side by side, so passing them in the wrong order
     * would still compile. The same holds for the run of teacher Strings.
     */
    public AlreadyBuySpokenBean(int easyTalkId, String easyTalkName, String easyTalkThumbnail, double studyTime
            , String teacherId, String teacherName, String teacherHeadImg, int teacherGender, long startTime
            , String easyTalkDetailsUrl, int commentStatus, int connectRecordId, int connectionType
            , String userPoster, String teacherPoster) {

        this.easyTalkId = easyTalkId;
        this.easyTalkName = easyTalkName;
        this.easyTalkThumbnail = easyTalkThumbnail;
        this.studyTime = studyTime;
        this.teacherId = teacherId;
        this.teacherName = teacherName;
        this.teacherHeadImg = teacherHeadImg;
        this.teacherGender = teacherGender;
        this.startTime = startTime;
        this.easyTalkDetailsUrl = easyTalkDetailsUrl;
        this.commentStatus = commentStatus;
        this.connectRecordId = connectRecordId;
        this.connectionType = connectionType;
        this.userPoster = userPoster;
        this.teacherPoster = teacherPoster;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public String getEasyTalkDetailsUrl() {
        return easyTalkDetailsUrl;
    }

    public void setEasyTalkDetailsUrl(String easyTalkDetailsUrl) {
        this.easyTalkDetailsUrl = easyTalkDetailsUrl;
    }

    public int getEasyTalkId() {
        return easyTalkId;
    }

    public void setEasyTalkId(int easyTalkId) {
        this.easyTalkId = easyTalkId;
    }

    public String getEasyTalkName() {
        return easyTalkName;
    }

    public void setEasyTalkName(String easyTalkName) {
        this.easyTalkName = easyTalkName;
    }

    public String getEasyTalkThumbnail() {
        return easyTalkThumbnail;
    }

    public void setEasyTalkThumbnail(String easyTalkThumbnail) {
        this.easyTalkThumbnail = easyTalkThumbnail;
    }

    public double getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(double studyTime) {
        this.studyTime = studyTime;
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

    public String getTeacherHeadImg() {
        return teacherHeadImg;
    }

    public void setTeacherHeadImg(String teacherHeadImg) {
        this.teacherHeadImg = teacherHeadImg;
    }

    public int getTeacherGender() {
        return teacherGender;
    }

    public void setTeacherGender(int teacherGender) {
        this.teacherGender = teacherGender;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getConnectRecordId() {
        return connectRecordId;
    }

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

    @Override
    public String toString() {
        return "AlreadyBuySpokenBean{" +
                "easyTalkId=" + easyTalkId +
                ", easyTalkName='" + easyTalkName + '\'' +
                ", easyTalkThumbnail='" + easyTalkThumbnail + '\'' +
                ", studyTime=" + studyTime +
                ", teacherId='" + teacherId + '\'' +
                ", teacherName='" + teacherName + '\'' +
                ", teacherHeadImg='" + teacherHeadImg + '\'' +
                ", teacherGender=" + teacherGender +
                ", startTime=" + startTime +
                ", easyTalkDetailsUrl='" + easyTalkDetailsUrl + '\'' +
                ", commentStatus=" + commentStatus +
                ", connectRecordId=" + connectRecordId +
                ", connectionType=" + connectionType +
                ", userPoster='" + userPoster + '\'' +
                ", teacherPoster='" + teacherPoster + '\'' +
                '}';
    }
}
