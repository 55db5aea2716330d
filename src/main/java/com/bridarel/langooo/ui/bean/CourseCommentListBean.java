/*
 * A page of course comments: the total count, an isComment int and the list of CourseCommentBean
 * rows, which is null if none were set.
 */
package com.bridarel.langooo.ui.bean;

import java.util.List;

public class CourseCommentListBean {
    private int commentNum;
    private int isComment;
    private List<CourseCommentBean> commentList;

    public int getCommentNum() {
        return commentNum;
    }

    public int getIsComment() {
        return isComment;
    }

    public List<CourseCommentBean> getCommentList() {
        return commentList;
    }
}
