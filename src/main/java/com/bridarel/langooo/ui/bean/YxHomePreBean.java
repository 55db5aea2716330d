/*
 * A delegate-list item with a user's uid, nickname, avatar and label, a live name, a start time
 * and a duration kept as display strings, and a web URL, all read-only.
 */
package com.bridarel.langooo.ui.bean;

public class YxHomePreBean extends DelegateSuperBean {
    private int uid;
    private String nickName;
    private String headImg;
    private String userLabel;
    private String liveName;
    private String liveStartTimeStr;
    /**
     * liveDuraton is text, so a duration must be parsed before it can be compared or added.
     */
    private String liveDuraton;
    private String webUrl;

    public int getUid() {
        return uid;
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

    public String getLiveName() {
        return liveName;
    }

    public String getLiveStartTimeStr() {
        return liveStartTimeStr;
    }

    public String getLiveDuraton() {
        return liveDuraton;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
