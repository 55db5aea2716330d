/*
 * A compact audio play bar built on the gesture layout: it inflates elapsed and total time labels,
 * a seek bar and a play/pause image, and turns the attached player's state changes into icon
 * changes and OnPlayListener callbacks. updateProgress reads position, duration and buffer level
 * from the player and shows them on the bar as percentages. Releasing the seek bar turns that
 * percentage back into a position and seeks there. A player must be attached through setPlayer
 * before clicks, seeks or restarts, and the play image can be swapped for an outside view that
 * then receives the icon updates.
 */
package com.bridarel.langooo.utils.cvideo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.utils.LogUtils;

public class ListenerAudioPlayerController extends VideoGestureLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private TextView playTimeView, allTimeView;
    private SeekBar seekBar;
    private ImageView playButton;
    private OnPlayListener playListener;
    /**
     * Set when the player reports a pause, so that the next playing state fires onResume once;
     * cleared by idle, by preparing and by that resume.
     */
    private boolean wasPaused;
    private int playState = 0;
    /**
     * Whether onProgressChanged has already put the pause icon on the button, so it swaps the
     * image only once per run; cleared at completion and when progress or position reaches the
     * end.
     */
    private boolean pauseIconShown = false;
    /**
     * Makes onFirstPlay fire once per preparation: cleared on idle and preparing, set on the first
     * playing state after them.
     */
    private boolean playStartNotified = false;

    /**
     * Playback milestones sent from onPlayStateChanged; every call is guarded, so with no listener
     * set nothing is sent.
     */
    public interface OnPlayListener {
        void onFirstPlay();

        void onResume();

        void onPause();

        void onComplete();
        void onPlaying();
    }

    /**
     * Tells the caller of togglePlayback which way it went: 1 after pausing, 2 after starting
     * playback.
     */
    public interface OnToggleListener {
        void onToggle(int state);
    }


    @Override
    protected void onPlayModeChanged(int mode) {

    }

    public ListenerAudioPlayerController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public OnPlayListener getOnPlayListener() {
        return playListener;
    }

    public void setOnPlayListener(OnPlayListener playListener) {
        this.playListener = playListener;
    }


    /**
     * Inflates the bar into this layout and wires the play image and seek bar to this controller;
     * the constructor runs it so the views exist before any other method touches them.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.listener_audio_player_controller, this, true);


        playTimeView = (TextView) findViewById(R.id.tv_palytime);
        allTimeView = (TextView) findViewById(R.id.tv_alltime);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        playButton = (ImageView) findViewById(R.id.imbtn_palyer);
        playButton.setOnClickListener(this);//只处理暂停播放
        seekBar.setOnSeekBarChangeListener(this);
    }


    @Override
    public ImageView getCoverImageView() {
        // This bar has no cover view, so it returns null.
        return null;
    }

    @Override
    public void setPlayer(VideoPlayer player) {
        super.setPlayer(player);
    }

    // 播放状态：1 准备中，2 已准备，3 播放中，4 暂停，7 播放完成
    @Override
    protected void onPlayStateChanged(int state) {
        // The last code is kept in playState. Codes -1 and 7 stop the progress timer, 2 starts it,
        // and unknown codes are only stored.
        playState = state;
        LogUtils.logValue("----onPlayStateChanged---" + state);
        switch (state) {
            case VideoPlayer.STATE_ERROR:
                cancelProgressTimer();
                break;
            case VideoPlayer.STATE_IDLE:
                playStartNotified = false;
                wasPaused = false;
                break;
            case VideoPlayer.STATE_PREPARING:
                LogUtils.logValue("STATE_PREPARING===");
                playStartNotified = false;
                wasPaused = false;
                break;
            case VideoPlayer.STATE_PREPARED:
                LogUtils.logValue("STATE_PREPARED===");
                startProgressTimer();
                break;
            // Callback order: onResume only after a pause, then onFirstPlay once per preparation,
            // then onPlaying on every playing report. For example preparing, playing, paused,
            // playing gives onFirstPlay, onPlaying, onPause, onResume, onPlaying.
            case VideoPlayer.STATE_PLAYING:
                LogUtils.logValue("STATE_PLAYING===");
                playButton.setImageResource(R.drawable.listener_palyer_icon_puse);
                if (wasPaused) {
                    wasPaused = false;
                    if (playListener != null)
                        playListener.onResume();
                }
                if (playStartNotified == false) {
                    playStartNotified = true;
                    if (playListener != null)
                        playListener.onFirstPlay();
                }

                if (playListener != null)
                    playListener.onPlaying();

                break;
            case VideoPlayer.STATE_PAUSED:
                playButton.setImageResource(R.drawable.listener_palyer_icon);
                wasPaused = true;
                if (playListener != null)
                    playListener.onPause();
                break;
            // Buffering only mirrors play or pause in the icon and calls no listener.
            case VideoPlayer.STATE_BUFFERING_PLAYING:
                playButton.setImageResource(R.drawable.listener_palyer_icon_puse);
                break;
            case VideoPlayer.STATE_BUFFERING_PAUSED:
                playButton.setImageResource(R.drawable.listener_palyer_icon);
                break;
            // The listener hears onComplete before the icon flips back to play and the timer
            // stops.
            case VideoPlayer.STATE_COMPLETED:
                pauseIconShown = false;
                if (playListener != null)
                    playListener.onComplete();
                playButton.setImageResource(R.drawable.listener_palyer_icon);
                cancelProgressTimer();
                break;
            default:
                break;
        }
    }

    /**
     * This bar shows no volume, seek or brightness gesture feedback, so these hooks do nothing.
     */
    @Override
    protected void showVolume(int volume) {

    }

    @Override
    protected void showSeekProgress(long newPositon, int duration) {

    }

    @Override
    protected void showBrightness(int brightness) {

    }

    @Override
    protected void hideBrightnessView() {

    }

    @Override
    protected void hideSeekView() {

    }

    @Override
    protected void hideVolumeView() {

    }

    @Override
    protected void reset() {
        // Stops progress updates and empties both the played and buffered parts of the bar; the
        // button image is left as it is.
        cancelProgressTimer();
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
    }


    @Override
    protected void updateProgress() {

        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        int bufferPercentage = player.getBufferPercentage();
        // The buffer percentage goes straight in as secondary progress, so the bar works on a 0 to
        // 100 scale, the same scale onStopTrackingTouch divides by.
        seekBar.setSecondaryProgress(bufferPercentage);
        // Float math keeps the fraction before the cast: position 45000 of duration 180000 gives
        // 100*45000/180000 = 25. A duration of 0 gives infinity or NaN, which the int cast turns
        // into Integer.MAX_VALUE or 0.
        int progress = (int) (100f * position / duration);
        seekBar.setProgress(progress);

        playTimeView.setText(VideoUtils.formatTime(position));
        allTimeView.setText(VideoUtils.formatTime(duration));


        // Once the position has reached the duration, for example 180000 of 180000, the play icon
        // comes back and the pause-icon flag is cleared so a later run can show pause again.
        if (duration * 1000 <= position * 1000 && playButton != null) {
            pauseIconShown = false;
            playButton.setImageResource(R.drawable.listener_palyer_icon);
        }

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for every progress change, including those made by updateProgress and reset. At or
        // past max it shows the play icon; below max it shows the pause icon only the first time,
        // guarded by pauseIconShown.
        if (seekBar.getMax() <= progress) {
            if (playButton != null) {
                pauseIconShown = false;
                playButton.setImageResource(R.drawable.listener_palyer_icon);
            }
        } else if (playButton != null && pauseIconShown == false) {
            playButton.setImageResource(R.drawable.listener_palyer_icon_puse);
            pauseIconShown = true;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A paused or finished player is restarted, together with the progress timer, before the
        // seek, so releasing the bar also resumes playback.
        if (player.isPaused() || player.isCompleted()) {
            pausePlayback();
        }
        // Turns the percentage back into a position: duration 180000 at progress 25 gives
        // 180000*25/100 = 45000.
        long position = (long) (player.getDuration() * seekBar.getProgress() / 100f);
        player.seekTo(position);
    }


    @Override
    public void onClick(View v) {

        // player must be set before the button can be clicked.
        if (v == playButton) {
            // The check above compares with the current playButton, so after a swap only the new
            // view's clicks count here, and only if that view sends its clicks to this controller.
            if (player.isPlaying()) {//视频播放
                player.pause();
            } else {//视频没有播放，也就是说之前停止过或者从来没播放过
                pausePlayback();
            }
        }
    }

    @Override
    public void setImage(int resId) {

    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void setLenght(long length) {

    }

    /**
     * 启动进度计时并开始播放
     */
    public void pausePlayback() {
        // Needs an attached player, since player is used without a check; clicks, seek release and
        // togglePlayback all start playback through here.
        startProgressTimer();
        player.restart();

    }

    public void togglePlayback(ImageView playButton, OnToggleListener listener){
        // Does nothing if there is no player or no current button. Otherwise listener must be
        // non-null.
        if(player == null || this.playButton == null)
            return;

        // From here on, state changes and progress updates paint this outside view instead of the
        // inflated button.
        this.playButton = playButton;
        if (player.isPlaying()) {//视频播放
            player.pause();
            listener.onToggle(1);
        } else {//视频没有播放，也就是说之前停止过或者从来没播放过
            pausePlayback();
            listener.onToggle(2);
        }
    }

    public void setPlayButton(ImageView playButton) {
        // Without a player nothing is swapped; otherwise the new view takes the icon updates and
        // any audio that is playing is paused.
        if(player == null)
            return;
        this.playButton = playButton;
        if (player.isPlaying()) {//视频播放
            player.pause();
        }
    }

    public void setPuseLogo(ImageView playButton) {
        // Swaps the button with no player check and no pause, so only the target of later icon
        // updates changes.
        this.playButton = playButton;
    }

    public void setEnable(boolean flag) {
        // Only the seek bar is switched; the play image stays clickable.
        seekBar.setEnabled(flag);
    }
}
