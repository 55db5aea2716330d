/*
 * Holds one notice message: ids for the message and for the sending and receiving users, text
 * fields, int status and type values, a long dateTime, and a short-video id, title and thumbnail.
 * All fields are mutable through getters and setters. The thirteen-argument constructor fills
 * everything except linkUrl, which only setLinkUrl assigns. Numeric fields are primitives, so a
 * message built without them reports 0 rather than null.
 */
package com.bridarel.langooo.ui.bean;

public class MsgListBean {

    /**
     * noticeMessageId : 1
     * title :
     * content :
     * status : 0
     * toUid : 2222
     * fromUid : 2222
     * fromUsername : 张三
     * fromUserHeadImg :
     * type : 1
     * dateTime : 12434567
     */

    private String linkUrl;
    private int noticeMessageId;
    private String title;
    private String content;
    /**
     * Plain int with no range check; any value is accepted, and it reads 0 when unset.
     */
    private int status;
    private int toUid;
    private int fromUid;
    private String fromUsername;
    private String fromUserHeadImg;
    /**
     * Like status, an unchecked int that reads 0 when unset.
     */
    private int type;
    /**
     * Primitive long stored and returned unchanged, 0 when never set.
     */
    private long dateTime;
    /**
     * Reads 0 when never set; the matching title and thumbnail strings then stay null.
     */
    private int shortVedioId;
    private String shortVedioTitle;
    private String shortVedioThumbnail;

    /**
     * Creates an empty message with null strings and zero numbers, for filling through setters.
     */
    public MsgListBean() {
    }

    /**
     * Assigns every argument as given with no checks; linkUrl is not a parameter and stays null.
     */
    public MsgListBean(int noticeMessageId, String title, String content, int status, int toUid, int fromUid, String fromUsername, String fromUserHeadImg, int type, long dateTime, int shortVedioId, String shortVedioTitle, String shortVedioThumbnail) {
        this.noticeMessageId = noticeMessageId;
        this.title = title;
        this.content = content;
        this.status = status;
        this.toUid = toUid;
        this.fromUid = fromUid;
        this.fromUsername = fromUsername;
        this.fromUserHeadImg = fromUserHeadImg;
        this.type = type;
        this.dateTime = dateTime;
        this.shortVedioId = shortVedioId;
        this.shortVedioTitle = shortVedioTitle;
        this.shortVedioThumbnail = shortVedioThumbnail;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getNoticeMessageId() {
        return noticeMessageId;
    }

    public void setNoticeMessageId(int noticeMessageId) {
        this.noticeMessageId = noticeMessageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getToUid() {
        return toUid;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    public int getFromUid() {
        return fromUid;
    }

    public void setFromUid(int fromUid) {
        this.fromUid = fromUid;
    }

    public String getFromUsername() {
        return fromUsername;
    }

    public void setFromUsername(String fromUsername) {
        this.fromUsername = fromUsername;
    }

    public String getFromUserHeadImg() {
        return fromUserHeadImg;
    }

    public void setFromUserHeadImg(String fromUserHeadImg) {
        this.fromUserHeadImg = fromUserHeadImg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public int getShortVedioId() {
        return shortVedioId;
    }

    public void setShortVedioId(int shortVedioId) {
        this.shortVedioId = shortVedioId;
    }

    public String getShortVedioTitle() {
        return shortVedioTitle;
    }

    public void setShortVedioTitle(String shortVedioTitle) {
        this.shortVedioTitle = shortVedioTitle;
    }

    public String getShortVedioThumbnail() {
        return shortVedioThumbnail;
    }

    public void setShortVedioThumbnail(String shortVedioThumbnail) {
        this.shortVedioThumbnail = shortVedioThumbnail;
    }

    @Override
    public String toString() {
        // Prints every field except linkUrl, with null strings shown as the text null.
        return "MsgListBean{" +
                "noticeMessageId=" + noticeMessageId +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", status=" + status +
                ", toUid=" + toUid +
                ", fromUid=" + fromUid +
                ", fromUsername='" + fromUsername + '\'' +
                ", fromUserHeadImg='" + fromUserHeadImg + '\'' +
                ", type=" + type +
                ", dateTime=" + dateTime +
                ", shortVedioId=" + shortVedioId +
                ", shortVedioTitle='" + shortVedioTitle + '\'' +
                ", shortVedioThumbnail='" + shortVedioThumbnail + '\'' +
                '}';
    }
}
