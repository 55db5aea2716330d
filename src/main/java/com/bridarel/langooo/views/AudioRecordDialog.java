/*
 * Shows a bottom popup over the activity where the user holds a button to record a voice clip,
 * plays it back, and then either passes its path to a callback or deletes it. The constructor
 * prepares an AudioRecorder and shows the popup right away. With an empty path the popup starts in
 * the recording state; otherwise it shows an existing clip in the playable state. Pressing down
 * starts recording and a one-second CountDownTimer that drives the seconds label and progress
 * ring; releasing stops both, switches to the recorded state, and goes back to recording if the
 * press lasted under a second. Each state method reassigns the listeners on the same shared views,
 * so the state shown last decides what every button does.
 */
package com.bridarel.langooo.views;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.http.ApiClient;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.ui.request.CommonRequestBean;
import com.bridarel.langooo.utils.AudioPlayer;
import com.bridarel.langooo.utils.AudioRecorder;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.FileUtils;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UiUtils;

import java.io.File;
import java.io.IOException;

public class AudioRecordDialog {
    private TextView tvCancel;
    private TextView tvSure;
    private TextView tvShowTime;
    private CircleProgressBar progressBar;
    private TextView tvNotify;
    private ImageView imgBtn;

    /**
     * Applied to the activity window while the popup is open, and set back to 1 in onDismiss.
     */
    private static final float BACKGROUND_ALPHA = 0.5f; // 背景透明度(Alpha值)
    /**
     * Press-down and release timestamps in milliseconds, which checkMinDuration compares.
     */
    private long pressStartTime;
    private long pressEndTime;
    /**
     * Seconds counter shown by updateTimerText; showRecordingState resets it to 0 before each new
     * recording.
     */
    private int recordedSeconds = 1;
    // 当前状态:1 录制,2 录制完成
    private int state = 1;
    /**
     * Stays null until the first press-down, which is why onDismiss checks it before cancelling.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set only by the player callbacks and by tap-to-stop, and decides whether a tap on imgBtn
     * starts or stops playback.
     */
    private boolean isPlaying = false;

    private PopupWindow popupWindow;
    private Activity activity;
    private AudioRecorder recorder;
    /**
     * Location of an existing clip; an empty or null value opens the dialog in recording mode.
     */
    private String filePath;

    /**
     * Receives the local recording path when the user confirms in the recorded state; the playable
     * state never calls it.
     */
    private RecordCallback callback;

    /**
     * Building the object displays the popup immediately, so the activity must be able to host a
     * window at this point.
     */
    public AudioRecordDialog(Activity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;

        //初始化录音类
        recorder = new AudioRecorder();
        // A single recorder serves every press; recorder.getFilePath() is later used to play back,
        // hand over or delete its output.
        recorder.prepare();

        initView();
    }

    public void setCallback(RecordCallback callback) {
        this.callback = callback;
    }

    private void initView() {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dia_audio_recording, null);
        // The popup is full width and as tall as its content, and showAtLocation with
        // Gravity.BOTTOM anchors it to the bottom of the screen.
        popupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background is set so that the focusable popup can handle the back key for
        // dismissal.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        // Taps outside the popup do not dismiss it, so it closes only through its own buttons or
        // the back key.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        //设置PopupWindow的弹出和消失效果
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        //在底部显示
        popupWindow.showAtLocation(dialogView, Gravity.BOTTOM, 0, 0);
        //设置背景半透明
        setWindowAlpha(activity, BACKGROUND_ALPHA);

        tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        tvSure = (TextView) dialogView.findViewById(R.id.tv_sure);
        tvShowTime = (TextView) dialogView.findViewById(R.id.tv_showTime);
        progressBar = (CircleProgressBar) dialogView.findViewById(R.id.progressBar);
        tvNotify = (TextView) dialogView.findViewById(R.id.tv_notify);
        imgBtn = (ImageView) dialogView.findViewById(R.id.img_btn);

        // The starting state depends on whether a previously saved clip was supplied.
        if (TextUtils.isEmpty(filePath)) {
            showRecordingState();
        } else {
            showPlayableState();
        }

        // Every way of closing the popup passes through here, so playback, any recording still
        // running and the timer are all stopped here.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(activity, 1);
                AudioPlayer.stop();
                // The recorder is stopped only while it is recording, so closing the popup after a
                // finished take does not stop it a second time.
                if (recorder.isRecording()) {
                    recorder.stopRecording();
                }
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        });
    }

    /**
     * 可播放状态
     */
    private void showPlayableState() {
        // In this state the left button deletes the saved clip; after the user confirms,
        // deleteRecording asks the server to remove it.
        tvCancel.setTextColor(ResourceUtils.getColorById(R.color.color_ff3b30));
        tvCancel.setText(ResourceUtils.getStringById(R.string.app_delete));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback is stopped before the confirmation dialog opens so the clip does not
                // keep playing underneath it.
                AudioPlayer.stop();

                DialogUtils.showTitleContentDialog(activity,
                        ResourceUtils.getStringById(R.string.audio_delete_title),
                        "",
                        ResourceUtils.getStringById(R.string.app_delete),
                        ResourceUtils.getStringById(R.string.audio_delete_content),
                        new DialogUtils.ClickCallback() {
                            @Override
                            public void onClickCallBack(Bundle bundle) {
                                deleteRecording();
                            }
                        });
            }
        });

        // The duration is treated as milliseconds and divided by 1000 with integer division, so
        // 4,800 ms is shown as "4s".
        int seconds = StringUtils.toInt(StringUtils.toInt(UiUtils.getRemoteAudioDuration(filePath)) / 1000);

        tvShowTime.setText(seconds + "s");
        tvShowTime.setVisibility(View.VISIBLE);
        // The progress ring uses the same whole-second scale as the live recording counter.
        progressBar.setProgress(seconds);
        imgBtn.setBackgroundResource(R.drawable.audio_player);
        tvNotify.setText(ResourceUtils.getStringById(R.string.audio_play));
        // Tapping toggles playback of the supplied clip path, with isPlaying choosing stop or
        // play.
        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying) {
                    AudioPlayer.stop();
                    imgBtn.setBackgroundResource(R.drawable.audio_player);
                    tvNotify.setText(ResourceUtils.getStringById(R.string.audio_play));
                    // 状态:停止
                    isPlaying = false;
                } else {
                    // The icon switches to stop only when the player reports onStart; completion
                    // and error both restore the play icon and clear isPlaying.
                    AudioPlayer.getInstance().play(filePath, new AudioPlayer.AudioPlayerListener() {
                        @Override
                        public void onStart(String path) {
                            imgBtn.setBackgroundResource(R.drawable.audio_stop);
                            tvNotify.setText(ResourceUtils.getStringById(R.string.audio_pause));
                            // 状态:播放
                            isPlaying = true;
                        }

                        @Override
                        public void onComplete(String path) {
                            imgBtn.setBackgroundResource(R.drawable.audio_player);
                            tvNotify.setText(ResourceUtils.getStringById(R.string.audio_play));
                            // 状态:停止
                            isPlaying = false;
                        }

                        @Override
                        public void onError(Exception e) {
                            imgBtn.setBackgroundResource(R.drawable.audio_player);
                            tvNotify.setText(ResourceUtils.getStringById(R.string.audio_play));
                            // 状态:停止
                            isPlaying = false;
                        }
                    });
                }
            }
        });

        tvNotify.setText(ResourceUtils.getStringById(R.string.audio_play));
        tvSure.setTextColor(ResourceUtils.getColorById(R.color.color_007AFF));
        tvSure.setText(ResourceUtils.getStringById(R.string.app_sure));
        // Confirming here only closes the popup, because the clip already exists and no callback
        // is needed.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlayer.stop();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 删除录音
     */
    private void deleteRecording() {
        // Sends an empty request to remove the saved clip on the server. On success the dialog
        // returns to the recording state and posts an EventMsgBean with code 13 on the default
        // EventBus. On failure nothing happens and the playable state stays on screen.
        CommonRequestBean requestBean = new CommonRequestBean();
        // The request runs on the io scheduler and delivers its result on the main thread, because
        // onSuccess changes views.
        ApiClient.getInstance().getApiService().deleteAudioIntroduce(requestBean)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserBean>(activity) {
                    @Override
                    public void onSuccess(UserBean result, String msg) throws IOException {
                        showRecordingState();

                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMsgBean(13, ""));
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }

    /**
     * 麦克风录制状态(默认)
     */
    private void showRecordingState() {
        // Resets the views for a new take: a blue Cancel, a greyed and disabled confirm button, a
        // hidden "0s" label and an empty progress ring.
        state = 1;
        if (state == 1) {
            tvCancel.setTextColor(ResourceUtils.getColorById(R.color.color_007AFF));
            tvCancel.setText(ResourceUtils.getStringById(R.string.app_cancel));

            tvSure.setTextColor(ResourceUtils.getColorById(R.color.color_9d9d9d));
            // Confirm stays disabled until showRecordedState enables it again after a take.
            tvSure.setEnabled(false);

            tvShowTime.setVisibility(View.INVISIBLE);
            tvShowTime.setText("0s");
            tvNotify.setText(ResourceUtils.getStringById(R.string.check_for_record));
            imgBtn.setBackgroundResource(R.drawable.audio_record);
            progressBar.setProgress(0);
            // Starting from 0 means the first timer tick shows "0s" and sets the progress to 1.
            recordedSeconds = 0;

            // The touch listener returns true for every event, so it consumes them all and any
            // click listener left on imgBtn by showRecordedState does not fire in this state.
            imgBtn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            //按下开始计时
                            pressStartTime = System.currentTimeMillis();
                            // Recording starts on press-down and continues only while the finger
                            // stays down.
                            recorder.startRecording();
                            tvShowTime.setVisibility(View.VISIBLE);
                            startTimer();
                            break;
                        // ACTION_CANCEL is handled like a release, so a gesture taken over by a
                        // parent view still stops the recorder and the timer.
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            //结束计时
                            pressEndTime = System.currentTimeMillis();
                            stopRecording();
                            // The length check runs after the UI has already switched to the
                            // recorded state; a press that is too short resets it to recording
                            // again.
                            checkMinDuration();
                            break;
                    }
                    return true;
                }
            });
            // While a take is running, Cancel ends it and shows the recorded state. When idle,
            // Cancel deletes any recorder output and closes the popup.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recorder.isRecording()) {
                        recorder.stopRecording();
                        stopRecording();
                    } else {
                        // 删除录音文件
                        FileUtils.deleteFile(recorder.getFilePath());
                        popupWindow.dismiss();
                    }
                }
            });
        }
    }

    private void checkMinDuration() {
        // For example, a press at 10,000 ms released at 10,700 ms gives 700, which is below 1000,
        // so the take is discarded with a toast.
        long duration = pressEndTime - pressStartTime;
        if (duration < 1000) {
            //最少1s
            ToastUtils.showToast(activity.getString(R.string.audio_one_second));
            FileUtils.deleteFile(recorder.getFilePath());
            showRecordingState();
        }
    }

    /**
     * 停止录制
     */
    private void stopRecording() {
        // Order matters here: the recorder is stopped first, then the timer is cancelled, and only
        // then is the UI switched. The timer's onFinish also calls this method to end a take that
        // reaches the time limit.
        recorder.stopRecording();
        cancelTimer();
        showRecordedState();
    }

    /**
     * 录制完成
     */
    private void showRecordedState() {
        // Changes the controls from recording to reviewing: Delete in red, an enabled blue confirm
        // button, and imgBtn as a play/stop toggle.
        state = 2;
        if (state == 2) {
            tvCancel.setTextColor(ResourceUtils.getColorById(R.color.color_ff3b30));
            tvCancel.setText(ResourceUtils.getStringById(R.string.app_delete));
            tvNotify.setText(ResourceUtils.getStringById(R.string.audio_play));
            imgBtn.setBackgroundResource(R.drawable.audio_player);

            tvSure.setTextColor(ResourceUtils.getColorById(R.color.color_007AFF));
            tvSure.setEnabled(true);
            // The hold-to-record listener is removed, so presses on imgBtn now reach the click
            // listener below instead of starting a new recording.
            imgBtn.setOnTouchListener(null);
            imgBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isPlaying) {
                        AudioPlayer.stop();

                        imgBtn.setBackgroundResource(R.drawable.audio_player);
                        tvNotify.setText(ResourceUtils.getStringById(R.string.audio_play));
                        // 状态:停止
                        isPlaying = false;
                    } else {
                        // Plays the local file the recorder just wrote, unlike the playable state,
                        // which plays the supplied path.
                        AudioPlayer.getInstance().play(new File(recorder.getFilePath()), new AudioPlayer.AudioPlayerListener() {
                            @Override
                            public void onStart(String path) {
                                imgBtn.setBackgroundResource(R.drawable.audio_stop);
                                tvNotify.setText(ResourceUtils.getStringById(R.string.audio_pause));
                                // 状态:播放
                                isPlaying = true;
                            }

                            @Override
                            public void onComplete(String path) {
                                imgBtn.setBackgroundResource(R.drawable.audio_player);
                                tvNotify.setText(ResourceUtils.getStringById(R.string.audio_play));
                                // 状态:停止
                                isPlaying = false;
                            }

                            @Override
                            public void onError(Exception e) {
                                imgBtn.setBackgroundResource(R.drawable.audio_player);
                                tvNotify.setText(ResourceUtils.getStringById(R.string.audio_play));
                                // 状态:停止
                                isPlaying = false;
                            }
                        });
                    }
                }
            });

            // Confirm stops any playback, passes the local file path to the callback in a Bundle
            // under the key "url", and closes the popup.
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isPlaying) {
                        AudioPlayer.stop();
                        imgBtn.setBackgroundResource(R.drawable.audio_player);
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("url", recorder.getFilePath());
                    callback.onRecorded(bundle);

                    popupWindow.dismiss();
                }
            });
            // Deleting a fresh take only removes the local file after confirmation and returns to
            // the recording state; no server request is made.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isPlaying) {
                        AudioPlayer.stop();
                        imgBtn.setBackgroundResource(R.drawable.audio_player);
                        isPlaying = false;
                    }

                    DialogUtils.showTitleContentDialog(activity,
                            ResourceUtils.getStringById(R.string.audio_delete_title),
                            "",
                            ResourceUtils.getStringById(R.string.app_delete),
                            ResourceUtils.getStringById(R.string.audio_delete_content),
                            new DialogUtils.ClickCallback() {
                                @Override
                                public void onClickCallBack(Bundle bundle) {
                                    FileUtils.deleteFile(recorder.getFilePath());
                                    showRecordingState();
                                }
                            });
                }
            });
        }
    }

    /**
     * 停止定时器
     */
    private void cancelTimer() {
        // Requires that startTimer has already run, because countDownTimer is assigned only there.
        countDownTimer.cancel();
    }

    /**
     * 启动一个计时器
     */
    private void startTimer() {
        // Runs for 61,000 ms and ticks every 1,000 ms, so a take is limited to about a minute
        // before onFinish stops it. Each press creates a new timer and replaces the stored
        // reference.
        countDownTimer = new CountDownTimer(1000 * 60 + 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.logValue("时间===" + millisUntilFinished);
                updateTimerText();
            }

            @Override
            public void onFinish() {
                stopRecording();
                // 时间已经结束
            }
        }.start();
    }

    /**
     * 更新定时器
     */
    private void updateTimerText() {
        // Post-increment shows the value before the increase while the progress gets the value
        // after it: with recordedSeconds at 3 the label reads "3s" and the progress becomes 4.
        tvShowTime.setText(StringUtils.nullToEmpty(recordedSeconds++) + "s");
        progressBar.setProgress(recordedSeconds);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param alpha 透明度
     */
    private static void setWindowAlpha(Activity activity, float alpha) {
        // Changes the alpha of the whole activity window, not of the popup.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Implemented by the caller to receive a Bundle whose "url" entry holds the path of the
     * recorded local file.
     */
    public interface RecordCallback {
        void onRecorded(Bundle bundle);
    }
}
