/*
 * Runs a per-topic countdown for the listen and read screens and reports progress to the server
 * once it reaches zero. onDetailsLoaded takes the topic's page counts, resets the state and, for
 * an unfinished topic, starts a one-second Timer. That timer decrements remainingSeconds only
 * while audio plays or the screen is in read mode, and not while a dialog suspends it or the
 * activity is paused. The timer thread and the UI thread share the volatile flags and both lock on
 * the activity for reset and tick. confirmExit decides whether leaving or switching needs a
 * dialog, and onDestroy cancels the timer.
 */
package com.bridarel.langooo.ui.activity.read;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.bean.ListenDetailsBean;
import com.bridarel.langooo.ui.request.GengRequestBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public abstract class ListenCountdownActivity extends BaseActivity {

    /**
     * Seconds each fresh countdown starts from; with one tick per second it runs out after 21
     * counted ticks.
     */
    private static final int DEFAULT_COUNTDOWN_SECONDS = 21;

    private TextView countdownView;

    private Timer countdownTimer;

    /**
     * Set by the subclass; in read mode the timer counts without playback and the label turns
     * blue.
     */
    private volatile boolean read;

    /**
     * These flags are shared between the UI thread and the Timer thread, hence volatile.
     * countingDown turns true on the first counted tick, and until then confirmExit lets the user
     * leave without a dialog.
     */
    private volatile boolean countingDown = false;
    private volatile boolean paused = false;
    private volatile boolean inBackground = false;
    private volatile boolean finished = false;
    private volatile boolean playing = false;
    private volatile boolean suspended = false;
    /**
     * Set once the user confirms leaving or switching; here it only silences the pause toast.
     */
    private boolean exitRequested = false;

    /**
     * Zero means no countdown is showing, and updateCountdownView hides the label then.
     */
    private volatile int remainingSeconds = 0;

    /**
     * These defaults hold only until onDetailsLoaded copies the server's totals.
     */
    private int totalPages = 3;

    private int currentIndex = 1;

    private int topicId;


    @Override
    protected void initExtras(Bundle savedInstanceState) {
        // updateCountdownView writes to this view on every change, so it assumes the layout has
        // this id.
        countdownView = findViewById(R.id.toolbar_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
        inBackground = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ticks are skipped while this is set, so the countdown freezes while the activity is in
        // the background.
        inBackground = true;
    }

    protected void setRead(boolean isRead) {
        this.read = isRead;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * Returns every flag to its start state and hides the label, since remainingSeconds becomes
     * zero. It takes the same lock as the timer task, so a tick never sees a half-reset state.
     */
    protected synchronized void resetCountdown() {
        countingDown = false;
        finished = false;
        exitRequested = false;
        paused = false;
        playing = false;
        remainingSeconds = 0;
        suspended = false;
        updateCountdownView();
    }


    public void pause() {
        // The toast appears only when a running listen countdown is interrupted: not after an exit
        // was confirmed, not in read mode, and not while a dialog or the background already holds
        // it.
        if (!exitRequested && remainingSeconds > 0) {
            if (countingDown && !read && !suspended && !inBackground) {
                ToastUtils.showToast(getString(R.string.listen_count_down_pause));
            }
        }
        // Paused is set in every case, but in read mode it has no effect because the tick accepts
        // read on its own.
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /**
     * Server details choose the case. A finished topic (completed count at or above total) or one
     * marked completed gets no countdown; otherwise the countdown restarts from 21. Example: total
     * 3, completed 1, isCompleted 0 starts or restarts counting.
     */
    public synchronized void onDetailsLoaded(ListenDetailsBean details) {
        if (details != null) {
            int totalNum = details.getTotalNum();
            int comletedNum = details.getComletedNum();
            int isCompleted = details.getIsCompleted();
            setTotalPages(totalNum);
            setCurrentIndex(comletedNum);
            setTopicId(details.getId());
            boolean isFinish = comletedNum >= totalNum;
            if (!isFinish) {
                if (isCompleted == 1) {
                    resetCountdown();
                } else {
                    // resetCountdown clears finished, so an existing timer task starts counting
                    // again once remainingSeconds is refilled.
                    resetCountdown();
                    if (countdownTimer == null) {
                        // The label was just hidden at zero and stays hidden until the first
                        // counted tick shows 20.
                        remainingSeconds = DEFAULT_COUNTDOWN_SECONDS;
                        countdownTimer = new Timer();
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                              synchronized (ListenCountdownActivity.this) {
                                // Read mode counts regardless of playback; listen mode needs audio
                                // playing and not paused.
                                if ((!paused && playing)
                                        || read) {
                                    if (!suspended && !inBackground) {
                                        // After zero, later ticks return here, so the report is
                                        // sent only once per countdown.
                                        if (finished || remainingSeconds <= 0) {
                                            return;
                                        }
                                        countingDown = true;
                                        --remainingSeconds;
                                        if (remainingSeconds <= 0) {
                                            finished = true;
                                            // Views and the request are touched on the UI thread,
                                            // not on the Timer thread.
                                            runOnUiThread(() -> reportProgress());
                                        }
                                        runOnUiThread(() -> updateCountdownView());
                                    }
                                }
                              }
                            }
                        };
                        // Ticks start immediately and repeat every 1000 ms until onDestroy cancels
                        // the timer.
                        countdownTimer.schedule(task, 0, 1000);
                    } else {
                        // Reuses the running task; the reset above plus this refill restarts the
                        // count.
                        remainingSeconds = DEFAULT_COUNTDOWN_SECONDS;
                    }
                }
            } else {
                resetCountdown();
            }
        }
    }

    private void updateCountdownView() {
        if (remainingSeconds <= 0) {
            countdownView.setVisibility(View.INVISIBLE);
        } else {
            if (countdownView.getVisibility() != View.VISIBLE) {
                countdownView.setVisibility(View.VISIBLE);
            }
            // White text for listen mode, blue for read mode.
            if (!read) {
                countdownView.setTextColor(ResourceUtils.getColorById(R.color.white));
            } else {
                countdownView.setTextColor(getResources().getColor(R.color.blue_text));
            }
            countdownView.setText(StringUtils.nullToEmpty(getString(R.string.listen_count_time, remainingSeconds + "")));
        }
    }

    /**
     * Back navigation goes through the exit path of confirmExit.
     */
    @Override
    protected void closeScreen() {
        boolean confirmed = confirmExit(true, null);
        if (!confirmed) {
            finish();
        }
    }

    /**
     * With isExit true it handles leaving. It finishes the activity and returns false when no
     * countdown has started, the countdown has run out, or no confirmation is needed; otherwise it
     * suspends ticking, shows a dialog and returns true. With isExit false it handles switching:
     * it returns false so the caller proceeds, or true after showing a dialog whose confirm button
     * runs listener.
     */
    public boolean confirmExit(boolean isExit, View.OnClickListener listener) {
        int resId = R.string.sign_read_tip_content2_listen;
        if (isExit) {
            if (!countingDown) {
                finish();
                return false;
            } else {
                if (remainingSeconds <= 0) {
                    finish();
                    return false;
                }
                if (needExitConfirm()) {
                    // When currentIndex equals totalPages - 1 (for example 2 of 3), the dialog
                    // text includes the remaining seconds. Other pages get a fixed text chosen by
                    // read or listen mode.
                    if (currentIndex == totalPages - 1) {
                        // Suspending first stops ticks while the dialog is open; the dismiss
                        // callbacks lift it again.
                        setSuspended(true);
                        DialogUtils.showCancelableContentDialog(this, getString(R.string.sign_read_tip_off), getString(R.string.sign_read_tip_ok),
                                getString(R.string.sign_read_tip_content, StringUtils.nullToEmpty(remainingSeconds)), this::onCountdownExitConfirmed,
                                this::onCountdownExitDismissed, false);
                    } else {
                        setSuspended(true);
                        String title = getString(R.string.sign_read_tip_off2);
                        String confirmText = getString(R.string.sign_read_tip_ok2);
                        if (read) {
                            resId = R.string.sign_read_tip_content2_read;
                        }
                        String content = getString(resId);
                        DialogUtils.showCancelableContentDialog(this, title, confirmText, content, this::onExitConfirmed,
                                this::onExitDismissed, false);
                    }
                    return true;
                } else {
                    finish();
                    return false;
                }
            }
        } else {
            if (!countingDown) {
                return false;
            }
            if (remainingSeconds <= 0) {
                return false;
            }
            if (needExitConfirm()) {
                if (currentIndex == totalPages - 1) {
                    setSuspended(true);
                    DialogUtils.showCancelableContentDialog(this, getString(R.string.sign_read_tip_switch), getString(R.string.cancel),
                            getString(R.string.sign_read_tip_content, StringUtils.nullToEmpty(remainingSeconds)),
                            v -> onSwitchConfirmed(listener, v), this::onSwitchDismissed, false);
                } else {
                    setSuspended(true);
                    String title = getString(R.string.sign_read_tip_switch);
                    String confirmText = getString(R.string.cancel);
                    if (read) {
                        resId = R.string.sign_read_tip_content2_read;
                    }
                    String content = getString(resId);
                    DialogUtils.showCancelableContentDialog(this, title, confirmText, content,
                            v -> onNextConfirmed(listener, v), this::onNextDismissed, false);
                }
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Confirming leaves suspended set, so no tick runs before the activity finishes.
     */
    private void onCountdownExitConfirmed(Bundle e) {
        exitRequested = true;
        finish();
    }

    private void onCountdownExitDismissed(Bundle v) {
        setSuspended(false);
    }

    private void onExitConfirmed(Bundle e) {
        exitRequested = true;
        finish();
    }

    private void onExitDismissed(Bundle v) {
        setSuspended(false);
    }

    /**
     * The listener is called with a null view, and suspended stays true until resetCountdown
     * clears it.
     */
    private void onSwitchConfirmed(View.OnClickListener listener, Bundle v) {
        exitRequested = true;
        if (listener != null) {
            listener.onClick(null);
        }
    }

    private void onSwitchDismissed(Bundle v) {
        setSuspended(false);
    }

    private void onNextConfirmed(View.OnClickListener listener, Bundle v) {
        exitRequested = true;
        if (listener != null) {
            listener.onClick(null);
        }
    }

    private void onNextDismissed(Bundle v) {
        setSuspended(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Timer thread would otherwise keep running after the activity is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    public void reportProgress() {
        // Users of type 5 are not reported.
        if (SessionHelper.getUser() != null && SessionHelper.getUser().getUserType() == 5) {
            return;
        }
        GengRequestBean requestBean = new GengRequestBean();
        requestBean.setTopicId(StringUtils.nullToEmpty(getTopicId()));
        // The request type is 2 for read and 1 for listen.
        if (read) {
            requestBean.setType("2");
        } else {
            requestBean.setType("1");
        }
        apiService.addTrainingScore(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<ListenDetailsBean>(this, false) {
                    @Override
                    public void onSuccess(ListenDetailsBean result, String msg) throws IOException {
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                    }
                });
    }

    protected void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    /** Whether leaving while the countdown runs asks for confirmation first. */
    protected boolean needExitConfirm() {
        // By default no dialog is shown, so confirmExit simply finishes on exit or returns false
        // on switch.
        return false;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }


    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }
}
