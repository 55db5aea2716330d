// Stand-in for the CC live SDK's replay player (an ijkplayer there), which can't be had here: an
// android.media.MediaPlayer that reports to ijkplayer-style listeners, draws into the surface it
// is given (the first starts the logged-in replay), and fails with a timeout error when buffering lasts longer than the buffer timeout.
package com.bokecc.sdk.mobile.live.replay;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class DWReplayPlayer extends MediaPlayer implements IMediaPlayer {

    public static final int MEDIA_ERROR_BUFFER_TIMEOUT = -110;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IMediaPlayer.OnErrorListener errorListener;
    private IMediaPlayer.OnInfoListener infoListener;
    private int bufferTimeoutSeconds = 30;

    private final Runnable bufferTimeout = new Runnable() {
        @Override
        public void run() {
            if (errorListener != null) {
                errorListener.onError(DWReplayPlayer.this, MEDIA_ERROR_BUFFER_TIMEOUT, 0);
            }
        }
    };

    public DWReplayPlayer(Context context) {
        super.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    handler.postDelayed(bufferTimeout, bufferTimeoutSeconds * 1000L);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    handler.removeCallbacks(bufferTimeout);
                }
                return infoListener != null && infoListener.onInfo(DWReplayPlayer.this, what, extra);
            }
        });
    }

    /**
     * This setter, like the buffering, error and completion setters, wraps even a null listener,
     * so passing null gives a NullPointerException when the event fires. In ijkplayer, a null
     * listener just clears the callback.
     */
    public void setOnPreparedListener(final IMediaPlayer.OnPreparedListener listener) {
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                listener.onPrepared(DWReplayPlayer.this);
            }
        });
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        this.infoListener = listener;
    }

    public void setOnBufferingUpdateListener(final IMediaPlayer.OnBufferingUpdateListener listener) {
        super.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                listener.onBufferingUpdate(DWReplayPlayer.this, percent);
            }
        });
    }

    public void setOnErrorListener(final IMediaPlayer.OnErrorListener listener) {
        this.errorListener = listener;
        super.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                handler.removeCallbacks(bufferTimeout);
                return listener.onError(DWReplayPlayer.this, what, extra);
            }
        });
    }

    public void setOnCompletionListener(final IMediaPlayer.OnCompletionListener listener) {
        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletion(DWReplayPlayer.this);
            }
        });
    }

    public void setBufferTimeout(int seconds) {
        this.bufferTimeoutSeconds = seconds;
    }

    /** Draws into the surface; the first one given starts the logged-in replay, as the SDK does. */
    public void updateSurface(Surface surface) {
        setSurface(surface);
        DWLiveReplay.getInstance().start(this);
    }
}
