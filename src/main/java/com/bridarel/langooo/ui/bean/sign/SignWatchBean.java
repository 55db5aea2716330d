/*
 * Groups the check-in page state: the user's task rows as SignTaskBean items, plus account flags
 * and balances. It is not itself a list item and only stores what its setters receive.
 */
package com.bridarel.langooo.ui.bean.sign;

import java.util.List;

/**
 * Description:签到首页的数据 ；并且里面包含各种任务的列表，
 */

public class SignWatchBean {

    /**
     * Stored by reference and null until set, so callers must check before iterating.
     */
    private List<SignTaskBean> taskUserEvaluationVOList;

    private int isBlindPhone, isSign, noticeFlag;

    /**
     * The red-packet amount and the score are kept as Strings, exactly as given, with no numeric
     * parsing.
     */
    private String userRedAmout, userScore;

    public int getIsBlindPhone() {
        return isBlindPhone;
    }

    public void setIsBlindPhone(int isBlindPhone) {
        this.isBlindPhone = isBlindPhone;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public int getNoticeFlag() {
        return noticeFlag;
    }

    public void setNoticeFlag(int noticeFlag) {
        this.noticeFlag = noticeFlag;
    }

    public String getUserRedAmout() {
        return userRedAmout;
    }

    public void setUserRedAmout(String userRedAmout) {
        this.userRedAmout = userRedAmout;
    }

    public String getUserScore() {
        return userScore;
    }

    public void setUserScore(String userScore) {
        this.userScore = userScore;
    }

    public List<SignTaskBean> getTaskUserEvaluationVOList() {
        return taskUserEvaluationVOList;
    }

    public void setTaskUserEvaluationVOList(List<SignTaskBean> taskUserEvaluationVOList) {
        this.taskUserEvaluationVOList = taskUserEvaluationVOList;
    }
}
