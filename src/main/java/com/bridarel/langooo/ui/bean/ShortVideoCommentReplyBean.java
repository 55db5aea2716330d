/*
 * A read-only reply to a comment. It holds its id, the ids and names of the replying user and the
 * addressed user, a reply type, the text and a time string.
 */
package com.bridarel.langooo.ui.bean;

public class ShortVideoCommentReplyBean {
    private int commentReplyId;
    private int fromUid;
    private String fromUserName;
    private int toUid;
    private String toUserName;
    /**
     * The values replyType can take are not defined in this class; nothing here assigns it, so an
     * unset instance reads 0.
     */
    private int replyType;
    private String content;
    private String dateTime;

    public int getCommentReplyId() {
        return commentReplyId;
    }

    public int getFromUid() {
        return fromUid;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public int getToUid() {
        return toUid;
    }

    public String getToUserName() {
        return toUserName;
    }

    public int getReplyType() {
        return replyType;
    }

    public String getContent() {
        return content;
    }

    public String getDateTime() {
        return dateTime;
    }
}
