package com.bridarel.langooo.ui.bean;

/**
 * A recommended find entry: a FindInfoBean with its topic, status, link, duration and labels.
 */
public class FindRecommendBean extends FindInfoBean {
    private int topicId;
    private int status;
    private String webLinkUrl;
    private long duration;
    private String lables;

    public int getTopicId() {
        return topicId;
    }

    public int getStatus() {
        return status;
    }

    public String getWebLinkUrl() {
        return webLinkUrl;
    }

    public long getDuration() {
        return duration;
    }

    public String getLables() {
        return lables;
    }
}
