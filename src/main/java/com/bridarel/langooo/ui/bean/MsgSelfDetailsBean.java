/*
 * Read-only message detail: type and status codes, a title, content, an avatar image, a user's
 * nickname and a time string. Nothing in this class assigns the fields.
 */
package com.bridarel.langooo.ui.bean;

public class MsgSelfDetailsBean {
    private int type;
    private int status;
    private String title;
    private String content;
    private String headImg;
    private String userNickName;
    /**
     * dateTime is kept as the text given; no parsing or time-zone handling happens here.
     */
    private String dateTime;

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getDateTime() {
        return dateTime;
    }
}
