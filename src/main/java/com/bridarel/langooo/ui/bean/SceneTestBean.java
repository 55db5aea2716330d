/*
 * Describes a scene with names, a description, a study count, a background image and audio, a web
 * link, a thumbnail, a label, head image URLs, label ids and share data. The eleven-argument
 * constructor fills everything except shareResponse and labelIds, which stay null until their
 * setters are called. toString prints only the fields the constructor fills. There is no
 * no-argument constructor.
 */
package com.bridarel.langooo.ui.bean;

public class SceneTestBean {

    private int id;
    private String sceneName;
    private String sceneEnglishName;
    private String sceneDesc;
    /**
     * studyNumber is a String here, unlike the int of the same name in ScenarioBean. It can hold
     * any text and must be parsed before any arithmetic.
     */
    private String studyNumber;
    private String sceneBackgroundImg;
    private String sceneBackgroundAudio;
    private String webLink;
    private String thumbnail;
    private String label;
    /**
     * headImgUrls is one String, not a list. Nothing here splits it, so any separator inside it is
     * agreed between producer and consumer.
     */
    private String headImgUrls;
    /**
     * The setter stores the given ShareBean reference without copying it, so a change made through
     * either reference is visible through both.
     */
    private ShareBean shareResponse;

    public ShareBean getShareResponse() {
        return shareResponse;
    }

    public void setShareResponse(ShareBean shareResponse) {
        this.shareResponse = shareResponse;
    }

    /**
     * Eleven parameters, mostly Strings in a row. A swapped pair still compiles, so the arguments
     * must follow this list exactly.
     */
    public SceneTestBean(int id, String sceneName, String sceneEnglishName, String sceneDesc, String studyNumber, String sceneBackgroundImg, String sceneBackgroundAudio, String webLink, String thumbnail, String label, String headImgUrls) {
        this.id = id;
        this.sceneName = sceneName;
        this.sceneEnglishName = sceneEnglishName;
        this.sceneDesc = sceneDesc;
        this.studyNumber = studyNumber;
        this.sceneBackgroundImg = sceneBackgroundImg;
        this.sceneBackgroundAudio = sceneBackgroundAudio;
        this.webLink = webLink;
        this.thumbnail = thumbnail;
        this.label = label;
        this.headImgUrls = headImgUrls;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getSceneEnglishName() {
        return sceneEnglishName;
    }

    public void setSceneEnglishName(String sceneEnglishName) {
        this.sceneEnglishName = sceneEnglishName;
    }

    public String getSceneDesc() {
        return sceneDesc;
    }

    public void setSceneDesc(String sceneDesc) {
        this.sceneDesc = sceneDesc;
    }

    public String getStudyNumber() {
        return studyNumber;
    }

    public void setStudyNumber(String studyNumber) {
        this.studyNumber = studyNumber;
    }

    public String getSceneBackgroundImg() {
        return sceneBackgroundImg;
    }

    public void setSceneBackgroundImg(String sceneBackgroundImg) {
        this.sceneBackgroundImg = sceneBackgroundImg;
    }

    public String getSceneBackgroundAudio() {
        return sceneBackgroundAudio;
    }

    public void setSceneBackgroundAudio(String sceneBackgroundAudio) {
        this.sceneBackgroundAudio = sceneBackgroundAudio;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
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

    public String getHeadImgUrls() {
        return headImgUrls;
    }

    public void setHeadImgUrls(String headImgUrls) {
        this.headImgUrls = headImgUrls;
    }

    /**
     * The constructor does not set this field, so it is null on every new instance until
     * setLabelIds runs.
     */
    private String labelIds;

    public String getLabelIds() {
        return labelIds;
    }

    public void setLabelIds(String labelIds) {
        this.labelIds = labelIds;
    }

    @Override
    public String toString() {
        // shareResponse and labelIds are not printed, so logs do not show whether they were set.
        return "SceneTestBean{" +
                "id=" + id +
                ", sceneName='" + sceneName + '\'' +
                ", sceneEnglishName='" + sceneEnglishName + '\'' +
                ", sceneDesc='" + sceneDesc + '\'' +
                ", studyNumber='" + studyNumber + '\'' +
                ", sceneBackgroundImg='" + sceneBackgroundImg + '\'' +
                ", sceneBackgroundAudio='" + sceneBackgroundAudio + '\'' +
                ", webLink='" + webLink + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", label='" + label + '\'' +
                ", headImgUrls='" + headImgUrls + '\'' +
                '}';
    }
}
