/*
 * Holds one promotion's name, count, status, id, an ext string and an attached ActivePrizebean,
 * read and written through plain getters and setters.
 */
package com.bridarel.langooo.ui.bean;

public class ActiveBean {

    private String promotionName;
    private int promotionNum;
    private int promotionStatus;
    private int promotionId;
    private String ext ;
    private ActivePrizebean activityShare;


    /**
     * Only the name and count are set here. Status and id start at 0, and ext and activityShare
     * start at null until their setters are called.
     */
    public ActiveBean (String promotionName, int promotionNum){

        this.promotionName = promotionName;
        this.promotionNum = promotionNum;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public int getPromotionNum() {
        return promotionNum;
    }

    public void setPromotionNum(int promotionNum) {
        this.promotionNum = promotionNum;
    }

    public int getPromotionStatus() {
        return promotionStatus;
    }

    public void setPromotionStatus(int promotionStatus) {
        this.promotionStatus = promotionStatus;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public ActivePrizebean getActivityShare() {
        return activityShare;
    }

    public void setActivityShare(ActivePrizebean activityShare) {
        this.activityShare = activityShare;
    }

    @Override
    public String toString() {
        return "ActiveBean{" +
                "promotionName='" + promotionName + '\'' +
                ", promotionNum=" + promotionNum +
                ", promotionStatus=" + promotionStatus +
                ", promotionId=" + promotionId +
                '}';
    }
}
