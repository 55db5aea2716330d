/*
 * A plain data holder that pairs a lesson package and chapter with a user's nickname, phone and a
 * long watchTime value. It only stores those values and prints them.
 */
package com.bridarel.langooo.ui.bean;

public class DurationLeangthUnityBean {
    private String lessonPackageName;
    private String chapterName;
    private String nickName;
    private String telephone;
    private int lessonPackageId;
    /**
     * Kept as a long, so counts beyond the int range do not overflow. This class sets no unit for
     * it.
     */
    private long watchTime;

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getLessonPackageName() {
        return lessonPackageName;
    }

    public void setLessonPackageName(String lessonPackageName) {
        this.lessonPackageName = lessonPackageName;
    }

    public int getLessonPackageId() {
        return lessonPackageId;
    }

    public void setLessonPackageId(int lessonPackageId) {
        this.lessonPackageId = lessonPackageId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public long getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(long watchTime) {
        this.watchTime = watchTime;
    }

    @Override
    public String toString() {
        // Prints all six fields in declaration order, with strings quoted and nulls shown as null.
        return "DurationLeangthUnityBean{" +
                "lessonPackageName='" + lessonPackageName + '\'' +
                ", chapterName='" + chapterName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", telephone='" + telephone + '\'' +
                ", lessonPackageId=" + lessonPackageId +
                ", watchTime=" + watchTime +
                '}';
    }
}
