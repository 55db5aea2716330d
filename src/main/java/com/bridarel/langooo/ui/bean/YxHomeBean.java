/*
 * A delegate-list item carrying room and account ids, names, an avatar, a label, cover and poster
 * images, a status string, an int liveType, a web URL, an RTMP pull URL, a people count and a
 * cumulative value. All are read-only here, and every field except liveType is a string, so counts
 * such as chartRoomPeopleNum need parsing before any arithmetic.
 */
package com.bridarel.langooo.ui.bean;

/**
 * A live room on the live home page, or a section title there.
 */
public class YxHomeBean extends DelegateSuperBean {
    private String roomid;
    private String accid;
    private String name;
    private String nickName;
    private String headImg;
    private String userLabel;
    private String coverImg;
    private String liveRoomPoster;
    private String status;
    private int liveType;
    private String webUrl;
    /**
     * rtmpPullUrl and webUrl are separate addresses, and this class does not choose between them;
     * the caller decides which one to open.
     */
    private String rtmpPullUrl;
    private String chartRoomPeopleNum;
    private String cumulative;

    public String getRoomid() {
        return roomid;
    }

    public String getAccid() {
        return accid;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getUserLabel() {
        return userLabel;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getLiveRoomPoster() {
        return liveRoomPoster;
    }

    public String getStatus() {
        return status;
    }

    public int getLiveType() {
        return liveType;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getRtmpPullUrl() {
        return rtmpPullUrl;
    }

    public String getChartRoomPeopleNum() {
        return chartRoomPeopleNum;
    }

    public String getCumulative() {
        return cumulative;
    }
}
