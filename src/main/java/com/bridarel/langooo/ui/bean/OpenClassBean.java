/*
 * Describes one open class for a list screen, carrying prices as BigDecimal, teacher data, live
 * times and a replay id. Its only logic is getItemType, which picks a list layout code. It keeps
 * the base item type only when that is 25, and otherwise derives the code from openClassType
 * through getOpenClassItemType. The constructor seeds the base type with ITEM_CLASS, so lists see
 * the derived code unless the base type is 25.
 */
package com.bridarel.langooo.ui.bean;

import java.math.BigDecimal;

public class OpenClassBean extends DelegateSuperBean {
    /**
     * These two type codes feed getOpenClassItemType: 5 gives 5*18+1000 = 1090, and 6 gives
     * 6*18+1000 = 1108.
     */
    public static final int OPEN_BIG_CLASS_TYPE = 5;  // 大班课类型
    public static final int OPEN_SMALL_CLASS_TYPE = 6;  // 小班课类型

    // 分组item布局样式
    public static final int ITEM_CONTENT = 2;
    /**
     * Each style is one more than the one before, so ITEM_CONTENT, ITEM_TOP and ITEM_SMALL_CLASS
     * are 2, 3 and 4. Changing ITEM_CONTENT shifts the other two, and it also shifts the layout
     * codes from getOpenClassItemType, which multiplies by it.
     */
    public static final int ITEM_TOP = ITEM_CONTENT + 1;
    public static final int ITEM_SMALL_CLASS = ITEM_TOP + 1;

    /**
     * openClassId : 1
     * openClassName : 第一期
     * openClassDesc : 英语，甲级
     * openClassType : 6 //开课类型（直播/录播）
     * coverImg :  //课程封面图
     * thumbnail : 710542059055185920   课程图片ID
     * teacherId : 1
     * teacherName :
     * teacherHeadImg : 710542038314729472   老师头像
     * capacity : 10    课程容量上限
     * isFree : 1
     * faceValue : 5500.00  原价
     * androidActualValue :     Android实际售价
     * iosActualValue : 5500.00 IOS实际售价
     * discountValue : 0.00 折扣值
     * actualValue : 5500.00    实际售价
     * webLink : 课程链接
     * liveRoomId : 1   直播id （当为小班课时返回此字段）
     * dateTime : 时间戳 单位(秒) ，类型为小班课时返回此字段，大班课默认为0L
     */

    private int openClassId;
    private int openClassStatus; // 开课类型状态（下架、审批失败、停售、草稿、直播、预约）
    private String openClassName;
    private String openClassDesc;
    /**
     * Unlike the other ints, openClassType is a boxed Integer, so it can be null. getItemType
     * unboxes it, which throws NullPointerException when it is null and the base type is not 25.
     */
    private Integer openClassType;
    private String coverImg;
    private String thumbnail;
    private int teacherId;
    private String teacherName;
    private String teacherHeadImg;
    private int capacity;
    private int isFree;
    /**
     * Prices use BigDecimal, so amounts like 5500.00 keep exact decimals. Compare them with
     * compareTo, because equals also compares scale and treats 5500.00 and 5500.0 as different.
     */
    private BigDecimal faceValue;
    private BigDecimal androidActualValue;
    private BigDecimal iosActualValue;
    private BigDecimal discountValue;
    private BigDecimal actualValue;
    private String webLink;
    /**
     * liveRoomId is text here, not an int, so comparing it with numeric ids needs a conversion.
     */
    private String liveRoomId;
    /**
     * dateTime, liveStartTime and liveEndTime are longs in seconds, so they must be multiplied by
     * 1000 before use with a Java millisecond API.
     */
    private long dateTime;
    private int audienceNum;//观看人数
    private long liveStartTime;//直播开始时间戳 单位 秒
    private long liveEndTime;//直播结束时间戳 单位 秒
    private String liveRecordVideoId; // 直播回放 id（存在 id 为直播完成状态，否则为未完成状态）

    public String getLiveRecordVideoId() {
        return liveRecordVideoId;
    }

    public void setLiveRecordVideoId(String liveRecordVideoId) {
        this.liveRecordVideoId = liveRecordVideoId;
    }

    public int getOpenClassStatus() {
        return openClassStatus;
    }

    public void setOpenClassStatus(int openClassStatus) {
        this.openClassStatus = openClassStatus;
    }

    public int getAudienceNum() {
        return audienceNum;
    }

    public void setAudienceNum(int audienceNum) {
        this.audienceNum = audienceNum;
    }

    public long getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(long liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public long getLiveEndTime() {
        return liveEndTime;
    }

    public void setLiveEndTime(long liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

    public int getOpenClassId() {
        return openClassId;
    }

    public void setOpenClassId(int openClassId) {
        this.openClassId = openClassId;
    }

    public String getOpenClassName() {
        return openClassName;
    }

    public void setOpenClassName(String openClassName) {
        this.openClassName = openClassName;
    }

    public String getOpenClassDesc() {
        return openClassDesc;
    }

    public void setOpenClassDesc(String openClassDesc) {
        this.openClassDesc = openClassDesc;
    }

    public Integer getOpenClassType() {
        return openClassType;
    }

    public void setOpenClassType(Integer openClassType) {
        this.openClassType = openClassType;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherHeadImg() {
        return teacherHeadImg;
    }

    public void setTeacherHeadImg(String teacherHeadImg) {
        this.teacherHeadImg = teacherHeadImg;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public BigDecimal getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(BigDecimal faceValue) {
        this.faceValue = faceValue;
    }

    public BigDecimal getAndroidActualValue() {
        return androidActualValue;
    }

    public void setAndroidActualValue(BigDecimal androidActualValue) {
        this.androidActualValue = androidActualValue;
    }

    public BigDecimal getIosActualValue() {
        return iosActualValue;
    }

    public void setIosActualValue(BigDecimal iosActualValue) {
        this.iosActualValue = iosActualValue;
    }

    public BigDecimal getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(BigDecimal discountValue) {
        this.discountValue = discountValue;
    }

    public BigDecimal getActualValue() {
        return actualValue;
    }

    public void setActualValue(BigDecimal actualValue) {
        this.actualValue = actualValue;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * super() runs first and then the base item type is set. A later setItemType call replaces
     * that value and changes which branch getItemType takes.
     */
    public OpenClassBean() {
        super();
        setItemType(ITEM_CLASS);
    }

    @Override
    public String toString() {
        // The output stops at dateTime, so openClassStatus, audienceNum, liveStartTime,
        // liveEndTime and liveRecordVideoId do not appear in logs of this bean.
        return "OpenClassBean{" +
                "openClassId=" + openClassId +
                ", openClassName='" + openClassName + '\'' +
                ", openClassDesc='" + openClassDesc + '\'' +
                ", openClassType=" + openClassType +
                ", coverImg='" + coverImg + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", teacherId=" + teacherId +
                ", teacherName='" + teacherName + '\'' +
                ", teacherHeadImg='" + teacherHeadImg + '\'' +
                ", capacity=" + capacity +
                ", isFree=" + isFree +
                ", faceValue=" + faceValue +
                ", androidActualValue=" + androidActualValue +
                ", iosActualValue=" + iosActualValue +
                ", discountValue=" + discountValue +
                ", actualValue=" + actualValue +
                ", webLink='" + webLink + '\'' +
                ", liveRoomId='" + liveRoomId + '\'' +
                ", dateTime=" + dateTime +
                '}';
    }

    /**
     * 公开课布局类型：type * 18 + 1000
     */
    public static int getOpenClassItemType(int type) {
        // ITEM_CONTENT * 9 equals the documented 18 only while ITEM_CONTENT is 2; for example,
        // type 6 gives 6*2*9+1000 = 1108. Any int is accepted, so type 0 gives 1000 and a negative
        // type gives a code below 1000.
        return type * ITEM_CONTENT * 9 + 1000;
    }

    @Override
    public int getItemType() {
        // A base type of 25 is kept as is, so a bean set to 25 uses that layout whatever its
        // openClassType.
        if (super.getItemType() == 25) {//老师个人详情页item
            return super.getItemType();
        }
        // The code is recomputed on every call, so setting openClassType later changes the layout
        // code the list reads.
        return getOpenClassItemType(getOpenClassType());
    }

}
