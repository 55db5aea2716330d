/*
 * Read-only holder with getters but no setters or constructor, so its own code never assigns the
 * fields; they read as null or 0 unless filled from outside.
 */
package com.bridarel.langooo.ui.bean;

/**
 * The share content of an activity.
 */
public class ActivePrizebean {
    private String topic;
    private String chTopic;
    private String img;
    private String shareImg;
    private int score;

    public String getTopic() {
        return topic;
    }

    public String getChTopic() {
        return chTopic;
    }

    public String getImg() {
        return img;
    }

    public String getShareImg() {
        return shareImg;
    }

    public int getScore() {
        return score;
    }
}
