/*
 * Drives the on-screen controls of a short-video player. The attached VideoPlayer and the base
 * gesture layout report state and mode codes, and this overlay turns them into which views are
 * shown; taps, seek-bar drags and quality picks go back to the player. One reusable hide timer and
 * the controlsVisible flag are shared by the tap handler, the state changes and the seek handling,
 * so shown controls vanish after eight seconds unless playback is paused. Sources come from
 * setDefinitions, setVideoId or setPlayInfo, and starting playback or sharing also sends records
 * to the backend through ApiClient on RxJava.
 */
package com.bridarel.langooo.utils.cvideo;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarel.langooo.R;
import com.bridarel.langooo.call.TraceReporter;
import com.bridarel.langooo.http.ApiClient;
import com.bridarel.langooo.http.ApiService;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.ShareBean;
import com.bridarel.langooo.ui.bean.ShortVideoBean;
import com.bridarel.langooo.ui.bean.ShortVideoPlayNumRequestBean;
import com.bridarel.langooo.ui.bean.ShortVideoStudyBean;
import com.bridarel.langooo.ui.bean.ShortVideoSuperBean;
import com.bridarel.langooo.ui.dialogfm.ShareDialogFragment;
import com.bridarel.langooo.ui.request.ShortVideoLikeRequestBean;
import com.bridarel.langooo.utils.DensityUtils;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.getwordtextview.GetWordTextView;
import com.bridarel.langooo_lib.qrcode.AnalyticsEvents;
import com.bridarel.langooo_lib.qrcode.FormatUtils;
import com.bridarel.langooo_lib.qrcode.StatisticsUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Overlay drawn over a VideoPlayer: it reacts to player state codes, shows and auto-hides the top
 * and bottom controls, and routes taps, seek drags and quality choices back to the player.
 */
public class VideoPlayerController extends VideoGestureLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, DefinitionDialog.DefinitionSelectListener {

    /**
     * Kept from the constructor because the inflater, dialogs, toasts, analytics calls and
     * activity lookups all need it after construction.
     */
    private Context context;
    private ImageView centerStartButton, coverImage, backButton, back2Button, playPauseButton, muteButton, studyButton, fullScreenButton, sayButton, markButton;
    private TextView clarityText, playNumberText, lengthText, titleText, timeText, positionText, durationText, loadText, changePositionText, retryText;
    private ProgressBar changePositionProgress;
    private LinearLayout studyLayout;
    private LinearLayout changePositionLayout, changeBrightnessLayout, changeVolumeLayout;
    private ProgressBar changeBrightnessProgress, changeVolumeProgress;
    private View completedView, replayView, shareView;
    private LinearLayout loadingLayout, errorLayout;
    private RelativeLayout markStartLayout, markLayout;
    private LinearLayout batteryTimeLayout, bottomLayout, buttonLayout;
    private ImageView batteryIcon;
    private GetWordTextView phraseText;
    private TextView phraseTransText;
    private SeekBar seekBar;
    private SeekBarTouchListener seekBarTouchListener;
    /**
     * True while the top and bottom controls are shown. Only setTopBottomVisible and reset write
     * it, and the tap handler reads it to decide between hiding the controls and toggling
     * playback.
     */
    private boolean controlsVisible;
    private DefinitionDialog definitionDialog;
    private VideoPlayListener videoPlayListener;
    private View.OnClickListener coverClickListener;
    /**
     * Holds the selectable sources. The methods that fill it only do so with more than one entry,
     * and setPlayer and onDefinitionSelected index into it.
     */
    private List<VideoDefinition> definitions;
    /**
     * Index into definitions of the source the player is set up with. setPlayer reads it, so it
     * must be valid whenever definitions is non-null.
     */
    private int definitionIndex;
    private StudyListener studyListener;
    private View.OnClickListener studyButtonListener;
    /**
     * Chooses how the back, full-screen and study buttons behave in reset, onPlayModeChanged and
     * setTopBottomVisible. It defaults to the home layout until setPlayUiType is called.
     */
    private PlayUiType playUiType = PlayUiType.TYPE_HOME;
    private boolean autoPlayEnabled = false;
    /**
     * Clip length in milliseconds from setLenght. reset shows the length label only when this is
     * above zero, so a clip whose length was never set shows no label.
     */
    private long lengthMillis = 0;
    /**
     * Volume saved by the mute button so the next tap can restore it.
     */
    private int lastVolume;


    /**
     * Inflates and wires the views at once, so every view field is non-null before any setter or
     * callback can run.
     */
    public VideoPlayerController(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {

        // Inflates with this view as the attached root, so the layout's views become children of
        // the controller and findViewById below finds them.
        LayoutInflater.from(context).inflate(R.layout.tx_video_palyer_controller, this, true);
        centerStartButton = findViewById(R.id.center_start);
        playNumberText = findViewById(R.id.playNumber);
        coverImage = findViewById(R.id.image);
        markLayout = findViewById(R.id.mark);
        backButton = findViewById(R.id.back);
        back2Button = findViewById(R.id.back2);
        titleText = findViewById(R.id.title);
        batteryTimeLayout = findViewById(R.id.battery_time);
        batteryIcon = findViewById(R.id.battery);
        timeText = findViewById(R.id.time);
        bottomLayout = findViewById(R.id.bottom);
        playPauseButton = findViewById(R.id.restart_or_pause);
        muteButton = findViewById(R.id.mute);
        studyButton = findViewById(R.id.study);
        positionText = findViewById(R.id.position);
        buttonLayout = findViewById(R.id.button_ll);
        durationText = findViewById(R.id.duration);
        seekBar = findViewById(R.id.seek);
        fullScreenButton = findViewById(R.id.full_screen);
        clarityText = findViewById(R.id.clarity);
        lengthText = findViewById(R.id.length);

        loadingLayout = findViewById(R.id.loading);
        loadText = findViewById(R.id.load_text);

        changePositionLayout = findViewById(R.id.change_position);
        changePositionText = findViewById(R.id.change_position_current);
        changePositionProgress = findViewById(R.id.change_position_progress);

        changeBrightnessLayout = findViewById(R.id.change_brightness);
        changeBrightnessProgress = findViewById(R.id.change_brightness_progress);

        changeVolumeLayout = findViewById(R.id.change_volume);
        changeVolumeProgress = findViewById(R.id.change_volume_progress);

        errorLayout = findViewById(R.id.error);
        retryText = findViewById(R.id.retry);

        // Installs the tap handler on the whole controller with a history of two taps and a 300 ms
        // window, so a second tap within 300 ms counts as a double tap. A single tap reaches
        // hideControlsTask only after a 300 ms delay.
        bindMultiClick(this, 2, 300);
        completedView = findViewById(R.id.completed);

        replayView = findViewById(R.id.replay);
        shareView = findViewById(R.id.share);

        studyLayout = findViewById(R.id.ll_study);
        phraseText = findViewById(R.id.tv_phrase);
        phraseTransText = findViewById(R.id.tv_phrase_trans);
        sayButton = findViewById(R.id.iv_say);
        markButton = findViewById(R.id.iv_mark);
        markStartLayout = findViewById(R.id.mark_start_rl);

        markStartLayout.setOnClickListener(this);
        sayButton.setOnClickListener(this);
        markButton.setOnClickListener(this);
        centerStartButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        studyButton.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        clarityText.setOnClickListener(this);
        retryText.setOnClickListener(this);
        replayView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        // The controller handles its own seek events. Only onStopTrackingTouch does any work; the
        // other two callbacks are empty.
        seekBar.setOnSeekBarChangeListener(this);
        // Zero padding lets the bar run the full width of its container.
        seekBar.setPadding(0, 0, 0, 0);
    }

    @Override
    public void setTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public ImageView getCoverImageView() {
        return coverImage;
    }

    @Override
    public void setImage(@DrawableRes int resId) {
        coverImage.setImageResource(resId);
    }

    /**
     * Stores the length as well as showing it, because reset uses lengthMillis to decide whether
     * the length label appears again.
     */
    @Override
    public void setLenght(long length) {
        lengthMillis = length;
        lengthText.setText(VideoUtils.formatTime(length));
    }

    /**
     * FormatUtils shortens large counts for display, and nullToEmpty keeps a null result from
     * reaching setText.
     */
    public void setPlayerNumber(long playNumber) {
        playNumberText.setText(StringUtils.nullToEmpty(FormatUtils.abbreviateCount(playNumber)));
    }

    /**
     * Calls super first so this.player is assigned before it is used. If sources were set before
     * any player was attached, the chosen one is loaded here, so setPlayer and the source setters
     * may run in either order.
     */
    @Override
    public void setPlayer(VideoPlayer player) {
        super.setPlayer(player);
        if (definitions != null && definitions.size() > 1) {
            this.player.setUp(definitions.get(definitionIndex).source, null);
        }
    }

    /**
     * Ignores null and single-entry lists entirely, leaving any earlier sources and dialog in
     * place. For example, passing [SD, HD] with defaultIndex 1 shows the HD label, fills the
     * dialog with "label resolution" rows and sets up the player with the HD source if a player is
     * attached. defaultIndex is not range-checked.
     */
    public void setDefinitions(List<VideoDefinition> definitions, int defaultIndex) {
        if (definitions != null && definitions.size() > 1) {
            this.definitions = definitions;
            this.definitionIndex = defaultIndex;

            List<String> items = new ArrayList<>();
            for (VideoDefinition definition : this.definitions) {
                items.add(definition.label + " " + definition.resolution);
            }

            clarityText.setText(this.definitions.get(defaultIndex).label);

            definitionDialog = new DefinitionDialog(context);
            definitionDialog.setItems(items, defaultIndex);
            definitionDialog.setDefinitionSelectListener(this);

            if (player != null) {
                player.setUp(this.definitions.get(defaultIndex).source, null);
            }
        }
    }

    /**
     * Key of the current clip. Both source setters build the player source from it, and
     * reportPlayNumber converts it to an int for the event it posts.
     */
    private String videoKey;

    /**
     * An empty or null id changes nothing. Otherwise the list, index, clarity label and dialog are
     * rebuilt from scratch, and the player is set up right away only if one is attached.
     */
    public void setVideoId(String videoId) {
        this.videoKey = videoId;
        if (!TextUtils.isEmpty(videoKey)) {
            this.definitions = new ArrayList<>();
            this.definitionIndex = 0;
            // Both entries are identical. The second makes size() > 1, which setPlayer and
            // onPlayModeChanged require before they use the list.
            VideoDefinition videoDefinition = new VideoDefinition("高清", "720p", videoKey);
            definitions.add(videoDefinition);
            videoDefinition = new VideoDefinition("高清", "720p", videoKey);
            definitions.add(videoDefinition);
            List<String> items = new ArrayList<>();
            for (VideoDefinition definition : this.definitions) {
                items.add(definition.label + " " + definition.resolution);
            }

            clarityText.setText(this.definitions.get(definitionIndex).label);

            definitionDialog = new DefinitionDialog(context);
            definitionDialog.setItems(items, definitionIndex);
            definitionDialog.setDefinitionSelectListener(this);

            if (player != null) {
                player.setUp(this.definitions.get(definitionIndex).source, null);
            }
        }
    }

    /**
     * Stores the bean for the share button and share dialog, then takes the video key from
     * whichever of the two bean types it is. For any other subclass the previous videoKey is kept
     * and reused. A null bean leaves every field untouched.
     */
    public void setPlayInfo(ShortVideoSuperBean shortVideoInfo) {
        if (shortVideoInfo != null) {
            this.shortVideoInfo = shortVideoInfo;

            if (shortVideoInfo instanceof ShortVideoBean) {
                videoKey = ((ShortVideoBean) shortVideoInfo).getVideoKey();
            } else if (shortVideoInfo instanceof ShortVideoStudyBean) {
                videoKey = ((ShortVideoStudyBean) shortVideoInfo).getVideoKey();
            }

            if (!TextUtils.isEmpty(videoKey)) {
                this.definitions = new ArrayList<>();
                this.definitionIndex = 0;
                // Builds the same two-entry list as setVideoId, for the same size() > 1 reason.
                VideoDefinition videoDefinition = new VideoDefinition("高清", "720p", videoKey);
                definitions.add(videoDefinition);
                videoDefinition = new VideoDefinition("高清", "720p", videoKey);
                definitions.add(videoDefinition);
                List<String> items = new ArrayList<>();
                for (VideoDefinition definition : this.definitions) {
                    items.add(definition.label + " " + definition.resolution);
                }

                clarityText.setText(this.definitions.get(definitionIndex).label);

                definitionDialog = new DefinitionDialog(context);
                definitionDialog.setItems(items, definitionIndex);
                definitionDialog.setDefinitionSelectListener(this);

                if (player != null) {
                    player.setUp(this.definitions.get(definitionIndex).source, null);
                }
            }
        }
    }

    /**
     * Maps each player state code to overlay views; codes not listed leave the views as they are.
     * PLAYING and BUFFERING_PLAYING restart the hide countdown, while both paused states cancel
     * it, so controls stay up while playback is paused.
     */
    @Override
    protected void onPlayStateChanged(int state) {
        switch (state) {
            case VideoPlayer.STATE_ERROR://播放错误
                // On error the progress timer stops and the controls are hidden, so only the error
                // layout with its retry text remains.
                cancelProgressTimer();
                setTopBottomVisible(false);
                errorLayout.setVisibility(VISIBLE);
                break;
            case VideoPlayer.STATE_PREPARING:
                // While preparing, the cover and every start or control view are hidden, leaving
                // only the loading layout. reset later shows them again.
                coverImage.setVisibility(View.GONE);
                loadingLayout.setVisibility(VISIBLE);
                loadText.setText("加载中...");
                errorLayout.setVisibility(GONE);
                completedView.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
                markLayout.setVisibility(View.GONE);
                playPauseButton.setVisibility(View.GONE);
                muteButton.setVisibility(View.GONE);
                fullScreenButton.setVisibility(View.GONE);
                positionText.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.GONE);
                durationText.setVisibility(View.GONE);
                centerStartButton.setVisibility(View.GONE);
                playNumberText.setVisibility(View.GONE);
                markStartLayout.setVisibility(View.GONE);
                lengthText.setVisibility(View.GONE);
                break;
            case VideoPlayer.STATE_PREPARED:
                // Progress updates start only once the player is prepared, because updateProgress
                // reads the position and duration from the player.
                startProgressTimer();
                break;
            case VideoPlayer.STATE_PLAYING:
                loadingLayout.setVisibility(GONE);
                playPauseButton.setImageResource(R.drawable.ic_player_pause);
                // Clears the error layout when playback resumes after a retry.
                if (errorLayout.getVisibility() == VISIBLE) {
                    errorLayout.setVisibility(GONE);
                }
                scheduleAutoHide();
                break;
            case VideoPlayer.STATE_PAUSED:
                loadingLayout.setVisibility(GONE);
                playPauseButton.setImageResource(R.drawable.ic_player_start);
                cancelAutoHide();
                break;
            case VideoPlayer.STATE_BUFFERING_PLAYING:
                loadingLayout.setVisibility(VISIBLE);
                playPauseButton.setImageResource(R.drawable.ic_player_pause);
                loadText.setText("正在缓冲...");
                scheduleAutoHide();
                break;
            case VideoPlayer.STATE_BUFFERING_PAUSED:
                loadingLayout.setVisibility(VISIBLE);
                playPauseButton.setImageResource(R.drawable.ic_player_start);
                loadText.setText("正在缓冲...");
                cancelAutoHide();
                break;
            case VideoPlayer.STATE_COMPLETED://视频播放完了
                // On completion progress updates stop and the cover shows again behind the
                // completed view, which holds the replay and share actions. The listener is told
                // last, after the views are set.
                cancelProgressTimer();
                setTopBottomVisible(false);
                coverImage.setVisibility(VISIBLE);
                completedView.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.GONE);
                if (videoPlayListener != null) videoPlayListener.onCompleted();
                break;
            default:
                break;
        }
    }

    /**
     * Sets the back, full-screen and clarity views for each display mode. The study layout with
     * the phrase views is shown only in full screen on the study and detail layouts.
     */
    @Override
    protected void onPlayModeChanged(int mode) {
        switch (mode) {
            case VideoPlayer.MODE_NORMAL:
                fullScreenButton.setImageResource(R.drawable.ic_player_enlarge);
                fullScreenButton.setVisibility(View.VISIBLE);
                clarityText.setVisibility(View.GONE);
                batteryTimeLayout.setVisibility(View.GONE);
                studyLayout.setVisibility(GONE);
                // On the home layout the back buttons stay hidden in normal mode, because there
                // back would finish the activity.
                if (playUiType == PlayUiType.TYPE_HOME) {
                    backButton.setVisibility(View.GONE);
                    back2Button.setVisibility(View.GONE);
                } else {
                    backButton.setVisibility(View.VISIBLE);
                    back2Button.setVisibility(View.INVISIBLE);
                }

                break;
            case VideoPlayer.MODE_FULL_SCREEN:
                // The back button is always shown in full screen, because onClick first uses it to
                // leave full screen.
                backButton.setVisibility(View.VISIBLE);
                back2Button.setVisibility(View.INVISIBLE);
                fullScreenButton.setVisibility(View.VISIBLE);
                fullScreenButton.setImageResource(R.drawable.ic_player_shrink);
                if (playUiType == PlayUiType.TYPE_STUDY) {
                    studyLayout.setVisibility(VISIBLE);
                } else if (playUiType == PlayUiType.TYPE_DETAIL) {
                    studyLayout.setVisibility(VISIBLE);
                } else {
                    studyLayout.setVisibility(GONE);
                }
                if (definitions != null && definitions.size() > 1) {

                }
                batteryTimeLayout.setVisibility(View.VISIBLE);
                break;
            case VideoPlayer.MODE_TINY_WINDOW:
                backButton.setVisibility(View.VISIBLE);
                back2Button.setVisibility(View.INVISIBLE);
                clarityText.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the overlay to its pre-play cover state: timers stopped, the seek bar emptied and
     * hidden, and the cover, start button, play count and mark shown. The back button depends on
     * the UI type, as in setTopBottomVisible.
     */
    @Override
    protected void reset() {
        controlsVisible = false;
        cancelProgressTimer();
        cancelAutoHide();
        seekBar.setVisibility(View.GONE);
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        markStartLayout.setVisibility(View.VISIBLE);
        centerStartButton.setVisibility(View.VISIBLE);
        playNumberText.setVisibility(VISIBLE);
        coverImage.setVisibility(View.VISIBLE);
        if (lengthMillis > 0) {
            lengthText.setVisibility(VISIBLE);
        }
        markLayout.setVisibility(View.VISIBLE);
        positionText.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);
        playPauseButton.setVisibility(View.GONE);
        muteButton.setVisibility(View.GONE);
        fullScreenButton.setVisibility(View.GONE);

        if (playUiType == PlayUiType.TYPE_DETAIL) {
            backButton.setVisibility(View.VISIBLE);
            back2Button.setVisibility(View.INVISIBLE);
        } else if (playUiType == PlayUiType.TYPE_STUDY) {
            backButton.setVisibility(View.VISIBLE);
            back2Button.setVisibility(View.INVISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
            back2Button.setVisibility(GONE);
        }

        studyButton.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        completedView.setVisibility(View.GONE);
    }

    /**
     * Dispatches every clickable child by identity. The controller's own taps are not handled
     * here; they go to the listener from bindMultiClick.
     */
    @Override
    public void onClick(View v) {
        if (v == centerStartButton) {
            // Start acts only from the idle state. Each start reports one play to the backend,
            // tracks the generic play event, and also tracks one page event unless the page type
            // is Video_No_Page.
            if (player.isIdle()) {
                player.start();
                reportPlayNumber();
                StatisticsUtils.trackEvent(context, AnalyticsEvents.shortVideoPlay);
                switch (videoPageType) {
                    case Video_Home_Page:
                        StatisticsUtils.trackEvent(context, AnalyticsEvents.homePageShortVideo);
                        break;
                    case Video_Search_Page:
                        StatisticsUtils.trackEvent(context, AnalyticsEvents.searchPageShortVideo);
                        break;
                    case Video_Detail_Page:
                        StatisticsUtils.trackEvent(context, AnalyticsEvents.detailPageShortVideo);
                        break;
                    case Video_Scene_Spoken_Page:
                        StatisticsUtils.trackEvent(context, AnalyticsEvents.sceneSpokenShortVideo);
                        break;
                    default:
                        break;
                }
            }
        } else if (v == markStartLayout) {
            if (coverClickListener != null) {
                coverClickListener.onClick(markStartLayout);
            }
        } else if (v == backButton) {
            // Back first leaves full screen, then the tiny window, and only in normal mode
            // finishes the hosting activity.
            if (player.isFullScreen()) {
                player.exitFullScreen();
            } else if (player.isTinyWindow()) {
                player.exitTinyWindow();
            } else {
                VideoUtils.getActivity(context).finish();
            }
        } else if (v == playPauseButton) {
            // Buffering states are grouped with the state they buffer toward, so the button pauses
            // whatever is running or about to run, and restarts whatever is paused.
            if (player.isPlaying() || player.isBufferingPlaying()) {
                player.pause();
            } else if (player.isPaused() || player.isBufferingPaused()) {
                player.restart();
            }
        } else if (v == fullScreenButton) {
            if (player.isNormal() || player.isTinyWindow()) {
                player.enterFullScreen();
            } else if (player.isFullScreen()) {
                player.exitFullScreen();
            }
        } else if (v == clarityText) {
            // Hides the controls before the quality dialog opens. definitionDialog exists only
            // after one of the source setters has built it.
            setTopBottomVisible(false);
            definitionDialog.show();
        } else if (v == retryText) {
            player.restart();
        } else if (v == replayView) {
            // Replay reuses the retry path, so both end in player.restart.
            retryText.performClick();
        } else if (v == shareView) {
            if (shortVideoInfo != null) {
                showShareDialog(shortVideoInfo);
            } else {
                Toast.makeText(context, "分享信息没有找到", Toast.LENGTH_SHORT).show();
            }
        } else if (v == muteButton) {
            // Mute toggles on the current volume. For example, at volume 7 a tap saves 7 and sets
            // 0; the next tap sees 0 and sets 7 again.
            int currentVolume = player.getVolume();
            if (currentVolume > 0) {
                lastVolume = currentVolume;
                player.setVolume(0);
                muteButton.setImageResource(R.drawable.ic_player_mute);
            } else {
                player.setVolume(lastVolume);
                muteButton.setImageResource(R.drawable.ic_player_nomute);
            }
        } else if (v == studyButton) {
            if (studyButtonListener != null) {
                studyButtonListener.onClick(studyButton);
            }
        } else if (v == sayButton) {
            if (studyListener != null) {
                studyListener.onSayClick(sayButton);
            }
        } else if (v == markButton) {
            if (studyListener != null) {
                studyListener.onMarkClick(markButton);
            }
        }
    }

    /**
     * Reads the position before releasing the player, because the position is lost after
     * releasePlayer. For example, switching at 42000 ms sets up the new source and resumes it from
     * 42000 ms. definitionIndex is not updated here.
     */
    @Override
    public void onDefinitionSelected(int index) {
        VideoDefinition definition = definitions.get(index);
        clarityText.setText(definition.label);
        long currentPosition = player.getCurrentPosition();
        player.releasePlayer();
        player.setUp(definition.source, null);
        player.startFrom(currentPosition);
    }

    public void showControls() {
        setTopBottomVisible(true);
    }

    /**
     * Shows or hides the controls together and sets controlsVisible to match. The share button
     * follows the bean rather than the flag: it shows only for a ShortVideoBean with a non-empty
     * share URL, even when visible is false.
     */
    private void setTopBottomVisible(boolean visible) {

        markLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        positionText.setVisibility(visible ? View.VISIBLE : View.GONE);
        buttonLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        durationText.setVisibility(visible ? View.VISIBLE : View.GONE);
        seekBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (shortVideoInfo != null) {
            if (shortVideoInfo instanceof ShortVideoBean) {
                ShareBean shareResponse = ((ShortVideoBean) shortVideoInfo).getShareResponse();
                if (shareResponse != null) {
                    if (!TextUtils.isEmpty(shareResponse.getShareUrl())) {
                        shareView.setVisibility(View.VISIBLE);
                    } else {
                        shareView.setVisibility(GONE);
                    }
                } else {
                    shareView.setVisibility(GONE);
                }
            } else {
                shareView.setVisibility(GONE);
            }
        } else {
            shareView.setVisibility(GONE);
        }
        playPauseButton.setVisibility(visible ? View.VISIBLE : View.GONE);

        // The back buttons are left alone in full screen, so the back button stays reachable there
        // whatever the UI type.
        if (playUiType == PlayUiType.TYPE_HOME) {
            fullScreenButton.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (!player.isFullScreen()) {
                backButton.setVisibility(View.GONE);
                back2Button.setVisibility(GONE);
            }

        } else if (playUiType == PlayUiType.TYPE_DETAIL) {
            fullScreenButton.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (!player.isFullScreen()) {
                backButton.setVisibility(View.VISIBLE);
                back2Button.setVisibility(View.INVISIBLE);
            }
            // On the detail layout the study button appears only when a listener is set, so a
            // visible button always has a handler.
            if (studyButtonListener != null) {
                studyButton.setVisibility(visible ? View.VISIBLE : View.GONE);
            } else {
                studyButton.setVisibility(View.GONE);
            }

        } else if (playUiType == PlayUiType.TYPE_STUDY) {

            if (!player.isFullScreen()) {
                backButton.setVisibility(View.VISIBLE);
                back2Button.setVisibility(View.INVISIBLE);
            }
            fullScreenButton.setVisibility(visible ? View.VISIBLE : View.GONE);
            studyButton.setVisibility(View.GONE);
        }
        controlsVisible = visible;
        // The countdown runs only while playback is not paused. Hiding cancels it, so a stale
        // timer cannot hide controls that are shown again later.
        if (visible) {
            if (!player.isPaused() && !player.isBufferingPaused()) {
                scheduleAutoHide();
            }
        } else {
            cancelAutoHide();
        }
    }

    /**
     * Built lazily and then reused. Only scheduleAutoHide starts it and cancelAutoHide stops it.
     */
    private CountDownTimer hideTimer;

    /**
     * Cancels and restarts the single timer, so each call gives a fresh eight seconds. Equal total
     * and tick intervals mean onTick does no useful work and onFinish does the hiding.
     */
    private void scheduleAutoHide() {
        cancelAutoHide();
        if (hideTimer == null) {
            hideTimer = new CountDownTimer(8000, 8000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    setTopBottomVisible(false);
                }
            };
        }
        hideTimer.start();
    }

    private void cancelAutoHide() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }
    }

    /**
     * Resumes a paused player before seeking, then maps the bar's percent to milliseconds. For
     * example, a 120000 ms clip at progress 25 seeks to 30000 ms. The external listener is told
     * after the seek, and the hide countdown restarts because the touch kept the controls in use.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (player.isBufferingPaused() || player.isPaused()) {
            player.restart();
        }
        long position = (long) (player.getDuration() * seekBar.getProgress() / 100f);
        player.seekTo(position);
        if (seekBarTouchListener != null)
            seekBarTouchListener.onStopTrackingTouch(seekBar);
        scheduleAutoHide();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Puts position and buffer on one 0–100 scale. For example, 45000 of 180000 ms gives progress
     * 25. It also refreshes the position, duration and clock labels, and passes the phrase views
     * to the listener along with the full-screen flag.
     */
    @Override
    protected void updateProgress() {
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        int bufferPercentage = player.getBufferPercentage();
        seekBar.setSecondaryProgress(bufferPercentage);
        int progress = (int) (100f * position / duration);
        seekBar.setProgress(progress);
        positionText.setText(VideoUtils.formatTime(position));
        durationText.setText(VideoUtils.formatTime(duration));

        // A new formatter on each update. It writes the wall-clock hour and minute for the battery
        // and time bar shown in full screen.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
        timeText.setText(sdf.format(new Date()));

        if (videoPlayListener != null) {
            videoPlayListener.onProgressUpdate(position, duration, player, phraseText, phraseTransText, player.isFullScreen());
        }
    }

    /**
     * Shows the target of a horizontal gesture seek and does not move the player. For example, a
     * 200000 ms clip at 30 percent shows 60000 ms in the overlay and the position label. The
     * listener is called with null, so implementations must accept a null SeekBar.
     */
    @Override
    protected void showSeekProgress(long duration, int newPositionProgress) {
        changePositionLayout.setVisibility(View.VISIBLE);
        long newPosition = (long) (duration * newPositionProgress / 100f);
        changePositionText.setText(VideoUtils.formatTime(newPosition));
        changePositionProgress.setProgress(newPositionProgress);
        seekBar.setProgress(newPositionProgress);
        positionText.setText(VideoUtils.formatTime(newPosition));
        if (seekBarTouchListener != null)
            seekBarTouchListener.onStopTrackingTouch(null);
    }

    @Override
    protected void hideSeekView() {
        changePositionLayout.setVisibility(View.GONE);
    }

    /**
     * Displays the gesture volume level in the volume overlay; the value is not checked here.
     */
    @Override
    protected void showVolume(int newVolumeProgress) {
        changeVolumeLayout.setVisibility(View.VISIBLE);
        changeVolumeProgress.setProgress(newVolumeProgress);
    }

    @Override
    protected void hideVolumeView() {
        changeVolumeLayout.setVisibility(View.GONE);
    }

    /**
     * Displays the gesture brightness level in the brightness overlay; the value is not checked
     * here.
     */
    @Override
    protected void showBrightness(int newBrightnessProgress) {
        changeBrightnessLayout.setVisibility(View.VISIBLE);
        changeBrightnessProgress.setProgress(newBrightnessProgress);
    }

    @Override
    protected void hideBrightnessView() {
        changeBrightnessLayout.setVisibility(View.GONE);
    }

    /**
     * Callback for the host screen. onProgressUpdate runs on each updateProgress call and gets the
     * phrase and translation views so the host can fill them for the current time. onCompleted
     * runs once the completed state is shown.
     */
    public interface VideoPlayListener {

        void onProgressUpdate(long playTime, long duration, VideoPlayer player, GetWordTextView phraseText, TextView phraseTransText, boolean isFullScreen);

        void onCompleted();

    }

    public void setOnVedioPlayListener(VideoPlayListener listener) {
        videoPlayListener = listener;
    }

    public SeekBarTouchListener getmOnSeekBarTrackingTouchListener() {
        return seekBarTouchListener;
    }

    public void setmOnSeekBarTrackingTouchListener(SeekBarTouchListener mOnSeekBarTrackingTouchListener) {
        this.seekBarTouchListener = mOnSeekBarTrackingTouchListener;
    }

    public void setOnConverClickListener(OnClickListener converClickListener) {
        coverClickListener = converClickListener;
    }

    public void setStudyButtonListener(OnClickListener studyButtonListener) {
        this.studyButtonListener = studyButtonListener;
    }


    public void setOnStudyListener(StudyListener listener) {
        this.studyListener = listener;
    }

    public void setPlayUiType(PlayUiType playUiType) {
        this.playUiType = playUiType;
    }

    /**
     * Told after a seek-bar drag ends, and also from showSeekProgress, where the argument is null.
     */
    public interface SeekBarTouchListener {

        void onStopTrackingTouch(SeekBar seekBar);

    }

    /**
     * Receives taps on the say and mark buttons of the study layout; with no listener set, those
     * taps do nothing.
     */
    public interface StudyListener {
        void onMarkClick(View view);

        void onSayClick(View view);

    }

    /**
     * Chooses the back-button and study-button rules used by reset, onPlayModeChanged and
     * setTopBottomVisible.
     */
    public enum PlayUiType {
        TYPE_HOME,//首页
        TYPE_DETAIL,//详情页
        TYPE_STUDY//学习页
    }

    /**
     * Bean from setPlayInfo. It decides whether the share button shows and what the share dialog
     * contains; while it is null, share taps show a toast instead.
     */
    private ShortVideoSuperBean shortVideoInfo;

    /**
     * Both bean types follow the same steps: without share data nothing happens; otherwise a share
     * trace is reported, the dialog is filled with null-safe strings, and a dismiss callback is
     * attached. Other subclasses are ignored.
     */
    private void showShareDialog(ShortVideoSuperBean shortVideoInfo) {
        if (shortVideoInfo instanceof ShortVideoBean) {
            ShortVideoBean homeShortVideoBean = (ShortVideoBean) shortVideoInfo;
            ShareBean info = homeShortVideoBean.getShareResponse();
            if (info == null) {
                return;
            }

            TraceReporter.reportActionWithTag(TraceReporter.TracePosition.SHORT_VIDEO, TraceReporter.TraceAction.SHARE, homeShortVideoBean.getId() + "");
            ShareDialogFragment dialog = new ShareDialogFragment();
            dialog.configureShare(VideoUtils.getActivity(getContext()), StringUtils.nullToEmpty(info.getShareThumbnail())
                    , StringUtils.nullToEmpty(info.getShareTitle())
                    , StringUtils.nullToEmpty(info.getShareUrl()), StringUtils.nullToEmpty(info.getShareDesc()));
            dialog.setDismissListener(bundle -> onShareSubmitted(info, bundle));
            dialog.show(VideoUtils.getFragmentActivity(getContext()).getSupportFragmentManager(), "");
        } else if (shortVideoInfo instanceof ShortVideoStudyBean) {
            ShortVideoStudyBean scoreShortVideoBean = (ShortVideoStudyBean) shortVideoInfo;
            ShareBean info = scoreShortVideoBean.getShareResponse();
            if (info == null) {
                return;
            }

            TraceReporter.reportActionWithTag(TraceReporter.TracePosition.SHORT_VIDEO, TraceReporter.TraceAction.SHARE, scoreShortVideoBean.getId() + "");

            ShareDialogFragment dialog = new ShareDialogFragment();
            dialog.configureShare(VideoUtils.getActivity(getContext()), StringUtils.nullToEmpty(info.getShareThumbnail())
                    , StringUtils.nullToEmpty(info.getShareTitle())
                    , StringUtils.nullToEmpty(info.getShareUrl()), StringUtils.nullToEmpty(info.getShareDesc()));
            dialog.setDismissListener(bundle -> onShareConfirmed(info, bundle));

            dialog.show(VideoUtils.getFragmentActivity(getContext()).getSupportFragmentManager(), "");
        }

    }

    /**
     * Releases the shared player once the share dialog is dismissed. A non-null result bundle also
     * sends the share record; a null one skips it.
     */
    private void onShareSubmitted(ShareBean info, Bundle result) {
        VideoPlayerManager.getInstance().release();
        if (result != null) {
            requestShareTopic(info.getShareTopicId(), info.getShareTopicType());
        }
    }

    /**
     * Same steps as onShareSubmitted, used for the study bean's dialog.
     */
    private void onShareConfirmed(ShareBean info, Bundle result) {
        VideoPlayerManager.getInstance().release();
        if (result != null) {
            requestShareTopic(info.getShareTopicId(), info.getShareTopicType());
        }
    }

    /**
     * Sends the topic id and type as a share record. Work runs on the IO scheduler and callbacks
     * on the main thread, and both callbacks are empty, so success and failure both leave the UI
     * unchanged.
     */
    private void requestShareTopic(int topicId, int topicType) {

        ShortVideoLikeRequestBean requestBean = new ShortVideoLikeRequestBean();
        requestBean.setVideoId(StringUtils.nullToEmpty(topicId));
        requestBean.setType(topicType);

        ApiClient.getInstance().getApiService()
                .addCourseShareRecord(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(VideoUtils.getActivity(context), false) {
                    @Override
                    public void onFailure(int code, String errorMsg) throws IOException {

                    }

                    @Override
                    public void onSuccess(String result, String msg) throws IOException {

                    }
                });

    }

    /**
     * Distinguishes a single tap from a multi tap: a single tap is handled after a 300 ms delay,
     * a second tap within {@code duration} cancels it and is handled at once.
     */
    public void bindMultiClick(View view, final int count, final int duration) {
        // Sliding window of the last count tap times. Each tap shifts the array left and puts the
        // new time at the end, so index 0 holds the tap count-1 taps back.
        final long[] clickTimes = new long[count];
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
                clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();


                // Multi tap when the oldest remembered tap falls within duration. For example,
                // with taps at 1000 and 1200 ms and a window of 300 ms, 1000 >= 900 counts as a
                // double tap. Taps at 1000 and 1500 give 1000 < 1200, so the single-tap task is
                // posted instead.
                if (clickTimes[0] >= (SystemClock.uptimeMillis() - duration)) {
                    // While playing with a double-tap listener, the tap side picks the callback:
                    // downX at or left of half the screen width goes to onLeftDoubleClick,
                    // otherwise to onRightDoubleClick.
                    if (player.isPlaying()) {
                        if (doubleClickListener != null) {
                            DisplayMetrics dm = DensityUtils.getDisplayMetrics(v.getContext());
                            int width = dm.widthPixels;
                            if (downX <= (width / 2)) {
                                doubleClickListener.onLeftDoubleClick(v, player);
                            } else {
                                doubleClickListener.onRightDoubleClick(v, player);
                            }
                        } else {
                            // Without a double-tap listener, a double tap gets the same toggle as
                            // a single tap, applied at once instead of after the delay.
                            if (player.isPlaying() || player.isPaused() || player.isBufferingPlaying() || player.isBufferingPaused()) {
                                if (controlsVisible && player.isPlaying()) {
                                    setTopBottomVisible(!controlsVisible);
                                    view.removeCallbacks(hideControlsTask);
                                    return;
                                } else {
                                    setTopBottomVisible(!controlsVisible);
                                    if (player.isPlaying() || player.isBufferingPlaying()) {
                                        player.pause();
                                    } else if (player.isPaused() || player.isBufferingPaused()) {
                                        player.restart();
                                    }
                                }
                            }
                        }
                    } else {
                        if (player.isPlaying() || player.isPaused() || player.isBufferingPlaying() || player.isBufferingPaused()) {
                            if (controlsVisible && player.isPlaying()) {
                                setTopBottomVisible(!controlsVisible);
                                return;
                            } else {
                                setTopBottomVisible(!controlsVisible);
                                if (player.isPlaying() || player.isBufferingPlaying()) {
                                    player.pause();
                                } else if (player.isPaused() || player.isBufferingPaused()) {
                                    player.restart();
                                }
                            }
                        }
                    }
                    // Cancels the single-tap task posted by the first tap of the pair, so that tap
                    // is not also handled 300 ms later.
                    view.removeCallbacks(hideControlsTask);
                } else {
                    // Delays the single-tap action so a second tap can still cancel it and count
                    // as a double tap.
                    view.postDelayed(hideControlsTask, 300);
                }
            }
        });
    }

    /**
     * Single-tap action, active only in playing, paused or buffering states. If the controls are
     * shown during playback, the tap only hides them. Otherwise it flips visibility and play
     * state: hidden while playing shows controls and pauses, and shown while paused hides them and
     * restarts.
     */
    Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            if (player.isPlaying() || player.isPaused() || player.isBufferingPlaying() || player.isBufferingPaused()) {
                if (controlsVisible && player.isPlaying()) {
                    setTopBottomVisible(!controlsVisible);
                } else {
                    setTopBottomVisible(!controlsVisible);
                    if (player.isPlaying() || player.isBufferingPlaying()) {
                        player.pause();
                    } else if (player.isPaused() || player.isBufferingPaused()) {
                        player.restart();
                    }
                }
            }
        }
    };

    /**
     * When set, double taps during playback go to this listener instead of toggling the controls.
     */
    private DoubleClickListener doubleClickListener;

    public void setOnDoubleClickListener(DoubleClickListener listener) {
        doubleClickListener = listener;
    }

    public interface DoubleClickListener {
        void onLeftDoubleClick(View controlView, VideoPlayer player);

        void onRightDoubleClick(View controlView, VideoPlayer player);
    }

    public VideoPageType getVideo_Page_Type() {
        return videoPageType;
    }

    public void setVideo_Page_Type(VideoPageType videoPageType) {
        this.videoPageType = videoPageType;
    }

    /**
     * Chooses the extra analytics event sent on start. The default Video_No_Page sends only the
     * generic play event.
     */
    private VideoPageType videoPageType = VideoPageType.Video_No_Page;

    public enum VideoPageType {
        Video_No_Page,
        Video_Home_Page,
        Video_Search_Page,
        Video_Detail_Page,
        Video_Scene_Spoken_Page
    }

    public int getCoursePackageId() {
        return coursePackageId;
    }

    public void setCoursePackageId(int coursePackageId) {
        this.coursePackageId = coursePackageId;
    }

    /**
     * Sent with the play report only when above zero, so the default 0 leaves the field out of the
     * request.
     */
    private int coursePackageId = 0;
    /**
     * Sent as the video id in the play report.
     */
    private int videoKeyId;

    public int getVideoKeyId() {
        return videoKeyId;
    }

    public void setVideoKeyId(int videoKeyId) {
        this.videoKeyId = videoKeyId;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    /**
     * Play type sent with each play report, 1 unless setPlayType changes it.
     */
    private int playType = 1;

    /**
     * 上报播放数量
     */
    private void reportPlayNumber() {
        // Runs on the IO scheduler with callbacks on the main thread, and is called once per start
        // from the idle state. On success it posts an EventBus message built with 1110, with the
        // id from videoKey and no-refresh set. Failures are only logged.
        ApiService apiService = ApiClient.getInstance().getApiService();
        ShortVideoPlayNumRequestBean requestBean = new ShortVideoPlayNumRequestBean();
        requestBean.setVideoId(String.valueOf(videoKeyId));
        requestBean.setType(getPlayType());
        if (coursePackageId > 0) {
            requestBean.setCoursePackageId(coursePackageId);
        }
        apiService.increaseVideoPlayNum(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(VideoUtils.getActivity(getContext()), false) {

                    @Override
                    public void onSuccess(String result, String msg) throws IOException {
                        LogUtils.logInfo("----------onSuccess-------------:" + result + "----:" + msg);

                        EventMsgBean eventMsgBean = EventMsgBean.getInstance(1110);
                        eventMsgBean.setId(StringUtils.toInt(videoKey));
                        eventMsgBean.setNoRefresh(true);
                        EventBus.getDefault().post(eventMsgBean);
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) throws IOException {
                        LogUtils.logInfo("----------onFailure-------------");
                    }
                });


    }
}
