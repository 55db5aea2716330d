/*
 * Static helper that takes or releases audio focus for the music stream and reports whether the
 * system granted the request.
 */
package com.bridarel.langooo.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

/**
 * Des: 音频焦点控制
 *
 */

public class AudioFocusHelper {

    private AudioFocusHelper() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    public static boolean setAudioFocus(Context context, boolean focus) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (focus) {
            // This asks for transient focus with no listener, so the caller gets no callback if
            // focus is later lost. True means the request was granted.
            return manager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        } else {
            return manager.abandonAudioFocus(null) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
    }


}
