/*
 * Holds one photo or video entry: its id, numeric type, image URL, video key, duration text, cover
 * image and a count. It implements Serializable, so an instance can go through standard Java
 * object serialization along with its fields. Each constructor sets only one field, and the rest
 * stay 0 or null until a setter runs.
 */
package com.bridarel.langooo_lib.bean;

import java.io.Serializable;

public class PhotoBean implements Serializable{

    private int id;
    private int type;
    private String photoUrl;
    private String videoKey;
    /**
     * The duration is stored as text, and nothing here parses it or checks its format.
     */
    private String vedioDuration;
    private String coverImg;
    private int priseNum;

    /**
     * Only photoUrl is set here; id stays 0.
     */
    public PhotoBean(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * Only id is set here; photoUrl and every other field stay null or 0.
     */
    public PhotoBean(int id) {
        this.id = id;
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

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getVideoKey() {
        return videoKey;
    }

    public void setVideoKey(String videoKey) {
        this.videoKey = videoKey;
    }

    public String getVedioDuration() {
        return vedioDuration;
    }

    public void setVedioDuration(String vedioDuration) {
        this.vedioDuration = vedioDuration;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public int getPriseNum() {
        return priseNum;
    }

    public void setPriseNum(int priseNum) {
        this.priseNum = priseNum;
    }

    @Override
    public String toString() {
        return "PhotoBean{" +
                "id=" + id +
                ", type=" + type +
                ", photoUrl='" + photoUrl + '\'' +
                ", videoKey='" + videoKey + '\'' +
                ", vedioDuration='" + vedioDuration + '\'' +
                ", coverImg='" + coverImg + '\'' +
                ", priseNum=" + priseNum +
                '}';
    }
}
