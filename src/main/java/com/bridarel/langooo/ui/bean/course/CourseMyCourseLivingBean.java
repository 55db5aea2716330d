/*
 * Carries one live lesson chapter from the user's courses as a typed list item. Beside the chapter
 * data it keeps a local boolean selection flag, and every field is set and read through accessors
 * that do no checks.
 */
package com.bridarel.langooo.ui.bean.course;

import com.bridarel.langooo.ui.bean.DelegateSuperBean;

/**
 * 我的课程直播课
 */
public class CourseMyCourseLivingBean extends DelegateSuperBean{
    private int lessonPackageChaperId;
    private int lessonPackageId;
    /**
     *0:不是
     * 1:是
     */
    private int isGroup;
    private String dateStr;
    private String liveRoomId;
    private String nickName;
    /**
     * Before setLiveStatus is called the value is 0, which is none of the three documented states.
     */
    private int liveStatus;//直播状态:1未开播 2直播中 3 已结束
    private String chapterTitle;

    /**
     * Starts false on every new instance and changes only through setSelect.
     */
    private boolean isSelect = false;//用于选择课程导入直播间





    /**
     * The item type is the literal 36, not a named constant, so any code that matches on this type
     * must use the same number.
     */
    public CourseMyCourseLivingBean(){
        this.setItemType(36);
    }

    public int getLessonPackageChaperId() {
        return lessonPackageChaperId;
    }

    public void setLessonPackageChaperId(int lessonPackageChaperId) {
        this.lessonPackageChaperId = lessonPackageChaperId;
    }

    public int getLessonPackageId() {
        return lessonPackageId;
    }

    public void setLessonPackageId(int lessonPackageId) {
        this.lessonPackageId = lessonPackageId;
    }

    public int getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(int isGroup) {
        this.isGroup = isGroup;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    /**
     * Together with setSelect this forms a boolean property named select, not isSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
