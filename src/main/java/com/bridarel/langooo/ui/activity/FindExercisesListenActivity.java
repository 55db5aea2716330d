/*
 * Shows one listening exercise. It fetches the exercise's details by id, shows the text, plays the
 * recording when there is one and displays a progress label. Both starters fill the same "data"
 * bundle with different keys: startWithLesson sets lesson and chapter, and startWithOrder sets
 * statusbar and order_id. readIntentData reads all of them, so keys that are absent keep their
 * defaults. The type value decides the label and what tapping it does: type 1 opens the answer
 * screen with the fetched questions and closes this one, while type 2 only closes. A second button
 * shows or hides the exercise panel.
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
import com.bridarel.langooo.ui.bean.ExercisesAnswerBean;
import com.bridarel.langooo.ui.request.CommonIdRequestBean;
import com.bridarel.langooo.ui.response.ExercisesDetailsResponseBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.cvideo.AudioPlayerHelper;
import com.bridarel.langooo.utils.cvideo.FindInfoAudioPlayerController;
import com.bridarel.langooo.utils.cvideo.VideoPlayerManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class FindExercisesListenActivity extends BaseActivity {

    @BindView(R.id.audioPlayer)
    FindInfoAudioPlayerController audioPlayer;

    @BindView(R.id.tv_show)
    TextView showTv;

    @BindView(R.id.rl_exercises)
    View exercisesRl;

    @BindView(R.id.tv_schedule)
    TextView tv_schedule;

    @BindView(R.id.tv_content)
    TextView tv_content;

    private AudioPlayerHelper player;

    private int exerciseId;

    private int number;

    /**
     * The 1 holds only when the intent has no "data" bundle; otherwise readIntentData overwrites
     * it.
     */
    private int type = 1;

    private int lessonId;
    private int chapterId;

    private String orderId;

    /**
     * readIntentData stores -1 when the key is absent, as after startWithLesson, so this 0 holds
     * only without a bundle.
     */
    private int statusBar = 0;

    /**
     * Filled from the response's question list and handed to the answer screen on a type-1 tap.
     */
    private ArrayList<ExercisesAnswerBean> answers = new ArrayList<>();

    /**
     * Whether exercisesRl is currently visible; toggleExercises flips it and the panel together.
     */
    private boolean answersVisible = false;

    public static void startWithLesson(Context context, int id, int number, int type, int lessonId, int chapterId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("type", type);
        bundle.putInt("number", number);
        bundle.putInt("lessonId", lessonId);
        bundle.putInt("chapterId", chapterId);
        intent.putExtra("data", bundle);
        intent.setClass(context, FindExercisesListenActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }

    /**
     * Leaves lessonId and chapterId out, so they read as 0 on this screen.
     */
    public static void startWithOrder(Context context, int id, int number, int type, int statusBar, String orderId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("type", type);
        bundle.putInt("number", number);
        bundle.putInt("statusbar", statusBar);
        bundle.putString("order_id", orderId);
        intent.putExtra("data", bundle);
        intent.setClass(context, FindExercisesListenActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_exercises_listen;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setBackButton();
        setToolbarTitle(getString(R.string.exercises_listen));
        // Must come before loadDetails, because the request uses exerciseId and showDetails
        // reads type and number.
        readIntentData();
        loadDetails();
        initListeners();
    }

    private void loadDetails() {
        CommonIdRequestBean requestBean = new CommonIdRequestBean(exerciseId);
        // The request carries only the exercise id.
        apiService.getReadingComprehensionDetailById(requestBean)
                   .compose(bindSchedulers(bindToLifecycle()))
                   .subscribe(new BaseObserver<ExercisesDetailsResponseBean>(this, true) {
                       @Override
                       public void onSuccess(ExercisesDetailsResponseBean data, String message) throws IOException {
                           tv_content.setText(StringUtils.nullToEmpty(data.getContent()));
                           List<ExercisesAnswerBean> taskQuestionVOList = data.getTaskQuestionVOList();
                           if (taskQuestionVOList != null && !taskQuestionVOList.isEmpty()) {
                               answers.addAll(taskQuestionVOList);
                           }
                           // showDetails reads answers.size() for the label, so it must come after
                           // the addAll.
                           showDetails(data);
                       }

                       // Nothing is set on failure, so tv_schedule keeps its layout text and no
                       // player is created.
                       @Override
                       public void onFailure(int code, String message) throws IOException {
                       }
                   });
    }

    private void readIntentData() {
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            exerciseId = bundle.getInt("id");
            type = bundle.getInt("type");
            number = bundle.getInt("number");
            lessonId = bundle.getInt("lessonId");
            chapterId = bundle.getInt("chapterId");
            // Defaults to -1 so an intent from startWithLesson, which lacks this key, can be told
            // apart.
            statusBar = bundle.getInt("statusbar", -1);
            orderId = bundle.getString("order_id");
        }
    }

    private void initListeners() {
        // Both views report to this activity's onClick, which dispatches by view id.
        tv_schedule.setOnClickListener(this);
        showTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_schedule) {
            // On type 1, a tap does nothing while no questions have been fetched.
            if (type == 1) {
                //显示答案
                if (answers != null && !answers.isEmpty()) {
                    // finish follows the launch, so going back from the answer screen does not
                    // return here.
                    ExercisesAnswerActivity.startWithOrder(this, exerciseId, 0, 2, answers, lessonId, chapterId, statusBar, orderId);
                    finish();
                }
            } else if (type == 2) {
                //退出
                finish();
            }
        } else if (id == R.id.tv_show) {
            toggleExercises();
        }
    }

    private void showDetails(ExercisesDetailsResponseBean data) {
        if (type == 1) {
            // Example: with 4 questions, type 1 shows the answer text followed by 0/4. Type 2 with
            // number 3 shows 3/4.
            tv_schedule.setText(getString(R.string.find_answer) + "（0/" + StringUtils.nullToEmpty(answers.size()) + ")");
        } else if (type == 2) {
            tv_schedule.setText(getString(R.string.find_answer) + "（" + number + "/" + StringUtils.nullToEmpty(answers.size()) + ")");
        }

        //音频播放
        String recordingUrl = data.getRecordingUrl();
        // Without a recording the player is hidden and no helper is made, so player stays null.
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
                    // The flag lets onPlayComplete run only on the first completion, since it is
                    // never reset to 0.
                    if (playbackCompleted == 0) {
                        audioPlayer.onPlayComplete();
                        playbackCompleted = 1;
                    }
                }
            });
        }
    }

    /**
     * Read and set by the completion listener in showDetails.
     */
    private int playbackCompleted = 0;

    /**
     * 显示练习
     */
    private void toggleExercises() {
        // INVISIBLE hides the panel but keeps its space in the layout.
        if (answersVisible) {
            answersVisible = false;
            showTv.setText(getString(R.string.exercises_visible));
            exercisesRl.setVisibility(View.INVISIBLE);
        } else {
            answersVisible = true;
            showTv.setText(getString(R.string.exercises_invisible));
            exercisesRl.setVisibility(View.VISIBLE);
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
