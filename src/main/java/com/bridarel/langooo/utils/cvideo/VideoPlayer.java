package com.bridarel.langooo.utils.cvideo;

import java.util.Map;

/**
 * A player as its controller (VideoGestureLayout) drives it. The state and mode codes are what
 * controllers receive in onPlayStateChanged and onPlayModeChanged.
 */
public interface VideoPlayer {

    int STATE_ERROR = -1;
    int STATE_IDLE = 0;
    int STATE_PREPARING = 1;
    int STATE_PREPARED = 2;
    int STATE_PLAYING = 3;
    int STATE_PAUSED = 4;
    int STATE_BUFFERING_PLAYING = 5;
    int STATE_BUFFERING_PAUSED = 6;
    int STATE_COMPLETED = 7;

    int MODE_NORMAL = 10;
    int MODE_FULL_SCREEN = 11;
    int MODE_TINY_WINDOW = 12;

    /**
     * The source is a URL or, when playing locally, a file path; headers go with a URL request.
     */
    void setUp(String source, Map<String, String> headers);

    void start();

    void startFrom(long position);

    /**
     * Continues after a pause, or plays again after completion or an error.
     */
    void restart();

    void pause();

    void seekTo(long position);

    void setVolume(int volume);

    boolean isIdle();

    boolean isPreparing();

    boolean isPrepared();

    boolean isBufferingPlaying();

    boolean isBufferingPaused();

    boolean isPlaying();

    boolean isPaused();

    boolean isError();

    boolean isCompleted();

    boolean isFullScreen();

    boolean isTinyWindow();

    boolean isNormal();

    /**
     * Whether drags on the controller seek and change brightness and volume.
     */
    boolean isGestureEnabled();

    int getMaxVolume();

    int getVolume();

    long getDuration();

    long getCurrentPosition();

    int getBufferPercentage();

    void enterFullScreen();

    boolean exitFullScreen();

    boolean exitTinyWindow();

    void releasePlayer();
}
