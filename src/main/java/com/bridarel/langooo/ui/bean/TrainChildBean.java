/*
 * A read-only lesson entry with id, name, URL, type and an int isRead flag. Nothing here assigns
 * them, so unset values read 0 or null.
 */
package com.bridarel.langooo.ui.bean;

public class TrainChildBean {
    private int lessonId;
    private String lessonName;
    private String lessonUrl;
    private int type;
    private int isRead;

    public int getLessonId() {
        return lessonId;
    }

    public String getLessonName() {
        return lessonName;
    }

    public String getLessonUrl() {
        return lessonUrl;
    }

    public int getType() {
        return type;
    }

    public int getIsRead() {
        return isRead;
    }
}
