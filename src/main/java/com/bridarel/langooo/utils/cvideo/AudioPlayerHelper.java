/*
 * Wraps one android.media.MediaPlayer in the VideoPlayer state machine: start opens a new player
 * and prepares it asynchronously, onPrepared starts it, and the info, completion and error
 * callbacks move the state on. Every state change goes through setState, which forwards it to the
 * controller; the owner, this helper or a wrapping view, is what the controller and
 * VideoPlayerManager see. Speed and a start position may be set before the player exists and are
 * applied in onPrepared. With continueFromLastPosition on, positions are kept in SharedPreferences
 * under the source string, saved on release and cleared on completion.
 */
package com.bridarel.langooo.utils.cvideo;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.view.Surface;

import java.io.File;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Plays a source with android.media.MediaPlayer and reports its state to a controller. Used on its
 * own for audio, and by CcVideoPlayer, which adds the picture and the screen modes, for video.
 */
public class AudioPlayerHelper implements VideoPlayer, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnBufferingUpdateListener {

    /**
     * Name of the SharedPreferences file mapping each source string to its last position in
     * milliseconds.
     */
    private static final String POSITIONS = "video_play_positions";

    private final Context context;
    /**
     * The player its controller and VideoPlayerManager see: this helper, or the view around it.
     */
    private final VideoPlayer owner;
    private final AudioManager audioManager;
    private MediaPlayer mediaPlayer;
    private VideoGestureLayout controller;
    private IMediaPlayer.OnCompletionListener completionListener;
    private Surface surface;
    private String source;
    private Map<String, String> headers;
    private boolean playLocal;
    private boolean continueFromLastPosition;
    private float speed = 1f;
    private int state = STATE_IDLE;
    private int bufferPercentage;
    /**
     * One-shot start position for the next onPrepared, which resets it to 0 after use.
     */
    private long skipToPosition;

    public AudioPlayerHelper(Context context) {
        this(context, null);
    }

    AudioPlayerHelper(Context context, VideoPlayer owner) {
        this.context = context;
        // With no owner the helper stands for itself, so its controller and the manager drive it
        // directly.
        this.owner = owner == null ? this : owner;
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void setController(VideoGestureLayout controller) {
        this.controller = controller;
        controller.reset();
        // The controller is given the owner, not always this helper, so its calls reach the
        // wrapping view when there is one.
        controller.setPlayer(owner);
    }

    /**
     * Called when playback completes; this is no ijkplayer, so the listener gets no player.
     */
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
    }

    void setSurface(Surface surface) {
        this.surface = surface;
        // If a player is already open the new surface takes effect at once; otherwise
        // openMediaPlayer attaches it.
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    void setPlayLocal(boolean playLocal) {
        this.playLocal = playLocal;
    }

    /**
     * When on, a source starts where it was last left, and its position is kept when released.
     */
    void continueFromLastPosition(boolean continueFromLastPosition) {
        this.continueFromLastPosition = continueFromLastPosition;
    }

    void setSpeed(float speed) {
        this.speed = speed;
        // Speed is only pushed to a player with prepared media; in earlier states it is just
        // stored and onPrepared applies it.
        if (mediaPlayer != null && (isPrepared() || isPlaying() || isPaused() || isBufferingPlaying() || isBufferingPaused())) {
            try {
                mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            } catch (RuntimeException e) {
                VideoLog.logError("setSpeed", e);
            }
        }
    }

    @Override
    public void setUp(String source, Map<String, String> headers) {
        this.source = source;
        this.headers = headers;
    }

    @Override
    public void start() {
        // Only an idle helper opens a player; in any other state start does nothing, and restart
        // handles resuming.
        if (state != STATE_IDLE) {
            return;
        }
        // Registering first makes the manager release any other current player before this one
        // opens.
        VideoPlayerManager.getInstance().setCurrentPlayer(owner);
        openMediaPlayer();
    }

    @Override
    public void startFrom(long position) {
        // Stored before start so onPrepared seeks there; since start ignores non-idle states, a
        // position given while playing waits for the next open.
        skipToPosition = position;
        start();
    }

    @Override
    public void restart() {
        // A pause taken during buffering comes back as buffering-playing, so the state still shows
        // the player waiting for data.
        if (state == STATE_PAUSED) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
        } else if (state == STATE_BUFFERING_PAUSED) {
            mediaPlayer.start();
            setState(STATE_BUFFERING_PLAYING);
        } else if (state == STATE_COMPLETED || state == STATE_ERROR) {
            // Completed or failed players are thrown away and a fresh one is prepared from the
            // same source.
            releaseMediaPlayer();
            openMediaPlayer();
        } else if (state == STATE_IDLE) {
            start();
        }
    }

    @Override
    public void pause() {
        if (state == STATE_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        } else if (state == STATE_BUFFERING_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_BUFFERING_PAUSED);
        }
    }

    @Override
    public void seekTo(long position) {
        // Seeks only when the player holds prepared media; while idle, preparing or in error the
        // call is ignored. The position is narrowed to int milliseconds.
        if (isPlaying() || isPaused() || isBufferingPlaying() || isBufferingPaused() || isPrepared() || isCompleted()) {
            mediaPlayer.seekTo((int) position);
        }
    }

    @Override
    public void setVolume(int volume) {
        // Sets the device's music-stream volume, so it reaches all music playback, not only this
        // player; flags 0 show no system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    @Override
    public int getVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public long getDuration() {
        // hasMedia guards the MediaPlayer queries, so duration and position read 0 until
        // preparation finishes.
        return hasMedia() ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return hasMedia() ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercentage;
    }

    @Override
    public boolean isIdle() {
        return state == STATE_IDLE;
    }

    @Override
    public boolean isPreparing() {
        return state == STATE_PREPARING;
    }

    @Override
    public boolean isPrepared() {
        return state == STATE_PREPARED;
    }

    @Override
    public boolean isBufferingPlaying() {
        return state == STATE_BUFFERING_PLAYING;
    }

    @Override
    public boolean isBufferingPaused() {
        return state == STATE_BUFFERING_PAUSED;
    }

    @Override
    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    @Override
    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    @Override
    public boolean isError() {
        return state == STATE_ERROR;
    }

    @Override
    public boolean isCompleted() {
        return state == STATE_COMPLETED;
    }

    /**
     * Sound has no screen modes: it always plays in the normal one.
     */
    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isTinyWindow() {
        return false;
    }

    @Override
    public boolean isNormal() {
        return true;
    }

    @Override
    public boolean isGestureEnabled() {
        return false;
    }

    @Override
    public void enterFullScreen() {
    }

    @Override
    public boolean exitFullScreen() {
        return false;
    }

    @Override
    public boolean exitTinyWindow() {
        return false;
    }

    @Override
    public void releasePlayer() {
        // The position is saved before the player is released, since it is read from that player.
        savePosition();
        releaseMediaPlayer();
        // State is set directly, not through setState, so the controller gets no state callback
        // here, only the reset.
        state = STATE_IDLE;
        if (controller != null) {
            controller.reset();
        }
    }

    private void openMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        bufferPercentage = 0;
        try {
            // With playLocal on, the source is a file path turned into a file URI; otherwise it is
            // parsed as a URL and sent with the headers.
            Uri uri = playLocal ? Uri.fromFile(new File(source)) : Uri.parse(source);
            mediaPlayer.setDataSource(context.getApplicationContext(), uri, headers);
            mediaPlayer.prepareAsync();
            setState(STATE_PREPARING);
        } catch (Exception e) {
            VideoLog.logError("open " + source, e);
            setState(STATE_ERROR);
        }
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private boolean hasMedia() {
        // True only once preparation has finished: idle, preparing and error all count as having
        // no media.
        return mediaPlayer != null && state != STATE_IDLE && state != STATE_PREPARING && state != STATE_ERROR;
    }

    private void setState(int state) {
        this.state = state;
        if (controller != null) {
            controller.onPlayStateChanged(state);
        }
    }

    private SharedPreferences positions() {
        return context.getApplicationContext().getSharedPreferences(POSITIONS, Context.MODE_PRIVATE);
    }

    private void savePosition() {
        if (continueFromLastPosition && source != null && hasMedia()) {
            // A completed source is stored at 0 so it starts over; releasing a paused track at
            // 95000 ms stores 95000.
            long position = isCompleted() ? 0 : getCurrentPosition();
            positions().edit().putLong(source, position).apply();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // PREPARED is set before setSpeed runs below, so its state check passes and the stored
        // speed is applied.
        setState(STATE_PREPARED);
        mp.start();
        if (speed != 1f) {
            setSpeed(speed);
        }
        long position = skipToPosition;
        // An explicit startFrom position wins; only when it is 0 is the saved one looked up, e.g.
        // a stored 42000 resumes at 42 seconds.
        if (position == 0 && continueFromLastPosition && source != null) {
            position = positions().getLong(source, 0);
        }
        skipToPosition = 0;
        if (position > 0) {
            mp.seekTo((int) position);
        }
        setState(STATE_PLAYING);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            // A stall remembers whether the user had paused, so BUFFERING_END can return to the
            // matching state.
            setState(state == STATE_PAUSED || state == STATE_BUFFERING_PAUSED ? STATE_BUFFERING_PAUSED : STATE_BUFFERING_PLAYING);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (state == STATE_BUFFERING_PLAYING) {
                setState(STATE_PLAYING);
            } else if (state == STATE_BUFFERING_PAUSED) {
                setState(STATE_PAUSED);
            }
        }
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferPercentage = percent;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setState(STATE_COMPLETED);
        if (continueFromLastPosition && source != null) {
            // A finished source loses its saved position, so the next open starts at the
            // beginning.
            positions().edit().remove(source).apply();
        }
        if (completionListener != null) {
            completionListener.onCompletion(null);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        VideoLog.logWarn("error " + what + "/" + extra + " playing " + source);
        setState(STATE_ERROR);
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
        return true;
    }
}
