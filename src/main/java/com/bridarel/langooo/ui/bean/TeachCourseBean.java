/*
 * A read-only course entry: id, type, title, thumbnail, web link, an actual value, a free marker,
 * and study and chapter counts.
 */
package com.bridarel.langooo.ui.bean;

public class TeachCourseBean {
    private int id;
    private int type;
    private String title;
    private String thumbnail;
    private String webLink;
    /**
     * actualValue is a double, so sums of it can carry binary rounding error; format it before
     * display.
     */
    private double actualValue;
    /**
     * isFree is a String, not a boolean, so callers must compare its text rather than test it
     * directly.
     */
    private String isFree;
    private int studyNumber;
    private int courseChapterNumber;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getWebLink() {
        return webLink;
    }

    public double getActualValue() {
        return actualValue;
    }

    public String getIsFree() {
        return isFree;
    }

    public int getStudyNumber() {
        return studyNumber;
    }

    public int getCourseChapterNumber() {
        return courseChapterNumber;
    }
}
