package com.bridarel.langooo.utils.cvideo;

/**
 * Keeps the one player that is playing now, so screens can pause, resume and release it, and so
 * starting another player releases it.
 */
public class VideoPlayerManager {

    private static VideoPlayerManager instance;

    private VideoPlayer currentPlayer;

    public static synchronized VideoPlayerManager getInstance() {
        if (instance == null) {
            instance = new VideoPlayerManager();
        }
        return instance;
    }

    public VideoPlayer getCurrentPlayer() {
        return currentPlayer;
    }

    public void setCurrentPlayer(VideoPlayer player) {
        if (currentPlayer != player) {
            release();
            currentPlayer = player;
        }
    }

    public void pause() {
        if (currentPlayer != null && (currentPlayer.isPlaying() || currentPlayer.isBufferingPlaying())) {
            currentPlayer.pause();
        }
    }

    public void resume() {
        if (currentPlayer != null && (currentPlayer.isPaused() || currentPlayer.isBufferingPaused())) {
            currentPlayer.restart();
        }
    }

    public void release() {
        if (currentPlayer != null) {
            currentPlayer.releasePlayer();
            currentPlayer = null;
        }
    }

    /**
     * Back first leaves full screen or the tiny window; true when it did so.
     */
    public boolean onBackPressed() {
        if (currentPlayer != null) {
            if (currentPlayer.isFullScreen()) {
                return currentPlayer.exitFullScreen();
            } else if (currentPlayer.isTinyWindow()) {
                return currentPlayer.exitTinyWindow();
            }
        }
        return false;
    }
}
