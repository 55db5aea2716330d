/*
 * Collects the parts of one open-class detail: a category list, a single comment, the detail
 * object, a recommended class, a list of related classes and a list of comments. Every member is a
 * plain getter or setter over one field, so the parts are independent and none is derived from
 * another. Parts that are never set stay null.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.ClassCategoryOpenClassBean;
import com.bridarel.langooo.ui.bean.OpenClassBean;
import com.bridarel.langooo.ui.bean.CommentOnlineBean;
import com.bridarel.langooo.ui.bean.OpenClassDetailBean;

import java.util.List;

public class OpenClassDetailResponseBean {

    /**
     * 课程目录
     */
    private List<ClassCategoryOpenClassBean> openClassCategoryList;

    /**
     * 评论内容
     */
    private CommentOnlineBean openClassComment;

    /**
     * 课程详情
     */
    private OpenClassDetailBean openClassDetail;

    /**
     * 推荐公开课
     */
    private OpenClassBean recommendOpenClass;

    /**
     * 相关课程列表
     */
    private List<OpenClassBean> smallOpenClassList;

    /**
     * 课程评论列表数据
     */
    private List<CommentOnlineBean> openClassCommentList;

    /**
     * A single recommended OpenClassBean sits beside smallOpenClassList, which has the same
     * element type; nothing here keeps the recommended item out of that list.
     */
    public OpenClassBean getRecommendOpenClass() {
        return recommendOpenClass;
    }

    public void setRecommendOpenClass(OpenClassBean recommendOpenClass) {
        this.recommendOpenClass = recommendOpenClass;
    }

    public List<OpenClassBean> getSmallOpenClassList() {
        return smallOpenClassList;
    }

    public void setSmallOpenClassList(List<OpenClassBean> smallOpenClassList) {
        this.smallOpenClassList = smallOpenClassList;
    }

    public List<ClassCategoryOpenClassBean> getOpenClassCategoryList() {
        return openClassCategoryList;
    }

    public void setOpenClassCategoryList(List<ClassCategoryOpenClassBean> openClassCategoryList) {
        this.openClassCategoryList = openClassCategoryList;
    }

    /**
     * The single comment and openClassCommentList are separate fields, so setting one does not
     * touch the other.
     */
    public CommentOnlineBean getOpenClassComment() {
        return openClassComment;
    }

    public void setOpenClassComment(CommentOnlineBean openClassComment) {
        this.openClassComment = openClassComment;
    }

    public OpenClassDetailBean getOpenClassDetail() {
        return openClassDetail;
    }

    public void setOpenClassDetail(OpenClassDetailBean openClassDetail) {
        this.openClassDetail = openClassDetail;
    }

    public List<CommentOnlineBean> getOpenClassCommentList() {
        return openClassCommentList;
    }

    /**
     * Stores the given list by reference, so later edits by the caller are visible through
     * getOpenClassCommentList.
     */
    public void setOpenClassCommentList(List<CommentOnlineBean> openClassCommentList) {
        this.openClassCommentList = openClassCommentList;
    }
}
