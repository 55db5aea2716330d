/*
 * Shows one reading exercise. It requests details by lesson, chapter and exercise id, then sets
 * the text and the toolbar title from the response and plays its recording when there is one.
 * After a non-null response it posts an EventBus message with code 34. The exercise list uses that
 * message to mark its last tapped row as submitted. Playback calls follow the activity's resume,
 * pause and destroy through VideoPlayerManager.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.ExercisesAnswerBean;
import com.bridarel.langooo.ui.request.ExercisesDetailsRequestBean;
import com.bridarel.langooo.ui.response.ExercisesDetailsResponseBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.cvideo.AudioPlayerHelper;
import com.bridarel.langooo.utils.cvideo.FindInfoAudioPlayerController;
import com.bridarel.langooo.utils.cvideo.VideoPlayerManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class FindExercisesReadActivity extends BaseActivity  {

    @BindView(R.id.audioPlayer)
    FindInfoAudioPlayerController audioPlayer;

    @BindView(R.id.tv_content)
    TextView tv_content;

    private int exerciseId;

    private int chapterId;

    private int lessonId;

    private AudioPlayerHelper player;

    /**
     * Receives the response's question list; appended to once per successful load.
     */
    private List<ExercisesAnswerBean> answers = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.act_find_exercises_read;
    }

    /**
     * Parameter order is id, chapterId, lessonId; FindExercisesListActivity passes them in that
     * order.
     */
    public static void start(Context context, int id, int chapterId, int lessonId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("chapterId", chapterId);
        bundle.putInt("lessonId", lessonId);
        bundle.putInt("id", id);
        intent.putExtra("data", bundle);
        intent.setClass(context, FindExercisesReadActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Must run first, because loadDetails builds its request from the three ids.
        readIntentData();
        setBackButton();
        loadDetails();
    }

    private void loadDetails() {
        // The constructor takes lesson, chapter, exercise in that order, unlike start.
        ExercisesDetailsRequestBean requestBean = new ExercisesDetailsRequestBean(lessonId, chapterId, exerciseId);
        apiService.getReadingComprehensionDetail(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<ExercisesDetailsResponseBean>(this, true) {
                    @Override
                    public void onSuccess(ExercisesDetailsResponseBean data, String message) throws IOException {
                        // A null body shows an error toast and posts no event, so the list row
                        // stays unchanged.
                        if (data != null) {
                            List<ExercisesAnswerBean> taskQuestionVOList = data.getTaskQuestionVOList();
                            if (taskQuestionVOList != null && !taskQuestionVOList.isEmpty()) {
                                answers.addAll(taskQuestionVOList);
                            }
                            showDetails(data);
                            // Posted as soon as details load, not after any answer;
                            // FindExercisesListActivity.onMessageEvent handles code 34.
                            EventBus.getDefault().post(new EventMsgBean(34, ""));
                        } else {
                            ToastUtils.showToast(getString(R.string.error_data));
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {
                    }
                });
    }

    private void showDetails(ExercisesDetailsResponseBean data) {
        tv_content.setText(StringUtils.nullToEmpty(data.getContent()));
        // The toolbar title comes from the response, so it is set only after a successful load.
        setToolbarTitle(StringUtils.nullToEmpty(data.getName()));
        //音频播放
        String recordingUrl = data.getRecordingUrl();
        if (TextUtils.isEmpty(recordingUrl)) {
            audioPlayer.setVisibility(View.GONE);
        } else {
            audioPlayer.setVisibility(View.VISIBLE);
            player = new AudioPlayerHelper(this);
            player.setController(audioPlayer);
            player.setUp(recordingUrl, null);
            player.start();
            player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    // Unlike the listen screen, this runs on every completion.
                    audioPlayer.onPlayComplete();
                }
            });
        }
    }

    private void readIntentData() {
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            // Without a bundle, all three ids stay 0.
            exerciseId = bundle.getInt("id");
            chapterId = bundle.getInt("chapterId");
            lessonId = bundle.getInt("lessonId");
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Resume, pause and destroy are forwarded to the shared VideoPlayerManager instance.
        VideoPlayerManager.getInstance().resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        VideoPlayerManager.getInstance().pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoPlayerManager.getInstance().release();
    }
}
