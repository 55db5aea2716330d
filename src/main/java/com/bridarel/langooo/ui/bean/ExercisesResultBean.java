/*
 * One answered question: its number, the chosen option and the correct option as strings, and
 * whether the choice was right. isTrue is stored as given, not computed from the two options.
 */
package com.bridarel.langooo.ui.bean;

public class ExercisesResultBean {
    private String questionNum;
    private String optionNum;
    private String correctOptionNum;
    private boolean isTrue;

    public String getQuestionNum() {
        return questionNum;
    }

    public String getOptionNum() {
        return optionNum;
    }

    public String getCorrectOptionNum() {
        return correctOptionNum;
    }

    public boolean isTrue() {
        return isTrue;
    }
}
