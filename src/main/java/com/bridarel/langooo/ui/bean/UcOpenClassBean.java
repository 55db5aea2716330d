/*
 * Describes one public class as a live broadcast with a recorded replay: room and live ids, start
 * and end timestamps, and the replay's video id, duration and URL. It also carries an audience
 * count, a free flag, a capacity and separate Android and iOS prices. The constructor fills only
 * the descriptive and live fields, so capacity, both prices and isFree stay at their defaults
 * until their setters run. Times are longs, while most ids and the replay duration are Strings,
 * and toString covers only the constructor's fields.
 */
package com.bridarel.langooo.ui.bean;

import java.math.BigDecimal;

public class UcOpenClassBean {
    /**
     * Not set by the constructor, so it reads 0 after construction until setCapacity is called.
     */
    private int capacity;
    /**
     * A BigDecimal, so the price keeps exact decimal digits. It is null unless set, so check it
     * before calling compareTo or any other method on it.
     */
    private BigDecimal androidActualValue;
    /**
     * The same rules apply as for the Android price. The two are stored independently, and nothing
     * here keeps them equal.
     */
    private BigDecimal iosActualValue;
    /**
     * Also left at 0 by the constructor, which reads as "not free" under the listed codes even
     * when no value was ever supplied.
     */
    private int isFree;//是否免费。1:是；0：否
    private int openClassId;//	公开课id
    private String openClassName;//	公开课名称
    private int openClassStatus;// 公开课状态。1：公开课热度；2：公开课回放热度
    private String openClassThumbnail;// 公开课封面
    private int audienceNum;// 热度
    /**
     * An int, unlike the long live timestamps, so whatever it carries must fit in 32 bits.
     */
    private int dateTime;
    private int openClassType;
    private String liveRoomId;// 直播间号
    private long liveStartTime;// 直播间开始时间（时间戳）
    private long liveEndTime;// 直播间结束时间（时间戳）
    private String liveId;// 直播间id
    private String liveRecordId;// 直播录制id
    private String liveRecordVideoId;// 回放视频id
    /**
     * A String, so the duration must be parsed before any arithmetic.
     */
    private String liveRecordVideoDuration;// 回放视频时长
    private String liveRecordReplayUrl;// 回放视频地址

    /**
     * Takes fifteen values in a fixed order. Several neighbouring parameters share a type (the
     * three ints from audienceNum, the two start and end longs, and the five trailing Strings), so
     * swapped arguments still compile.
     */
    public UcOpenClassBean(int openClassId, String openClassName, int openClassStatus, String openClassThumbnail, int audienceNum, int dateTime, int openClassType, String liveRoomId, long liveStartTime, long liveEndTime, String liveId, String liveRecordId, String liveRecordVideoId, String liveRecordVideoDuration, String liveRecordReplayUrl) {
        this.openClassId = openClassId;
        this.openClassName = openClassName;
        this.openClassStatus = openClassStatus;
        this.openClassThumbnail = openClassThumbnail;
        this.audienceNum = audienceNum;
        this.dateTime = dateTime;
        this.openClassType = openClassType;
        this.liveRoomId = liveRoomId;
        this.liveStartTime = liveStartTime;
        this.liveEndTime = liveEndTime;
        this.liveId = liveId;
        this.liveRecordId = liveRecordId;
        this.liveRecordVideoId = liveRecordVideoId;
        this.liveRecordVideoDuration = liveRecordVideoDuration;
        this.liveRecordReplayUrl = liveRecordReplayUrl;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    /**
     * Returns the stored reference. BigDecimal is immutable, so callers cannot change the price
     * through it.
     */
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

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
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

    public int getOpenClassStatus() {
        return openClassStatus;
    }

    public void setOpenClassStatus(int openClassStatus) {
        this.openClassStatus = openClassStatus;
    }

    public String getOpenClassThumbnail() {
        return openClassThumbnail;
    }

    public void setOpenClassThumbnail(String openClassThumbnail) {
        this.openClassThumbnail = openClassThumbnail;
    }

    public int getAudienceNum() {
        return audienceNum;
    }

    public void setAudienceNum(int audienceNum) {
        this.audienceNum = audienceNum;
    }

    public int getDateTime() {
        return dateTime;
    }

    public void setDateTime(int dateTime) {
        this.dateTime = dateTime;
    }

    public int getOpenClassType() {
        return openClassType;
    }

    public void setOpenClassType(int openClassType) {
        this.openClassType = openClassType;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    /**
     * Returned as stored; the class never checks that it falls before liveEndTime.
     */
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

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveRecordId() {
        return liveRecordId;
    }

    public void setLiveRecordId(String liveRecordId) {
        this.liveRecordId = liveRecordId;
    }

    public String getLiveRecordVideoId() {
        return liveRecordVideoId;
    }

    public void setLiveRecordVideoId(String liveRecordVideoId) {
        this.liveRecordVideoId = liveRecordVideoId;
    }

    public String getLiveRecordVideoDuration() {
        return liveRecordVideoDuration;
    }

    public void setLiveRecordVideoDuration(String liveRecordVideoDuration) {
        this.liveRecordVideoDuration = liveRecordVideoDuration;
    }

    public String getLiveRecordReplayUrl() {
        return liveRecordReplayUrl;
    }

    public void setLiveRecordReplayUrl(String liveRecordReplayUrl) {
        this.liveRecordReplayUrl = liveRecordReplayUrl;
    }

    /**
     * Omits capacity, the two prices and isFree, so a logged value shows no pricing.
     */
    @Override
    public String toString() {
        return "UcOpenClassBean{" +
                "openClassId=" + openClassId +
                ", openClassName='" + openClassName + '\'' +
                ", openClassStatus=" + openClassStatus +
                ", openClassThumbnail='" + openClassThumbnail + '\'' +
                ", audienceNum=" + audienceNum +
                ", dateTime=" + dateTime +
                ", openClassType=" + openClassType +
                ", liveRoomId='" + liveRoomId + '\'' +
                ", liveStartTime=" + liveStartTime +
                ", liveEndTime=" + liveEndTime +
                ", liveId='" + liveId + '\'' +
                ", liveRecordId='" + liveRecordId + '\'' +
                ", liveRecordVideoId='" + liveRecordVideoId + '\'' +
                ", liveRecordVideoDuration='" + liveRecordVideoDuration + '\'' +
                ", liveRecordReplayUrl='" + liveRecordReplayUrl + '\'' +
                '}';
    }
}
