/*
 * Holds the home screen's new-content flags and the points each module can award, and can
 * overwrite all five values from another instance in one call. Unlike most beans here it is not a
 * typed list item.
 */
package com.bridarel.langooo.ui.bean.home;

public class HomeMaskTipBean {
    private int isNewListten;  //是否有新的听力主题：1（有），0（无）

    private int isNewReading; //是否有新的阅读主题：1（有），0（无）

    private int listenMarkEarnScore;//听力模块可以获取的积分

    private int newThemeNum;

    private int readingMarkEarnScore;//阅读模块可以获取的积分

    public int getNewThemeNum() {
        return newThemeNum;
    }

    public void setNewThemeNum(int newThemeNum) {
        this.newThemeNum = newThemeNum;
    }

    public int getReadingMarkEarnScore() {
        return readingMarkEarnScore;
    }

    public void setReadingMarkEarnScore(int readingMarkEarnScore) {
        this.readingMarkEarnScore = readingMarkEarnScore;
    }

    public int getIsNewReading() {
        return isNewReading;
    }

    public void setIsNewReading(int isNewReading) {
        this.isNewReading = isNewReading;
    }

    public int getListenMarkEarnScore() {
        return listenMarkEarnScore;
    }

    public void setListenMarkEarnScore(int listenMarkEarnScore) {
        this.listenMarkEarnScore = listenMarkEarnScore;
    }

    public int getIsNewListten() {
        return isNewListten;
    }

    public void setIsNewListten(int isNewListten) {
        this.isNewListten = isNewListten;
    }

    /**
     * Reads the source's fields directly and copies them one by one, so the two beans stay
     * independent afterwards; a null argument throws NullPointerException at the first field read.
     * For example, copying a source with isNewReading 1 and newThemeNum 3 sets both values here,
     * replacing whatever was stored before.
     */
    public void setHomeMaskTipBean(HomeMaskTipBean tipBean){
        setIsNewListten(tipBean.isNewListten);
        setIsNewReading(tipBean.isNewReading);
        setListenMarkEarnScore(tipBean.listenMarkEarnScore);
        setReadingMarkEarnScore(tipBean.readingMarkEarnScore);
        setNewThemeNum(tipBean.newThemeNum);
    }

}
