/*
 * Holds one video room: ids, names, cover and thumbnail images, start and end times, playback and
 * source addresses, chat room ids and counters, a status, a duration, a web address and a currency
 * cost. Three constructors fill different subsets of the fields, and every field also has a getter
 * and setter with no checks. id, cumulative, chartRoomPeopleNum and status are nullable Integers.
 * duration, startTime, overTime and langoooCurrency are primitives, so only the Integers can tell
 * an unset value from zero.
 */
package com.bridarel.langooo.ui.bean;

public class LiveRoomBean {

    /**
     * duration, webUrl and accid are not parameters of any constructor and are set only through
     * their setters.
     */
    private long  duration;           //直播时长
    private String webUrl; //观看地址
    private int langoooCurrency ;      //精力点消耗

    /**
     * With the no-argument constructor this stays null rather than 0. Unboxing it into an int
     * while it is null throws NullPointerException.
     */
    private Integer id;    //数据主键ID
    /**
     * name and videoName are separate fields with the same existing comment. No constructor or
     * setter keeps them equal.
     */
    private String name;   //视频名称
    private String videoName;   //视频名称
    private String coverImg;   //视频封面
    private String thumbnail ;   //视频缩略图
    /**
     * startTime and overTime are longs, and nothing checks that overTime is later. duration is
     * stored on its own and is not computed from them.
     */
    private long startTime;   //开播时间
    private long overTime;   //结束时间
    private String ccVideoUrl;   // 播放地址
    private String origUrl;   //原始推流地址
    private String origVideoKey;
    private String roomid; //聊天室id
    private String accid;
    private String headImg; //聊天室头像
    private Integer cumulative;   //个人观看记录数
    private Integer chartRoomPeopleNum;   //聊天室人数
    private Integer status; //直播状态


    public LiveRoomBean() {

    }

    /**
     * Sets only id. All other reference fields stay null and all primitives stay 0.
     */
    public LiveRoomBean(Integer id) {
        this.id = id;
    }

    /**
     * Takes 16 arguments and copies each into its field. langoooCurrency sits between origVideoKey
     * and roomid in this list although it is declared near the top of the class. duration, webUrl
     * and accid are left unset.
     */
    public LiveRoomBean(Integer id, String name, String videoName, String coverImg, String thumbnail, long startTime
            , long overTime, String ccVideoUrl, String origUrl, String origVideoKey, int langoooCurrency
            , String roomid, String headImg, Integer cumulative, Integer chartRoomPeopleNum, Integer status) {
        this.id = id;
        this.name = name;
        this.videoName = videoName;
        this.coverImg = coverImg;
        this.thumbnail = thumbnail;
        this.startTime = startTime;
        this.overTime = overTime;
        this.ccVideoUrl = ccVideoUrl;
        this.origUrl = origUrl;
        this.origVideoKey = origVideoKey;
        this.langoooCurrency= langoooCurrency;
        this.roomid = roomid;
        this.headImg = headImg;
        this.cumulative = cumulative;
        this.chartRoomPeopleNum = chartRoomPeopleNum;
        this.status = status;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public int getLangoooCurrency() {
        return langoooCurrency;
    }

    public void setLangoooCurrency(int langoooCurrency) {
        this.langoooCurrency = langoooCurrency;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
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

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getOverTime() {
        return overTime;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    public String getCcVideoUrl() {
        return ccVideoUrl;
    }

    public void setCcVideoUrl(String ccVideoUrl) {
        this.ccVideoUrl = ccVideoUrl;
    }

    public String getOrigUrl() {
        return origUrl;
    }

    public void setOrigUrl(String origUrl) {
        this.origUrl = origUrl;
    }

    public String getOrigVideoKey() {
        return origVideoKey;
    }

    public void setOrigVideoKey(String origVideoKey) {
        this.origVideoKey = origVideoKey;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public Integer getCumulative() {
        return cumulative;
    }

    public void setCumulative(Integer cumulative) {
        this.cumulative = cumulative;
    }

    public Integer getChartRoomPeopleNum() {
        return chartRoomPeopleNum;
    }

    public void setChartRoomPeopleNum(Integer chartRoomPeopleNum) {
        this.chartRoomPeopleNum = chartRoomPeopleNum;
    }

    /**
     * Returns the Integer as stored, which may be null, so comparing it with an int through ==
     * unboxes it and throws when unset.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    @Override
    public String toString() {
        // Prints the fields in constructor-parameter order. Null Integer fields print as null, and
        // duration, webUrl and accid are not part of the output.
        return "LiveRoomBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", videoName='" + videoName + '\'' +
                ", coverImg='" + coverImg + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", startTime=" + startTime +
                ", overTime=" + overTime +
                ", ccVideoUrl='" + ccVideoUrl + '\'' +
                ", origUrl='" + origUrl + '\'' +
                ", origVideoKey='" + origVideoKey + '\'' +
                ", langoooCurrency=" + langoooCurrency +
                ", roomid='" + roomid + '\'' +
                ", headImg='" + headImg + '\'' +
                ", cumulative=" + cumulative +
                ", chartRoomPeopleNum=" + chartRoomPeopleNum +
                ", status=" + status +
                '}';
    }
}
