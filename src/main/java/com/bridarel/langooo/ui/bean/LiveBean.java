/*
 * Holds one entry for a list that mixes several row layouts, together with the data of one live
 * room. The type field does double duty: getType and getItemType both return it, so whoever sets
 * it picks the row layout that a multi-item adapter from the BaseRecyclerViewAdapterHelper library
 * uses for this entry. Every other field is plain state with a getter and setter, and the class
 * adds no checks, no defaults beyond Java's zero and null, and no links between fields. An
 * instance is filled either through the 38-argument constructor or through the no-argument
 * constructor followed by setters, and roomid, accid and audienceNum can be filled only the second
 * way.
 */
package com.bridarel.langooo.ui.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * getItemType is the single method of MultiItemEntity and this class's only link to the adapter
 * library; everything else is ordinary bean state.
 */
public class LiveBean implements MultiItemEntity {

    /**
     * These are the values meant for type and run from 0 to 6 with no gaps or repeats. The adapter
     * looks up a row layout by whichever of these numbers getItemType returns. TXT is 0, so a bean
     * whose type was never set reports TXT.
     */
    public static  final int TXT = 0 ;
    public static  final int IMAG = 1 ;
    public static  final int ITEM_BANNAR = 2 ;
    public static  final int ITEM_LIVING = 3 ;
    public static  final int ITEM_POPULARITY = 4 ;
    public static  final int ITEM_RECOMMEND = 5 ;
    public static  final int ITEM_CONTENT = 6 ;

    /**
     * Backs both getType and getItemType. There is no separate item-type field, so changing this
     * with setType also changes the layout the bean maps to.
     */
    private int type;
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the same field as getItemType, so code holding a LiveBean can read either one.
     */
    public int getType() {
        return type;
    }

    /**
     * Accepts any int without checking it against the constants above. A value outside 0 to 6
     * comes back unchanged from getItemType.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }

    /**
     * The room data starts here. The int and long fields start at 0 and the Strings at null, so a
     * field that was never set looks the same as one set to 0.
     */
    private int anchor ;
    private String liveRoomId ;
    private String liveRoomNo ;
    private String liveRoomName ;
    private String liveRoomDesc ;
    private int liveRoomStatus;
    /**
     * Each Pass field is paired with the Url field after it. The bean stores each pair as two
     * independent Strings and never checks that both are present.
     */
    private String publisherPass ;
    private String publisherUrl ;
    private String playPass ;
    private String playUrl ;
    private String assistantPass ;
    private String assistantUrl ;
    private String checkUrl ;
    /**
     * This field and the other int mode, flag and permission fields below have no named constants
     * in this class, unlike type, so they hold raw numbers.
     */
    private int liveRoomTemplate ;
    private int liveAuthType ;
    private int barrage ;
    /**
     * This is a separate field from publisherUrl; setting one leaves the other untouched.
     */
    private String publishUrl ;
    private int openLowDelayMode;
    /**
     * Held as a long, unlike the int flags around it. Nothing in this class fixes its unit.
     */
    private long delayTime;
    private int showUserCount;
    private int openHostMode ;
    private String warmVideoId ;
    /**
     * Stored as text, separately from the numeric liveStartDate below. The class never converts
     * between the two, so they can disagree.
     */
    private String liveStartTime;
    private String playerBackgroundHint ;
    private int  manuallyRecordMode ;
    private int  clientDocPermissions ;
    private int repeatedLoginSetting ;
    /**
     * Nothing here compares this with audienceNum, so audienceNum can be larger than it.
     */
    private int maxAudienceNum;
    private int documentDisplayMode;
    private int openLiveCountdown ;
    private int  showLectuerOnlineNum ;
    private int  showAssistOnlineNum ;
    /**
     * liveStartDate and liveEndDate are longs, and nothing checks that the end comes after the
     * start. Both stay 0 when unset.
     */
    private long liveStartDate ;
    private long liveEndDate ;
    private String coverImg ;
    private String liveLabel ;
    /**
     * roomid and accid are not constructor parameters; they reach the bean only through setRoomid
     * and setAccid.
     */
    private String roomid;
    private String accid;

    /**
     * 附加属性
     */
    private int audienceNum;

    /**
     * Leaves every field at its default, so type is 0 and the bean reports the TXT item type until
     * setType is called.
     */
    public LiveBean() {
    }

    /**
     * Copies each argument into the field of the same name and does nothing else. Its 38
     * parameters follow the field declaration order and include long runs of Strings and ints, so
     * two swapped arguments of the same type still compile. audienceNum stays 0, and roomid and
     * accid stay null.
     */
    public LiveBean(int type, String name, int anchor, String liveRoomId, String liveRoomNo, String liveRoomName
            , String liveRoomDesc, int liveRoomStatus, String publisherPass, String publisherUrl, String playPass, String playUrl
            , String assistantPass, String assistantUrl, String checkUrl, int liveRoomTemplate, int liveAuthType, int barrage
            , String publishUrl, int openLowDelayMode, long delayTime, int showUserCount, int openHostMode, String warmVideoId
            , String liveStartTime, String playerBackgroundHint, int manuallyRecordMode, int clientDocPermissions
            , int repeatedLoginSetting, int maxAudienceNum, int documentDisplayMode, int openLiveCountdown, int showLectuerOnlineNum
            , int showAssistOnlineNum, long liveStartDate, long liveEndDate, String coverImg, String liveLabel) {
        this.type = type;
        this.name = name;
        this.anchor = anchor;
        this.liveRoomId = liveRoomId;
        this.liveRoomNo = liveRoomNo;
        this.liveRoomName = liveRoomName;
        this.liveRoomDesc = liveRoomDesc;
        this.liveRoomStatus = liveRoomStatus;
        this.publisherPass = publisherPass;
        this.publisherUrl = publisherUrl;
        this.playPass = playPass;
        this.playUrl = playUrl;
        this.assistantPass = assistantPass;
        this.assistantUrl = assistantUrl;
        this.checkUrl = checkUrl;
        this.liveRoomTemplate = liveRoomTemplate;
        this.liveAuthType = liveAuthType;
        this.barrage = barrage;
        this.publishUrl = publishUrl;
        this.openLowDelayMode = openLowDelayMode;
        this.delayTime = delayTime;
        this.showUserCount = showUserCount;
        this.openHostMode = openHostMode;
        this.warmVideoId = warmVideoId;
        this.liveStartTime = liveStartTime;
        this.playerBackgroundHint = playerBackgroundHint;
        this.manuallyRecordMode = manuallyRecordMode;
        this.clientDocPermissions = clientDocPermissions;
        this.repeatedLoginSetting = repeatedLoginSetting;
        this.maxAudienceNum = maxAudienceNum;
        this.documentDisplayMode = documentDisplayMode;
        this.openLiveCountdown = openLiveCountdown;
        this.showLectuerOnlineNum = showLectuerOnlineNum;
        this.showAssistOnlineNum = showAssistOnlineNum;
        this.liveStartDate = liveStartDate;
        this.liveEndDate = liveEndDate;
        this.coverImg = coverImg;
        this.liveLabel = liveLabel;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public int getAnchor() {
        return anchor;
    }

    public void setAnchor(int anchor) {
        this.anchor = anchor;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public String getLiveRoomNo() {
        return liveRoomNo;
    }

    public void setLiveRoomNo(String liveRoomNo) {
        this.liveRoomNo = liveRoomNo;
    }

    public String getLiveRoomName() {
        return liveRoomName;
    }

    public void setLiveRoomName(String liveRoomName) {
        this.liveRoomName = liveRoomName;
    }

    public String getLiveRoomDesc() {
        return liveRoomDesc;
    }

    public void setLiveRoomDesc(String liveRoomDesc) {
        this.liveRoomDesc = liveRoomDesc;
    }

    public int getLiveRoomStatus() {
        return liveRoomStatus;
    }

    public void setLiveRoomStatus(int liveRoomStatus) {
        this.liveRoomStatus = liveRoomStatus;
    }

    public String getPublisherPass() {
        return publisherPass;
    }

    public void setPublisherPass(String publisherPass) {
        this.publisherPass = publisherPass;
    }

    public String getPublisherUrl() {
        return publisherUrl;
    }

    public void setPublisherUrl(String publisherUrl) {
        this.publisherUrl = publisherUrl;
    }

    public String getPlayPass() {
        return playPass;
    }

    public void setPlayPass(String playPass) {
        this.playPass = playPass;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getAssistantPass() {
        return assistantPass;
    }

    public void setAssistantPass(String assistantPass) {
        this.assistantPass = assistantPass;
    }

    public String getAssistantUrl() {
        return assistantUrl;
    }

    public void setAssistantUrl(String assistantUrl) {
        this.assistantUrl = assistantUrl;
    }

    public String getCheckUrl() {
        return checkUrl;
    }

    public void setCheckUrl(String checkUrl) {
        this.checkUrl = checkUrl;
    }

    public int getLiveRoomTemplate() {
        return liveRoomTemplate;
    }

    public void setLiveRoomTemplate(int liveRoomTemplate) {
        this.liveRoomTemplate = liveRoomTemplate;
    }

    public int getLiveAuthType() {
        return liveAuthType;
    }

    public void setLiveAuthType(int liveAuthType) {
        this.liveAuthType = liveAuthType;
    }

    public int getBarrage() {
        return barrage;
    }

    public void setBarrage(int barrage) {
        this.barrage = barrage;
    }

    public String getPublishUrl() {
        return publishUrl;
    }

    public void setPublishUrl(String publishUrl) {
        this.publishUrl = publishUrl;
    }

    public int getOpenLowDelayMode() {
        return openLowDelayMode;
    }

    public void setOpenLowDelayMode(int openLowDelayMode) {
        this.openLowDelayMode = openLowDelayMode;
    }

    public long getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    public int getShowUserCount() {
        return showUserCount;
    }

    public void setShowUserCount(int showUserCount) {
        this.showUserCount = showUserCount;
    }

    public int getOpenHostMode() {
        return openHostMode;
    }

    public void setOpenHostMode(int openHostMode) {
        this.openHostMode = openHostMode;
    }

    public String getWarmVideoId() {
        return warmVideoId;
    }

    public void setWarmVideoId(String warmVideoId) {
        this.warmVideoId = warmVideoId;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public String getPlayerBackgroundHint() {
        return playerBackgroundHint;
    }

    public void setPlayerBackgroundHint(String playerBackgroundHint) {
        this.playerBackgroundHint = playerBackgroundHint;
    }

    public int getManuallyRecordMode() {
        return manuallyRecordMode;
    }

    public void setManuallyRecordMode(int manuallyRecordMode) {
        this.manuallyRecordMode = manuallyRecordMode;
    }

    public int getClientDocPermissions() {
        return clientDocPermissions;
    }

    public void setClientDocPermissions(int clientDocPermissions) {
        this.clientDocPermissions = clientDocPermissions;
    }

    public int getRepeatedLoginSetting() {
        return repeatedLoginSetting;
    }

    public void setRepeatedLoginSetting(int repeatedLoginSetting) {
        this.repeatedLoginSetting = repeatedLoginSetting;
    }

    public int getMaxAudienceNum() {
        return maxAudienceNum;
    }

    public void setMaxAudienceNum(int maxAudienceNum) {
        this.maxAudienceNum = maxAudienceNum;
    }

    public int getDocumentDisplayMode() {
        return documentDisplayMode;
    }

    public void setDocumentDisplayMode(int documentDisplayMode) {
        this.documentDisplayMode = documentDisplayMode;
    }

    public int getOpenLiveCountdown() {
        return openLiveCountdown;
    }

    public void setOpenLiveCountdown(int openLiveCountdown) {
        this.openLiveCountdown = openLiveCountdown;
    }

    public int getShowLectuerOnlineNum() {
        return showLectuerOnlineNum;
    }

    public void setShowLectuerOnlineNum(int showLectuerOnlineNum) {
        this.showLectuerOnlineNum = showLectuerOnlineNum;
    }

    public int getShowAssistOnlineNum() {
        return showAssistOnlineNum;
    }

    public void setShowAssistOnlineNum(int showAssistOnlineNum) {
        this.showAssistOnlineNum = showAssistOnlineNum;
    }

    public long getLiveStartDate() {
        return liveStartDate;
    }

    public void setLiveStartDate(long liveStartDate) {
        this.liveStartDate = liveStartDate;
    }

    public long getLiveEndDate() {
        return liveEndDate;
    }

    public void setLiveEndDate(long liveEndDate) {
        this.liveEndDate = liveEndDate;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getLiveLabel() {
        return liveLabel;
    }

    public void setLiveLabel(String liveLabel) {
        this.liveLabel = liveLabel;
    }

    public int getAudienceNum() {
        return audienceNum;
    }

    /**
     * audienceNum is written only here; neither constructor sets it.
     */
    public void setAudienceNum(int audienceNum) {
        this.audienceNum = audienceNum;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of every field, with audienceNum, roomid and accid placed last.
        // String fields are wrapped in single quotes and numbers are not, so an unset name prints
        // as name='null' and an unset anchor prints as anchor=0.
        return "LiveBean{" +
                "type=" + type +
                ", name='" + name + '\'' +
                ", anchor=" + anchor +
                ", liveRoomId='" + liveRoomId + '\'' +
                ", liveRoomNo='" + liveRoomNo + '\'' +
                ", liveRoomName='" + liveRoomName + '\'' +
                ", liveRoomDesc='" + liveRoomDesc + '\'' +
                ", liveRoomStatus=" + liveRoomStatus +
                ", publisherPass='" + publisherPass + '\'' +
                ", publisherUrl='" + publisherUrl + '\'' +
                ", playPass='" + playPass + '\'' +
                ", playUrl='" + playUrl + '\'' +
                ", assistantPass='" + assistantPass + '\'' +
                ", assistantUrl='" + assistantUrl + '\'' +
                ", checkUrl='" + checkUrl + '\'' +
                ", liveRoomTemplate=" + liveRoomTemplate +
                ", liveAuthType=" + liveAuthType +
                ", barrage=" + barrage +
                ", publishUrl='" + publishUrl + '\'' +
                ", openLowDelayMode=" + openLowDelayMode +
                ", delayTime=" + delayTime +
                ", showUserCount=" + showUserCount +
                ", openHostMode=" + openHostMode +
                ", warmVideoId='" + warmVideoId + '\'' +
                ", liveStartTime='" + liveStartTime + '\'' +
                ", playerBackgroundHint='" + playerBackgroundHint + '\'' +
                ", manuallyRecordMode=" + manuallyRecordMode +
                ", clientDocPermissions=" + clientDocPermissions +
                ", repeatedLoginSetting=" + repeatedLoginSetting +
                ", maxAudienceNum=" + maxAudienceNum +
                ", documentDisplayMode=" + documentDisplayMode +
                ", openLiveCountdown=" + openLiveCountdown +
                ", showLectuerOnlineNum=" + showLectuerOnlineNum +
                ", showAssistOnlineNum=" + showAssistOnlineNum +
                ", liveStartDate=" + liveStartDate +
                ", liveEndDate=" + liveEndDate +
                ", coverImg='" + coverImg + '\'' +
                ", liveLabel='" + liveLabel + '\'' +
                ", audienceNum=" + audienceNum +
                ", roomid='" + roomid + '\'' +
                ", accid='" + accid + '\'' +
                '}';
    }

    /**
     * A static accessor that reads no instance state and returns the constant, so
     * LiveBean.getIMAG() equals LiveBean.IMAG, which is 1.
     */
    public static int getIMAG() {
        return IMAG;
    }

    /**
     * Works like getIMAG and returns the constant TXT, which is 0.
     */
    public static int getTXT() {
        return TXT;
    }
}
