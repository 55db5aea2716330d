/*
 * Holds audioPlayNum, one play count from a response.
 */
package com.bridarel.langooo.ui.response;

public class AudioListenResponseBean {

    private int audioPlayNum;

    public int getAudioPlayNum() {
        return audioPlayNum;
    }

    public void setAudioPlayNum(int audioPlayNum) {
        this.audioPlayNum = audioPlayNum;
    }

    @Override
    public String toString() {
        // Prints as audioPlayNum=0 when the count was never set.
        return "AudioListenResponseBean{" +
                "audioPlayNum=" + audioPlayNum +
                '}';
    }
}
