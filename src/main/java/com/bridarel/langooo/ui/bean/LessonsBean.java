/*
 * Carries one course package's data as a mutable bean: names and cover images, sale and group-buy
 * prices and time windows, buyer, comment, share and play counts, teacher list, live-room and
 * share details. Each field sits behind a plain getter and setter with no checks and no derived
 * values, so a getter returns exactly what the matching setter last received, or the Java default
 * (0, null) when it was never set. The constructor stamps the ITEM_CLASS item type through the
 * inherited setItemType, and LessonsBuyBean and LessonsQualityBean call setItemType again in their
 * own constructors. toString renders fields by name and value in one string.
 */
package com.bridarel.langooo.ui.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * setItemType and the ITEM_ constants used below come from DelegateSuperBean, since this file
 * imports neither; the class itself adds no behaviour beyond storage, the constructor and
 * toString.
 */
public class LessonsBean extends DelegateSuperBean {
    /**
     * Boxed Integer, as are categroyId and ruleId: it stays null until setLessonPackageId runs,
     * and using getLessonPackageId() where an int is expected then throws NullPointerException on
     * unboxing.
     */
    private Integer lessonPackageId;
    //课程名称
    private String lessonPackageName;
    //        课程类型
    private int lessonType;
    private String minniName;
    private String wechatNo;
    private int chapterNum;//章节个数
    /**
     * Stored as an int rather than a boolean, like isGroup, isRecommod, isUse and isChapterFree;
     * nothing in this class maps particular values to meanings, so callers must agree on the codes
     * with whoever fills the bean.
     */
    private int isFree;
    //        售卖类型
    private int sellType;
    private String coverImage;
    private String mincImg;
    //简介
    private String introduction;
    private int maxCapacity;//购买容量
    //        实际容纳人数
    private int actualNumBuy;
    //虚拟人数
    private int vitralNumBuy;
    /**
     * Kept as its own field: nothing here sums actualNumBuy and vitralNumBuy into it or compares
     * it with maxCapacity, so the values agree only if they were set that way.
     */
    private int totalBuyNum;
    private int commentNum;
    private int shareNum;
    //开课时间
    private long lessonStartTime;
    /**
     * Like the other long time fields, read and written raw; the bean neither checks that the end
     * comes after lessonStartTime nor fixes a unit for it.
     */
    private long lessonEndTime;
    private int isRecommod;
    private int isUse;
    /**
     * A plain String; this class does no date formatting with it or with any of the long time
     * fields.
     */
    private String stringDateFormate;
    private String categroyName;
    /**
     * Boxed like lessonPackageId, so it may be null; categroyName is independent and can be set
     * without it.
     */
    private Integer categroyId;
    //原价
    private BigDecimal originalPrice;
    //当前售价
    private BigDecimal sellPrice;
    //当前团购售价
    private BigDecimal groupPrice;
    //折扣
    private double discount;
    //最大开团人数
    private int groupMaxNum;
    /**
     * Independent of groupPrice, groupMaxNum, grouplimtiRule and the groupStartTime/groupEndTime
     * window: setting this flag changes none of them, and no setter checks that they are
     * consistent.
     */
    private int isGroup;
    //    规则类型
    private int ruleType;
    /**
     * Boxed Integer and null until set, while ruleType is a primitive that reads 0 when unset, so
     * a missing rule id shows as null but a missing rule type as 0.
     */
    private Integer ruleId;
    private int authorStatus;
    //    售卖开始时间
    private long sellStartTime;
    //      售卖结束时间
    private long sellEndTime;
    //            拼团时效
    private int grouplimtiRule;
    //        拼团时效 开始时间
    private long groupStartTime;
    //          拼团时效  结束时间
    private long groupEndTime;
    //销售状态
    private int sellStatus;
    //当前拼团多少人
    private int groupScuessTotalJoinNum;
    /**
     * The setter keeps the caller's list object and the getter hands that same object back, so
     * edits made through either reference are seen by the bean; it is null until set.
     */
    private List<TeacherOnlineBean> teacherInfoList;//老师信息

    private int commentStatus;
    //当前时间
    private long currentDateTime;
    //老师名字
    private String tacherNames;
    //拼团最大时效
    private long groupMaxDay;
    //播放数
    private int playNum;
    //有效期时间
    private long validStartTime;
    /**
     * validStartTime and validEndTime form a range separate from the sale, group and lesson
     * windows; no code here relates or orders them.
     */
    private long validEndTime;
    //人民币
    private BigDecimal rmboriginalPrice, rmbsellPrice, rmbgroupPrice;
    //标识课表()
    private int todayLessonFlag;
    //    直播间状态
    private int liveRoomStatus;
    // 基础数据
    private String liveRoomId;
    /**
     * Nested ShareBean kept by reference and null until set; toString prints it through
     * ShareBean's own toString.
     */
    private ShareBean shareResponseVo;
    /**
     * A separate String from coverImage and mincImg; no getter falls back from one to another when
     * it is null.
     */
    private String recentlyCover;
    private int lessonStatusCode;//课程状态
    /**
     * Plain int, so it reads 0 when unset, which cannot be told apart from a real value of 0.
     */
    private int differDays;//依旧间隔天数
    private int isChapterFree;

    /**
     * Separate from lessonStartTime, sellStartTime, groupStartTime and validStartTime; nothing in
     * the class copies one into another.
     */
    private long startTime;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getRecentlyCover() {
        return recentlyCover;
    }

    public void setRecentlyCover(String recentlyCover) {
        this.recentlyCover = recentlyCover;
    }

    public int getLessonStatusCode() {
        return lessonStatusCode;
    }

    public void setLessonStatusCode(int lessonStatusCode) {
        this.lessonStatusCode = lessonStatusCode;
    }

    public int getDifferDays() {
        return differDays;
    }

    public void setDifferDays(int differDays) {
        this.differDays = differDays;
    }

    public int getIsChapterFree() {
        return isChapterFree;
    }

    public void setIsChapterFree(int isChapterFree) {
        this.isChapterFree = isChapterFree;
    }

    public ShareBean getShareResponseVo() {
        return shareResponseVo;
    }

    public void setShareResponseVo(ShareBean shareResponseVo) {
        this.shareResponseVo = shareResponseVo;
    }

    public long getValidStartTime() {
        return validStartTime;
    }

    public void setValidStartTime(long validStartTime) {
        this.validStartTime = validStartTime;
    }

    public long getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(long validEndTime) {
        this.validEndTime = validEndTime;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public int getGroupScuessTotalJoinNum() {
        return groupScuessTotalJoinNum;
    }

    public void setGroupScuessTotalJoinNum(int groupScuessTotalJoinNum) {
        this.groupScuessTotalJoinNum = groupScuessTotalJoinNum;
    }

    public int getTodayLessonFlag() {
        return todayLessonFlag;
    }

    public void setTodayLessonFlag(int todayLessonFlag) {
        this.todayLessonFlag = todayLessonFlag;
    }

    public int getLiveRoomStatus() {
        return liveRoomStatus;
    }

    public void setLiveRoomStatus(int liveRoomStatus) {
        this.liveRoomStatus = liveRoomStatus;
    }

    /**
     * rmboriginalPrice, rmbsellPrice and rmbgroupPrice share one declaration and default to null;
     * none is converted from or checked against originalPrice, sellPrice or groupPrice.
     */
    public BigDecimal getRmboriginalPrice() {
        return rmboriginalPrice;
    }

    public void setRmboriginalPrice(BigDecimal rmboriginalPrice) {
        this.rmboriginalPrice = rmboriginalPrice;
    }

    public BigDecimal getRmbsellPrice() {
        return rmbsellPrice;
    }

    public void setRmbsellPrice(BigDecimal rmbsellPrice) {
        this.rmbsellPrice = rmbsellPrice;
    }

    public BigDecimal getRmbgroupPrice() {
        return rmbgroupPrice;
    }

    public void setRmbgroupPrice(BigDecimal rmbgroupPrice) {
        this.rmbgroupPrice = rmbgroupPrice;
    }

    public int getPlayNum() {
        return playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    /**
     * Returned as a long while grouplimtiRule is an int; the class does not derive groupEndTime
     * from groupStartTime and this value.
     */
    public long getGroupMaxDay() {
        return groupMaxDay;
    }

    public void setGroupMaxDay(long groupMaxDay) {
        this.groupMaxDay = groupMaxDay;
    }

    public String getTacherNames() {
        return tacherNames;
    }

    public void setTacherNames(String tacherNames) {
        this.tacherNames = tacherNames;
    }

    public long getCurrentDateTime() {
        return currentDateTime;
    }

    public void setCurrentDateTime(long currentDateTime) {
        this.currentDateTime = currentDateTime;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    /**
     * Java runs the DelegateSuperBean constructor first, then this setItemType(ITEM_CLASS) call,
     * then any subclass constructor body; so in new LessonsBuyBean() this call happens first and
     * the subclass's setItemType(ITEM_CLASS_BUY) comes after it.
     */
    public LessonsBean() {
        setItemType(ITEM_CLASS);
    }

    public long getGroupStartTime() {
        return groupStartTime;
    }

    public void setGroupStartTime(long groupStartTime) {
        this.groupStartTime = groupStartTime;
    }

    public long getGroupEndTime() {
        return groupEndTime;
    }

    public void setGroupEndTime(long groupEndTime) {
        this.groupEndTime = groupEndTime;
    }

    public int getGrouplimtiRule() {
        return grouplimtiRule;
    }

    public void setGrouplimtiRule(int grouplimtiRule) {
        this.grouplimtiRule = grouplimtiRule;
    }

    public String getLessonPackageName() {
        return lessonPackageName;
    }

    public void setLessonPackageName(String lessonPackageName) {
        this.lessonPackageName = lessonPackageName;
    }

    /**
     * Returns null when the id was never set, so check before unboxing; two Integer ids must be
     * compared with equals, since == compares object references.
     */
    public Integer getLessonPackageId() {
        return lessonPackageId;
    }

    public void setLessonPackageId(Integer lessonPackageId) {
        this.lessonPackageId = lessonPackageId;
    }

    public int getLessonType() {
        return lessonType;
    }

    public void setLessonType(int lessonType) {
        this.lessonType = lessonType;
    }

    public String getMinniName() {
        return minniName;
    }

    public void setMinniName(String minniName) {
        this.minniName = minniName;
    }

    public String getWechatNo() {
        return wechatNo;
    }

    public void setWechatNo(String wechatNo) {
        this.wechatNo = wechatNo;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public int getSellType() {
        return sellType;
    }

    public void setSellType(int sellType) {
        this.sellType = sellType;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getMincImg() {
        return mincImg;
    }

    public void setMincImg(String mincImg) {
        this.mincImg = mincImg;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getMaxCapacity() {
        return maxCapacity;
    }

    public void setMaxCapacity(int maxCapacity) {
        this.maxCapacity = maxCapacity;
    }

    public int getActualNumBuy() {
        return actualNumBuy;
    }

    public void setActualNumBuy(int actualNumBuy) {
        this.actualNumBuy = actualNumBuy;
    }

    public int getVitralNumBuy() {
        return vitralNumBuy;
    }

    public void setVitralNumBuy(int vitralNumBuy) {
        this.vitralNumBuy = vitralNumBuy;
    }

    public int getTotalBuyNum() {
        return totalBuyNum;
    }

    public void setTotalBuyNum(int totalBuyNum) {
        this.totalBuyNum = totalBuyNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public long getLessonStartTime() {
        return lessonStartTime;
    }

    public void setLessonStartTime(long lessonStartTime) {
        this.lessonStartTime = lessonStartTime;
    }

    public long getLessonEndTime() {
        return lessonEndTime;
    }

    public void setLessonEndTime(long lessonEndTime) {
        this.lessonEndTime = lessonEndTime;
    }

    public int getIsRecommod() {
        return isRecommod;
    }

    public void setIsRecommod(int isRecommod) {
        this.isRecommod = isRecommod;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public String getStringDateFormate() {
        return stringDateFormate;
    }

    public void setStringDateFormate(String stringDateFormate) {
        this.stringDateFormate = stringDateFormate;
    }

    public String getCategroyName() {
        return categroyName;
    }

    public void setCategroyName(String categroyName) {
        this.categroyName = categroyName;
    }

    public Integer getCategroyId() {
        return categroyId;
    }

    public void setCategroyId(Integer categroyId) {
        this.categroyId = categroyId;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public BigDecimal getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(BigDecimal sellPrice) {
        this.sellPrice = sellPrice;
    }

    public BigDecimal getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(BigDecimal groupPrice) {
        this.groupPrice = groupPrice;
    }

    /**
     * A double set on its own; it is not computed from sellPrice and originalPrice here, and
     * binary floating point may not hold a decimal discount exactly, unlike the BigDecimal prices.
     */
    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getGroupMaxNum() {
        return groupMaxNum;
    }

    public void setGroupMaxNum(int groupMaxNum) {
        this.groupMaxNum = groupMaxNum;
    }

    public int getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(int isGroup) {
        this.isGroup = isGroup;
    }

    public int getRuleType() {
        return ruleType;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public Integer getRuleId() {
        return ruleId;
    }

    public void setRuleId(Integer ruleId) {
        this.ruleId = ruleId;
    }

    public int getAuthorStatus() {
        return authorStatus;
    }

    public void setAuthorStatus(int authorStatus) {
        this.authorStatus = authorStatus;
    }

    public long getSellStartTime() {
        return sellStartTime;
    }

    public void setSellStartTime(long sellStartTime) {
        this.sellStartTime = sellStartTime;
    }

    public long getSellEndTime() {
        return sellEndTime;
    }

    public void setSellEndTime(long sellEndTime) {
        this.sellEndTime = sellEndTime;
    }

    public int getSellStatus() {
        return sellStatus;
    }

    public void setSellStatus(int sellStatus) {
        this.sellStatus = sellStatus;
    }

    /**
     * Returns the stored list itself, or null if setTeacherInfoList was never called; tacherNames
     * is a separate String and is not built from this list here.
     */
    public List<TeacherOnlineBean> getTeacherInfoList() {
        return teacherInfoList;
    }

    public void setTeacherInfoList(List<TeacherOnlineBean> teacherInfoList) {
        this.teacherInfoList = teacherInfoList;
    }

    /**
     * Concatenates field names and values into one line; String fields are wrapped in single
     * quotes, so a null String prints as 'null' while a null Integer, BigDecimal, list or
     * ShareBean prints as bare null.
     */
    @Override
    public String toString() {
        return "LessonsBean{" +
                "lessonPackageId=" + lessonPackageId +
                ", lessonPackageName='" + lessonPackageName + '\'' +
                ", lessonType=" + lessonType +
                ", minniName='" + minniName + '\'' +
                ", wechatNo='" + wechatNo + '\'' +
                ", chapterNum=" + chapterNum +
                ", isFree=" + isFree +
                ", sellType=" + sellType +
                ", coverImage='" + coverImage + '\'' +
                ", mincImg='" + mincImg + '\'' +
                ", introduction='" + introduction + '\'' +
                ", maxCapacity=" + maxCapacity +
                ", actualNumBuy=" + actualNumBuy +
                ", vitralNumBuy=" + vitralNumBuy +
                ", totalBuyNum=" + totalBuyNum +
                ", commentNum=" + commentNum +
                ", shareNum=" + shareNum +
                ", lessonStartTime=" + lessonStartTime +
                ", lessonEndTime=" + lessonEndTime +
                ", isRecommod=" + isRecommod +
                ", isUse=" + isUse +
                ", stringDateFormate='" + stringDateFormate + '\'' +
                ", categroyName='" + categroyName + '\'' +
                ", categroyId=" + categroyId +
                ", originalPrice=" + originalPrice +
                ", sellPrice=" + sellPrice +
                ", groupPrice=" + groupPrice +
                ", discount=" + discount +
                ", groupMaxNum=" + groupMaxNum +
                ", isGroup=" + isGroup +
                ", ruleType=" + ruleType +
                ", ruleId=" + ruleId +
                ", authorStatus=" + authorStatus +
                ", sellStartTime=" + sellStartTime +
                ", sellEndTime=" + sellEndTime +
                ", grouplimtiRule=" + grouplimtiRule +
                ", groupStartTime=" + groupStartTime +
                ", groupEndTime=" + groupEndTime +
                ", sellStatus=" + sellStatus +
                ", teacherInfoList=" + teacherInfoList +
                ", commentStatus=" + commentStatus +
                ", currentDateTime=" + currentDateTime +
                ", tacherNames='" + tacherNames + '\'' +
                ", groupMaxDay=" + groupMaxDay +
                ", playNum=" + playNum +
                ", validStartTime=" + validStartTime +
                ", validEndTime=" + validEndTime +
                ", rmboriginalPrice=" + rmboriginalPrice +
                ", rmbsellPrice=" + rmbsellPrice +
                ", rmbgroupPrice=" + rmbgroupPrice +
                ", todayLessonFlag=" + todayLessonFlag +
                ", liveRoomStatus=" + liveRoomStatus +
                ", groupScuessTotalJoinNum=" + groupScuessTotalJoinNum +
                ", liveRoomId='" + liveRoomId + '\'' +
                ", shareResponseVo=" + shareResponseVo +
                '}';
    }
}
