/*
 * One lesson on the exercises home: id, name, cover, total chapter count and completion progress,
 * all read-only. Progress is stored as given, with no range check.
 */
package com.bridarel.langooo.ui.bean;

public class ExercisesHomeBean {
    private int id;
    private String lessonName;
    private String coverUrl;
    private int totalChapterNum;
    private int completeProgress;

    public int getId() {
        return id;
    }

    public String getLessonName() {
        return lessonName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getTotalChapterNum() {
        return totalChapterNum;
    }

    public int getCompleteProgress() {
        return completeProgress;
    }
}
