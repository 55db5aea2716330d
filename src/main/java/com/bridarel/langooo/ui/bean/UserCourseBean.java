/*
 * Represents one course a user holds: title, images, description, price and duration as text,
 * validity days, audit and use flags, the resource list, the user's detail data, share data and
 * the enrolled students. Construction stamps each instance with the ITEM_CLASS item type through
 * setItemType, both reached via DelegateSuperBean. Apart from that the class only stores values.
 * toString prints the course fields but not the nested user, share and student data or the
 * completion flags.
 */
package com.bridarel.langooo.ui.bean;

import java.util.List;

/**
 * 用户课程
 */

public class UserCourseBean extends DelegateSuperBean{
    private int coursePackageId; //	标大课ID
    private int coursePackageRelId; // 标签表课关系表ID
    private String courseTitle; //标问题
    private String courseCoverImage;//	标封面图片
    private String courseFirstImage;//	课程首图片
    private String  courseDescribe;//	课程描述
    private String  coursePrice;//	课程价格
    private String  courseDurtime;//	课程时长
    private String courseStudyNmu;//	课程学习人数
    /**
     * Primitive int, so an unset validity reads 0 days.
     */
    private int  days;//	有效期天数
    /**
     * Kept as a String, so checks against these codes must compare strings, for example
     * "1".equals(audit), not ints.
     */
    private  String audit;//	审核状态 0:等待审核; 1:通过 -1不通过(课程状态)
    private int isUse;//	课程是否使用 1:使用 0 未使用
    private String myselPurchase;//	用户购买价格
    /**
     * Null unless set. The getter hands back this same list, so edits made through it change this
     * course.
     */
    private List<UserCourseWave> resoures;//	资源详情
    private UserDetailDataBean userDetailDataResponseVo;
    /**
     * Primitive int, so an unset value reads 0, which is neither of the listed codes.
     */
    private int isFinished;// 是否学完课程 1 已学完，-1已学完但未出报告
    private ShareBean shareResponseVo;
    private List<UserCourseStudentBean> courseUserInfoList;
    private String totalStudentNum;
	
	/**
	 * Like isFinished, it reads 0 when unset, a value outside the two listed codes.
	 */
	private int isOver;//1标完成 -1标未完成

    /**
     * Package-private, so only code in this package or a reflection-based deserializer can create
     * instances. Calling setItemType here makes the type ITEM_CLASS before any setter runs, though
     * a later setItemType call could change it.
     */
    UserCourseBean(){
        setItemType(ITEM_CLASS);
    }

    public List<UserCourseStudentBean> getCourseUserInfoList() {
        return courseUserInfoList;
    }

    public void setCourseUserInfoList(List<UserCourseStudentBean> courseUserInfoList) {
        this.courseUserInfoList = courseUserInfoList;
    }

    public String getTotalStudentNum() {
        return totalStudentNum;
    }

    public void setTotalStudentNum(String totalStudentNum) {
        this.totalStudentNum = totalStudentNum;
    }

    public int getIsFinished() {
        return isFinished;
    }

    public void setIsFinished(int isFinished) {
        this.isFinished = isFinished;
    }

    public ShareBean getShareResponseVo() {
        return shareResponseVo;
    }

    public void setShareResponseVo(ShareBean shareResponseVo) {
        this.shareResponseVo = shareResponseVo;
    }

    public int getIsOver() {
        return isOver;
    }

    public void setIsOver(int isOver) {
        this.isOver = isOver;
    }

    public List<UserCourseWave> getResoures() {
        return resoures;
    }

    public void setResoures(List<UserCourseWave> resoures) {
        this.resoures = resoures;
    }

    public UserDetailDataBean getUserDetailDataResponseVo() {
        return userDetailDataResponseVo;
    }

    public void setUserDetailDataResponseVo(UserDetailDataBean userDetailDataResponseVo) {
        this.userDetailDataResponseVo = userDetailDataResponseVo;
    }

    public int getCoursePackageId() {
        return coursePackageId;
    }

    public void setCoursePackageId(int coursePackageId) {
        this.coursePackageId = coursePackageId;
    }

    public int getCoursePackageRelId() {
        return coursePackageRelId;
    }

    public void setCoursePackageRelId(int coursePackageRelId) {
        this.coursePackageRelId = coursePackageRelId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getCourseCoverImage() {
        return courseCoverImage;
    }

    public void setCourseCoverImage(String courseCoverImage) {
        this.courseCoverImage = courseCoverImage;
    }

    public String getCourseFirstImage() {
        return courseFirstImage;
    }

    public void setCourseFirstImage(String courseFirstImage) {
        this.courseFirstImage = courseFirstImage;
    }

    public String getCourseDescribe() {
        return courseDescribe;
    }

    public void setCourseDescribe(String courseDescribe) {
        this.courseDescribe = courseDescribe;
    }

    public String getCoursePrice() {
        return coursePrice;
    }

    public void setCoursePrice(String coursePrice) {
        this.coursePrice = coursePrice;
    }

    public String getCourseDurtime() {
        return courseDurtime;
    }

    public void setCourseDurtime(String courseDurtime) {
        this.courseDurtime = courseDurtime;
    }

    public String getCourseStudyNmu() {
        return courseStudyNmu;
    }

    public void setCourseStudyNmu(String courseStudyNmu) {
        this.courseStudyNmu = courseStudyNmu;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getAudit() {
        return audit;
    }

    public void setAudit(String audit) {
        this.audit = audit;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public String getMyselPurchase() {
        return myselPurchase;
    }

    public void setMyselPurchase(String myselPurchase) {
        this.myselPurchase = myselPurchase;
    }

    /**
     * Stops after resoures and leaves out the user detail, share data, student list, total count,
     * isFinished and isOver, so logs of this object do not show them.
     */
    @Override
    public String toString() {
        return "UserCourseBean{" +
                "coursePackageId=" + coursePackageId +
                ", coursePackageRelId=" + coursePackageRelId +
                ", courseTitle='" + courseTitle + '\'' +
                ", courseCoverImage='" + courseCoverImage + '\'' +
                ", courseFirstImage='" + courseFirstImage + '\'' +
                ", courseDescribe='" + courseDescribe + '\'' +
                ", coursePrice='" + coursePrice + '\'' +
                ", courseDurtime='" + courseDurtime + '\'' +
                ", courseStudyNmu='" + courseStudyNmu + '\'' +
                ", days=" + days +
                ", audit='" + audit + '\'' +
                ", isUse=" + isUse +
                ", myselPurchase='" + myselPurchase + '\'' +
                ", resoures=" + resoures +
                '}';
    }
}
