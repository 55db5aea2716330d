/*
 * Carries the data for one scene entry as plain fields: two integer ids, eight String fields and a
 * long dateTime. They are filled either through the full constructor or one at a time through the
 * setters. Nothing is checked or derived, so each getter returns exactly what was last stored.
 * toString prints all eleven fields for logging.
 */
package com.bridarel.langooo.ui.bean;

public class HowPalyBean {

    private int easyTalkSceneId;
    private int easyTalkExplainId;
    private String name;
    private String englishName;
    private String description;
    private String thumbnail;
    private String backgroundImg;
    private String backgroundAudio;
    private String labelStr;
    private String webLink;
    /**
     * Stored as given; no unit or conversion is applied in this class.
     */
    private long dateTime;

    /**
     * Leaves both ids and dateTime at 0 and every String at null until the setters fill them.
     */
    public HowPalyBean() {
    }

    /**
     * Arguments come in the same order the fields are declared, so swapping the two int ids or any
     * two of the eight Strings still compiles but stores the values in the wrong fields.
     */
    public HowPalyBean(int easyTalkSceneId, int easyTalkExplainId, String name, String englishName, String description, String thumbnail, String backgroundImg, String backgroundAudio, String labelStr, String webLink, long dateTime) {
        this.easyTalkSceneId = easyTalkSceneId;
        this.easyTalkExplainId = easyTalkExplainId;
        this.name = name;
        this.englishName = englishName;
        this.description = description;
        this.thumbnail = thumbnail;
        this.backgroundImg = backgroundImg;
        this.backgroundAudio = backgroundAudio;
        this.labelStr = labelStr;
        this.webLink = webLink;
        this.dateTime = dateTime;
    }

    /**
     * The getters and setters below are plain field reads and writes with no copying or
     * validation.
     */
    public int getEasyTalkSceneId() {
        return easyTalkSceneId;
    }

    public void setEasyTalkSceneId(int easyTalkSceneId) {
        this.easyTalkSceneId = easyTalkSceneId;
    }

    public int getEasyTalkExplainId() {
        return easyTalkExplainId;
    }

    public void setEasyTalkExplainId(int easyTalkExplainId) {
        this.easyTalkExplainId = easyTalkExplainId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getBackgroundAudio() {
        return backgroundAudio;
    }

    public void setBackgroundAudio(String backgroundAudio) {
        this.backgroundAudio = backgroundAudio;
    }

    public String getLabelStr() {
        return labelStr;
    }

    public void setLabelStr(String labelStr) {
        this.labelStr = labelStr;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, and a null String prints
        // as 'null', so an unset name shows as name='null'.
        return "HowPalyBean{" +
                "easyTalkSceneId=" + easyTalkSceneId +
                ", easyTalkExplainId=" + easyTalkExplainId +
                ", name='" + name + '\'' +
                ", englishName='" + englishName + '\'' +
                ", description='" + description + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", backgroundImg='" + backgroundImg + '\'' +
                ", backgroundAudio='" + backgroundAudio + '\'' +
                ", labelStr='" + labelStr + '\'' +
                ", webLink='" + webLink + '\'' +
                ", dateTime=" + dateTime +
                '}';
    }
}
