/*
 * Holds one live-room connection record as plain fields, each with a getter and setter and no
 * logic or validation. Two identities sit side by side: uid, userName, userHeadImg and userPoster
 * describe the room's teacher, while teacherid, teacherheadImg, teacherName and teacherPoster
 * describe the logged-in teacher. Code that reads one party must take all its values from the same
 * set.
 */
package com.bridarel.langooo.ui.bean;

public class OnlineConnectUserInfo {
    /**
     * connectRecordId and sceneId are primitive ints, so an absent value reads as 0 rather than
     * null.
     */
    private int connectRecordId;
    private int sceneId;
    private String title;
    /**
     * consumption is kept as text and nothing here parses it into a number, so any arithmetic has
     * to convert it first.
     */
    private String consumption;
    private int connectionType;//1:普通，2：高端
    private String backgroundImg;
    /**
     * The duration is a String, so the overOneMinuteStatus flag is the only ready-made duration
     * test this class offers.
     */
    private String lineDuration;//通话时长
    private int uid;//直播间老师id
    private String userName;//用户名称
    private String userHeadImg;//直播间老师头像
    private String userPoster;//直播间老师海报
    private int teacherid;//登录用户的id（老师）
    private String teacherheadImg;//登录老师头像
    private String teacherName;//登录老师名称
    private String teacherPoster;//登录老师海报
    private int overOneMinuteStatus;//直播间通话时长状态，如果通话时间大于1分钟，返回1，否则返回0
    /**
     * followStatus is an int with no values defined in this class; the setter stores whatever it
     * is given.
     */
    private int followStatus;

    public int getOverOneMinuteStatus() {
        return overOneMinuteStatus;
    }

    /**
     * Like every setter here, it stores the value unchecked, so values other than 0 or 1 pass
     * through unchanged.
     */
    public void setOverOneMinuteStatus(int overOneMinuteStatus) {
        this.overOneMinuteStatus = overOneMinuteStatus;
    }

    public int getConnectRecordId() {
        return connectRecordId;
    }

    public void setConnectRecordId(int connectRecordId) {
        this.connectRecordId = connectRecordId;
    }

    public int getSceneId() {
        return sceneId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getConsumption() {
        return consumption;
    }

    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }

    public int getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getLineDuration() {
        return lineDuration;
    }

    public void setLineDuration(String lineDuration) {
        this.lineDuration = lineDuration;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public String getUserPoster() {
        return userPoster;
    }

    public void setUserPoster(String userPoster) {
        this.userPoster = userPoster;
    }

    public int getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(int teacherid) {
        this.teacherid = teacherid;
    }

    public String getTeacherheadImg() {
        return teacherheadImg;
    }

    public void setTeacherheadImg(String teacherheadImg) {
        this.teacherheadImg = teacherheadImg;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherPoster() {
        return teacherPoster;
    }

    public void setTeacherPoster(String teacherPoster) {
        this.teacherPoster = teacherPoster;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }
}
