/*
 * One delegate-list row holding a list of CourseMyCourseLivingBean entries with a status code and
 * an old and a new index, all mutable through setters. The list is stored as given, so the caller
 * that sets it keeps control of its contents. Nothing checks the indexes against the list's size.
 */
package com.bridarel.langooo.ui.bean.course;

import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import java.util.List;

public class CourseMyCourseLivingDelegateBean extends DelegateSuperBean {
    /**
     * The values status can take are not defined here; it reads 0 until setStatus runs.
     */
    private int status;
    private int oldIndex;
    private int newIndex;
    private List<CourseMyCourseLivingBean> lessonTodayList;

    /** The head row of "my lessons": MyCourseLivingDelegate draws type ITEM_CLASS_LIVE_RECENT. */
    public CourseMyCourseLivingDelegateBean() {
        setItemType(ITEM_CLASS_LIVE_RECENT);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOldIndex() {
        return oldIndex;
    }

    public void setOldIndex(int oldIndex) {
        this.oldIndex = oldIndex;
    }

    public int getNewIndex() {
        return newIndex;
    }

    public void setNewIndex(int newIndex) {
        this.newIndex = newIndex;
    }

    public List<CourseMyCourseLivingBean> getLessonTodayList() {
        return lessonTodayList;
    }

    public void setLessonTodayList(List<CourseMyCourseLivingBean> lessonTodayList) {
        this.lessonTodayList = lessonTodayList;
    }
}
