/*
 * A process-wide singleton that holds one replay player and two flags. prepared is set by
 * onPrepared, which also starts playback; completed is set by onPlayComplete. pause and resume
 * check the flags so they act only on a prepared player, and resume does nothing after completion.
 * setPlayer clears both flags for a new player. The render, buffer and error callbacks only write
 * to the log.
 */
package com.bridarel.langooo_lib.cc.replay;

import android.view.Surface;

import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;

/**
 * 回放播放控制：持有回放播放器，接收 ReplayVideoView 转来的播放事件。准备好即开始播放，
 * 播放完后不再继续；缓冲与出错记入日志。
 */
public class ReplayPresenter {

    /**
     * Created lazily inside the synchronized getInstance and kept for the life of the process,
     * along with the last player set on it.
     */
    private static ReplayPresenter instance;

    private DWReplayPlayer player;
    private boolean prepared;
    private boolean completed;

    public static synchronized ReplayPresenter getInstance() {
        if (instance == null) {
            instance = new ReplayPresenter();
        }
        return instance;
    }

    public void setPlayer(DWReplayPlayer player) {
        this.player = player;
        // Clearing the flags keeps an earlier player's state from letting pause act before the new
        // player is ready, or from blocking resume after a previous replay finished.
        prepared = false;
        completed = false;
    }

    public void setSurface(Surface surface) {
        if (player != null) {
            // Ignored until a player has been set.
            player.updateSurface(surface);
        }
    }

    public void onPrepared() {
        // The flag is set even when no player is present.
        prepared = true;
        if (player != null) {
            player.start();
        }
    }

    public void onRenderStart() {
        ELog.d(ReplayPresenter.class, "render start");
    }

    public void onBufferStart() {
        ELog.d(ReplayPresenter.class, "buffering");
    }

    public void onBufferEnd() {
        ELog.d(ReplayPresenter.class, "buffered");
    }

    public void onBufferingUpdate(int percent) {
        ELog.d(ReplayPresenter.class, "buffered " + percent + "%");
    }

    public void onPlayError(int code) {
        ELog.d(ReplayPresenter.class, "replay error " + code);
    }

    public void onPlayComplete() {
        completed = true;
    }

    public void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * Continues a paused replay; a finished one stays finished.
     */
    public void resume() {
        // All four conditions must hold. After onPlayComplete, resume does nothing until setPlayer
        // clears completed.
        if (player != null && prepared && !completed && !player.isPlaying()) {
            player.start();
        }
    }
}
