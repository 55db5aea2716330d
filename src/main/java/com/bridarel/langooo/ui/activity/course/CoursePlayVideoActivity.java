/*
 * Plays one course video, either streamed from the server by short video id or played from a local
 * path with a local cover image. A static start method for each mode packs the mode and its data
 * into the intent; initViews reads them back and picks a path. The online path first sends a watch
 * report, then loads the video details and hands them to a fresh player controller. The local path
 * builds the controller straight from the path. While the video plays, the back key and the pause,
 * resume and destroy steps are passed on to the shared player manager.
 */
package com.bridarel.langooo.ui.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.bean.ShortVideoBean;
import com.bridarel.langooo.ui.request.CommonIdRequestBean;
import com.bridarel.langooo.ui.request.GengRequestBean;
import com.bridarel.langooo.utils.NetworkUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.cvideo.CcVideoPlayer;
import com.bridarel.langooo.utils.cvideo.VideoPlayerController;
import com.bridarel.langooo.utils.cvideo.VideoPlayerManager;
import com.bridarel.langooo.views.PageView;

import java.io.IOException;

/**
 * 视频播放
 */
public class CoursePlayVideoActivity extends BaseActivity {

    @BindView(R.id.ccVideoPlayer)
    CcVideoPlayer ccVideoPlayer;
    @BindView(R.id.pageView)
    PageView pageView;

    /**
     * Starts as online, so a missing or unreadable mode extra falls back to the network path.
     */
    private int playType = TYPE_ONLINE;
    /**
     * These two values are the intent's "type" extra and the only modes that initViews tells
     * apart: local versus anything else.
     */
    private static int TYPE_ONLINE = 101;
    private static int TYPE_LOCAL = 102;
    private int shortVideoId;
    private String imagePath;
    private String videoPath;


    /**
     * Only the id goes into the intent. Details such as the video key and cover come later from
     * the server in loadVideoInfo.
     */
    public static void startOnline(Context context, int shortVideoId) {
        Intent intent = new Intent(context, CoursePlayVideoActivity.class);
        intent.putExtra("type", TYPE_ONLINE);
        intent.putExtra("keyShortVideoId", shortVideoId);
        context.startActivity(intent);
    }

    /**
     * The video path is stored under the key "position", and readIntent reads it back from that
     * same key.
     */
    public static void startLocal(Context context, String imagePath, String videoPath) {
        Intent intent = new Intent(context, CoursePlayVideoActivity.class);
        intent.putExtra("type", TYPE_LOCAL);
        intent.putExtra("image", imagePath);
        intent.putExtra("position", videoPath);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_course_play_video;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        readIntent(getIntent());
        // The retry action on the page view always reloads from the network.
        pageView.setOnRequestClickListener(view -> {
            loadVideoInfo();
        });

        if(playType == TYPE_LOCAL)
            playLocalVideo();
        else
            loadVideoInfo();
    }

    /**
     * Missing extras leave the mode as online and the id as 0, and make both paths null. The play
     * methods later turn null paths into empty strings.
     */
    private void readIntent(Intent intent)  {
        if(intent != null)  {
            playType = intent.getIntExtra("type", TYPE_ONLINE);
            shortVideoId = intent.getIntExtra("keyShortVideoId", 0);
            imagePath = intent.getStringExtra("image");
            videoPath = intent.getStringExtra("position");
        }
    }

    /**
     * Each call, retries included, sends another watch report before the detail request.
     */
    private void loadVideoInfo() {
        reportPlay();
        if(pageView != null)
            pageView.showLoading();
        // The id goes through StringUtils.toInt before it is placed in the request, together with
        // a fixed second argument of 1.
        CommonIdRequestBean requestBean = new CommonIdRequestBean(StringUtils.toInt(shortVideoId),1);
        apiService.getCourseInfoDetail(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<ShortVideoBean>(this, false) {
                    @Override
                    public void onSuccess(ShortVideoBean dataBean, String tag) throws IOException {
                        pageView.showContent();
                        // A success with no data shows an error toast and closes the screen
                        // instead of leaving an empty player.
                        if(dataBean != null)
                            playOnlineVideo(dataBean);
                        else {
                            ToastUtils.showToast(getString(R.string.play_video_error));
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        // The failure page shows state 2 when the device has a connection and
                        // state 3 when it does not. Either one offers the retry action set in
                        // initViews.
                        if(NetworkUtils.isNetworkConnected(CoursePlayVideoActivity.this))
                            pageView.showState(2);
                        else
                            pageView.showState(3);
                    }
                });
    }

    /**
     * The result is ignored both ways, so a failed report never affects playback.
     */
    private void reportPlay()  {
        GengRequestBean requestBean = new GengRequestBean();
        requestBean.setChapterid(StringUtils.nullToEmpty(shortVideoId));
        apiService.recordVideoWatch(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this, false) {
                    @Override
                    public void onSuccess(String dataBean, String tag) throws IOException {
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                    }
                });
    }

    /**
     * A new controller is built for each play. It gets the video key, with null made empty, and
     * the full bean. The cover image goes into the controller's own image view, with a placeholder
     * while it loads. The controller is set on the player before start, and playback resumes from
     * the last saved position.
     */
    private void playOnlineVideo(ShortVideoBean dataBean) {
        VideoPlayerController controller = new VideoPlayerController(ccVideoPlayer.getContext());
        controller.setVideoId(StringUtils.nullToEmpty(dataBean.getVideoKey()));
        controller.setPlayInfo(dataBean);
        Glide.with(this)
                .load(dataBean.getCoverImg())
                .placeholder(R.drawable.default_ima_bg_small)
                .crossFade()
                .into(controller.getCoverImageView());
        ccVideoPlayer.setController(controller);
        ccVideoPlayer.continueFromLastPosition(true);
        ccVideoPlayer.start();
    }

    /**
     * Same steps as the online path, but with no play info bean. The player is switched to local
     * mode before it gets the controller and starts.
     */
    private void playLocalVideo()   {
        VideoPlayerController controller = new VideoPlayerController(ccVideoPlayer.getContext());
        controller.setVideoId(StringUtils.nullToEmpty(videoPath));
        Glide.with(this)
                .load(StringUtils.nullToEmpty(imagePath))
                .placeholder(R.drawable.default_ima_bg_small)
                .crossFade()
                .into(controller.getCoverImageView());
        ccVideoPlayer.setPlayLocal(true);
        ccVideoPlayer.setController(controller);
        ccVideoPlayer.continueFromLastPosition(true);
        ccVideoPlayer.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is offered first to the player manager, for example to leave full screen. Only when
        // the manager does not consume it does the normal back handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (VideoPlayerManager.getInstance().onBackPressed()) {
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared manager's player is released once the screen is gone.
        VideoPlayerManager.getInstance().release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        VideoPlayerManager.getInstance().pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        VideoPlayerManager.getInstance().resume();
    }
}
