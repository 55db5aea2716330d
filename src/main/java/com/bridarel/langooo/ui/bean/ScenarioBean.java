/*
 * Describes one learning scene: its id, a name and an English name, a description, a study count,
 * a background image and audio, a web link and a thumbnail. The no-argument constructor leaves
 * every field at its default. The eight-argument constructor fills every field except thumbnail,
 * which only its setter can set.
 */
package com.bridarel.langooo.ui.bean;

public class ScenarioBean {

    private int id;
    private String sceneName;
    private String sceneEnglishName;
    private String sceneDesc;
    /**
     * studyNumber is an int here, while SceneTestBean keeps the value of the same name as a
     * String, so copying between the two needs a conversion.
     */
    private int studyNumber;
    private String sceneBackgroundImg;
    private String sceneBackgroundAudio;
    private String webLink;

    private String thumbnail;

    /**
     * Leaves the ints at 0 and the Strings at null, so every value must come from setters
     * afterwards.
     */
    public ScenarioBean() {
    }

    /**
     * Arguments are assigned in the order given, and several Strings sit next to each other.
     * Swapping two of them still compiles but stores them in the wrong fields.
     */
    public ScenarioBean(int id, String sceneName, String sceneEnglishName, String sceneDesc, int studyNumber, String sceneBackgroundImg, String sceneBackgroundAudio, String webLink) {
        this.id = id;
        this.sceneName = sceneName;
        this.sceneEnglishName = sceneEnglishName;
        this.sceneDesc = sceneDesc;
        this.studyNumber = studyNumber;
        this.sceneBackgroundImg = sceneBackgroundImg;
        this.sceneBackgroundAudio = sceneBackgroundAudio;
        this.webLink = webLink;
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

    public int getStudyNumber() {
        return studyNumber;
    }

    public void setStudyNumber(int studyNumber) {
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

    @Override
    public String toString() {
        // thumbnail is left out of this text, so a logged ScenarioBean never shows it, even when
        // it is set.
        return "ScenarioBean{" +
                "id=" + id +
                ", sceneName='" + sceneName + '\'' +
                ", sceneEnglishName='" + sceneEnglishName + '\'' +
                ", sceneDesc='" + sceneDesc + '\'' +
                ", studyNumber=" + studyNumber +
                ", sceneBackgroundImg='" + sceneBackgroundImg + '\'' +
                ", sceneBackgroundAudio='" + sceneBackgroundAudio + '\'' +
                ", webLink='" + webLink + '\'' +
                '}';
    }
}
