/*
 * Shows one video player screen. It is set up with a fixed title, length, placeholder and cover
 * image, plus four quality choices. Back presses go to the shared player manager first, and the
 * manager's player is released when the screen stops.
 */
package com.bridarel.langooo.ui.activity.cc;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.utils.cvideo.CcVideoPlayer;
import com.bridarel.langooo.utils.cvideo.VideoDefinition;
import com.bridarel.langooo.utils.cvideo.VideoPlayerController;
import com.bridarel.langooo.utils.cvideo.VideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

public class CcPlayerActivity extends BaseActivity {

    CcVideoPlayer videoPlayer;


    @Override
    protected int getLayoutId() {
        return R.layout.act_cc_player;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        videoPlayer = (CcVideoPlayer) findViewById(R.id.ccPlayer);
        initPlayer();
    }

    private void initPlayer(){
        videoPlayer.setPlayerType(111);
        // The controller is fully configured here and then attached to the player as the last
        // step.
        VideoPlayerController controller = new VideoPlayerController(this);
        controller.setTitle("测试");
        controller.setLenght(98000L);
        controller.setImage(R.drawable.bg_retry);
        // Passes the quality list with the first entry, index 0, selected.
        controller.setDefinitions(getDefinitions(),0);
        // The cover is loaded into the controller's own image view, replacing the placeholder
        // image set just above.
        Glide.with(this).load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1536052327670&di=3b598f3b92ea41ef8206faa4d4c3ddc7&imgtype=0&src=http%3A%2F%2F5b0988e595225.cdn.sohucs.com%2Fimages%2F20171216%2F940e9e7bb0154bc1acfcb1b7688a6402.jpeg")
                .into(controller.getCoverImageView());
        videoPlayer.setController(controller);
    }

    /**
     * Returns four qualities in ascending order from 270P to 1080P. They differ only in labels and
     * all carry the same third argument.
     */
    public List<VideoDefinition> getDefinitions() {
        List<VideoDefinition> videoDefinitions = new ArrayList<>();
        videoDefinitions.add(new VideoDefinition("标清","270P","F01BBFAB87F297159C33DC5901307461"));
        videoDefinitions.add(new VideoDefinition("高清","480P","F01BBFAB87F297159C33DC5901307461"));
        videoDefinitions.add(new VideoDefinition("超清","720P","F01BBFAB87F297159C33DC5901307461"));
        videoDefinitions.add(new VideoDefinition("蓝光","1080P","F01BBFAB87F297159C33DC5901307461"));
        return videoDefinitions;
    }

    @Override
    public void onBackPressed() {
        // If the manager handles the back press, the activity stays open and the press goes no
        // further.
        if (VideoPlayerManager.getInstance().onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Released in onStop rather than onDestroy, so playback ends whenever the screen leaves
        // view.
        VideoPlayerManager.getInstance().release();
    }
}
