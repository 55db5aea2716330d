/*
 * Holds one category title for the course list: an id, a numeric kind, a display name and a banner
 * kind, with a toString for logging.
 */
package com.bridarel.langooo.ui.bean;

/**
 * 我的课程标题
 */

public class TrainTitleBean {
    private int id; //	标类别Id
    private int type; //	标类别类型：1：视频音频课，2：作业课
    private String categroyName;// 标类别名称
    /**
     * Not set by the constructor, so it stays 0 until setBannerType is called.
     */
    private int bannerType;


    @Override
    public String toString() {
        return "TrainTitleBean{" +
                "id=" + id +
                ", type=" + type +
                ", categroyName='" + categroyName + '\'' +
                ", bannerType=" + bannerType +
                '}';
    }

    public int getBannerType() {
        return bannerType;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCategroyName() {
        return categroyName;
    }

    public void setCategroyName(String categroyName) {
        this.categroyName = categroyName;
    }

    /**
     * The only constructor, so every instance needs its id, type and name up front. bannerType is
     * left at its default.
     */
    public TrainTitleBean(int id, int type,String categroyName){
        this.id=id;
        this.type=type;
        this.categroyName=categroyName;
    }
}
