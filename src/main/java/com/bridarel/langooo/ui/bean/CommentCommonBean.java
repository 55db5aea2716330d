/*
 * One top-level comment row. The constructor marks it ITEM_TYPE_COMMENT_MAIN so a delegate list
 * can tell it from reply rows. It holds the author, text, time, praise state and count, a
 * recommend flag, and its list of replies.
 */
package com.bridarel.langooo.ui.bean;

import java.util.List;

public class CommentCommonBean extends DelegateSuperBean {
    private int commentId;
    private int fromUid;
    private String fromUserNickName;
    private String fromUserHeadImg;
    private String content;
    private String contentRes;
    private String dateTime;
    private int isPrise;
    private int praiseNum;
    private int isRecommod;
    private List<CommentCommonReplyBean> commentReplys;

    public CommentCommonBean() {
        // Because the type is set in the constructor, each instance built through it reports the
        // main-comment type before any other field is read.
        setItemType(ITEM_TYPE_COMMENT_MAIN);
    }

    public int getCommentId() {
        return commentId;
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

    public String getContentRes() {
        return contentRes;
    }

    public String getDateTime() {
        return dateTime;
    }

    public int getIsPrise() {
        return isPrise;
    }

    /**
     * isPrise and praiseNum are set independently, so whoever toggles praise keeps the count in
     * step with the flag.
     */
    public void setIsPrise(int isPrise) {
        this.isPrise = isPrise;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getIsRecommod() {
        return isRecommod;
    }

    /**
     * This is null until replies are set. setCommentReplys replaces the list reference instead of
     * merging into it.
     */
    public List<CommentCommonReplyBean> getCommentReplys() {
        return commentReplys;
    }

    public void setCommentReplys(List<CommentCommonReplyBean> commentReplys) {
        this.commentReplys = commentReplys;
    }
}
