/*
 * Holds an exercise answer result: a list of ExercisesResultBean entries plus two strings,
 * userAnwser and referenceContent, each with an unchecked getter and setter. Every field reads
 * null until its setter runs.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.ExercisesResultBean;

import java.util.List;

/**
 *练习题正确题目答案分析实体类
 */
public class ExercisesResultResponseBean {
    private List<ExercisesResultBean> answeranalysisVOList;
    private String userAnwser;
    private String referenceContent;

    public List<ExercisesResultBean> getAnsweranalysisVOList() {
        return answeranalysisVOList;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show through the
     * getter.
     */
    public void setAnsweranalysisVOList(List<ExercisesResultBean> answeranalysisVOList) {
        this.answeranalysisVOList = answeranalysisVOList;
    }

    public String getUserAnwser() {
        return userAnwser;
    }

    public void setUserAnwser(String userAnwser) {
        this.userAnwser = userAnwser;
    }

    public String getReferenceContent() {
        return referenceContent;
    }

    public void setReferenceContent(String referenceContent) {
        this.referenceContent = referenceContent;
    }
}
