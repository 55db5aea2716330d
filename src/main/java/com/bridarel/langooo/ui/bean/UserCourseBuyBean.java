/*
 * A course row in a delegate-based list that the constructor fixes to one item type. It holds the
 * course package id, title, cover, price, total and consumed durations, remaining time, the
 * teacher's id, name and avatar, an accId and four int status fields. All of them are read-only
 * here, and price and durations are preformatted strings, so this class does no arithmetic on
 * them.
 */
package com.bridarel.langooo.ui.bean;

public class UserCourseBuyBean extends DelegateSuperBean {
    private int coursePackageId;
    private String courseTitle;
    private String courseCoverImage;
    /**
     * coursePrice is a String, so sorting or summing prices needs parsing first.
     */
    private String coursePrice;
    private String courseDurtime;
    private String consumedCourseDurtion;
    private String remainTime;
    private int teacherId;
    private String teacherName;
    private String teacherHeadImg;
    private int accId;
    /**
     * isUse, isDone, isOver and lineStatus are int codes whose meanings are not defined in this
     * class; when unset they read 0.
     */
    private int isUse;
    private int isDone;
    private int isOver;
    private int lineStatus;

    /** A bought course's row (UcCourseAdatper type 13, item_course_setting_buy). */
    public UserCourseBuyBean() {
        setItemType(13);
    }

    public int getCoursePackageId() {
        return coursePackageId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getCourseCoverImage() {
        return courseCoverImage;
    }

    public String getCoursePrice() {
        return coursePrice;
    }

    public String getCourseDurtime() {
        return courseDurtime;
    }

    public String getConsumedCourseDurtion() {
        return consumedCourseDurtion;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherHeadImg() {
        return teacherHeadImg;
    }

    public int getAccId() {
        return accId;
    }

    public int getIsUse() {
        return isUse;
    }

    public int getIsDone() {
        return isDone;
    }

    public int getIsOver() {
        return isOver;
    }

    public int getLineStatus() {
        return lineStatus;
    }
}
