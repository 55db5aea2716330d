/*
 * Holds a user's uid, head image, nickname and a duration string, with plain accessors and a
 * toString.
 */
package com.bridarel.langooo.ui.bean;

public class StudentsBean {
    private int uid;
    private String headImg;
    /**
     * NickName starts with a capital letter, so the constructor and setNickName assign it without
     * this; the parameter name differs only in case.
     */
    private String NickName;
    private String durTime;

    public StudentsBean() {
    }

    /**
     * Leaves durTime null; set it later with setDurTime.
     */
    public StudentsBean(int uid, String headImg, String nickName) {
        this.uid = uid;
        this.headImg = headImg;
        NickName = nickName;
    }

    public String getDurTime() {
        return durTime;
    }

    public void setDurTime(String durTime) {
        this.durTime = durTime;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    /**
     * Prints durTime without the single quotes used for the other strings.
     */
    @Override
    public String toString() {
        return "StudentsBean{" +
                "uid=" + uid +
                ", headImg='" + headImg + '\'' +
                ", NickName='" + NickName + '\'' +
                ", durTime=" + durTime +
                '}';
    }
}
