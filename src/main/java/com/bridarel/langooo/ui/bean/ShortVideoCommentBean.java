/*
 * A comment on a short video, extending ShortVideoSuperBean. It holds the author's id, name and
 * avatar, the text, a time string, the isPrise flag, the priseNum count and a list of replies. The
 * video id, content, isPrise, priseNum and the reply list have setters, so a caller can update a
 * comment in place without building a new one.
 */
package com.bridarel.langooo.ui.bean;

import java.util.List;

public class ShortVideoCommentBean extends ShortVideoSuperBean {
    private String commentId;
    /**
     * shortVedioId can only be set; the class has no getter for it.
     */
    private String shortVedioId;
    private String fromUid;
    private String fromUserName;
    private String fromUserHeadImg;
    private String content;
    private String dateTime;
    /**
     * isPrise is an int, not a boolean, and setIsPrise stores any value unchecked. The class does
     * not keep it consistent with priseNum; whoever changes one must update the other.
     */
    private int isPrise;
    private int priseNum;
    private List<ShortVideoCommentReplyBean> vedioCommentReplyList;

    public String getCommentId() {
        return commentId;
    }

    public void setShortVedioId(String shortVedioId) {
        this.shortVedioId = shortVedioId;
    }

    public String getFromUid() {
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

    public void setContent(String content) {
        this.content = content;
    }

    public String getDateTime() {
        return dateTime;
    }

    public int getIsPrise() {
        return isPrise;
    }

    public void setIsPrise(int isPrise) {
        this.isPrise = isPrise;
    }

    public int getPriseNum() {
        return priseNum;
    }

    public void setPriseNum(int priseNum) {
        this.priseNum = priseNum;
    }

    public List<ShortVideoCommentReplyBean> getVedioCommentReplyList() {
        return vedioCommentReplyList;
    }

    /**
     * Stores the given list reference as it is, so later changes to that list show through
     * getVedioCommentReplyList.
     */
    public void setVedioCommentReplyList(List<ShortVideoCommentReplyBean> vedioCommentReplyList) {
        this.vedioCommentReplyList = vedioCommentReplyList;
    }
}
