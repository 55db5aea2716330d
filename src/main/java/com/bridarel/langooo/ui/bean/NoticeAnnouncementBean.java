/*
 * Holds a notice's description text, an image URL and a target URL. Each has a plain getter and
 * setter that store values unchecked, so any of the three may be null.
 */
package com.bridarel.langooo.ui.bean;

/**
 * A notice pushed through to the app.
 */
public class NoticeAnnouncementBean {
    private String describe;
    private String fromHeaderImageUrl;
    private String url;

    public String getDescribe() {
        return describe;
    }

    public String getFromHeaderImageUrl() {
        return fromHeaderImageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setFromHeaderImageUrl(String fromHeaderImageUrl) {
        this.fromHeaderImageUrl = fromHeaderImageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
