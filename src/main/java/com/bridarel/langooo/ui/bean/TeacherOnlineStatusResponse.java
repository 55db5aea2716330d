/*
 * Holds one response about a teacher's current availability for booking and calling, together with
 * the user's wallet figures and the best coupon for the slot, as plain fields with getters and
 * setters and no logic. Durations, balances and amounts are Strings, so any arithmetic or
 * comparison needs parsing by the caller, while status flags are ints. Nothing is checked or
 * derived here: each getter returns exactly what was last set or deserialized.
 */
package com.bridarel.langooo.ui.bean;

public class TeacherOnlineStatusResponse {
    /**
     * A separate String from the int appointStatus below. Its accessors are getSetAppointStatus
     * and setSetAppointStatus, so the two are easy to confuse when editing.
     */
    private String setAppointStatus;
    /**
     * As a primitive int it reads 0 when never set, which matches the first listed code rather
     * than signalling a missing value.
     */
    private int appointStatus;  //0：绿，1：黄，2：红
    /**
     * Held as a long so both the -1 sentinel and a timestamp-sized value fit. Check for -1 before
     * treating it as a time.
     */
    private long appointBalanceDuration;  //红灯时老师可预约的最近一个时间点，为-1则当日不可预约
    private String courseRemainDurtion;
    private String courseDurtime;
    private String beautifulSentences;
    private String beautifulEnglishSentences;
    /**
     * Null when no coupon was set, so callers must check before reading from it.
     */
    private CouponBean maxPromotionCoupon; //当前老师在预约时段可用的优惠券
    private String teacherUserName;
    private String teacherHeadImg;
    private String couponNum;
    private String connectBalanceDuration;
    /**
     * Primitive int, so a status that was never set reads 0 rather than null.
     */
    private int teacherStatus;
    private String userBalance;//用户账户余额
    /**
     * Stored as an int flag rather than a boolean, so it can hold any number; compare it against 1
     * explicitly.
     */
    private int userBalanceIsEnough; //用户余额是否足够1：够，0：不够

    /**
     * A String amount like userBalance, so comparing the two to judge affordability means parsing
     * both. This class never compares them itself.
     */
    private String teacherLinePrepayment;//用户在线老师预付金额

    public String getSetAppointStatus() {
        return setAppointStatus;
    }

    public void setSetAppointStatus(String setAppointStatus) {
        this.setAppointStatus = setAppointStatus;
    }

    public String getCourseRemainDurtion() {
        return courseRemainDurtion;
    }

    public void setCourseRemainDurtion(String courseRemainDurtion) {
        this.courseRemainDurtion = courseRemainDurtion;
    }

    public String getCourseDurtime() {
        return courseDurtime;
    }

    public void setCourseDurtime(String courseDurtime) {
        this.courseDurtime = courseDurtime;
    }

    public int getAppointStatus() {
        return appointStatus;
    }

    public void setAppointStatus(int appointStatus) {
        this.appointStatus = appointStatus;
    }

    public long getAppointBalanceDuration() {
        return appointBalanceDuration;
    }

    public void setAppointBalanceDuration(long appointBalanceDuration) {
        this.appointBalanceDuration = appointBalanceDuration;
    }

    public CouponBean getMaxPromotionCoupon() {
        return maxPromotionCoupon;
    }

    public void setMaxPromotionCoupon(CouponBean maxPromotionCoupon) {
        this.maxPromotionCoupon = maxPromotionCoupon;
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

    public String getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    public String getConnectBalanceDuration() {
        return connectBalanceDuration;
    }

    public void setConnectBalanceDuration(String connectBalanceDuration) {
        this.connectBalanceDuration = connectBalanceDuration;
    }

    public int getTeacherStatus() {
        return teacherStatus;
    }

    public void setTeacherStatus(int teacherStatus) {
        this.teacherStatus = teacherStatus;
    }

    public String getUserBalance() {
        return userBalance;
    }

    public void setUserBalance(String userBalance) {
        this.userBalance = userBalance;
    }

    public int getUserBalanceIsEnough() {
        return userBalanceIsEnough;
    }

    public void setUserBalanceIsEnough(int userBalanceIsEnough) {
        this.userBalanceIsEnough = userBalanceIsEnough;
    }

    public String getTeacherLinePrepayment() {
        return teacherLinePrepayment;
    }

    public void setTeacherLinePrepayment(String teacherLinePrepayment) {
        this.teacherLinePrepayment = teacherLinePrepayment;
    }


}
