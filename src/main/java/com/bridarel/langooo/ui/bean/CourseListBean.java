/*
 * One course row for delegate lists: id, title, thumbnail, chapter count, studied count and a
 * price held as a BigDecimal.
 */
package com.bridarel.langooo.ui.bean;

import java.math.BigDecimal;

public class CourseListBean extends DelegateSuperBean {
    private int id;
    private String title;
    private String thumbnail;
    /**
     * BigDecimal keeps the amount exact, and the field is null when unset.
     */
    private BigDecimal androidActualValue;
    private int courseChapterNum;
    private int isSutdiedNum;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public BigDecimal getAndroidActualValue() {
        return androidActualValue;
    }

    public int getCourseChapterNum() {
        return courseChapterNum;
    }

    public int getIsSutdiedNum() {
        return isSutdiedNum;
    }
}
