/*
 * Holds one subtitle line of a short video: its video and subtitle ids, the phrase and its
 * translation, start and end times, the speaker role, and mark and delete flags. ShortVideoBean
 * keeps a list of these, and its toString prints each one through this class's toString. Every
 * member is a plain accessor with no checks.
 */
package com.bridarel.langooo.ui.bean;

public class ShortVideoSubtitleBean {

    /**
     * The accessors and toString use vedioId as spelled here, so a rename must change them
     * together.
     */
    private int vedioId;
    private int subtitleId;
    private String phrase;
    private String translatedPhrase;
    /**
     * Start and end times are kept as text, so numeric comparison or seeking needs the caller to
     * parse them first; an unset time is null.
     */
    private String startTimeSeconds;
    private String endTimeSeconds;
    /**
     * Role id and role name are independent fields; nothing here checks that they match.
     */
    private int subtitleRoleId;
    private String subtitleRoleName;
    private int isMark;//是否已标记 0否 1是
    private int isDelete;//是否已删除 0否1是

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getVedioId() {
        return vedioId;
    }

    public void setVedioId(int vedioId) {
        this.vedioId = vedioId;
    }

    public int getSubtitleId() {
        return subtitleId;
    }

    public void setSubtitleId(int subtitleId) {
        this.subtitleId = subtitleId;
    }

    public String getPhrase() {
        return phrase;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

    public String getTranslatedPhrase() {
        return translatedPhrase;
    }

    public void setTranslatedPhrase(String translatedPhrase) {
        this.translatedPhrase = translatedPhrase;
    }

    public String getStartTimeSeconds() {
        return startTimeSeconds;
    }

    public void setStartTimeSeconds(String startTimeSeconds) {
        this.startTimeSeconds = startTimeSeconds;
    }

    public String getEndTimeSeconds() {
        return endTimeSeconds;
    }

    public void setEndTimeSeconds(String endTimeSeconds) {
        this.endTimeSeconds = endTimeSeconds;
    }

    public int getSubtitleRoleId() {
        return subtitleRoleId;
    }

    public void setSubtitleRoleId(int subtitleRoleId) {
        this.subtitleRoleId = subtitleRoleId;
    }

    public String getSubtitleRoleName() {
        return subtitleRoleName;
    }

    public void setSubtitleRoleName(String subtitleRoleName) {
        this.subtitleRoleName = subtitleRoleName;
    }

    public int getIsMark() {
        return isMark;
    }

    public void setIsMark(int isMark) {
        this.isMark = isMark;
    }

    /**
     * Concatenates every field; string fields are single-quoted, and null ones print as null.
     */
    @Override
    public String toString() {
        return "ShortVideoSubtitleBean{" +
                "vedioId=" + vedioId +
                ", subtitleId=" + subtitleId +
                ", phrase='" + phrase + '\'' +
                ", translatedPhrase='" + translatedPhrase + '\'' +
                ", startTimeSeconds='" + startTimeSeconds + '\'' +
                ", endTimeSeconds='" + endTimeSeconds + '\'' +
                ", subtitleRoleId=" + subtitleRoleId +
                ", subtitleRoleName='" + subtitleRoleName + '\'' +
                ", isMark=" + isMark +
                ", isDelete=" + isDelete +
                '}';
    }
}
