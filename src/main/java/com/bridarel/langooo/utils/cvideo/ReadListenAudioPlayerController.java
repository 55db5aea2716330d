/*
 * A play bar for the read-and-listen screen, built on the gesture layout: it shows elapsed time
 * and a slash-prefixed total, a percentage seek bar and a play/pause image, and turns player state
 * changes into icon changes and ReadPlayListener callbacks. Four side icons post numeric codes as
 * EventMsgBean messages on the default EventBus. One of them flips ReadListenDetailActivity's
 * static showChinese flag before posting, and another may show a tip popup. updateLayoutState lets
 * the screen choose which controls are visible and highlighted. A player must be attached before
 * seeks and restarts, and play clicks do nothing without one.
 */
package com.bridarel.langooo.utils.cvideo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.activity.read.ReadListenDetailActivity;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.PopupUtils;

import org.greenrobot.eventbus.EventBus;

public class ReadListenAudioPlayerController extends VideoGestureLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private TextView playTimeView, allTimeView;
    private SeekBar seekBar;
    private ImageView playButton;
    private ReadPlayListener playListener;
    /**
     * Set on a pause so the next playing state fires onResume once; cleared by idle, by preparing
     * and by that resume.
     */
    private boolean wasPaused;
    private int playState = 0;
    /**
     * Tracks whether onProgressChanged has put the pause icon on the button, not whether the
     * player plays; cleared at completion and when progress or position reaches the end.
     */
    private boolean isPlaying = false;
    /**
     * Makes onFirstPlay fire once per preparation: cleared on idle and preparing, set on the first
     * playing state after them.
     */
    private boolean playStartNotified = false;
    /**
     * The four side icons are all click targets in onClick; updateLayoutState recolors the left
     * and right ones and tags them with whether they are highlighted.
     */
    private ImageView leftOneIcon;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private ImageView rightOneIcon;
    private LinearLayout playerLayout;


    /**
     * Milestones from onPlayStateChanged; completion calls none of them, and every call is skipped
     * when no listener is set.
     */
    public interface ReadPlayListener {
        void onFirstPlay();

        void onResume();

        void onPause();

        void onComplete();
    }


    @Override
    protected void onPlayModeChanged(int mode) {

    }

    public ReadListenAudioPlayerController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    /**
     * Inflates the bar and makes this controller the click target of the play image and all four
     * side icons, so onClick sees each of them.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.controller_read_audio_player, this, true);
        playTimeView = (TextView) findViewById(R.id.tv_palytime);
        allTimeView = (TextView) findViewById(R.id.tv_alltime);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        playButton = (ImageView) findViewById(R.id.imbtn_palyer);
        playerLayout = (LinearLayout) findViewById(R.id.ll_player);
        leftOneIcon = (ImageView) findViewById(R.id.iv_left_1);
        leftIcon = (ImageView) findViewById(R.id.iv_left);
        rightIcon = (ImageView) findViewById(R.id.iv_right);
        rightOneIcon = (ImageView) findViewById(R.id.iv_right_1);
        leftOneIcon.setOnClickListener(this);
        leftIcon.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
        rightOneIcon.setOnClickListener(this);

        playButton.setOnClickListener(this);//只处理暂停播放
        seekBar.setOnSeekBarChangeListener(this);
    }


    @Override
    public ImageView getCoverImageView() {
        // This bar has no cover view, so it returns null.
        return null;
    }

    // This bar shows no cover, title or length of its own: the screen shows them.
    @Override
    public void setImage(int resId) {
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void setLenght(long length) {
    }

    @Override
    public void setPlayer(VideoPlayer player) {
        super.setPlayer(player);
    }

    // 播放状态：1 准备中，2 已准备，3 播放中，4 暂停，7 播放完成
    @Override
    protected void onPlayStateChanged(int state) {
        // Codes -1 and 7 stop the progress timer and 2 starts it. State 3 sends no onPlaying here.
        playState = state;
        LogUtils.logValue("-------" + state);
        switch (state) {
            case VideoPlayer.STATE_ERROR:
                cancelProgressTimer();
                break;
            case VideoPlayer.STATE_IDLE:
                playStartNotified = false;
                wasPaused = false;
                break;
            case VideoPlayer.STATE_PREPARING:
                playStartNotified = false;
                wasPaused = false;
                LogUtils.logValue("STATE_PREPARING===");
                break;
            case VideoPlayer.STATE_PREPARED:
                LogUtils.logValue("STATE_PREPARED===");
                startProgressTimer();
                break;
            // onResume comes only after a pause, and onFirstPlay comes once per preparation; for
            // example preparing, playing, paused, playing gives onFirstPlay, onPause, onResume.
            case VideoPlayer.STATE_PLAYING:
                LogUtils.logValue("STATE_PLAYING===");
                playButton.setImageResource(R.drawable.icon_read_pause);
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
                break;
            case VideoPlayer.STATE_PAUSED:
                playButton.setImageResource(R.drawable.icon_read_play);
                wasPaused = true;
                if (playListener != null)
                    playListener.onPause();
                break;
            case VideoPlayer.STATE_BUFFERING_PLAYING:
                playButton.setImageResource(R.drawable.icon_read_pause);
                break;
            case VideoPlayer.STATE_BUFFERING_PAUSED:
                playButton.setImageResource(R.drawable.icon_read_play);
                break;
            // Completion clears the pause-icon flag, shows play and stops the timer, with no
            // listener call.
            case VideoPlayer.STATE_COMPLETED:
                isPlaying = false;
                playButton.setImageResource(R.drawable.icon_read_play);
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
        cancelProgressTimer();
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        // Besides emptying the bar, the button goes back to the play icon.
        playButton.setImageResource(R.drawable.icon_read_play);
    }

    @Override
    protected void updateProgress() {
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        int bufferPercentage = player.getBufferPercentage();
        seekBar.setSecondaryProgress(bufferPercentage);
        // Position 30000 of duration 120000 gives progress 25; the bar uses the same 0 to 100
        // scale as the buffer percentage and onStopTrackingTouch.
        int progress = (int) (100f * position / duration);
        seekBar.setProgress(progress);
        playTimeView.setText(VideoUtils.formatTime(position));
        // The slash prefix makes the two labels read as elapsed/total.
        allTimeView.setText("/" + VideoUtils.formatTime(duration));
        // Once the position has reached the duration, the play icon comes back and the flag is
        // cleared so a later run can show pause again.
        if (duration * 1000 <= position * 1000 && playButton != null) {
            isPlaying = false;
            playButton.setImageResource(R.drawable.icon_read_play);
        }

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for every progress change, including those made by updateProgress and reset; at or
        // past max it shows play, and below max it shows pause only the first time.
        if (seekBar.getMax() <= progress) {
            if (playButton != null) {
                isPlaying = false;
                playButton.setImageResource(R.drawable.icon_read_play);
            }
        } else if (playButton != null && isPlaying == false) {
            playButton.setImageResource(R.drawable.icon_read_pause);
            isPlaying = true;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A paused or finished player is restarted, together with the timer, before the seek, so
        // releasing the bar also resumes playback.
        if (player.isPaused() || player.isCompleted()) {
            pausePlayback();
        }
        // For example duration 120000 at progress 50 seeks to 120000*50/100 = 60000.
        long position = (long) (player.getDuration() * seekBar.getProgress() / 100f);
        player.seekTo(position);
    }


    @Override
    public void onClick(View v) {
        // The play image switches playback only when a player is attached; its id matches none of
        // the cases below, so it ends in the default branch.
        if (v == playButton && player != null) {
            if (player.isPlaying()) {//视频播放
                player.pause();
            } else {//视频没有播放，也就是说之前停止过或者从来没播放过
                pausePlayback();
            }
        }

        // Each side icon posts its own code to subscribers on the default EventBus.
        switch (v.getId()) {
            case R.id.iv_left:
                postEventCode(1172);
                break;
            case R.id.iv_left_1:
                postEventCode(1171);
                // When ReadListenDetailActivity's static hasKeywords is false, a tip popup
                // anchored on this icon says there are no important words; the code is posted
                // either way.
                if (!ReadListenDetailActivity.hasKeywords) {
                    PopupUtils.showTipPopup(getContext(), leftOneIcon, getContext().getString(R.string.listen_important_words_no));
                }
                break;
            case R.id.iv_right:
                postEventCode(1173);
                break;
            case R.id.iv_right_1:
                // The static flag is flipped before the post, so subscribers that read showChinese
                // see the new value; while it is true the icon shows the english image, otherwise
                // the chinese one.
                ReadListenDetailActivity.showChinese = !ReadListenDetailActivity.showChinese;
                if (ReadListenDetailActivity.showChinese) {
                    rightOneIcon.setImageResource(R.drawable.icon_read_english);
                } else {
                    rightOneIcon.setImageResource(R.drawable.icon_read_chinese);
                }
                postEventCode(1170);
                break;
            default:
                break;
        }
    }

    private void postEventCode(int code) {
        // Each post builds a fresh message that carries only the code.
        EventMsgBean msgBean = new EventMsgBean();
        msgBean.setCode(code);
        EventBus.getDefault().post(msgBean);
    }

    /**
     * 启动进度计时并开始播放
     */
    public void pausePlayback() {
        // Needs an attached player, since player is used without a check; play clicks and seek
        // release start playback through here.
        startProgressTimer();
        player.restart();

    }

    public ReadPlayListener getOnPlayListener() {
        return playListener;
    }

    public void setOnPlayListener(ReadPlayListener playListener) {
        this.playListener = playListener;
    }

    /**
     * Cases 1 to 4 hide the seek bar (GONE, giving up its space) and make the play image INVISIBLE
     * (keeping its space); 5 to 8 show both. Within each group the place picks the sides: first
     * both white, second right highlighted, third left highlighted, fourth both highlighted.
     * Highlighted icons get tag true and white ones false, so getTag reports the highlight. For
     * example 6 shows the bar and image, a white left and a highlighted right. Any other value
     * acts like 1.
     */
    public void updateLayoutState(int state, boolean isImportant) {
        switch (state) {
            case 1:
                seekBar.setVisibility(GONE);
                playButton.setVisibility(INVISIBLE);
                leftIcon.setImageResource(R.drawable.icon_read_left_white);
                leftIcon.setTag(false);
                rightIcon.setImageResource(R.drawable.icon_read_right_white);
                rightIcon.setTag(false);
                break;
            case 2:
                seekBar.setVisibility(GONE);
                playButton.setVisibility(INVISIBLE);
                leftIcon.setImageResource(R.drawable.icon_read_left_white);
                leftIcon.setTag(false);
                rightIcon.setImageResource(R.drawable.icon_read_right);
                rightIcon.setTag(true);
                break;
            case 3:
                seekBar.setVisibility(GONE);
                playButton.setVisibility(INVISIBLE);
                leftIcon.setImageResource(R.drawable.icon_read_left);
                leftIcon.setTag(true);
                rightIcon.setImageResource(R.drawable.icon_read_right_white);
                rightIcon.setTag(false);
                break;
            case 4:
                seekBar.setVisibility(GONE);
                playButton.setVisibility(INVISIBLE);
                leftIcon.setImageResource(R.drawable.icon_read_left);
                leftIcon.setTag(true);
                rightIcon.setImageResource(R.drawable.icon_read_right);
                rightIcon.setTag(true);
                break;
            case 5:
                seekBar.setVisibility(VISIBLE);
                playButton.setVisibility(VISIBLE);
                leftIcon.setImageResource(R.drawable.icon_read_left_white);
                leftIcon.setTag(false);
                rightIcon.setImageResource(R.drawable.icon_read_right_white);
                rightIcon.setTag(false);
                break;
            case 6:
                seekBar.setVisibility(VISIBLE);
                playButton.setVisibility(VISIBLE);
                leftIcon.setImageResource(R.drawable.icon_read_left_white);
                leftIcon.setTag(false);
                rightIcon.setImageResource(R.drawable.icon_read_right);
                rightIcon.setTag(true);
                break;
            case 7:
                seekBar.setVisibility(VISIBLE);
                playButton.setVisibility(VISIBLE);
                leftIcon.setImageResource(R.drawable.icon_read_left);
                leftIcon.setTag(true);
                rightIcon.setImageResource(R.drawable.icon_read_right_white);
                rightIcon.setTag(false);
                break;
            case 8:
                seekBar.setVisibility(VISIBLE);
                playButton.setVisibility(VISIBLE);
                leftIcon.setImageResource(R.drawable.icon_read_left);
                leftIcon.setTag(true);
                rightIcon.setImageResource(R.drawable.icon_read_right);
                rightIcon.setTag(true);
                break;
            default:
                seekBar.setVisibility(GONE);
                playButton.setVisibility(INVISIBLE);
                leftIcon.setImageResource(R.drawable.icon_read_left_white);
                leftIcon.setTag(false);
                rightIcon.setImageResource(R.drawable.icon_read_right_white);
                rightIcon.setTag(false);
                break;
        }
        // isImportant only switches the leftmost icon's image between highlighted and white; that
        // icon gets no tag.
        if (isImportant) {
            leftOneIcon.setImageResource(R.drawable.icon_read_a);
        } else {
            leftOneIcon.setImageResource(R.drawable.icon_read_a_white);
        }
    }

    /**
     * Only the image is reset; ReadListenDetailActivity.showChinese keeps its value.
     */
    public void showChineseIcon() {
        if (rightOneIcon != null)
            rightOneIcon.setImageResource(R.drawable.icon_read_chinese);
    }
}
