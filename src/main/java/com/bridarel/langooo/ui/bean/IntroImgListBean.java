/*
 * Holds one image url tied to a lesson package by two integer ids, with plain accessors and a
 * toString that prints all three fields.
 */
package com.bridarel.langooo.ui.bean;

public class IntroImgListBean {

    /**
     * No constructor is declared, so Java supplies the no-argument one, which leaves both ids at 0
     * and imageUrl null until the setters run.
     */
    private int lessonPackageInfoId;
    private int lessonPackageId;
    private String imageUrl;

    public int getLessonPackageInfoId() {
        return lessonPackageInfoId;
    }

    public void setLessonPackageInfoId(int lessonPackageInfoId) {
        this.lessonPackageInfoId = lessonPackageInfoId;
    }

    public int getLessonPackageId() {
        return lessonPackageId;
    }

    public void setLessonPackageId(int lessonPackageId) {
        this.lessonPackageId = lessonPackageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String toString() {
        return "IntroImgListBean{" +
                "lessonPackageInfoId=" + lessonPackageInfoId +
                ", lessonPackageId=" + lessonPackageId +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }
}
