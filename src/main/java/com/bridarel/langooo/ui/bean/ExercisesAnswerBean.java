/*
 * One exercise question: its number and title as strings and its list of AnswerBean options.
 * Serializable lets it go in an Intent or Bundle, which also requires every AnswerBean in the list
 * to be serializable.
 */
package com.bridarel.langooo.ui.bean;

import java.io.Serializable;
import java.util.List;

public class ExercisesAnswerBean implements Serializable {
    private String questionNum;
    private String questionTitle;
    private List<AnswerBean> taskQuestionOptionVOList;

    public String getQuestionNum() {
        return questionNum;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public List<AnswerBean> getTaskQuestionOptionVOList() {
        return taskQuestionOptionVOList;
    }
}
