/*
 * Shows replay video in a TextureView and connects a DWReplayPlayer's events to the shared
 * ReplayPresenter. Each constructor inflates the layout and then builds the player, in that order,
 * because the player setup registers a listener on the TextureView found during inflation. The
 * first time the texture becomes available it is wrapped in a Surface and given to the player. On
 * later availability the kept texture is put back on the view, so the player keeps drawing into
 * the same buffer. Player callbacks switch the loading bar and the no-play tip, then forward to
 * the presenter, and every presenter call is skipped when getInstance returns null.
 */
package com.bridarel.langooo_lib.cc.replay.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.bridarel.langooo_lib.R;
import com.bridarel.langooo_lib.cc.replay.ReplayPresenter;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ReplayVideoView extends RelativeLayout {
    private static final String TAG = "ReplayVideoView";
    private Context context;
    private TextureView textureView;
    private TextView noPlayTipView;
    private ProgressBar progressBar;
    /**
     * Set only on the first availability callback; once it is non-null, later callbacks reattach
     * it instead of making a new Surface for the player.
     */
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private DWReplayPlayer player;

    public ReplayVideoView(Context context) {
        super(context);
        this.context = context;
        initViews();
        initPlayer();
    }

    public ReplayVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        initPlayer();
    }

    public ReplayVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        initPlayer();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.live_video_view, this);
        textureView = (TextureView) view.findViewById(R.id.live_video_container);
        noPlayTipView = (TextView) view.findViewById(R.id.tv_video_no_play_tip);
        progressBar = (ProgressBar) view.findViewById(R.id.video_progressBar);
    }

    /**
     * Needs textureView to exist, so it runs after initViews. The listeners are set before the
     * player is handed to the presenter; if no presenter exists yet, the player is created but
     * never registered with one.
     */
    private void initPlayer() {
        textureView.setSurfaceTextureListener(surfaceListener);
        player = new DWReplayPlayer(context);
        player.setOnPreparedListener(preparedListener);
        player.setOnInfoListener(infoListener);
        player.setOnBufferingUpdateListener(bufferingListener);
        player.setOnErrorListener(errorListener);
        player.setOnCompletionListener(completionListener);
        player.setBufferTimeout(20);
        ReplayPresenter presenter = ReplayPresenter.getInstance();
        if (presenter!=null) {
            presenter.setPlayer(player);
        }
    }

    /**
     * Only clears the presenter's surface; the Surface and SurfaceTexture held by this view are
     * left as they are.
     */
    public void releaseSurface() {
        ReplayPresenter presenter = ReplayPresenter.getInstance();
        if (presenter!=null) {
            presenter.setSurface(null);
        }
    }

    public void pause() {
        ReplayPresenter presenter = ReplayPresenter.getInstance();
        if (presenter!=null) {
            presenter.pause();
        }
    }

    public void resume() {
        ReplayPresenter presenter = ReplayPresenter.getInstance();
        if (presenter!=null) {
            presenter.resume();
        }
    }

    /**
     * surface可用的监听器
     */
    TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            //surface可用时，将原surface复制给textureView
            if (surfaceTexture != null) {
                // Reattaching the kept texture shows the frames the player still writes through
                // the Surface created earlier, so no new Surface is needed.
                textureView.setSurfaceTexture(surfaceTexture);
            } else {
                surfaceTexture = surface;
                ReplayVideoView.this.surface = new Surface(surface);
                player.updateSurface(ReplayVideoView.this.surface);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning false tells TextureView not to release the texture when it is torn down,
            // which keeps surfaceTexture valid for the reattach above.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    /**
     * 准备完毕时的监听器
     */
    IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            // post runs the presenter call on the UI thread through the tip view's message queue,
            // whatever thread the player reports from.
            noPlayTipView.post(new Runnable() {
                @Override
                public void run() {
                    ReplayPresenter presenter = ReplayPresenter.getInstance();
                    if (presenter!=null) {
                        presenter.onPrepared();
                    }
                }
            });
        }
    };

    /**
     * 视频状态的监听器
     */
    IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            final ReplayPresenter presenter = ReplayPresenter.getInstance();
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START://开始播放
                    // Once frames render, the no-play tip and the loading bar are hidden before
                    // the presenter hears of it.
                    noPlayTipView.setVisibility(View.GONE);
                    hideLoading();
                    if (presenter!=null) {
                        presenter.onRenderStart();
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START://开始缓冲
                    // Buffering start and end only toggle the loading bar; every other info code
                    // is ignored.
                    showLoading();
                    if (presenter!=null) {
                        presenter.onBufferStart();
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END://缓冲结束
                    hideLoading();
                    if (presenter!=null) {
                        presenter.onBufferEnd();
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * 缓冲进度的监听器
     */
    IMediaPlayer.OnBufferingUpdateListener bufferingListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            ReplayPresenter presenter = ReplayPresenter.getInstance();
            if (presenter!=null) {
                presenter.onBufferingUpdate(percent);
            }
        }
    };

    /**
     * 播放失败的监听器
     */
    IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            ReplayPresenter presenter = ReplayPresenter.getInstance();
            // The loading bar is hidden even when there is no presenter to report the error to.
            hideLoading();
            if (presenter!=null) {
                presenter.onPlayError(what);
            }
            return false;
        }
    };

    /**
     * 播放完毕的监听器
     */
    IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            hideLoading();
            ReplayPresenter presenter = ReplayPresenter.getInstance();
            if (presenter!=null) {
                presenter.onPlayComplete();
            }
        }
    };

    /**
     * 显示loading
     */
    public void showLoading() {
        // progressBar is null if the inflated layout has no view with that id.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏loading
     */
    public void hideLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
