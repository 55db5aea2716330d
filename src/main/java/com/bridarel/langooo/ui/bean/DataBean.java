package com.bridarel.langooo.ui.bean;

/**
 * One menu entry of the mine screen: its id, title, icon and the count shown on it.
 */
public class DataBean {
    private int id;
    private String resTitle;
    private int resImg;
    private int num;

    public DataBean(int id, String resTitle, int resImg) {
        this.id = id;
        this.resTitle = resTitle;
        this.resImg = resImg;
    }

    public int getId() {
        return id;
    }

    public String getResTitle() {
        return resTitle;
    }

    public int getResImg() {
        return resImg;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
