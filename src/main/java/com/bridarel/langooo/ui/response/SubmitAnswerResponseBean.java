/*
 * Holds the result of an answer submission: lesson and chapter ids, two float progress values, and
 * the two strings referenceContent and userAnwser. All are set and read through accessors with no
 * checks or links between them.
 */
package com.bridarel.langooo.ui.response;

public class SubmitAnswerResponseBean {
    private int lessonId;
    private int chapterId;
    /**
     * The progress values are float with no range check, so whatever scale a caller uses, say 0.5
     * or 50, comes back unchanged.
     */
    private float chapterCompleteProgress;
    private float lessonCompleteProgress;
    private String referenceContent;
    private String userAnwser;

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

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public float getChapterCompleteProgress() {
        return chapterCompleteProgress;
    }

    public void setChapterCompleteProgress(float chapterCompleteProgress) {
        this.chapterCompleteProgress = chapterCompleteProgress;
    }

    public float getLessonCompleteProgress() {
        return lessonCompleteProgress;
    }

    public void setLessonCompleteProgress(float lessonCompleteProgress) {
        this.lessonCompleteProgress = lessonCompleteProgress;
    }

    /**
     * Prints only the two ids and the two progress values; referenceContent and userAnwser do not
     * appear in the output.
     */
    @Override
    public String toString() {
        return "SubmitAnswerResponseBean{" +
                "lessonId=" + lessonId +
                ", chapterId=" + chapterId +
                ", chapterCompleteProgress=" + chapterCompleteProgress +
                ", lessonCompleteProgress=" + lessonCompleteProgress +
                '}';
    }
}
