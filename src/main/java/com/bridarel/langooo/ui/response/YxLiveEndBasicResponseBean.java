/*
 * Holds three String figures for the end of a live session: the cumulative reward, the total live
 * time and a currency amount, each null until its setter runs.
 */
package com.bridarel.langooo.ui.response;

/**
 * 直播结束基本信息
 */

public class YxLiveEndBasicResponseBean {

    /**
     * All three values are Strings, so any sum or comparison needs parsing first.
     */
    private String cumulative;//累计打赏
    private String liveTotalTime;//直播总时长
    private String langoooCurrency;//朗古币

    public String getCumulative() {
        return cumulative;
    }

    public void setCumulative(String cumulative) {
        this.cumulative = cumulative;
    }

    public String getLiveTotalTime() {
        return liveTotalTime;
    }

    public void setLiveTotalTime(String liveTotalTime) {
        this.liveTotalTime = liveTotalTime;
    }

    public String getLangoooCurrency() {
        return langoooCurrency;
    }

    public void setLangoooCurrency(String langoooCurrency) {
        this.langoooCurrency = langoooCurrency;
    }
}
