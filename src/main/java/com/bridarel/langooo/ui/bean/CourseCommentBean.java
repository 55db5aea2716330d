/*
 * One course comment. As a CourseSuperBean it can share a list with other course rows. The
 * author's id, name and head image, the text, time and score are read-only. praiseNum and status
 * can change in place.
 */
package com.bridarel.langooo.ui.bean;

public class CourseCommentBean extends CourseSuperBean {
    private int fromUid;
    private String fromUserName;
    private String fromUserHeadImg;
    private String content;
    private String dateTime;
    /**
     * score is stored as given, with no range check here.
     */
    private int score;
    private int praiseNum;
    private int status;

    public int getFromUid() {
        return fromUid;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getFromUserHeadImg() {
        return fromUserHeadImg;
    }

    public String getContent() {
        return content;
    }

    public String getDateTime() {
        return dateTime;
    }

    public int getScore() {
        return score;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    /**
     * praiseNum and status have setters so a row can update without being reloaded.
     */
    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
