/*
 * A Serializable reply held in a UcCommentsBean's reply list. It has its id, a replyId, the
 * author's id, name and avatar, the text and a long time, all read-only here.
 */
package com.bridarel.langooo.ui.bean;

import java.io.Serializable;

public class UcCommentsReplyBean implements Serializable {
    private int id;
    private int replyId;
    private int fromUid;
    private String fromUserNickName;
    private String fromUserHeadImg;
    private String content;
    /**
     * Like the parent comment's dateTime, this is a long whose unit the class does not define.
     */
    private long dateTime;

    public int getId() {
        return id;
    }

    public int getReplyId() {
        return replyId;
    }

    public int getFromUid() {
        return fromUid;
    }

    public String getFromUserNickName() {
        return fromUserNickName;
    }

    public String getFromUserHeadImg() {
        return fromUserHeadImg;
    }

    public String getContent() {
        return content;
    }

    public long getDateTime() {
        return dateTime;
    }
}
