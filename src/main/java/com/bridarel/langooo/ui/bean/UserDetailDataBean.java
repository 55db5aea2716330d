/*
 * Holds one user's profile, statistics, teaching data and one-to-one call settings as plain
 * mutable fields that can be passed around or written with Java serialization. Data gets in
 * through either the 62-argument constructor, which fills every field in its own parameter order,
 * or the no-argument constructor followed by individual setters, and the two ways can be mixed.
 * Getters and setters only read or assign a field, with no validation, conversion or derived
 * values, so any range or null rule must be kept by callers. toString renders most, but not all,
 * fields for logging.
 */
package com.bridarel.langooo.ui.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Serializable works because every field type here (int, long, double, String, BigDecimal) is
 * itself serializable. No serialVersionUID is declared, so the runtime derives one from the class
 * shape: adding, removing or retyping a field changes it, and bytes written with the old shape
 * then fail to read back with an InvalidClassException.
 */
public class UserDetailDataBean implements Serializable {
    /**
     * id and uid are separate int fields that both start at 0, and nothing in this class links
     * them, so each must be set on its own.
     */
    private int id;
    // uid
    private int uid;
    // 昵称
    private String nickName;
    // 头像
    private String headImg;
    // 用户号
    private String userNo;
    // 云信号
    private String yunxinNo;
    // 综合评分
    private double score;
    // 性别
    private int gender;
    // 年龄
    private int age;
    // 个人介绍
    private String introduction;
    // 登录方式
    private int loginType;
    // 用户type
    private int userType;
    // 讲师分类
    private int lecturerType;
    // 用户标签
    private String userLabel;
    // 国籍
    private String nationality;
    /**
     * nationalFlag is stored apart from nationality: setting one never changes the other, and both
     * stay null until assigned.
     */
    private String nationalFlag;
    // 籍贯
    private String nativePlace;
    // 是否是EasyTalk老师
    private int easyTalkTeacherStatus;
    // 学历
    private int education;
    // 毕业学校
    private String graduateSchool;
    // 点赞数量
    private int praiseNum;
    // 关注数量
    private int folowUserNum;
    // 粉丝
    private int folowMeNum;
    // 已预约课程
    private int appointCourseNum;
    // 已购课程数量
    private int buyCourseNum;
    // 开课时间
    private long startTime;
    // 课程总收入
    private BigDecimal courseIncome;
    // 直播总收益
    private BigDecimal liveIncome;
    // 直播时长
    private String liveTotalTime;
    // 直播间观看人数
    private long liveAudienceNum;
    // 用户所在的城市
    private String cityName;
    // 星座
    private String constellation;
    // 评论数
    private int commentsNum;
    // 语音介绍
    private String audioIntroduce;
    // 直播模块显示状态
    private int liveModelDisplayStatus;
    // 是否开启一对一连线预约
    private int lineAppointStatus = 1;
    // 一对一连线价格
    private BigDecimal linePrice;
    // 一对一连线-定金
    private BigDecimal linePrePayment;
    //在线时间段1
    private String teacherOnlineTime1;
    //在线时间段2
    private String teacherOnlineTime2;
    //经验值
    private int empiricalValue;
    // 等级
    private int level;
    //播放次数
    private int audioIntroducePlayNum;
    // 讲师连线价格
    private int teacherLinePrice;
    // 授课时长
    private String teacherTeachingDuration;
    // 拨打说明
    private String callDesc;
    // 一对一连线菜单状态
    private int lineLiveMenuStatus;
    // 完整描述
    private String fullDescribtion;
    // 相册总数
    private int totalPhotoAlbumNum = 0;
    // 黑名单状态
    private int pullBlackStatus;
    // 提醒状态
    private int remindStatus;
    // 课程总数
    private int courseNum;
    // 讲师认证
    private String lecturerAuthentication;
    // 学习时长
    private String studentlearningDuration;
    // 在线状态
    private int lineStatus;
    // 账号id
    private int accId;
    // 是否关注此用户
    private int followStatus;
    // 设置预约状态
    private int setAppointStatus;
    // 账号名称
    private String accName;
    /**
     * Kept as a String, unlike the int status fields around it, so comparing it with a number
     * needs parsing first; it is null until set.
     */
    private String fristConnectStatus;
    /**
     * Held as a String, while linePrice and linePrePayment are BigDecimal and teacherLinePrice is
     * int; arithmetic on it must parse it first, and none of these four price values updates
     * another.
     */
    private String firstConnctLinePrice;
    // 是否是卖家
    private int isSellers;

    /**
     * Leaves every reference field null and every number 0, except lineAppointStatus, which its
     * initializer makes 1; the explicit 0 on totalPhotoAlbumNum equals the default anyway.
     */
    public UserDetailDataBean() {
    }

    /**
     * Parameter order differs from field declaration order: accId, accName and followStatus come
     * 9th to 11th, right after gender, although their fields are declared near the end. Runs of
     * same-typed parameters, such as the five ints from praiseNum to buyCourseNum, still compile
     * when swapped, so callers must match positions with care. Arguments are stored as given, with
     * no null checks, range checks or copies.
     */
    public UserDetailDataBean(int id, int uid, String nickName, String headImg, String userNo, String yunxinNo, double score, int gender, int accId, String accName, int followStatus, int age, String introduction, int loginType, int userType, int lecturerType, String userLabel, String nationality, String nationalFlag, String nativePlace, int easyTalkTeacherStatus, int education, String graduateSchool, int praiseNum, int folowUserNum, int folowMeNum, int appointCourseNum, int buyCourseNum, long startTime, BigDecimal courseIncome, BigDecimal liveIncome, String liveTotalTime, long liveAudienceNum, String cityName, String constellation, int commentsNum, String audioIntroduce, int liveModelDisplayStatus, int lineAppointStatus, BigDecimal linePrice, BigDecimal linePrePayment, String teacherOnlineTime1, String teacherOnlineTime2, int empiricalValue, int level, int audioIntroducePlayNum, int teacherLinePrice, String teacherTeachingDuration, String callDesc, int lineLiveMenuStatus, String fullDescribtion, int totalPhotoAlbumNum, int pullBlackStatus, int remindStatus, int courseNum, String lecturerAuthentication, String studentlearningDuration, int lineStatus, int setAppointStatus, String fristConnectStatus, String firstConnctLinePrice, int isSellers) {
        // Field initializers (lineAppointStatus = 1, totalPhotoAlbumNum = 0) run before this body,
        // so the assignments below replace them; each of the 62 fields is assigned exactly once
        // here.
        this.id = id;
        this.uid = uid;
        this.nickName = nickName;
        this.headImg = headImg;
        this.userNo = userNo;
        this.yunxinNo = yunxinNo;
        this.score = score;
        this.gender = gender;
        // These three assignments follow the parameter list, not the field order; adding a field
        // means updating both the parameter list and this body in step.
        this.accId = accId;
        this.accName = accName;
        this.followStatus = followStatus;
        this.age = age;
        this.introduction = introduction;
        this.loginType = loginType;
        this.userType = userType;
        this.lecturerType = lecturerType;
        this.userLabel = userLabel;
        this.nationality = nationality;
        this.nationalFlag = nationalFlag;
        this.nativePlace = nativePlace;
        this.easyTalkTeacherStatus = easyTalkTeacherStatus;
        this.education = education;
        this.graduateSchool = graduateSchool;
        this.praiseNum = praiseNum;
        this.folowUserNum = folowUserNum;
        this.folowMeNum = folowMeNum;
        this.appointCourseNum = appointCourseNum;
        this.buyCourseNum = buyCourseNum;
        this.startTime = startTime;
        this.courseIncome = courseIncome;
        this.liveIncome = liveIncome;
        this.liveTotalTime = liveTotalTime;
        this.liveAudienceNum = liveAudienceNum;
        this.cityName = cityName;
        this.constellation = constellation;
        this.commentsNum = commentsNum;
        this.audioIntroduce = audioIntroduce;
        this.liveModelDisplayStatus = liveModelDisplayStatus;
        // Replaces the default of 1 with whatever was passed, so passing 0 gives 0, while on the
        // no-argument path the field stays 1 until setLineAppointStatus runs.
        this.lineAppointStatus = lineAppointStatus;
        // linePrice and linePrePayment may arrive null; nothing here substitutes a zero amount.
        this.linePrice = linePrice;
        this.linePrePayment = linePrePayment;
        this.teacherOnlineTime1 = teacherOnlineTime1;
        this.teacherOnlineTime2 = teacherOnlineTime2;
        this.empiricalValue = empiricalValue;
        this.level = level;
        this.audioIntroducePlayNum = audioIntroducePlayNum;
        this.teacherLinePrice = teacherLinePrice;
        this.teacherTeachingDuration = teacherTeachingDuration;
        this.callDesc = callDesc;
        this.lineLiveMenuStatus = lineLiveMenuStatus;
        this.fullDescribtion = fullDescribtion;
        // An argument of 5 here gives 5, so the initializer's 0 only matters for the no-argument
        // constructor.
        this.totalPhotoAlbumNum = totalPhotoAlbumNum;
        this.pullBlackStatus = pullBlackStatus;
        this.remindStatus = remindStatus;
        this.courseNum = courseNum;
        this.lecturerAuthentication = lecturerAuthentication;
        this.studentlearningDuration = studentlearningDuration;
        this.lineStatus = lineStatus;
        this.setAppointStatus = setAppointStatus;
        this.fristConnectStatus = fristConnectStatus;
        this.firstConnctLinePrice = firstConnctLinePrice;
        this.isSellers = isSellers;
    }

    /**
     * isSellers is read and written as a plain int with no boolean view, so callers compare the
     * number themselves.
     */
    public int getIsSellers() {
        return isSellers;
    }

    public void setIsSellers(int isSellers) {
        this.isSellers = isSellers;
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

    /**
     * The accessor name repeats "Set" because the field itself is named setAppointStatus.
     */
    public int getSetAppointStatus() {
        return setAppointStatus;
    }

    public void setSetAppointStatus(int setAppointStatus) {
        this.setAppointStatus = setAppointStatus;
    }

    public String getAccName() {
        return accName;
    }

    public void setAccName(String accName) {
        this.accName = accName;
    }

    /**
     * lineStatus is a separate int from the call-related fields such as lineAppointStatus and
     * lineLiveMenuStatus; none of them is derived from another.
     */
    public int getLineStatus() {
        return lineStatus;
    }

    public void setLineStatus(int lineStatus) {
        this.lineStatus = lineStatus;
    }

    /**
     * Stored as text, like liveTotalTime and teacherTeachingDuration, so adding or comparing
     * durations means parsing the strings first.
     */
    public String getStudentlearningDuration() {
        return studentlearningDuration;
    }

    public void setStudentlearningDuration(String studentlearningDuration) {
        this.studentlearningDuration = studentlearningDuration;
    }

    public String getLecturerAuthentication() {
        return lecturerAuthentication;
    }

    public void setLecturerAuthentication(String lecturerAuthentication) {
        this.lecturerAuthentication = lecturerAuthentication;
    }

    public int getPullBlackStatus() {
        return pullBlackStatus;
    }

    public void setPullBlackStatus(int pullBlackStatus) {
        this.pullBlackStatus = pullBlackStatus;
    }

    public int getRemindStatus() {
        return remindStatus;
    }

    public void setRemindStatus(int remindStatus) {
        this.remindStatus = remindStatus;
    }

    /**
     * courseNum, buyCourseNum and appointCourseNum are three independent counters; none is
     * computed from the others here.
     */
    public int getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
    }

    /**
     * Returns 0 for a new no-argument instance until the setter or the full constructor gives
     * another value.
     */
    public int getTotalPhotoAlbumNum() {
        return totalPhotoAlbumNum;
    }

    public void setTotalPhotoAlbumNum(int totalPhotoAlbumNum) {
        this.totalPhotoAlbumNum = totalPhotoAlbumNum;
    }

    public int getLineLiveMenuStatus() {
        return lineLiveMenuStatus;
    }

    public void setLineLiveMenuStatus(int lineLiveMenuStatus) {
        this.lineLiveMenuStatus = lineLiveMenuStatus;
    }

    /**
     * Returns 1 for a new no-argument instance, but exactly the passed value when the full
     * constructor was used.
     */
    public int getLineAppointStatus() {
        return lineAppointStatus;
    }

    public void setLineAppointStatus(int lineAppointStatus) {
        this.lineAppointStatus = lineAppointStatus;
    }

    /**
     * Returns null when the price was never set, and BigDecimal arithmetic on null throws
     * NullPointerException, so callers should check first. BigDecimal is immutable, so handing out
     * the stored reference lets no caller alter the value held here.
     */
    public BigDecimal getLinePrice() {
        return linePrice;
    }

    /**
     * Stores the reference as passed, null included; the scale is kept, so 10 and 10.00 differ
     * under equals although compareTo returns 0.
     */
    public void setLinePrice(BigDecimal linePrice) {
        this.linePrice = linePrice;
    }

    public BigDecimal getLinePrePayment() {
        return linePrePayment;
    }

    public void setLinePrePayment(BigDecimal linePrePayment) {
        this.linePrePayment = linePrePayment;
    }

    public String getTeacherOnlineTime1() {
        return teacherOnlineTime1;
    }

    public void setTeacherOnlineTime1(String teacherOnlineTime1) {
        this.teacherOnlineTime1 = teacherOnlineTime1;
    }

    public String getTeacherOnlineTime2() {
        return teacherOnlineTime2;
    }

    public void setTeacherOnlineTime2(String teacherOnlineTime2) {
        this.teacherOnlineTime2 = teacherOnlineTime2;
    }

    public int getLiveModelDisplayStatus() {
        return liveModelDisplayStatus;
    }

    public void setLiveModelDisplayStatus(int liveModelDisplayStatus) {
        this.liveModelDisplayStatus = liveModelDisplayStatus;
    }

    public int getCommentsNum() {
        return commentsNum;
    }

    public void setCommentsNum(int commentsNum) {
        this.commentsNum = commentsNum;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * constellation is a stored string; this class holds no birth date and derives nothing from
     * one.
     */
    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getYunxinNo() {
        return yunxinNo;
    }

    public void setYunxinNo(String yunxinNo) {
        this.yunxinNo = yunxinNo;
    }

    /**
     * score is a double, so a value such as 4.5 keeps its fraction, but exact equality tests can
     * fail on binary rounding: 0.1 + 0.2 is not equal to 0.3.
     */
    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * age is stored as given, not computed from any other field.
     */
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getLecturerType() {
        return lecturerType;
    }

    public void setLecturerType(int lecturerType) {
        this.lecturerType = lecturerType;
    }

    public String getUserLabel() {
        return userLabel;
    }

    public void setUserLabel(String userLabel) {
        this.userLabel = userLabel;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getNationalFlag() {
        return nationalFlag;
    }

    public void setNationalFlag(String nationalFlag) {
        this.nationalFlag = nationalFlag;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public int getEasyTalkTeacherStatus() {
        return easyTalkTeacherStatus;
    }

    public void setEasyTalkTeacherStatus(int easyTalkTeacherStatus) {
        this.easyTalkTeacherStatus = easyTalkTeacherStatus;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public String getGraduateSchool() {
        return graduateSchool;
    }

    public void setGraduateSchool(String graduateSchool) {
        this.graduateSchool = graduateSchool;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    /**
     * folowUserNum and folowMeNum are plain counters that change only through their setters or the
     * constructor; toggling followStatus does not adjust them.
     */
    public int getFolowUserNum() {
        return folowUserNum;
    }

    public void setFolowUserNum(int folowUserNum) {
        this.folowUserNum = folowUserNum;
    }

    public int getFolowMeNum() {
        return folowMeNum;
    }

    public void setFolowMeNum(int folowMeNum) {
        this.folowMeNum = folowMeNum;
    }

    public int getAppointCourseNum() {
        return appointCourseNum;
    }

    public void setAppointCourseNum(int appointCourseNum) {
        this.appointCourseNum = appointCourseNum;
    }

    public int getBuyCourseNum() {
        return buyCourseNum;
    }

    public void setBuyCourseNum(int buyCourseNum) {
        this.buyCourseNum = buyCourseNum;
    }

    /**
     * startTime is a long that stays 0 until set; this class performs no time conversion on it.
     */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * courseIncome and liveIncome start null on the no-argument path, so totals built from them
     * need a null check.
     */
    public BigDecimal getCourseIncome() {
        return courseIncome;
    }

    public void setCourseIncome(BigDecimal courseIncome) {
        this.courseIncome = courseIncome;
    }

    public BigDecimal getLiveIncome() {
        return liveIncome;
    }

    public void setLiveIncome(BigDecimal liveIncome) {
        this.liveIncome = liveIncome;
    }

    /**
     * liveTotalTime is a String, so summing live durations requires parsing it first.
     */
    public String getLiveTotalTime() {
        return liveTotalTime;
    }

    public void setLiveTotalTime(String liveTotalTime) {
        this.liveTotalTime = liveTotalTime;
    }

    /**
     * liveAudienceNum is a long, while the other counts in this class are int.
     */
    public long getLiveAudienceNum() {
        return liveAudienceNum;
    }

    public void setLiveAudienceNum(long liveAudienceNum) {
        this.liveAudienceNum = liveAudienceNum;
    }

    /**
     * audioIntroduce and audioIntroducePlayNum are independent: reading the introduction here
     * never increments the play count.
     */
    public String getAudioIntroduce() {
        return audioIntroduce;
    }

    public void setAudioIntroduce(String audioIntroduce) {
        this.audioIntroduce = audioIntroduce;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public int getAccId() {
        return accId;
    }

    public void setAccId(int accId) {
        this.accId = accId;
    }

    public int getEmpiricalValue() {
        return empiricalValue;
    }

    public void setEmpiricalValue(int empiricalValue) {
        this.empiricalValue = empiricalValue;
    }

    /**
     * level and empiricalValue are stored separately; setting empiricalValue does not recompute
     * level.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getAudioIntroducePlayNum() {
        return audioIntroducePlayNum;
    }

    public void setAudioIntroducePlayNum(int audioIntroducePlayNum) {
        this.audioIntroducePlayNum = audioIntroducePlayNum;
    }

    /**
     * teacherLinePrice is an int, separate from the BigDecimal linePrice; setting one never
     * updates the other.
     */
    public int getTeacherLinePrice() {
        return teacherLinePrice;
    }

    public void setTeacherLinePrice(int teacherLinePrice) {
        this.teacherLinePrice = teacherLinePrice;
    }

    public String getTeacherTeachingDuration() {
        return teacherTeachingDuration;
    }

    public void setTeacherTeachingDuration(String teacherTeachingDuration) {
        this.teacherTeachingDuration = teacherTeachingDuration;
    }

    public String getCallDesc() {
        return callDesc;
    }

    public void setCallDesc(String callDesc) {
        this.callDesc = callDesc;
    }

    public String getFullDescribtion() {
        return fullDescribtion;
    }

    public void setFullDescribtion(String fullDescribtion) {
        this.fullDescribtion = fullDescribtion;
    }

    /**
     * Builds the text by concatenation: String fields are wrapped in single quotes, so a null
     * string shows as 'null', while numbers and BigDecimal values print bare and a null BigDecimal
     * prints null. BigDecimal uses its own toString, which can switch to exponent form, so new
     * BigDecimal("1E+3") prints 1E+3.
     */
    @Override
    public String toString() {
        // With id 7 and nickName "abc" the result starts UserDetailDataBean{id=7, uid=0,
        // nickName='abc', ... Eight fields are left out: lecturerAuthentication,
        // studentlearningDuration, lineStatus, setAppointStatus, accName, fristConnectStatus,
        // firstConnctLinePrice and isSellers.
        return "UserDetailDataBean{" +
                "id=" + id +
                ", uid=" + uid +
                ", nickName='" + nickName + '\'' +
                ", headImg='" + headImg + '\'' +
                ", userNo='" + userNo + '\'' +
                ", yunxinNo='" + yunxinNo + '\'' +
                ", score=" + score +
                ", gender=" + gender +
                ", accId=" + accId +
                ", followStatus=" + followStatus +
                ", age=" + age +
                ", introduction='" + introduction + '\'' +
                ", loginType=" + loginType +
                ", userType=" + userType +
                ", lecturerType=" + lecturerType +
                ", userLabel='" + userLabel + '\'' +
                ", nationality='" + nationality + '\'' +
                ", nationalFlag='" + nationalFlag + '\'' +
                ", nativePlace='" + nativePlace + '\'' +
                ", easyTalkTeacherStatus=" + easyTalkTeacherStatus +
                ", education=" + education +
                ", graduateSchool='" + graduateSchool + '\'' +
                ", praiseNum=" + praiseNum +
                ", folowUserNum=" + folowUserNum +
                ", folowMeNum=" + folowMeNum +
                ", appointCourseNum=" + appointCourseNum +
                ", buyCourseNum=" + buyCourseNum +
                ", startTime=" + startTime +
                ", courseIncome=" + courseIncome +
                ", liveIncome=" + liveIncome +
                ", liveTotalTime='" + liveTotalTime + '\'' +
                ", liveAudienceNum=" + liveAudienceNum +
                ", cityName='" + cityName + '\'' +
                ", constellation='" + constellation + '\'' +
                ", commentsNum=" + commentsNum +
                ", audioIntroduce='" + audioIntroduce + '\'' +
                ", liveModelDisplayStatus=" + liveModelDisplayStatus +
                ", lineAppointStatus=" + lineAppointStatus +
                ", linePrice=" + linePrice +
                ", linePrePayment=" + linePrePayment +
                ", teacherOnlineTime1='" + teacherOnlineTime1 + '\'' +
                ", teacherOnlineTime2='" + teacherOnlineTime2 + '\'' +
                ", empiricalValue=" + empiricalValue +
                ", level=" + level +
                ", audioIntroducePlayNum=" + audioIntroducePlayNum +
                ", teacherLinePrice=" + teacherLinePrice +
                ", teacherTeachingDuration='" + teacherTeachingDuration + '\'' +
                ", callDesc='" + callDesc + '\'' +
                ", lineLiveMenuStatus=" + lineLiveMenuStatus +
                ", fullDescribtion='" + fullDescribtion + '\'' +
                ", totalPhotoAlbumNum=" + totalPhotoAlbumNum +
                ", pullBlackStatus=" + pullBlackStatus +
                ", remindStatus=" + remindStatus +
                ", courseNum=" + courseNum +
                '}';
    }
}
