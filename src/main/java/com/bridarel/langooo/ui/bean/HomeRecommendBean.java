/*
 * One recommended item in the home list, a DelegateSuperBean row with an id, a type number, a
 * title and an enSentence text, all read-only.
 */
package com.bridarel.langooo.ui.bean;

public class HomeRecommendBean extends DelegateSuperBean {
    private int id;
    private int type;
    private String title;
    private String enSentence;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getEnSentence() {
        return enSentence;
    }
}
