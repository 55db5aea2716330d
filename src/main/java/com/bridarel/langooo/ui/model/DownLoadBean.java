/*
 * Serves both as a greenDAO entity, whose fields are the table's columns, and as a list item whose
 * view type comes from getItemType. Reading a row goes through the all-fields constructor. The
 * view type is computed from status on each call, so setStatus alone moves a row between the
 * finished and in-progress kinds. equals and hashCode look only at courseId, so collections treat
 * every chapter of one course as the same element.
 */
package com.bridarel.langooo.ui.model;

import com.bridarel.langooo.ui.bean.DelegateSuperBean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One downloaded (or downloading) chapter video of the current user, stored by DownLoadBeanDao
 * in the DOWN_LOAD_BEAN table. A row of the download lists: a finished one (status 1) binds as
 * ITEM_COURSE_DOWN_HAS, any other as ITEM_COURSE_DOWN_ING; rows of one course are equal, so the
 * finished tab merges them into one.
 */
@Entity
public class DownLoadBean extends DelegateSuperBean {

    /**
     * Null until the row is inserted; with autoincrement the database then assigns the key.
     */
    @Id(autoincrement = true)
    private Long id;
    private int uid;
    private int courseId;
    private String courseName;
    private int chapterId;
    private String chapterName;
    private String teacherName;
    /**
     * Sizes and byte counts here are kept as text, so any arithmetic on them needs parsing first.
     */
    private String videoSize;
    private long timeLength;
    private String courseImg;
    /**
     * getItemType treats 1 as finished; any other value, including the default 0, counts as in
     * progress.
     */
    private int status;
    private String hasDownVideoSize;
    private String totalBytes;
    private String recordVideoUrl;
    private String speed;
    private long timeStamp;
    private int courseNumber;
    private String courseTotalBytes;
    /**
     * Not marked transient, so the selection flag is stored with the row like every other field.
     */
    private boolean isSelect;
    private int taskId;
    private String other;

    /**
     * Sets every field in declaration order, id first, with no checks or conversion.
     */
    public DownLoadBean(Long id, int uid, int courseId, String courseName, int chapterId,
            String chapterName, String teacherName, String videoSize, long timeLength,
            String courseImg, int status, String hasDownVideoSize, String totalBytes,
            String recordVideoUrl, String speed, long timeStamp, int courseNumber,
            String courseTotalBytes, boolean isSelect, int taskId, String other) {
        this.id = id;
        this.uid = uid;
        this.courseId = courseId;
        this.courseName = courseName;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.teacherName = teacherName;
        this.videoSize = videoSize;
        this.timeLength = timeLength;
        this.courseImg = courseImg;
        this.status = status;
        this.hasDownVideoSize = hasDownVideoSize;
        this.totalBytes = totalBytes;
        this.recordVideoUrl = recordVideoUrl;
        this.speed = speed;
        this.timeStamp = timeStamp;
        this.courseNumber = courseNumber;
        this.courseTotalBytes = courseTotalBytes;
        this.isSelect = isSelect;
        this.taskId = taskId;
        this.other = other;
    }

    /**
     * Leaves id null and every number 0, so a new bean counts as an in-progress row until its
     * status is set.
     */
    public DownLoadBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUid() {
        return this.uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getCourseId() {
        return this.courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return this.courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getChapterId() {
        return this.chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return this.chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getTeacherName() {
        return this.teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getVideoSize() {
        return this.videoSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public long getTimeLength() {
        return this.timeLength;
    }

    public void setTimeLength(long timeLength) {
        this.timeLength = timeLength;
    }

    public String getCourseImg() {
        return this.courseImg;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getHasDownVideoSize() {
        return this.hasDownVideoSize;
    }

    public void setHasDownVideoSize(String hasDownVideoSize) {
        this.hasDownVideoSize = hasDownVideoSize;
    }

    public String getTotalBytes() {
        return this.totalBytes;
    }

    public void setTotalBytes(String totalBytes) {
        this.totalBytes = totalBytes;
    }

    public String getRecordVideoUrl() {
        return this.recordVideoUrl;
    }

    public void setRecordVideoUrl(String recordVideoUrl) {
        this.recordVideoUrl = recordVideoUrl;
    }

    public String getSpeed() {
        return this.speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getCourseNumber() {
        return this.courseNumber;
    }

    public void setCourseNumber(int courseNumber) {
        this.courseNumber = courseNumber;
    }

    public String getCourseTotalBytes() {
        return this.courseTotalBytes;
    }

    public void setCourseTotalBytes(String courseTotalBytes) {
        this.courseTotalBytes = courseTotalBytes;
    }

    public boolean getIsSelect() {
        return this.isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public int getTaskId() {
        return this.taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getOther() {
        return this.other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    @Override
    public int getItemType() {
        // Example: status 1 gives ITEM_COURSE_DOWN_HAS, while 0 or 2 give ITEM_COURSE_DOWN_ING.
        return status == 1 ? ITEM_COURSE_DOWN_HAS : ITEM_COURSE_DOWN_ING;
    }

    @Override
    public boolean equals(Object o) {
        // Two rows of course 5 are equal even with different ids, chapters or status; null and any
        // other type are never equal. List.contains, indexOf and remove therefore match the first
        // row of the same course, not of the same chapter.
        return o instanceof DownLoadBean && ((DownLoadBean) o).courseId == courseId;
    }

    @Override
    public int hashCode() {
        // Kept in step with equals, so equal rows share a hash. A HashSet of three chapters of
        // course 5 keeps one entry.
        return courseId;
    }
}
