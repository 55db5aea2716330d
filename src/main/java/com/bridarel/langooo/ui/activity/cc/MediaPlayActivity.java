/*
 * Sets up a SurfaceView for video output and registers this activity for surface and media-player
 * callbacks. On each surface size change, it fixes the surface buffer to the reported width and
 * height.
 */
package com.bridarel.langooo.ui.activity.cc;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.application.MyApplication;
import com.bridarel.langooo.base.BaseActivity;

public class MediaPlayActivity extends BaseActivity implements MediaPlayer.OnPreparedListener, SurfaceHolder.Callback {

    private MyApplication app;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, so it is already set for anything the base onCreate
        // triggers.
        app = (MyApplication) getApplication();
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_media_play;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        surfaceView = (SurfaceView) findViewById(R.id.playerSurfaceView);
        surfaceHolder = surfaceView.getHolder();
        // Push-buffer type is a legacy setting; newer platform versions ignore it and pick the
        // type themselves.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Registering this activity is what makes surfaceChanged run and resize the buffer on each
        // change.
        surfaceHolder.addCallback(this);
        initPlayer();
    }

    private void initPlayer() {

    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // The buffer is pinned to the size just reported.
        surfaceHolder.setFixedSize(width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }
}
