/*
 * Built either empty and filled through setters, or with a topic type, topic id and content and
 * then extended. Every field has a setter, and any field never set stays null. The same class
 * therefore serves several actions, each filling the subset it needs.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

/**
 * One comment or reply, or the comment a delete or praise acts on. Every field travels as text.
 */
public class CommentRequestBean extends BaseRequestBean {
    private String id;
    private String type;
    private String topicType;
    private String topicId;
    private String fromUid;
    private String toUid;
    private String replyId;
    private String replyType;
    private String content;
    private String contentRes;
    /**
     * The score also travels as text, so a caller turns a number into a String first, for example
     * 5 into "5".
     */
    private String score;

    public CommentRequestBean() {
    }

    /**
     * This short form sets only topicType, topicId and content; the ids, reply fields and score
     * stay null until their setters run.
     */
    public CommentRequestBean(String topicType, String topicId, String content) {
        this.topicType = topicType;
        this.topicId = topicId;
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setReplyType(String replyType) {
        this.replyType = replyType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentRes(String contentRes) {
        this.contentRes = contentRes;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
