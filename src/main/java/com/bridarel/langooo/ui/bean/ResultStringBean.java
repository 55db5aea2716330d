/*
 * Carries the result of one pronunciation scoring session: a session id, accuracy, fluency and
 * completion scores, a suggested score and an audio URL. Every field is public and also has a
 * getter and setter, so callers can read or write either way with the same effect.
 */
package com.bridarel.langooo.ui.bean;

public class ResultStringBean {

    public String sessionId;
    /**
     * The double scores start at 0.0, so a result that was never filled in looks like a score of
     * zero.
     */
    public double pronAccuracy;
    public double pronFluency;
    public double pronCompletion;
    public String audioUrl;
    public double suggestedScore;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public double getPronAccuracy() {
        return pronAccuracy;
    }

    public void setPronAccuracy(double pronAccuracy) {
        this.pronAccuracy = pronAccuracy;
    }

    public double getPronFluency() {
        return pronFluency;
    }

    public void setPronFluency(double pronFluency) {
        this.pronFluency = pronFluency;
    }

    public double getPronCompletion() {
        return pronCompletion;
    }

    public void setPronCompletion(double pronCompletion) {
        this.pronCompletion = pronCompletion;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public double getSuggestedScore() {
        return suggestedScore;
    }

    public void setSuggestedScore(double suggestedScore) {
        this.suggestedScore = suggestedScore;
    }

    @Override
    public String toString() {
        // Lists all six fields. The doubles print in Java's default form, for example 85.0 rather
        // than 85.
        return "ResultStringBean{" +
                "sessionId='" + sessionId + '\'' +
                ", pronAccuracy=" + pronAccuracy +
                ", pronFluency=" + pronFluency +
                ", pronCompletion=" + pronCompletion +
                ", audioUrl='" + audioUrl + '\'' +
                ", suggestedScore=" + suggestedScore +
                '}';
    }
}
