/*
 * Holds one subtitle line together with score data. It has the same subtitle fields as
 * ShortVideoSubtitleBean, plus a score record id, the overall, pronunciation, integrity, fluency
 * and rhythm values, an audio link and a date. Every field is a String, ids and flags included, so
 * numeric use needs parsing by the caller, and an unset field is null rather than 0. Each accessor
 * reads or writes one field with no checks.
 */
package com.bridarel.langooo.ui.bean;

/**
 * No toString override, so printing an instance gives Object's default class-name-and-hash text
 * rather than field values.
 */
public class SubtitleCommentBean{

    /**
     * In ShortVideoSubtitleBean, vedioId, subtitleId, subtitleRoleId and isMark are ints, but here
     * they are Strings. Converting between the two types needs explicit parsing, and a non-numeric
     * value makes Integer.parseInt throw NumberFormatException.
     */
    private String vedioId;
    private String subtitleId;
    private String phrase;
    private String translatedPhrase;
    private String startTimeSeconds;
    private String endTimeSeconds;
    private String subtitleRoleId;
    private String subtitleRoleName;
    /**
     * isMark is text, so a flag check must compare strings, for example "1".equals(getIsMark()),
     * which is also false when the field is null.
     */
    private String isMark;
    private String subtitleScoreRecordId;
    /**
     * Score values are stored exactly as set; nothing here checks their range or format.
     */
    private String overall;
    private String pronunciation;
    private String integrity;
    private String fluency;
    private String rhythm;
    private String audioUrl;
    /**
     * dateTime is raw text with no parsing or format check.
     */
    private String dateTime;


    public String getVedioId() {
        return vedioId;
    }

    public void setVedioId(String vedioId) {
        this.vedioId = vedioId;
    }

    public String getSubtitleId() {
        return subtitleId;
    }

    public void setSubtitleId(String subtitleId) {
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

    public String getSubtitleRoleId() {
        return subtitleRoleId;
    }

    public void setSubtitleRoleId(String subtitleRoleId) {
        this.subtitleRoleId = subtitleRoleId;
    }

    public String getSubtitleRoleName() {
        return subtitleRoleName;
    }

    public void setSubtitleRoleName(String subtitleRoleName) {
        this.subtitleRoleName = subtitleRoleName;
    }

    public String getIsMark() {
        return isMark;
    }

    public void setIsMark(String isMark) {
        this.isMark = isMark;
    }

    public String getSubtitleScoreRecordId() {
        return subtitleScoreRecordId;
    }

    public void setSubtitleScoreRecordId(String subtitleScoreRecordId) {
        this.subtitleScoreRecordId = subtitleScoreRecordId;
    }

    public String getOverall() {
        return overall;
    }

    public void setOverall(String overall) {
        this.overall = overall;
    }

    public String getPronunciation() {
        return pronunciation;
    }

    public void setPronunciation(String pronunciation) {
        this.pronunciation = pronunciation;
    }

    public String getIntegrity() {
        return integrity;
    }

    public void setIntegrity(String integrity) {
        this.integrity = integrity;
    }

    public String getFluency() {
        return fluency;
    }

    public void setFluency(String fluency) {
        this.fluency = fluency;
    }

    public String getRhythm() {
        return rhythm;
    }

    public void setRhythm(String rhythm) {
        this.rhythm = rhythm;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
