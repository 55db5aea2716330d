/*
 * Holds one open class entry: its id, name, status, thumbnail, audience count and timing values.
 * It also holds the ids of its live room, live session and recording, plus the recording's
 * duration and replay URL. All fifteen fields are set together by the full constructor or one at a
 * time through setters. Matching getters read them back with no logic in between.
 */
package com.bridarel.langooo.ui.bean;

public class AlreadyBuyOpenClassBean {

        private int openClassId;
        private String openClassName;
        private int openClassStatus;
        private String openClassThumbnail;
        private int audienceNum;
        /**
         * dateTime, liveStartTime and liveEndTime are longs, so they can hold values beyond the
         * int range.
         */
        private long dateTime;
        private int openClassType;
        /**
         * The live room, live and recording ids are Strings, unlike the int openClassId, so they
         * are stored, compared and passed on as text.
         */
        private String liveRoomId;
        private long liveStartTime;
        private long liveEndTime;
        private String liveId;
        private String liveRecordId;
        private String liveRecordVideoId;
        /**
         * The recording duration is a String, not a number, so code that needs it as a number must
         * parse it first.
         */
        private String liveRecordVideoDuration;
        private String liveRecordReplayUrl;

    /**
     * Leaves numbers at 0 and strings at null until the setters run.
     */
    public AlreadyBuyOpenClassBean() {
    }

    /**
     * Takes every field in declaration order. Arguments of the same type, such as the longs
     * liveStartTime and liveEndTime or the run of String ids, would still compile if swapped, so
     * check the order when calling it.
     */
    public AlreadyBuyOpenClassBean(int openClassId, String openClassName, int openClassStatus, String openClassThumbnail, int audienceNum, long dateTime, int openClassType, String liveRoomId, long liveStartTime, long liveEndTime, String liveId, String liveRecordId, String liveRecordVideoId, String liveRecordVideoDuration, String liveRecordReplayUrl) {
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

        public long getDateTime() {
            return dateTime;
        }

        public void setDateTime(long dateTime) {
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

        @Override
        public String toString() {
            return "AlreadyBuyOpenClassBean{" +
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
