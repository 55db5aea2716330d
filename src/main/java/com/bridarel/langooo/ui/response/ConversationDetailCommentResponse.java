/*
 * Holds two lists of CommentCommonBean from one response, hotComments and freshComments, with
 * plain accessors.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.CommentCommonBean;

import java.util.List;

public class ConversationDetailCommentResponse {

    /**
     * The two lists are independent: each is null until set, and nothing here removes a comment
     * that appears in both.
     */
    private List<CommentCommonBean> hotComments;

    private List<CommentCommonBean> freshComments;

    public List<CommentCommonBean> getHotComments() {
        return hotComments;
    }

    public void setHotComments(List<CommentCommonBean> hotComments) {
        this.hotComments = hotComments;
    }

    public List<CommentCommonBean> getFreshComments() {
        return freshComments;
    }

    public void setFreshComments(List<CommentCommonBean> freshComments) {
        this.freshComments = freshComments;
    }
}
