/*
 * Holds one entry of hours text, description, category ids and a list of LessonsBean lesson
 * packages, plus three display flags. It extends DelegateSuperBean and sets its item type to 36 in
 * the constructor. isSelect, isToday and isLiving all start false, and every field changes only
 * through its setter.
 */
package com.bridarel.langooo.ui.bean;

import java.util.List;

/**
 *  最近直播课详细时间 预约课
 */

public class LiveRecentDetailBean extends DelegateSuperBean{

    private String hours;
    private String desc;
    private String useCategroyIds;
    private boolean isSelect = false;
    private boolean isToday;
    private boolean isLiving = false;
    private List<LessonsBean> lessonPackageVoList;

    public LiveRecentDetailBean(){
        // Every new instance gets item type 36 through the inherited setItemType.
        this.setItemType(36);
    }

    @Override
    public String toString() {
        // Prints hours, desc, useCategroyIds, isSelect, isToday and the lesson list. The list
        // prints through its own toString, or as null when unset.
        return "LiveRecentDetailBean{" +
                "hours='" + hours + '\'' +
                ", desc='" + desc + '\'' +
                ", useCategroyIds='" + useCategroyIds + '\'' +
                ", isSelect=" + isSelect +
                ", isToday=" + isToday +
                ", lessonPackageVoList=" + lessonPackageVoList +
                '}';
    }

    public List<LessonsBean> getLessonPackageVoList() {
        return lessonPackageVoList;
    }

    public void setLessonPackageVoList(List<LessonsBean> lessonPackageVoList) {
        this.lessonPackageVoList = lessonPackageVoList;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUseCategroyIds() {
        return useCategroyIds;
    }

    public void setUseCategroyIds(String useCategroyIds) {
        this.useCategroyIds = useCategroyIds;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    public boolean isLiving() {
        return isLiving;
    }

    public void setLiving(boolean living) {
        isLiving = living;
    }
}
