/*
 * One reply row under a comment. The constructor tags it ITEM_TYPE_COMMENT_REPLAY so delegate
 * lists lay it out differently from main comments. It records the sender and the recipient by uid
 * and nickname, plus a replyType, its text and its time, all read-only.
 */
package com.bridarel.langooo.ui.bean;

public class CommentCommonReplyBean extends DelegateSuperBean {
    private int id;
    private int fromUid;
    private String fromUserNickName;
    private int toUid;
    private String toUserNickName;
    private int replyType;
    private String content;
    private String contentRes;
    private String dateTime;

    /**
     * No other constructor exists, so every reply built here carries the reply item type.
     */
    public CommentCommonReplyBean() {
        setItemType(ITEM_TYPE_COMMENT_REPLAY);
    }

    public int getId() {
        return id;
    }

    public int getFromUid() {
        return fromUid;
    }

    public String getFromUserNickName() {
        return fromUserNickName;
    }

    public int getToUid() {
        return toUid;
    }

    public String getToUserNickName() {
        return toUserNickName;
    }

    public int getReplyType() {
        return replyType;
    }

    public String getContent() {
        return content;
    }

    public String getContentRes() {
        return contentRes;
    }

    public String getDateTime() {
        return dateTime;
    }
}
