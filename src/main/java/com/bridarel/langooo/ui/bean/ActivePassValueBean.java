/*
 * Carries one test result as plain mutable fields, and implementing Serializable lets it be put in
 * an Intent extra or a Bundle. It has only the implicit no-arg constructor, so a new instance
 * starts with ints at 0 and strings at null until the setters fill them.
 */
package com.bridarel.langooo.ui.bean;

import java.io.Serializable;

/**
 * The result of one activity test, handed from the test to its result and prize screens.
 */
public class ActivePassValueBean implements Serializable {
    private int id;
    private String title;
    /**
     * No range is enforced, so setScore stores any int as given.
     */
    private int score;
    private int topicId;
    private int promotionNum;
    private String contentEn;
    private String contentcH;
    private String contentImg;
    /**
     * shareImg is kept apart from contentImg, and each getter returns only its own field.
     */
    private String shareImg;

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

    public int getScore() {
        return score;
    }

    /**
     * None of the setters validate or null-check their input.
     */
    public void setScore(int score) {
        this.score = score;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getPromotionNum() {
        return promotionNum;
    }

    public void setPromotionNum(int promotionNum) {
        this.promotionNum = promotionNum;
    }

    public String getContentEn() {
        return contentEn;
    }

    public void setContentEn(String contentEn) {
        this.contentEn = contentEn;
    }

    public String getContentcH() {
        return contentcH;
    }

    public void setContentcH(String contentcH) {
        this.contentcH = contentcH;
    }

    public String getContentImg() {
        return contentImg;
    }

    public void setContentImg(String contentImg) {
        this.contentImg = contentImg;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }
}
