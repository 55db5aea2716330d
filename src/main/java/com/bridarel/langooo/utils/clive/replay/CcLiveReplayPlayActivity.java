package com.bridarel.langooo.utils.clive.replay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo_lib.cc.replay.video.ReplayVideoView;

/**
 * The replay of a live lesson, opened by CcLiveLoginActivity once the CC replay login has
 * succeeded. The ReplayVideoView holds the replay player; it pauses and resumes with the screen.
 */
public class CcLiveReplayPlayActivity extends BaseActivity {

    private ReplayVideoView replayVideoView;

    @Override
    protected int getLayoutId() {
        return R.layout.act_cc_live_replay;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        replayVideoView = (ReplayVideoView) findViewById(R.id.replay_video_view);
        findViewById(R.id.tv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_close) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        replayVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        replayVideoView.resume();
    }

    @Override
    protected void onDestroy() {
        replayVideoView.releaseSurface();
        super.onDestroy();
    }
}
