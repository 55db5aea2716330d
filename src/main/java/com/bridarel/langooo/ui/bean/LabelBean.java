/*
 * A label's id and name, fixed by the constructor and never changed afterwards, since there are no
 * setters.
 */
package com.bridarel.langooo.ui.bean;

public class LabelBean {
    private int id;
    private String labelName;

    public LabelBean(int id, String labelName) {
        this.id = id;
        this.labelName = labelName;
    }

    public int getId() {
        return id;
    }

    public String getLabelName() {
        return labelName;
    }
}
