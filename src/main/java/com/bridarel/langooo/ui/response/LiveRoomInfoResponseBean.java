/*
 * Carries live-room statistics: a currency amount, a cumulative count and a total duration, each
 * read and written through its own getter and setter.
 */
package com.bridarel.langooo.ui.response;

public class LiveRoomInfoResponseBean {

    /**
     * 当前时间牛币
     */
    private int langoooCurrency;

    /**
     * 累计点赞次数
     */
    private int cumulative;

    /**
     * 直播累计时长
     */
    private String liveTotalTime;

    public int getCumulative() {
        return cumulative;
    }

    public void setCumulative(int cumulative) {
        this.cumulative = cumulative;
    }

    /**
     * The duration is kept as a String and returned unchanged, so its format is whatever the
     * setter was given.
     */
    public String getLiveTotalTime() {
        return liveTotalTime;
    }

    public void setLiveTotalTime(String liveTotalTime) {
        this.liveTotalTime = liveTotalTime;
    }

    public int getLangoooCurrency() {
        return langoooCurrency;
    }

    public void setLangoooCurrency(int langoooCurrency) {
        this.langoooCurrency = langoooCurrency;
    }


}
