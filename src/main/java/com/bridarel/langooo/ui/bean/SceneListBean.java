/*
 * Describes one entry in a scene list: an id, title, introduction, cover image, category id,
 * average score, finished count and an isShowRole code. The only constructor takes all eight
 * values, so there is no empty instance to fill in later. Every field can still be changed through
 * its setter.
 */
package com.bridarel.langooo.ui.bean;

public class SceneListBean {

    private int id;
    private String title;
    private String introduction;
    private String coverImg;
    private int categoryId;
    /**
     * avgScore is an int, so whoever builds the bean has to round or truncate any fractional score
     * first.
     */
    private int avgScore;
    private int finishNumber;
    /**
     * isShowRole is an int rather than a boolean, and no range is checked, so callers decide what
     * each number means.
     */
    private int isShowRole;

    /**
     * Four ints and four Strings are interleaved here. Swapping two values of the same type
     * compiles but mixes up the fields.
     */
    public SceneListBean(int id, String title, String introduction, String coverImg, int categoryId, int avgScore, int finishNumber, int isShowRole) {
        this.id = id;
        this.title = title;
        this.introduction = introduction;
        this.coverImg = coverImg;
        this.categoryId = categoryId;
        this.avgScore = avgScore;
        this.finishNumber = finishNumber;
        this.isShowRole = isShowRole;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(int avgScore) {
        this.avgScore = avgScore;
    }

    public int getFinishNumber() {
        return finishNumber;
    }

    public void setFinishNumber(int finishNumber) {
        this.finishNumber = finishNumber;
    }

    public int getIsShowRole() {
        return isShowRole;
    }

    public void setIsShowRole(int isShowRole) {
        this.isShowRole = isShowRole;
    }

    @Override
    public String toString() {
        return "SceneListBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", introduction='" + introduction + '\'' +
                ", coverImg='" + coverImg + '\'' +
                ", categoryId=" + categoryId +
                ", avgScore=" + avgScore +
                ", finishNumber=" + finishNumber +
                ", isShowRole=" + isShowRole +
                '}';
    }
}
