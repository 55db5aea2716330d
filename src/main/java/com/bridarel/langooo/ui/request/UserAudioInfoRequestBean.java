/*
 * Carries one audioIntroduce string, set through the only constructor.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class UserAudioInfoRequestBean extends BaseRequestBean {

    private String audioIntroduce;

    /**
     * No no-arg constructor exists, so callers must supply the text; the setter keeps null or
     * empty text as given.
     */
    public UserAudioInfoRequestBean(String audioIntroduce) {
        setAudioIntroduce(audioIntroduce);
    }

    public String getAudioIntroduce() {
        return audioIntroduce;
    }

    public void setAudioIntroduce(String audioIntroduce) {
        this.audioIntroduce = audioIntroduce;
    }

    @Override
    public String toString() {
        // Prints the field, e.g. audioIntroduce='null' if null was passed.
        return "UserAudioInfoRequestBean{" +
                "audioIntroduce='" + audioIntroduce + '\'' +
                '}';
    }
}
