/*
 * A read-only task detail: a Chinese title, content text, a coin count held as text, and a list of
 * ExercisesBean questions, exposed only through getters.
 */
package com.bridarel.langooo.ui.bean.sign;

import com.bridarel.langooo.ui.bean.ExercisesBean;
import java.util.List;

public class SignTaskDetailBean {
    private String chineseTitle;
    private String content;
    /**
     * Held as text, so a caller that needs a number must parse it first.
     */
    private String langoooCoinNum;
    /**
     * Stays null if it is never filled, so callers should check it before iterating.
     */
    private List<ExercisesBean> userEvaluationQuestionResponses;

    public String getChineseTitle() {
        return chineseTitle;
    }

    public String getContent() {
        return content;
    }

    public String getLangoooCoinNum() {
        return langoooCoinNum;
    }

    public List<ExercisesBean> getUserEvaluationQuestionResponses() {
        return userEvaluationQuestionResponses;
    }
}
