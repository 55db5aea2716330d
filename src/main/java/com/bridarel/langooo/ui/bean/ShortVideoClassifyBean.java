/*
 * A label entry with an id, a name, a second name held in enLabelName, and a thumbnail. All are
 * read-only and unassigned in this class.
 */
package com.bridarel.langooo.ui.bean;

public class ShortVideoClassifyBean {
    private int labelId;
    private String labelName;
    private String enLabelName;
    private String thumbnail;

    public int getLabelId() {
        return labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getEnLabelName() {
        return enLabelName;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
