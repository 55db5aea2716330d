/*
 * Wraps a single list of CommentBean entries; the setter stores the caller's list itself, and the
 * getter returns it, or null if it was never set.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.CommentBean;

import java.util.List;

public class OnlineCommentResponseBean {
    /**
     * 老师点评列表
     */
    private List<CommentBean> easyTalkCommentList;

    public List<CommentBean> getEasyTalkCommentList() {
        return easyTalkCommentList;
    }

    public void setEasyTalkCommentList(List<CommentBean> easyTalkCommentList) {
        this.easyTalkCommentList = easyTalkCommentList;
    }
}
