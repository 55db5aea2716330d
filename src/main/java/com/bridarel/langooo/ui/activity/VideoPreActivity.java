/*
 * Plays one video described by a PhotoBean that arrives through the intent. initViews reads the
 * bean and, if it is present, builds a controller with the bean's video key, loads the cover image
 * into the controller's cover view with Glide and attaches the controller to the player. Playback
 * through the shared VideoPlayerManager instance is then paused, resumed and released along with
 * the activity's onPause, onResume and onDestroy.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.utils.cvideo.CcVideoPlayer;
import com.bridarel.langooo.utils.cvideo.VideoPlayerController;
import com.bridarel.langooo.utils.cvideo.VideoPlayerManager;
import com.bridarel.langooo_lib.bean.PhotoBean;

/**
 * 视频播放
 */
public class VideoPreActivity extends BaseActivity {

    @BindView(R.id.ccVideoPlayer)
    CcVideoPlayer ccVideoPlayer;

    private PhotoBean photoBean;

    /**
     * Passes the bean as a Serializable extra under "key", the same key readIntentExtras reads
     * back.
     */
    public static void start(Context context, PhotoBean photoBean) {
        Intent intent = new Intent(context, VideoPreActivity.class);
        intent.putExtra("key", photoBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_video_pre;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        readIntentExtras();
        // Without a bean the player gets no controller at all.
        if (photoBean != null) {
            VideoPlayerController controller = new VideoPlayerController(this);
            controller.setVideoId(photoBean.getVideoKey());
            Glide.with(this).load(photoBean.getCoverImg()).into(controller.getCoverImageView());
            ccVideoPlayer.setController(controller);
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // The cast throws ClassCastException if something other than a PhotoBean is stored
            // under "key".
            photoBean = (PhotoBean) intent.getSerializableExtra("key");
        }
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release follows the activity's own teardown in onDestroy.
        VideoPlayerManager.getInstance().release();
    }


}
