/*
 * Holds a chapter's content and its author as one row. It has text fields, a thumbnail, a web
 * link, a video key, a label name and a study flag. It also has the author's id, nickname and head
 * image, and the follow, praise and share values. Extending CourseSuperBean lets it share one list
 * with CourseCommentBean rows.
 */
package com.bridarel.langooo.ui.bean;

/**
 * A course chapter's detail, the head row of its comment list.
 */
public class CourseOutlineDetailBean extends CourseSuperBean {
    private int id;
    private String title;
    private String subtitle;
    private String describtion;
    private String thumbnail;
    private String webLink;
    private String videoKey;
    private String labelName;
    /**
     * isStudy is an int flag and read-only here.
     */
    private int isStudy;
    private int userId;
    private String nickName;
    private String headImg;
    private int isFollow;
    private int isPraise;
    private int praiseTotalNum;
    private int transmitTotalNum;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescribtion() {
        return describtion;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getWebLink() {
        return webLink;
    }

    public String getVideoKey() {
        return videoKey;
    }

    public String getLabelName() {
        return labelName;
    }

    public int getIsStudy() {
        return isStudy;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getIsFollow() {
        return isFollow;
    }

    /**
     * isFollow and isPraise can be changed in place so the row can reflect a tap without being
     * rebuilt.
     */
    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    /**
     * praiseTotalNum has no setter, so a change to isPraise does not alter this total through this
     * class.
     */
    public int getPraiseTotalNum() {
        return praiseTotalNum;
    }

    /**
     * Also read-only.
     */
    public int getTransmitTotalNum() {
        return transmitTotalNum;
    }
}
