/*
 * Holds one sentence's test result: sentence, topic, main and role numbers as ints, a
 * ResultStringBean result and a nextNumber string. The single constructor sets all six through the
 * setters, so there is no partial form.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;
import com.bridarel.langooo.ui.bean.ResultStringBean;

public class SubmitTestResultRequestBean extends BaseRequestBean {
    private int sentenceId;
    private int topicId;
    private int mainId;
    private int roleNo;
    /**
     * An object rather than a string; toString prints it through its own toString inside single
     * quotes.
     */
    private ResultStringBean resultStr;
    /**
     * Kept as a string, so its number format is not checked here.
     */
    private String nextNumber;

    /**
     * Arguments run sentenceId, topicId, mainId, roleNo, resultStr, nextNumber; a null resultStr
     * or nextNumber is stored as given.
     */
    public SubmitTestResultRequestBean(int sentenceId, int topicId, int mainId, int roleNo, ResultStringBean resultStr, String nextNumber) {
        this.setSentenceId(sentenceId);
        this.setTopicId(topicId);
        this.setMainId(mainId);
        this.setRoleNo(roleNo);
        this.setResultStr(resultStr);
        this.setNextNumber(nextNumber);
    }

    public int getSentenceId() {
        return sentenceId;
    }

    public void setSentenceId(int sentenceId) {
        this.sentenceId = sentenceId;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getMainId() {
        return mainId;
    }

    public void setMainId(int mainId) {
        this.mainId = mainId;
    }

    public int getRoleNo() {
        return roleNo;
    }

    public void setRoleNo(int roleNo) {
        this.roleNo = roleNo;
    }

    public ResultStringBean getResultStr() {
        return resultStr;
    }

    public void setResultStr(ResultStringBean resultStr) {
        this.resultStr = resultStr;
    }

    public String getNextNumber() {
        return nextNumber;
    }

    public void setNextNumber(String nextNumber) {
        this.nextNumber = nextNumber;
    }

    /**
     * Appends the inherited uid after the six fields.
     */
    @Override
    public String toString() {
        return "SubmitTestResultRequestBean{" +
                "sentenceId=" + sentenceId +
                ", topicId=" + topicId +
                ", mainId=" + mainId +
                ", roleNo=" + roleNo +
                ", resultStr='" + resultStr + '\'' +
                ", nextNumber='" + nextNumber + '\'' +
                ", uid=" + uid +
                '}';
    }
}
