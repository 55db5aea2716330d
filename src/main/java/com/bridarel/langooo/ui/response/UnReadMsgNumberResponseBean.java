/*
 * Carries counters and status text for a user page: two durations, the comment count and average,
 * unread messages, fans, followed count, coupons, a price, a verify status and a refuse reason.
 * Counts are ints that default to 0, while text values are Strings that default to null. No method
 * derives one field from another. toString prints only teacherTeachingDuration, commentsNum,
 * commentAvgLevel, unReadMessageNum and fansNum.
 */
package com.bridarel.langooo.ui.response;

/**
 * 我的页面数据
 */

public class UnReadMsgNumberResponseBean {

    /**
     * Both durations are Strings, so their unit and format depend entirely on whoever sets them.
     */
    private String teacherTeachingDuration;//教学时长
    private String studentlearningDuration;//学习时长

    private int commentsNum;//评论条数
    private String commentAvgLevel;//评分
    private int unReadMessageNum;//未读消息条数
    private int fansNum;//粉丝数
    /**
     * An int with no stated unit; when unset it is 0, which cannot be told apart from a real zero.
     */
    private int firstConnctLinePrice;

    private int focusOnNum;//关注老师数量
    private String refuseReason;//未通过_拒绝原因

    private int couponCounts;//优惠券数量

    /**
     * Kept apart from refuseReason: no method here clears or sets one field when the other
     * changes.
     */
    private String verifyStatus;//审核状态

    public String getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public int getCouponCounts() {
        return couponCounts;
    }

    public void setCouponCounts(int couponCounts) {
        this.couponCounts = couponCounts;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public int getFocusOnNum() {
        return focusOnNum;
    }

    public void setFocusOnNum(int focusOnNum) {
        this.focusOnNum = focusOnNum;
    }

    public String getTeacherTeachingDuration() {
        return teacherTeachingDuration;
    }

    public void setTeacherTeachingDuration(String teacherTeachingDuration) {
        this.teacherTeachingDuration = teacherTeachingDuration;
    }

    public String getStudentlearningDuration() {
        return studentlearningDuration;
    }

    public void setStudentlearningDuration(String studentlearningDuration) {
        this.studentlearningDuration = studentlearningDuration;
    }

    public int getCommentsNum() {
        return commentsNum;
    }

    public void setCommentsNum(int commentsNum) {
        this.commentsNum = commentsNum;
    }

    public String getCommentAvgLevel() {
        return commentAvgLevel;
    }

    public void setCommentAvgLevel(String commentAvgLevel) {
        this.commentAvgLevel = commentAvgLevel;
    }

    public int getUnReadMessageNum() {
        return unReadMessageNum;
    }

    public void setUnReadMessageNum(int unReadMessageNum) {
        this.unReadMessageNum = unReadMessageNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getFirstConnctLinePrice() {
        return firstConnctLinePrice;
    }

    public void setFirstConnctLinePrice(int firstConnctLinePrice) {
        this.firstConnctLinePrice = firstConnctLinePrice;
    }

    @Override
    public String toString() {
        // Leaves out studentlearningDuration, firstConnctLinePrice, focusOnNum, refuseReason,
        // couponCounts and verifyStatus, so those six never appear in this output.
        return "UnReadMsgNumberResponseBean{" +
                "teacherTeachingDuration='" + teacherTeachingDuration + '\'' +
                ", commentsNum=" + commentsNum +
                ", commentAvgLevel='" + commentAvgLevel + '\'' +
                ", unReadMessageNum=" + unReadMessageNum +
                ", fansNum=" + fansNum +
                '}';
    }
}
