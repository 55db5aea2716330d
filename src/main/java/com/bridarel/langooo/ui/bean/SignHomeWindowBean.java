/*
 * Groups one set of sign-related data: a SignSentenceBean, a SignWindowBean, text for days and
 * reward, a download link, a count and two int flags. Each member reads or writes one field with
 * no checks.
 */
package com.bridarel.langooo.ui.bean;

import com.bridarel.langooo.ui.bean.sign.SignSentenceBean;
import com.bridarel.langooo.ui.bean.sign.SignWindowBean;

public class SignHomeWindowBean {

    private SignSentenceBean sentence;
    /**
     * days is text while count is an int, so callers must compare them in different ways.
     */
    private String days;
    private String downUrl;
    private int count;
    /**
     * The field name starts with a capital letter, so setSingInNewVo assigns it without this; its
     * parameter name differs only in case.
     */
    private SignWindowBean SingInNewVo;
    private int isWindow;
    private int isShare;
    private String rewardValue;

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public String getRewardValue() {
        return rewardValue;
    }

    public void setRewardValue(String rewardValue) {
        this.rewardValue = rewardValue;
    }

    public SignSentenceBean getSentence() {
        return sentence;
    }

    public void setSentence(SignSentenceBean sentence) {
        this.sentence = sentence;
    }


    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


    public int getIsWindow() {
        return isWindow;
    }

    public void setIsWindow(int isWindow) {
        this.isWindow = isWindow;
    }

    public SignWindowBean getSingInNewVo() {
        return SingInNewVo;
    }

    public void setSingInNewVo(SignWindowBean singInNewVo) {
        SingInNewVo = singInNewVo;
    }
}
