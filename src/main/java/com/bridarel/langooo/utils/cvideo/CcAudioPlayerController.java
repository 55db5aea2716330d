/*
 * Drives an audio player screen: it inflates its layout, then ties a play/pause button, a seek bar
 * and a subtitle button to the inherited `player`. That field must be set through setPlayer before
 * any callback runs, because each callback dereferences it. Player state changes start or stop the
 * progress timer and swap the play/pause icon. updateProgress maps position and buffer onto a
 * 0–100 seek bar, and a finished drag maps that percentage back to milliseconds. The gesture
 * feedback hooks for seek, volume and brightness are left empty.
 */
package com.bridarel.langooo.utils.cvideo;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.activity.CourseAudioSubtitleActivity;

/**
 * 音频播放控制器
 */
public class CcAudioPlayerController extends VideoGestureLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private SeekBar seekBar;
    private ImageView startPauseButton;
    private ImageView icon;
    private ImageView subtitleButton;
    private TextView positionText;
    private TextView durationText;
    /**
     * Null or empty means no subtitle; it picks the button icon and whether a click opens the
     * subtitle screen.
     */
    private String subtitle;

    public CcAudioPlayerController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        // Attaching to this view (third argument true) lets the findViewById calls below find the
        // inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.tx_audio_player_controller, this, true);
        icon = (ImageView) findViewById(R.id.iv_icon);
        positionText = (TextView) findViewById(R.id.position);
        durationText = (TextView) findViewById(R.id.duration);
        seekBar = (SeekBar) findViewById(R.id.seek);
        startPauseButton = (ImageView) findViewById(R.id.iv_start_pause);
        subtitleButton = (ImageView) findViewById(R.id.iv_subtitle);
        // Both buttons share this listener, and onClick tells them apart by reference.
        startPauseButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        subtitleButton.setOnClickListener(this);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        // TextUtils.isEmpty is true for both null and "", so either shows the no-subtitle icon.
        if (TextUtils.isEmpty(subtitle)){
            subtitleButton.setImageResource(R.drawable.course_audio_subtitle_no);
        }else {
            subtitleButton.setImageResource(R.drawable.course_audio_subtitle);
        }
    }

    @Override
    public void setImage(int resId) {
        icon.setImageResource(resId);
    }

    @Override
    public ImageView getCoverImageView() {
        return icon;
    }

    @Override
    public void setLenght(long length){

    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void setPlayer(VideoPlayer player) {
        super.setPlayer(player);
    }

    /**
     * 滑动改变播放位置
     * @param newPosition 新的位置
     * @param duration 视频总长
     */
    @Override
    protected void showSeekProgress(long newPosition, int duration) {

    }

    /**
     * 滑动改变音量
     * @param volumePercent 改变后的音量百分比
     */
    @Override
    protected void showVolume(int volumePercent) {

    }

    /**
     * 滑动改变亮度
     * @param brightnessPercent 当前亮度
     */
    @Override
    protected void showBrightness(int brightnessPercent) {

    }

    /**
     * 播放器状态改变
     * @param state 播放状态
     */
    @Override
    protected void onPlayStateChanged(int state) {
        // Only PREPARED starts the timer, while ERROR and COMPLETED stop it. PLAYING and
        // BUFFERING_PLAYING show the pause icon; PAUSED and BUFFERING_PAUSED show the play icon.
        switch (state) {
            case VideoPlayer.STATE_PREPARED:
                startProgressTimer();
                break;
            case VideoPlayer.STATE_PLAYING:
            case VideoPlayer.STATE_BUFFERING_PLAYING:
                startPauseButton.setImageResource(R.drawable.course_audio_pause);
                break;
            case VideoPlayer.STATE_PAUSED:
                startPauseButton.setImageResource(R.drawable.course_audio_play);
                break;
            case VideoPlayer.STATE_ERROR:
                cancelProgressTimer();
                break;
            case VideoPlayer.STATE_BUFFERING_PAUSED:
                startPauseButton.setImageResource(R.drawable.course_audio_play);
                break;
            case VideoPlayer.STATE_COMPLETED:
                cancelProgressTimer();
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏播放控制view
     */
    @Override
    protected void hideSeekView() {
    }

    /**
     * 隐藏音量控制
     */
    @Override
    protected void hideVolumeView() {
    }

    /**
     * 隐藏亮度控制
     */
    @Override
    protected void hideBrightnessView() {
    }

    /**
     * 关闭进度条监听
     */
    @Override
    protected void reset() {
        // Stops the timer before zeroing the main and buffered progress, so the bar starts empty.
        cancelProgressTimer();
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
    }

    /**
     * 播放进度显示
     * @param mode 进度
     */
    @Override
    protected void onPlayModeChanged(int mode) {

    }

    /**
     * 实时刷新UI
     */
    @Override
    protected void updateProgress() {
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        int bufferPercentage = player.getBufferPercentage();
        // Buffer percentage goes in unscaled, so this bar works on the same 0–100 scale as the
        // played progress below.
        seekBar.setSecondaryProgress(bufferPercentage);
        // Example: a position of 30000 ms in a 120000 ms track gives 25. With a duration of 0, the
        // float result is Infinity (cast to Integer.MAX_VALUE), or NaN (cast to 0) when the
        // position is also 0.
        int progress = (int) (100f * position / duration);
        seekBar.setProgress(progress);
        positionText.setText(VideoUtils.formatTime(position));
        durationText.setText(VideoUtils.formatTime(duration));
        // Once the position reaches the duration, the button returns to the play icon.
        if (duration*1000<=position*1000&&startPauseButton!=null){
            startPauseButton.setImageResource(R.drawable.course_audio_play);
        }
    }

    /**
     * 拖动滚动条的监听
     */
    @Override
    public void onStartTrackingTouch(SeekBar bar) {

    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Any progress at or above the bar's maximum, whether dragged or set by updateProgress,
        // shows the play icon.
        if(bar.getMax()<=progress&&startPauseButton!=null){
            startPauseButton.setImageResource(R.drawable.course_audio_play);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        // A paused player is resumed first, so playback continues from the new position after the
        // seek.
        if (player.isBufferingPaused()|| player.isPaused()){
            player.restart();
        }
        // Converts percent back to milliseconds. Example: a 200000 ms track at progress 40 seeks
        // to 80000 ms.
        player.seekTo((long) (player.getDuration() * bar.getProgress() / 100f));
    }

    @Override
    public void onClick(View v) {
        if (v==startPauseButton){
            if (player.isPlaying()){
                player.pause();
            }else {
                // Any state other than playing resumes through restart.
                player.restart();
            }
        }else if (v==subtitleButton){
            // With no subtitle the click is ignored; otherwise the subtitle string is passed under
            // the "name" extra.
            if (TextUtils.isEmpty(subtitle))return;
            Intent intent = new Intent(getContext(), CourseAudioSubtitleActivity.class);
            intent.putExtra("name", subtitle);
            getContext().startActivity(intent);
        }
    }
}
