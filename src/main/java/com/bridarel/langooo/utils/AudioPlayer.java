/*
 * Keeps one process-wide player that plays a single source at a time, either a URL or a local file
 * path. Each play call first releases the current MediaPlayer, which sends onComplete to the
 * previous listener. It then prepares the new source asynchronously and starts it once prepared.
 * Completion, stop and errors all pass through releasePlayer, which detaches the listener before
 * notifying it, so a listener hears at most one of onComplete or onError.
 */
package com.bridarel.langooo.utils;

import android.media.MediaPlayer;

import java.io.File;

/**
 * 单例音频播放器：一次只播放一个音频（网络地址或本地文件），新的播放会先停止当前的。
 * 停止或播放结束都以 onComplete 通知，出错以 onError 通知。
 */
public class AudioPlayer {

    /**
     * Created lazily by getInstance and cleared by release; the stop and release statics act on
     * it.
     */
    private static AudioPlayer instance;

    private MediaPlayer mediaPlayer;
    private AudioPlayerListener listener;
    private String path;

    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    public void play(String path) {
        play(path, null);
    }

    public void play(File file, AudioPlayerListener listener) {
        play(file.getAbsolutePath(), listener);
    }

    /**
     * The listener stays attached until this playback completes, fails or is stopped.
     */
    public void play(final String path, AudioPlayerListener listener) {
        // Runs before path is overwritten, so the previous listener's onComplete receives the old
        // path rather than the new one.
        stopPlaying();
        this.path = path;
        this.listener = listener;
        final MediaPlayer player = new MediaPlayer();
        // Stored before any listener is set or the data source is given, so fail can release this
        // player if setDataSource or prepareAsync throws.
        mediaPlayer = player;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                // Reads the field rather than the parameter, so a listener already detached by
                // releasePlayer is not told about a start.
                if (AudioPlayer.this.listener != null) {
                    AudioPlayer.this.listener.onStart(path);
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlaying();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                fail(new Exception("播放失败：" + what + "/" + extra));
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener; fail has already notified onError.
                return true;
            }
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            fail(e);
        }
    }

    public static void stop() {
        if (instance != null) {
            instance.stopPlaying();
        }
    }

    public static void release() {
        stop();
        // Dropping the instance makes the next getInstance build a fresh player.
        instance = null;
    }

    /**
     * Releases the player and tells the listener playback is over.
     */
    private void stopPlaying() {
        AudioPlayerListener finished = releasePlayer();
        if (finished != null) {
            finished.onComplete(path);
        }
    }

    private void fail(Exception e) {
        LogUtils.logError("audio " + path + ": " + e.getMessage());
        AudioPlayerListener failed = releasePlayer();
        if (failed != null) {
            failed.onError(e);
        }
    }

    /**
     * The listener is cleared before it is returned, so a later stop or error finds null and sends
     * no second notification.
     */
    private AudioPlayerListener releasePlayer() {
        AudioPlayerListener current = listener;
        listener = null;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        return current;
    }

    public interface AudioPlayerListener {
        void onStart(String path);

        void onComplete(String path);

        void onError(Exception e);
    }
}
