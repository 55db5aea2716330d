/*
 * Builds a player view around an AudioPlayerHelper that does the playback, passing itself as the
 * helper's owner so the controller and VideoPlayerManager address this view. A black container
 * holds the TextureView under the controller; the TextureView is made on the first start from idle
 * and its surface goes to the helper once the texture is available. Full screen moves the
 * container from this view into the activity's content view and back, keeping one SurfaceTexture
 * alive so the picture carries on. Mode changes reach the controller through setMode, and
 * releasePlayer leaves full screen before freeing the player and texture.
 */
package com.bridarel.langooo.utils.cvideo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * Video player view: draws the picture of an AudioPlayerHelper, which plays the source, under its
 * controller, and moves both into the activity's content view for full screen.
 */
public class CcVideoPlayer extends FrameLayout implements VideoPlayer, TextureView.SurfaceTextureListener {

    /**
     * Does all playback and holds the state; nearly every VideoPlayer call here is forwarded to
     * it.
     */
    private final AudioPlayerHelper engine;
    /**
     * The only child of this view in normal mode; full screen reparents it with the picture and
     * controller inside.
     */
    private final FrameLayout container;
    private TextureView textureView;
    /**
     * The first texture the view produced, kept across reparenting and released only in
     * releasePlayer.
     */
    private SurfaceTexture surfaceTexture;
    private VideoGestureLayout controller;
    private int mode = MODE_NORMAL;

    public CcVideoPlayer(Context context) {
        this(context, null);
    }

    public CcVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        engine = new AudioPlayerHelper(context, this);
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setController(VideoGestureLayout controller) {
        // Any earlier controller is taken out so only one sits on top of the picture.
        container.removeView(this.controller);
        this.controller = controller;
        container.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The engine binds the controller to this view, its owner, so controller actions come back
        // here.
        engine.setController(controller);
    }

    /**
     * The engine to play with; only the system MediaPlayer exists here, so every type plays
     * through it.
     */
    public void setPlayerType(int playerType) {
    }

    /**
     * The source given to setUp is a file path rather than a URL.
     */
    public void setPlayLocal(boolean playLocal) {
        engine.setPlayLocal(playLocal);
    }

    public void continueFromLastPosition(boolean continueFromLastPosition) {
        engine.continueFromLastPosition(continueFromLastPosition);
    }

    public void setSpeed(float speed) {
        engine.setSpeed(speed);
    }

    @Override
    public void setUp(String source, Map<String, String> headers) {
        engine.setUp(source, headers);
    }

    @Override
    public void start() {
        // The TextureView is added at index 0, under the controller, once per release cycle; its
        // surface arrives later in onSurfaceTextureAvailable.
        if (engine.isIdle() && textureView == null) {
            textureView = new TextureView(getContext());
            textureView.setSurfaceTextureListener(this);
            container.addView(textureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        engine.start();
    }

    @Override
    public void startFrom(long position) {
        engine.startFrom(position);
    }

    @Override
    public void restart() {
        engine.restart();
    }

    @Override
    public void pause() {
        engine.pause();
    }

    @Override
    public void seekTo(long position) {
        engine.seekTo(position);
    }

    @Override
    public void setVolume(int volume) {
        engine.setVolume(volume);
    }

    @Override
    public boolean isIdle() {
        return engine.isIdle();
    }

    @Override
    public boolean isPreparing() {
        return engine.isPreparing();
    }

    @Override
    public boolean isPrepared() {
        return engine.isPrepared();
    }

    @Override
    public boolean isBufferingPlaying() {
        return engine.isBufferingPlaying();
    }

    @Override
    public boolean isBufferingPaused() {
        return engine.isBufferingPaused();
    }

    @Override
    public boolean isPlaying() {
        return engine.isPlaying();
    }

    @Override
    public boolean isPaused() {
        return engine.isPaused();
    }

    @Override
    public boolean isError() {
        return engine.isError();
    }

    @Override
    public boolean isCompleted() {
        return engine.isCompleted();
    }

    @Override
    public boolean isFullScreen() {
        return mode == MODE_FULL_SCREEN;
    }

    @Override
    public boolean isTinyWindow() {
        return mode == MODE_TINY_WINDOW;
    }

    @Override
    public boolean isNormal() {
        return mode == MODE_NORMAL;
    }

    @Override
    public boolean isGestureEnabled() {
        return true;
    }

    @Override
    public int getMaxVolume() {
        return engine.getMaxVolume();
    }

    @Override
    public int getVolume() {
        return engine.getVolume();
    }

    @Override
    public long getDuration() {
        return engine.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return engine.getCurrentPosition();
    }

    @Override
    public int getBufferPercentage() {
        return engine.getBufferPercentage();
    }

    /**
     * Landscape, without the status bar, over the whole content view.
     */
    @Override
    public void enterFullScreen() {
        Activity activity = VideoUtils.getActivity(getContext());
        // Returns early when already in full screen or when the context leads to no Activity.
        if (mode == MODE_FULL_SCREEN || activity == null) {
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The container leaves this view before joining the content view, since a view can have
        // only one parent.
        removeView(container);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setMode(MODE_FULL_SCREEN);
    }

    @Override
    public boolean exitFullScreen() {
        Activity activity = VideoUtils.getActivity(getContext());
        // false when not in full screen tells VideoPlayerManager.onBackPressed that back was not
        // used up.
        if (mode != MODE_FULL_SCREEN || activity == null) {
            return false;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(container);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setMode(MODE_NORMAL);
        return true;
    }

    /**
     * This player never shrinks into a tiny window, so there is none to leave.
     */
    @Override
    public boolean exitTinyWindow() {
        return false;
    }

    @Override
    public void releasePlayer() {
        // Full screen is left first so the container is back inside this view before the texture
        // view is removed.
        exitFullScreen();
        engine.releasePlayer();
        if (textureView != null) {
            // Dropping the view makes the next start create a fresh TextureView.
            container.removeView(textureView);
            textureView = null;
        }
        if (surfaceTexture != null) {
            // The kept texture is released here, since onSurfaceTextureDestroyed declines to while
            // it is held.
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    private void setMode(int mode) {
        this.mode = mode;
        if (controller != null) {
            controller.onPlayModeChanged(mode);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // The first texture becomes the video surface; after a reparent the view's new texture is
        // swapped for the kept one, so the engine keeps drawing to the same Surface.
        if (surfaceTexture == null) {
            surfaceTexture = texture;
            engine.setSurface(new Surface(texture));
        } else {
            textureView.setSurfaceTexture(surfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    /**
     * The texture is kept (false), so the picture survives moving in and out of full screen.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // Once releasePlayer has cleared the field, true lets the view release the texture itself.
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
