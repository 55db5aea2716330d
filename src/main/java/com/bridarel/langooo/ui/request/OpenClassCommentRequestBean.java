/*
 * Holds a comment on an open class: the class id, the text and an integer score, all set at
 * construction, plus an optional rewardValue string that only its setter fills.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class OpenClassCommentRequestBean extends BaseRequestBean {
    //公开课id
    private int openClassId;
    //评价内容
    private String content;
    //评价
    private int score;

    /**
     * The constructor does not take this value, so it stays null until setRewardValue is called.
     */
    private String rewardValue;

    public OpenClassCommentRequestBean(int openClassId, String content, int score) {
        this.openClassId = openClassId;
        this.content = content;
        this.score = score;
    }

    public String getRewardValue() {
        return rewardValue;
    }

    public void setRewardValue(String rewardValue) {
        this.rewardValue = rewardValue;
    }

    public int getOpenClassId() {
        return openClassId;
    }

    public void setOpenClassId(int openClassId) {
        this.openClassId = openClassId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
