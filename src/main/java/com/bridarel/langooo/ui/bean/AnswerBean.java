/*
 * Represents one answer option of a question: its id, text and option number, an isAnswer value,
 * the id of the question it belongs to, and whether this option is picked.
 */
package com.bridarel.langooo.ui.bean;

import java.io.Serializable;

/**
 * Implements Serializable, so the whole object, check flag included, can be written out in one
 * piece, for example as an Intent or Bundle extra.
 */
public class AnswerBean implements Serializable {

    private int id;
    private String opentionTitle;
    private String opentionNumber;
    /**
     * isAnswer is an int rather than a boolean, so code tests it by comparing numbers.
     */
    private int isAnswer;
    private int questionId;
    private boolean check;//选择答案

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOpentionTitle() {
        return opentionTitle;
    }

    public void setOpentionTitle(String opentionTitle) {
        this.opentionTitle = opentionTitle;
    }

    public String getOpentionNumber() {
        return opentionNumber;
    }

    public void setOpentionNumber(String opentionNumber) {
        this.opentionNumber = opentionNumber;
    }

    public int getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(int isAnswer) {
        this.isAnswer = isAnswer;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public String toString() {
        return "AnswerQueBean{" +
                "id=" + id +
                ", opentionTitle='" + opentionTitle + '\'' +
                ", opentionNumber='" + opentionNumber + '\'' +
                ", isAnswer=" + isAnswer +
                ", questionId=" + questionId +
                ", check=" + check +
                '}';
    }
}
