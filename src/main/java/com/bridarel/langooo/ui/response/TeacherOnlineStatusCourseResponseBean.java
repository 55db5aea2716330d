/*
 * Holds teacher status, user balance, pricing, appointment and course values, almost all as
 * Strings. It also holds a list of UserCourseOnlineResponseBean entries and one CouponBean.
 * Callers fill it with the setters and read it with the getters. No method parses, checks or
 * relates the values, so flags such as userBalanceIsEnough and prices such as teacherLinePrice
 * must be read by the caller. Some fields are declared below the methods that use them, which has
 * no effect on access in Java.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.CouponBean;

import java.util.List;

public class TeacherOnlineStatusCourseResponseBean {

    /**
     * Every String field here is null until set. A caller that parses one, e.g. new
     * BigDecimal(getTeacherLinePrice()), gets NullPointerException when it was never set and
     * NumberFormatException when it holds non-numeric text.
     */
    private String teacherStatus;
    private String userBalance;
    /**
     * userBalanceIsEnough is stored as text; the class never compares it with userBalance or with
     * any price.
     */
    private String userBalanceIsEnough;
    private String connectBalanceDuration;
    private String teacherLinePrepayment;
    private String teacherLinePrice;
    /**
     * couponNum is a String here, unlike the int couponNum in OrderDetailsResponseBean, so the two
     * cannot be compared without parsing.
     */
    private String couponNum;
    private String beautifulSentences;
    private String beautifulEnglishSentences;
    private String teacherUserName;
    private String teacherHeadImg;
    private String appointStatus;
    private String appointBalanceDuration;
    private String courseRemainDurtion;
    /**
     * fristConnectStatus and firstConnctLinePrice are stored as given; nothing here ties them to
     * teacherLinePrice or teacherLinePrepayment.
     */
    private String fristConnectStatus;
    private String firstConnctLinePrice;

    public String getFristConnectStatus() {
        return fristConnectStatus;
    }

    public void setFristConnectStatus(String fristConnectStatus) {
        this.fristConnectStatus = fristConnectStatus;
    }

    public String getFirstConnctLinePrice() {
        return firstConnctLinePrice;
    }

    public void setFirstConnctLinePrice(String firstConnctLinePrice) {
        this.firstConnctLinePrice = firstConnctLinePrice;
    }

    public List<UserCourseOnlineResponseBean> getLiveCourseDetailList() {
        return liveCourseDetailList;
    }

    public void setLiveCourseDetailList(List<UserCourseOnlineResponseBean> liveCourseDetailList) {
        this.liveCourseDetailList = liveCourseDetailList;
    }

    /**
     * The list is null until set, and it is stored and returned by reference, so changes made
     * through a returned list affect this object.
     */
    private List<UserCourseOnlineResponseBean> liveCourseDetailList;
    /**
     * Holds one CouponBean or null; it is independent of couponNum, and nothing keeps the two
     * consistent.
     */
    private CouponBean maxPromotionCoupon;

    public String getTeacherStatus() {
        return teacherStatus;
    }

    public void setTeacherStatus(String teacherStatus) {
        this.teacherStatus = teacherStatus;
    }

    public String getUserBalance() {
        return userBalance;
    }

    public void setUserBalance(String userBalance) {
        this.userBalance = userBalance;
    }

    public String getUserBalanceIsEnough() {
        return userBalanceIsEnough;
    }

    public void setUserBalanceIsEnough(String userBalanceIsEnough) {
        this.userBalanceIsEnough = userBalanceIsEnough;
    }

    public String getConnectBalanceDuration() {
        return connectBalanceDuration;
    }

    public void setConnectBalanceDuration(String connectBalanceDuration) {
        this.connectBalanceDuration = connectBalanceDuration;
    }

    public String getTeacherLinePrepayment() {
        return teacherLinePrepayment;
    }

    public void setTeacherLinePrepayment(String teacherLinePrepayment) {
        this.teacherLinePrepayment = teacherLinePrepayment;
    }

    public String getTeacherLinePrice() {
        return teacherLinePrice;
    }

    public void setTeacherLinePrice(String teacherLinePrice) {
        this.teacherLinePrice = teacherLinePrice;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    public String getBeautifulSentences() {
        return beautifulSentences;
    }

    public void setBeautifulSentences(String beautifulSentences) {
        this.beautifulSentences = beautifulSentences;
    }

    public String getBeautifulEnglishSentences() {
        return beautifulEnglishSentences;
    }

    public void setBeautifulEnglishSentences(String beautifulEnglishSentences) {
        this.beautifulEnglishSentences = beautifulEnglishSentences;
    }

    public String getTeacherUserName() {
        return teacherUserName;
    }

    public void setTeacherUserName(String teacherUserName) {
        this.teacherUserName = teacherUserName;
    }

    public String getTeacherHeadImg() {
        return teacherHeadImg;
    }

    public void setTeacherHeadImg(String teacherHeadImg) {
        this.teacherHeadImg = teacherHeadImg;
    }

    public String getAppointStatus() {
        return appointStatus;
    }

    public void setAppointStatus(String appointStatus) {
        this.appointStatus = appointStatus;
    }

    public String getAppointBalanceDuration() {
        return appointBalanceDuration;
    }

    public void setAppointBalanceDuration(String appointBalanceDuration) {
        this.appointBalanceDuration = appointBalanceDuration;
    }

    public String getCourseRemainDurtion() {
        return courseRemainDurtion;
    }

    public void setCourseRemainDurtion(String courseRemainDurtion) {
        this.courseRemainDurtion = courseRemainDurtion;
    }

    public CouponBean getMaxPromotionCoupon() {
        return maxPromotionCoupon;
    }

    public void setMaxPromotionCoupon(CouponBean maxPromotionCoupon) {
        this.maxPromotionCoupon = maxPromotionCoupon;
    }

    /**
     * Declared after most accessors but behaves like the other String fields: null until set and
     * returned exactly as stored.
     */
    private String courseDurtime;

    public String getCourseDurtime() {
        return courseDurtime;
    }

    public void setCourseDurtime(String courseDurtime) {
        this.courseDurtime = courseDurtime;
    }
}
