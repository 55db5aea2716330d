/*
 * A Serializable comment on a topic. It holds the ids of the comment, the topic and the author,
 * the topic type, the author's name and avatar, the text, a numeric time, a preformatted duration
 * string, a reply count and the replies themselves.
 */
package com.bridarel.langooo.ui.bean;

import java.io.Serializable;
import java.util.List;

public class UcCommentsBean implements Serializable {
    private int commentId;
    private int topicId;
    private int topicType;
    private int fromUid;
    private String fromUserNickName;
    private String fromUserHeadImg;
    private String content;
    /**
     * dateTime is a long here, not a string, and this class does not define its unit.
     */
    private long dateTime;
    private String durTimeformate;
    /**
     * replyNum is stored apart from commentReplys, and nothing here keeps it equal to
     * commentReplys.size().
     */
    private int replyNum;
    /**
     * Serializing this bean also serializes every element of this list, so the reply type must be
     * Serializable too, and UcCommentsReplyBean is.
     */
    private List<UcCommentsReplyBean> commentReplys;

    public int getCommentId() {
        return commentId;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getTopicType() {
        return topicType;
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

    public String getDurTimeformate() {
        return durTimeformate;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public List<UcCommentsReplyBean> getCommentReplys() {
        return commentReplys;
    }
}
