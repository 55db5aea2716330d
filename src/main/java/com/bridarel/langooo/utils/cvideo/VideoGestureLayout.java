/*
 * A base overlay for a video player that turns drags on itself into player controls. A horizontal
 * drag seeks; a vertical drag changes brightness if it started on the left half, or volume if it
 * started on the right half. The kind of drag is chosen once per touch, when the finger has moved
 * 80 px from the down point, and it holds until the finger lifts. Subclasses draw the indicators
 * through the abstract show and hide hooks, and this class only computes the values. A Timer posts
 * updateProgress to the UI thread every 300 ms; a seek stops it and lifting the finger restarts
 * it. setPlayer must be called first, because onTouch returns false while player is null.
 */
package com.bridarel.langooo.utils.cvideo;

import android.content.Context;
import android.provider.Settings;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

public abstract class VideoGestureLayout extends FrameLayout implements View.OnTouchListener {

    /**
     * Distance in pixels that one axis must reach before a drag is classified. Below it,
     * ACTION_MOVE only computes deltas and changes nothing.
     */
    private static final int SEEK_THRESHOLD = 80;

    /**
     * Coordinates of the last ACTION_DOWN. Every delta is measured from this point, and downX also
     * picks the left half (brightness) or the right half (volume).
     */
    protected float downX;
    private float downY;
    /**
     * At most one of these three flags becomes true per touch, because classification runs only
     * while all three are false. ACTION_DOWN clears them.
     */
    private boolean changingBrightness;
    private boolean changingVolume;
    private boolean seeking;

    /**
     * Starting volume and system brightness (0–255), captured when the drag is classified. Each
     * move computes start plus total delta, so rounding doesn't build up across events.
     */
    private int startVolume;
    private int startBrightness;
    /**
     * newPosition is the latest target computed during a seek drag. The player only receives it
     * through seekTo on lift or cancel.
     */
    private long seekStartPosition;
    private long newPosition;

    /**
     * The timer and task are rebuilt on every start, because a cancelled Timer or TimerTask cannot
     * be scheduled again.
     */
    private Timer progressTimer;
    private TimerTask progressTimerTask;

    protected VideoPlayer player;
    private Context context;
    abstract protected void hideBrightnessView();
    abstract protected void hideVolumeView();
    abstract protected void updateProgress();
    abstract protected void onPlayModeChanged(int mode);
    abstract protected void reset();
    abstract protected void onPlayStateChanged(int state);
    abstract protected void hideSeekView();
    abstract protected void showSeekProgress(long newPosition, int realTimePercentage);
    abstract protected void showBrightness(int percentage);
    abstract protected void showVolume(int percentage);
    /**
     * The view registers itself as its own touch listener, so gestures work without outside
     * wiring. The context is kept to find the activity window for brightness.
     */
    public VideoGestureLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOnTouchListener(this);
    }

    public VideoGestureLayout(Context context) {
        super(context);
        this.context = context;
        setOnTouchListener(this);
    }

    public abstract ImageView getCoverImageView();
    public abstract void setTitle(String title);
    public abstract void setLenght(long length);
    public abstract void setImage(@DrawableRes int image);
    public void setPlayer(VideoPlayer player) {
        this.player = player;
    }

    /**
     * Cancelling first means repeated calls never leave two timers running. The task runs on the
     * timer thread, so it posts to the view to call updateProgress on the UI thread, first at once
     * and then every 300 ms.
     */
    protected void startProgressTimer() {
        cancelProgressTimer();
        if (progressTimer == null) {
            progressTimer = new Timer();
        }
        if (progressTimerTask == null) {
            progressTimerTask = new TimerTask() {
                @Override
                public void run() {
                    VideoGestureLayout.this.post(new Runnable() {
                        @Override
                        public void run() {
                            updateProgress();
                        }
                    });
                }
            };
        }
        progressTimer.schedule(progressTimerTask, 0, 300);
    }

    /**
     * Cancels and nulls both objects so the next start builds fresh ones. It does nothing when no
     * timer exists.
     */
    protected void cancelProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTimerTask != null) {
            progressTimerTask.cancel();
            progressTimerTask = null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (player == null) {
            return false;
        }
        // With gestures disabled, the down point is still recorded for subclasses that read downX.
        // The event is not consumed.
        if (!player.isGestureEnabled()) {
            float x = event.getX();
            float y = event.getY();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = x;
                downY = y;
            }
            return false;
        }
        // In these player states no gesture may start, and any indicator left on screen is hidden.
        if (player.isIdle() || player.isPreparing() || player.isPrepared()
                || player.isError() || player.isCompleted()) {
            hideSeekView();
            hideBrightnessView();
            hideVolumeView();
            return false;
        }

        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                seeking = false;
                changingVolume = false;
                changingBrightness = false;
                break;

            case MotionEvent.ACTION_MOVE:
                float deltaX = x - downX;
                float deltaY = y - downY;
                float absDeltaX = Math.abs(deltaX);
                float absDeltaY = Math.abs(deltaY);

                // --- 判断触发的滑动类型 ---
                if (!seeking && !changingVolume && !changingBrightness) {
                    // The horizontal axis is checked first, so a diagonal move that passes 80 px
                    // on both axes in one event becomes a seek. The timer is stopped so
                    // updateProgress doesn't overwrite the seek display during the drag.
                    if (absDeltaX >= SEEK_THRESHOLD) {
                        cancelProgressTimer();
                        seeking = true;
                        seekStartPosition = player.getCurrentPosition();
                    } else if (absDeltaY >= SEEK_THRESHOLD) {
                        // 按下位置在左半边调亮度，右半边调音量
                        if (downX < getWidth() * 0.5f) {
                            changingBrightness = true;
                            try {
                                // If the system brightness can't be read, the flag is cleared
                                // again. The next move then runs classification once more instead
                                // of adjusting from an unknown start.
                                startBrightness = Settings.System.getInt(getContext().getContentResolver(),
                                        Settings.System.SCREEN_BRIGHTNESS);
                            } catch (Settings.SettingNotFoundException e) {
                                e.printStackTrace();
                                changingBrightness = false;
                                VideoLog.logError("获取当前亮度失败", e);
                            }
                        } else {
                            changingVolume = true;
                            startVolume = player.getVolume();
                        }
                    }
                }

                if (seeking) {
                    // 根据快进距离更新快进进度
                    long duration = player.getDuration();
                    // A drag across the full width equals the full duration. Example: duration
                    // 600000 ms, width 1080, deltaX 108 gives +60000 ms. The result is clamped to
                    // 0..duration, and the hook receives the duration and the percentage
                    // newPosition*100/duration.
                    float newPositionDelta = deltaX * duration / getWidth();
                    newPosition = Math.max(0, Math.min(duration, (long) (seekStartPosition + newPositionDelta)));
                    showSeekProgress(duration,(int) (newPosition * 100f / duration));
                }
                if (changingBrightness) {
                    // 根据亮度滑动距离更新亮度进度
                    float brightnessDelta = -deltaY * 255 * 3 / getHeight();
                    float newBrightness = Math.max(1, Math.min(startBrightness + brightnessDelta, 255));
                    float f = newBrightness / 255f;
                    // Only this activity's window brightness (screenBrightness, 0..1) is changed;
                    // the system setting is left untouched.
                    Window window = VideoUtils.getActivity(context).getWindow();
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.screenBrightness = f;
                    VideoUtils.getActivity(context).getWindow().setAttributes(params);
                    int percentage = (int) (f * 100);
                    showBrightness(percentage);
                }
                if (changingVolume) {
                    // 根据音量滑动距离更新音量进度
                    int maxVolume = player.getMaxVolume();
                    // One third of the height also spans the full volume range. Example: maxVolume
                    // 15, height 1800, deltaY -300 gives 7.5, which the int cast truncates to 7,
                    // and the result is then clamped to 0..maxVolume.
                    int volumeDelta = (int) (-deltaY * maxVolume * 3 / getHeight());
                    int newVolume = Math.max(0, Math.min(maxVolume, startVolume + volumeDelta));
                    player.setVolume(newVolume);
                    int percentage = (int) (newVolume * 100f / maxVolume);
                    showVolume(percentage);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A seek is applied only here, and the progress timer resumes afterwards. A
                // finished gesture consumes the event; a plain tap falls through and returns
                // false.
                if (seeking) {
                    player.seekTo(newPosition);
                    hideSeekView();
                    startProgressTimer();
                    return true;
                }
                if (changingBrightness) {
                    hideBrightnessView();
                    return true;
                }
                if (changingVolume) {
                    hideVolumeView();
                    return true;
                }
                break;
        }
        return false;
    }
}
