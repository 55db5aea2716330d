/*
 * Plays one recorded open class video full-screen and reports a play to the server. start() passes
 * the video id and a numeric key id as intent extras. initViews() reads them, sets up a controller
 * for the player and starts playback. At the same time it sends a play-count request whose outcome
 * is ignored. Pause, resume and release go through the VideoPlayerManager singleton, following the
 * activity's lifecycle.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.bean.ShortVideoPlayNumRequestBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.cvideo.CcVideoPlayer;
import com.bridarel.langooo.utils.cvideo.VideoPlayerController;
import com.bridarel.langooo.utils.cvideo.VideoPlayerManager;

import java.io.IOException;

public class OpenClassRecordActivity extends BaseActivity {

    /**
     * Extra keys shared by start() and readIntentData(); changing one means changing its reader
     * too.
     */
    public static final String EXTRA_VIDEO_ID = "KEYVIDEOIDOPENCLASSRECORD";
    public static final String EXTRA_VIDEO_KEY_ID = "KEYVIDEOIDOPENCKEYLASSRECORD";
    @BindView(R.id.ccVideoPlayer)
    CcVideoPlayer ccVideoPlayer;

    private String videoId;
    private int videoKeyId;

    public static void start(Context context, String videoId, int videoKeyId) {
        Intent intent = new Intent(context, OpenClassRecordActivity.class);
        intent.putExtra(EXTRA_VIDEO_ID, videoId);
        intent.putExtra(EXTRA_VIDEO_KEY_ID, videoKeyId);
        context.startActivity(intent);
    }


    private void readIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            videoId = intent.getStringExtra(EXTRA_VIDEO_ID);
            // If the key id extra is missing, it defaults to 1, and videoId stays null.
            videoKeyId = intent.getIntExtra(EXTRA_VIDEO_KEY_ID, 1);
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_open_class_record;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        readIntentData();
        initPlayer();

    }

    private void initPlayer() {
        VideoPlayerController videoPlayerController = new VideoPlayerController(ccVideoPlayer.getContext());
        // Play type 4 here matches the type 4 sent with the play-count report below.
        videoPlayerController.setPlayUiType(VideoPlayerController.PlayUiType.TYPE_DETAIL);
        videoPlayerController.setVideoId(videoId);
        videoPlayerController.setPlayType(4);
        videoPlayerController.setVideoKeyId(videoKeyId);
        ccVideoPlayer.setController(videoPlayerController);
        // Playback starts before the report is sent, and the report is sent whatever the outcome
        // of playback.
        ccVideoPlayer.start();//开始播放
        //短视频播放量提交
        reportPlayCount(StringUtils.nullToEmpty(videoKeyId));
    }

    private void reportPlayCount(String videoKeyId) {

        ShortVideoPlayNumRequestBean shortVideoPlayNumRequestBean = new ShortVideoPlayNumRequestBean();
        shortVideoPlayNumRequestBean.setVideoId(videoKeyId);
        shortVideoPlayNumRequestBean.setType(4);
        // Both callbacks are empty, so a failed report is silently dropped. The request is bound
        // to the activity's lifecycle.
        apiService.increaseVideoPlayNum(shortVideoPlayNumRequestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this, false) {
                    @Override
                    public void onFailure(int resultCode, String resultMessage) throws IOException {

                    }

                    @Override
                    public void onSuccess(String o, String resultMessage) throws IOException {

                    }
                });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Acts on the manager singleton, not on ccVideoPlayer directly.
        VideoPlayerManager.getInstance().pause();
    }

    // 当回到app时，播放视频
    @Override
    protected void onResume() {
        super.onResume();
        VideoPlayerManager.getInstance().resume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy(), releasing the player held by the singleton manager.
        VideoPlayerManager.getInstance().release();
    }
}
