/*
 * Describes one chapter of a course package as a mutable bean: chapter and package ids, live and
 * replay identifiers, teacher name and avatar, view counts, durations, cover and share details,
 * and the replay video URL. Plain getters and setters store and return values unchanged, with Java
 * defaults (0, false, null) until set. A check flag can be toggled by a caller, and
 * getIsAddDownTask passes recordVideoUrl and lessonPackageChaperId with the caller's Android
 * Context to DownloadDbHelper.isAbsent and returns the opposite result. Unlike LessonsBean it
 * extends no other class and has no item type.
 */
package com.bridarel.langooo.ui.bean;

import android.content.Context;

import com.bridarel.langooo.utils.data.DownloadDbHelper;

public class LevelCourseCatalogueBean {
    /**
     * Primitive int that reads 0 until set; getIsAddDownTask passes it together with
     * recordVideoUrl to DownloadDbHelper.isAbsent.
     */
    private int lessonPackageChaperId;//章节id
    private String chapterTitle;//课程直播 章节标题
    private int liveStatus;//直播状态
    /**
     * Primitive int here, so an unset id reads 0, whereas LessonsBean keeps its lessonPackageId as
     * a nullable Integer.
     */
    private int lessonPackageId;//课程包id
    private int teacherId;//老师id
    private long chapterStartTime;
    /**
     * A long, while lessonDuration below is an int; the two are stored separately and neither is
     * derived from the other or from chapterStartTime.
     */
    private long duration;//章节时长
    private int isFree;//是否免费
    private int livePvNum;//直播辅导室浏览
    /**
     * The field, getter and setter all use the name liveUvNuM, so any caller must use that exact
     * spelling.
     */
    private int liveUvNuM;//直播辅导室观看
    private int recordPvNum;//回放辅导室浏览
    private int recordUvNum;//回放辅导室观看
    private String liveName;
    private String liveRoomId;//房间id
    private String nickName;//老师名字
    private String headImg;//老师头像
    private String liveRecordId;
    /**
     * liveId, liveRoomId and liveRecordId are three separate Strings; nothing here derives one
     * from another.
     */
    private String liveId;//直播id
    private String serialNumber;
    private int lessonType; //        课程类型
    private int lessonDuration; //        课程时长
    /**
     * Starts false and changes only through setChecked; its accessors are named isChecked and
     * setChecked rather than following the field name, and toString reports it.
     */
    private boolean isChecked = false;
    private String lessonPakageCoverUrl;//课程包封面
    private String lessonPackageName; //    课程包名称
    /**
     * Held as a String, not a number, so it is kept exactly as given and cannot be summed or
     * compared numerically without parsing.
     */
    private String videoSize;//课程视频大小
    /**
     * ShareBean kept by reference and null until set; setShareResponseVo stores the caller's
     * object itself.
     */
    private ShareBean shareResponseVo;
    /**
     * Null until set; getIsAddDownTask passes it to DownloadDbHelper as it is, including when it
     * is null.
     */
    private String recordVideoUrl;

    public String getRecordVideoUrl() {
        return recordVideoUrl;
    }

    public void setRecordVideoUrl(String recordVideoUrl) {
        this.recordVideoUrl = recordVideoUrl;
    }

    public String getLessonPakageCoverUrl() {
        return lessonPakageCoverUrl;
    }

    public void setLessonPakageCoverUrl(String lessonPakageCoverUrl) {
        this.lessonPakageCoverUrl = lessonPakageCoverUrl;
    }

    public String getLessonPackageName() {
        return lessonPackageName;
    }

    public void setLessonPackageName(String lessonPackageName) {
        this.lessonPackageName = lessonPackageName;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public ShareBean getShareResponseVo() {
        return shareResponseVo;
    }

    public void setShareResponseVo(ShareBean shareResponseVo) {
        this.shareResponseVo = shareResponseVo;
    }


    public boolean isChecked() {
        return isChecked;
    }

    public int getLessonPackageId() {
        return lessonPackageId;
    }

    public void setLessonPackageId(int lessonPackageId) {
        this.lessonPackageId = lessonPackageId;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getLessonType() {
        return lessonType;
    }

    public void setLessonType(int lessonType) {
        this.lessonType = lessonType;
    }

    public int getLessonDuration() {
        return lessonDuration;
    }

    public void setLessonDuration(int lessonDuration) {
        this.lessonDuration = lessonDuration;
    }

    public int getLessonPackageChaperId() {
        return lessonPackageChaperId;
    }

    public void setLessonPackageChaperId(int lessonPackageChaperId) {
        this.lessonPackageChaperId = lessonPackageChaperId;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public long getChapterStartTime() {
        return chapterStartTime;
    }

    public void setChapterStartTime(long chapterStartTime) {
        this.chapterStartTime = chapterStartTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public int getLivePvNum() {
        return livePvNum;
    }

    public void setLivePvNum(int livePvNum) {
        this.livePvNum = livePvNum;
    }

    public int getLiveUvNuM() {
        return liveUvNuM;
    }

    public void setLiveUvNuM(int liveUvNuM) {
        this.liveUvNuM = liveUvNuM;
    }

    public int getRecordPvNum() {
        return recordPvNum;
    }

    public void setRecordPvNum(int recordPvNum) {
        this.recordPvNum = recordPvNum;
    }

    public int getRecordUvNum() {
        return recordUvNum;
    }

    public void setRecordUvNum(int recordUvNum) {
        this.recordUvNum = recordUvNum;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getLiveRecordId() {
        return liveRecordId;
    }

    public void setLiveRecordId(String liveRecordId) {
        this.liveRecordId = liveRecordId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Builds a one-line dump with String fields in single quotes, so null text shows as 'null';
     * shareResponseVo prints through ShareBean's own toString.
     */
    @Override
    public String toString() {
        return "LevelCourseCatalogueBean{" +
                "lessonPackageChaperId=" + lessonPackageChaperId +
                ", chapterTitle='" + chapterTitle + '\'' +
                ", liveStatus=" + liveStatus +
                ", lessonPackageId=" + lessonPackageId +
                ", teacherId=" + teacherId +
                ", chapterStartTime=" + chapterStartTime +
                ", duration=" + duration +
                ", isFree=" + isFree +
                ", livePvNum=" + livePvNum +
                ", liveUvNuM=" + liveUvNuM +
                ", recordPvNum=" + recordPvNum +
                ", recordUvNum=" + recordUvNum +
                ", liveName='" + liveName + '\'' +
                ", liveRoomId='" + liveRoomId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", headImg='" + headImg + '\'' +
                ", liveRecordId='" + liveRecordId + '\'' +
                ", liveId='" + liveId + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", lessonType=" + lessonType +
                ", lessonDuration=" + lessonDuration +
                ", isChecked=" + isChecked +
                ", lessonPakageCoverUrl='" + lessonPakageCoverUrl + '\'' +
                ", lessonPackageName='" + lessonPackageName + '\'' +
                ", videoSize='" + videoSize + '\'' +
                ", shareResponseVo=" + shareResponseVo +
                '}';
    }

    /**
     * Needs a Context for DownloadDbHelper and reads the current recordVideoUrl and
     * lessonPackageChaperId at call time, so both should be set before calling; it returns true
     * exactly when isAbsent returns false for that pair.
     */
    public boolean getIsAddDownTask(Context context) {
        return !DownloadDbHelper.isAbsent(context,
                getRecordVideoUrl(), getLessonPackageChaperId());
    }

}
