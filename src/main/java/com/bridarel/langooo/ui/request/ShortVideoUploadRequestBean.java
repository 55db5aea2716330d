/*
 * Holds the metadata of one short video as strings: description, thumbnail, label, a video key and
 * a duration. It can be built empty and filled through the setters, or built in one call by the
 * five-argument constructor, which passes each value through its setter in that order. No field is
 * checked for null, emptiness or format.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class ShortVideoUploadRequestBean extends BaseRequestBean {
    private String describtion;
    private String thumbnail;
    private String label;
    private String vedioKey;
    /**
     * Kept as a string, so no unit or number format is enforced here.
     */
    private String vedioDuration;

    /**
     * Leaves every field null until its setter is called.
     */
    public ShortVideoUploadRequestBean(){}
    public ShortVideoUploadRequestBean(String describtion, String thumbnail, String label, String vedioKey, String vedioDuration) {
        this.setDescribtion(describtion);
        this.setThumbnail(thumbnail);
        this.setLabel(label);
        this.setVedioKey(vedioKey);
        this.setVedioDuration(vedioDuration);
    }

    public String getDescribtion() {
        return describtion;
    }

    public void setDescribtion(String describtion) {
        this.describtion = describtion;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getVedioKey() {
        return vedioKey;
    }

    public void setVedioKey(String vedioKey) {
        this.vedioKey = vedioKey;
    }

    public String getVedioDuration() {
        return vedioDuration;
    }

    public void setVedioDuration(String vedioDuration) {
        this.vedioDuration = vedioDuration;
    }

    /**
     * Every field is wrapped in single quotes, so a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "ShortVideoUploadRequestBean{" +
                "describtion='" + describtion + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", label='" + label + '\'' +
                ", vedioKey='" + vedioKey + '\'' +
                ", vedioDuration='" + vedioDuration + '\'' +
                '}';
    }
}
