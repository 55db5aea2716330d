/*
 * A selectable tag name. The constructor fixes the label and its first check state, and only the
 * check state can change afterwards. Serializable lets it go in an Intent or Bundle.
 */
package com.bridarel.langooo.ui.bean;

import java.io.Serializable;

public class ApplyTeacherTagBean implements Serializable {
    private String labelName;
    private boolean check;

    public ApplyTeacherTagBean(String labelName, boolean check) {
        this.labelName = labelName;
        this.check = check;
    }

    public String getLabelName() {
        return labelName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
