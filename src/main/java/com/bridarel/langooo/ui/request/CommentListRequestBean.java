/*
 * Describes a comment-list query by topic id and comment type, with optional page and pagesize.
 * The two constructors decide whether paging is given explicit values or left at 0.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

/**
 * 评论列表
 */

public class CommentListRequestBean extends BaseRequestBean {

    private int page;
    private int pagesize;
    private int topicId;
    private int commentTypes;

    /**
     * Leaves page and pagesize at 0. For example, new CommentListRequestBean(12, 1) yields page=0,
     * pagesize=0, topicId=12, commentTypes=1.
     */
    public CommentListRequestBean(int topicId, int commentTypes) {
        this.setTopicId(topicId);
        this.setCommentTypes(commentTypes);
    }

    /**
     * All four ints are positional, page first and commentTypes last; this is the form to use when
     * a specific page is wanted.
     */
    public CommentListRequestBean(int page, int pagesize, int topicId, int commentTypes) {
        this.setPage(page);
        this.setPagesize(pagesize);
        this.setTopicId(topicId);
        this.setCommentTypes(commentTypes);
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getCommentTypes() {
        return commentTypes;
    }

    public void setCommentTypes(int commentTypes) {
        this.commentTypes = commentTypes;
    }

    /**
     * Prints only topicId and commentTypes, so requests for different pages log identically.
     */
    @Override
    public String toString() {
        return "CommentListRequestBean{" +
                "topicId=" + topicId +
                ", commentTypes=" + commentTypes +
                '}';
    }
}
