/*
 * Holds a user's currency figures: today's and yesterday's earnings, a balance, the user id and
 * two display flags, each behind a plain getter and setter.
 */
package com.bridarel.langooo.ui.response;

public class LangoooCurrencyResponseBean {

    /**
     * The earnings and the balance are Strings, so any arithmetic on them needs parsing first, and
     * an unset value is null rather than zero.
     */
    private String todayEarnings;

    private String yesterdayEarnings;

    private int uid;

    private String userMoney;

    /**
     * Both display flags default to false, so a bean whose flags were never set reads as false for
     * both.
     */
    private boolean earningsDisplay;

    private boolean violationDisplay;

    public LangoooCurrencyResponseBean() {
    }

    public boolean isEarningsDisplay() {
        return earningsDisplay;
    }

    public void setEarningsDisplay(boolean earningsDisplay) {
        this.earningsDisplay = earningsDisplay;
    }

    public boolean isViolationDisplay() {
        return violationDisplay;
    }

    public void setViolationDisplay(boolean violationDisplay) {
        this.violationDisplay = violationDisplay;
    }

    public String getTodayEarnings() {
        return todayEarnings;
    }

    public void setTodayEarnings(String todayEarnings) {
        this.todayEarnings = todayEarnings;
    }

    public String getYesterdayEarnings() {
        return yesterdayEarnings;
    }

    public void setYesterdayEarnings(String yesterdayEarnings) {
        this.yesterdayEarnings = yesterdayEarnings;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(String userMoney) {
        this.userMoney = userMoney;
    }
}
