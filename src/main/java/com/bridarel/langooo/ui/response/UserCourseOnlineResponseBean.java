/*
 * Describes one purchased online course as a list item: its id, name, remaining and total
 * duration, coupon count and amount, prices, a first-connect status and a selection flag. The
 * constructor calls setItemType(ITEM_CLASS) on every construction, before any field is filled. All
 * money and duration values are Strings that stay null until set, and isSelect starts as false.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.DelegateSuperBean;

/**
 * 已购买线上课程内容
 */

public class UserCourseOnlineResponseBean extends DelegateSuperBean{

    private String courseId;
    private String courseName;
    private String courseRemainDurtion;//剩余课程时长 总的
    private String courseDurtime;//课程总时长

    /**
     * The accessors are isSelect and setSelect, so JavaBeans-style introspection sees a property
     * named select, not isSelect.
     */
    private boolean isSelect = false;

    private String couponNum;
    private String couponMoney;

    private String teacherLinePrice;
    private String firstConnctLinePrice;

    /**
     * The name is spelled fristConnectStatus, while the price field below is firstConnctLinePrice;
     * the accessor names follow each spelling exactly.
     */
    private String fristConnectStatus;

    /**
     * The ITEM_CLASS tag is applied here rather than by a setter call, so any instance built
     * through this constructor carries it without further steps.
     */
    public UserCourseOnlineResponseBean() {
        super();
        setItemType(ITEM_CLASS);
    }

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

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    /**
     * Stored separately from teacherLinePrice and firstConnctLinePrice; no method here links or
     * compares them.
     */
    private String teacherLinePrepayment;//全额

    public String getTeacherLinePrepayment() {
        return teacherLinePrepayment;
    }

    public void setTeacherLinePrepayment(String teacherLinePrepayment) {
        this.teacherLinePrepayment = teacherLinePrepayment;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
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


}
