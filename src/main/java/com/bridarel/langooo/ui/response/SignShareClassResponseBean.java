/*
 * Holds five values, all kept as Strings, even the counts and the score. Callers must parse
 * numbers themselves and must allow null for any field never set.
 */
package com.bridarel.langooo.ui.response;

public class SignShareClassResponseBean {
    
    private String msg;
    /**
     * isBubble is text, not a boolean; the class maps no value of it to true or false.
     */
    private String isBubble;
    private String rewardScore;
    private String totalNum;
    private String comletedNum;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getIsBubble() {
        return isBubble;
    }

    public void setIsBubble(String isBubble) {
        this.isBubble = isBubble;
    }

    public String getRewardScore() {
        return rewardScore;
    }

    public void setRewardScore(String rewardScore) {
        this.rewardScore = rewardScore;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getComletedNum() {
        return comletedNum;
    }

    public void setComletedNum(String comletedNum) {
        this.comletedNum = comletedNum;
    }
}
