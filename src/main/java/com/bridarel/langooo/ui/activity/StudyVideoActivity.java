/*
 * Plays a study video, keeps one current subtitle line in step with playback and lets the user
 * work on that line. The intent bundle's "type" picks the request: 2 loads short-video detail,
 * while 1 and 3 load course detail with flag 0 or 1. On success the player is set up, the counters
 * and titles are bound, and the subtitles are appended with a trailing empty entry. From then on
 * the player's progress callback drives currentSubtitleIndex, repeats the looped line, skips
 * deleted lines and pauses after each line in dialog mode, while taps, double taps and list rows
 * jump between lines through findStartTimeFrom and the valid-index helpers. Static fields such as
 * loopSubtitle, currentSubtitleIndex and subtitleTransHidden are shared by every instance and are
 * reset in initViews. seekMode holds off list syncing after a jump until delayed posts set it back
 * to 0.
 */
package com.bridarel.langooo.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.base.BaseBottomSheetDialogFragment;
import com.bridarel.langooo.call.TraceReporter;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.ShortVideoStudyAdapter;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.ShareBean;
import com.bridarel.langooo.ui.bean.ShortVideoBean;
import com.bridarel.langooo.ui.bean.ShortVideoPlayNumRequestBean;
import com.bridarel.langooo.ui.bean.ShortVideoSubtitleBean;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.ui.bean.WordTransBean;
import com.bridarel.langooo.ui.dialogfm.SentenceScoreDialogFragment;
import com.bridarel.langooo.ui.dialogfm.ShareDialogFragment;
import com.bridarel.langooo.ui.dialogfm.WordTransDialogFragment;
import com.bridarel.langooo.ui.request.CommonIdRequestBean;
import com.bridarel.langooo.ui.request.MarkRequestBean;
import com.bridarel.langooo.ui.request.ShortVideoDetailRequestBean;
import com.bridarel.langooo.ui.request.ShortVideoLikeRequestBean;
import com.bridarel.langooo.ui.request.SubtitleDealRequestBean;
import com.bridarel.langooo.ui.request.WordTransRequestBean;
import com.bridarel.langooo.ui.response.MarkResponseBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.NetworkUtils;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.ScreenUtils;
import com.bridarel.langooo.utils.SnackbarUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.cvideo.CcVideoPlayer;
import com.bridarel.langooo.utils.cvideo.VideoPlayer;
import com.bridarel.langooo.utils.cvideo.VideoPlayerController;
import com.bridarel.langooo.utils.cvideo.VideoPlayerManager;
import com.bridarel.langooo.views.PageView;
import com.bridarel.langooo.views.getwordtextview.GetWordTextView;
import com.bridarel.langooo_lib.qrcode.AnalyticsEvents;
import com.bridarel.langooo_lib.qrcode.FormatUtils;
import com.bridarel.langooo_lib.qrcode.StatisticsUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 短视频学习界面
 */
public class StudyVideoActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {

    /**
     * When true, the progress callback keeps seeking back to the start of the line at loopIndex.
     * While looping, findSubtitleIndex also matches deleted lines. It is static, so it outlives an
     * instance and is reset in initViews.
     */
    public static boolean loopSubtitle;
    /**
     * Request code for the login screen. onActivityResult reloads the video for it once a user is
     * signed in. The note button uses 100 instead, which onActivityResult does not handle.
     */
    public static int REQUEST_LOGIN = 1001;
    /**
     * Used both as the comment screen's request code and as the result code it must return.
     * onActivityResult reloads only when both equal 1002.
     */
    public static int REQUEST_RESULT = 1002;
    /**
     * Index into subtitleList of the line shown now. Several helpers (findStartTimeFrom,
     * getSubtitleStartTime, the valid-index finders) write it as a side effect. findSubtitleIndex
     * scans forward from it, so any backward jump must set it first.
     */
    public static int currentSubtitleIndex = -1;
    /**
     * 1 hides translations and 0 shows them. The dialog view applies it through visibility; the
     * list sees it when the adapter is notified.
     */
    public static int subtitleTransHidden;

    /**
     * Latest position reported by the progress callback. The delayed runnables subtract it from a
     * seek target to work out how long to wait before seekMode goes back to 0.
     */
    private static long lastPlayPosition; // 上次播放的位置
    /**
     * The line being repeated. It is captured from currentSubtitleIndex when loop mode is switched
     * on and is -1 when loop mode is off.
     */
    public int loopIndex = -1;
    /**
     * Set by findSubtitleIndex when playback enters a deleted line. The next progress tick then
     * seeks to seekTarget and clears the flag, so the jump is done only once.
     */
    public boolean seekingToSubtitle = false;
    /**
     * Start of the first non-deleted line found after a deleted one, stored by findSubtitleIndex
     * for the jump made on the next tick.
     */
    public long seekTarget = 0;
    /**
     * True while one line at a time is shown in dialogRl instead of the scrolling list. It changes
     * how progress ticks, double taps and marks are handled.
     */
    public boolean dialogMode = false;
    @BindView(R.id.iv_study_num1)
    ImageView studyNumberIv1;
    @BindView(R.id.tv_num1)
    TextView studyNumberTv1;
    @BindView(R.id.iv_study_num4)
    ImageView studyNumberIv4;
    @BindView(R.id.orientation_iv)
    ImageView orientationIv;
    @BindView(R.id.tv_num4)
    TextView studyNumberTv4;
    @BindView(R.id.ll1)
    ImageView playModeView;
    @BindView(R.id.ll2)
    View markView;
    @BindView(R.id.ll3)
    View sayView;
    @BindView(R.id.ll4)
    ImageView playSpeedView;
    @BindView(R.id.ll5)
    ImageView subtitleView;
    @BindView(R.id.ll_num3)
    View commentNumberView;
    @BindView(R.id.ll_num1)
    View EditNumberView;
    @BindView(R.id.ll_num4)
    View transNumberView;
    @BindView(R.id.iv_rate)
    ImageView rateIv;
    @BindView(R.id.iv_like)
    ImageView likeIv;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_tag)
    TextView tagTv;
    @BindView(R.id.tv_number)
    TextView playNumberTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pageView)
    PageView pageView;
    @BindView(R.id.ccVideoPlayer)
    CcVideoPlayer ccVideoPlayer;
    @BindView(R.id.iv_study_num2)
    ImageView studyNumberIv2;
    @BindView(R.id.tv_num2)
    TextView studyNumberTv2;
    @BindView(R.id.iv_study_num3)
    ImageView studyNumberIv3;
    @BindView(R.id.content)
    View contentView;
    @BindView(R.id.tv_num3)
    TextView studyNumberTv3;
    @BindView(R.id.rl_dialog)
    RelativeLayout dialogRl;
    @BindView(R.id.tv_phrase)
    GetWordTextView phraseDialogTv;
    @BindView(R.id.tv_phrase_trans)
    TextView phraseTransDialogTv;
    @BindView(R.id.ll)
    View bottomView;
    @BindView(R.id.ll_point)
    View pointLl;
    @BindView(R.id.ll_top)
    View topView;
    /**
     * Speed state: 1 is 0.5x, 2 is 1x and 3 is 1.5x. Each tap on ll4 or iv_rate moves it 2 → 3 → 1
     * → 2.
     */
    private int playSpeedMode = 2;
    /**
     * Set from the starters: 1 for startWithCourse, 2 for startWithShortVideo and 3 for
     * startWithVideoId. It picks the load request, request types and visible controls. It is 0
     * when the bundle is missing, and then loadVideo sends nothing.
     */
    private int videoType;
    private String videoId;
    private int coursePackageId;
    private int commentCount;
    private int praiseCount;
    private int transmitCount;
    /**
     * The line whose mark flag is set when an addMark call succeeds. Recording it at tap time
     * keeps the right line even if playback moves on before the reply.
     */
    private int markSubtitleIndex = -1;
    private int currentSubtitleId;
    private ShortVideoBean shortVideo;
    private String currentPhrase;
    private String currentWord;
    private LinearLayoutManager layoutManager;
    private List<ShortVideoSubtitleBean> subtitleList = new ArrayList<>();
    private int seekPosition = 0;
    /**
     * 0 lets the progress callback sync the current line. 4 is set by list taps and double taps
     * while playing, and blocks syncing until the delayed reset. 5 is set for double taps on a
     * finished video, and during seeks it only writes the line text into the controller's views.
     */
    public int seekMode = 0;

    /**
     * The isSeek flag seen on the last synced tick. A tick on the same index is skipped only when
     * this flag has not changed.
     */
    private boolean subtitleSeekPending = false;

    /**
     * In dialog mode, true once a line has been shown, so the player pauses as soon as playback
     * passes into a later line. False makes the next tick pick and show the line for the current
     * position.
     */
    private boolean dialogSeekFlag = false;

    private ShortVideoStudyAdapter subtitleAdapter;
    private boolean gradeEnable = true;

    private View rootView;
    /**
     * Starts from the bundle, where getBoolean gives false when absent. It is then replaced by
     * isStudy == 1 from the server. It gates the dialog toggle and decides which controls
     * updateViewVisibility shows.
     */
    private boolean isNotificationEnabled = true;
    /**
     * Ensures the hint in pointLl is hidden only on the first tap of the dialog area.
     */
    private boolean pointHide = false;
    /**
     * Player callback that ties playback to the subtitle state. Each progress tick runs one of
     * three paths: a pending jump over a deleted line, loop mode, or normal syncing of the list or
     * dialog.
     */
    private VideoPlayerController.VideoPlayListener videoPlayListener = new VideoPlayerController.VideoPlayListener() {
        @Override
        public void onProgressUpdate(long position, long duration, VideoPlayer videoPlayer, GetWordTextView phrase, TextView phraseTrans, boolean isSeek) {
            lastPlayPosition = position; // 记录当前播放的位置  seek时最后播放的位置
            // A jump armed by findSubtitleIndex on the previous tick is carried out here, and
            // nothing else runs on this tick.
            if (seekingToSubtitle) {
                ccVideoPlayer.seekTo(seekTarget);
                seekingToSubtitle = false;
                return;
            }


            if (loopSubtitle) {
                // During a seek in loop mode, the controller's phrase views get the text of the
                // current line.
                if (videoPlayer.isPlaying() && subtitleList.size() > 0 && isSeek) {
                    showSubtitleWithTrans(phrase, phraseTrans, currentSubtitleIndex);
                }
                if (videoPlayer.isPlaying() && subtitleList.size() > 0 && findSubtitleIndex(position) == loopIndex) {
                    ShortVideoSubtitleBean itemData = subtitleList.get(loopIndex);
                    long endTime = StringUtils.toLong(itemData.getEndTimeSeconds());
                    long startTime = StringUtils.toLong(itemData.getStartTimeSeconds());

                    if (position >= endTime || (startTime - position) > 10 * 1000) {
                        LogUtils.logMessage("----------start:" + startTime);
                        ccVideoPlayer.seekTo(startTime);
                    }
                }
            } else {
                // After a double tap on a finished video, seek ticks only refresh the controller's
                // text and skip the list sync.
                if (videoPlayer.isPlaying() && seekMode == 5 && subtitleList.size() > 0 && isSeek) {
                    showSubtitleWithTrans(phrase, phraseTrans, currentSubtitleIndex);
                    return;
                }
                if (videoPlayer.isPlaying() && seekMode == 0 && subtitleList.size() > 0) {
                    int index = findSubtitleIndex(position);
                    // Dialog mode plays one line and stops. The first tick shows the line and sets
                    // dialogSeekFlag. Later ticks pause once the index moves past it, and
                    // playNextSubtitle later restarts the player on the next line.
                    if (dialogMode) {
                        if (dialogSeekFlag == dialogMode) {
                            if (currentSubtitleIndex < index) {
                                if (ccVideoPlayer != null) {
                                    dialogSeekFlag = false;
                                    ccVideoPlayer.pause();
                                }
                            } else {
                                // Reaching index 0, for example after a wrap or a seek to the
                                // start, clears the flag so the line is chosen again.
                                if (index == 0) {
                                    dialogSeekFlag = false;
                                }
                            }

                        } else {
                            // A deleted line is not shown. findCurrentValidIndex moves on to the
                            // next usable one, and the flag stays false so the next tick checks
                            // the position again.
                            currentSubtitleIndex = index;
                            ShortVideoSubtitleBean itemData = subtitleList.get(index);
                            if (itemData != null) {
                                if (itemData.getIsDelete() != 1) {
                                    dialogSeekFlag = true;
                                    showSubtitle(currentSubtitleIndex);
                                } else {
                                    dialogSeekFlag = false;
                                    currentSubtitleIndex = findCurrentValidIndex();
                                    showSubtitle(currentSubtitleIndex);
                                }
                            }

                        }
                        return;
                    }

                    // Skips redundant redraws while playback stays in the same line with the same
                    // seek state. Index 0 is always processed, so the first line still gets drawn.
                    if (currentSubtitleIndex != 0 && currentSubtitleIndex == index && subtitleSeekPending == isSeek) {
                        return;
                    }
                    // While seeking only the controller text follows the position. Otherwise the
                    // list highlight moves and the list scrolls the line to the top.
                    if (isSeek) {
                        showSubtitleWithTrans(phrase, phraseTrans, index);
                    } else {
                        currentSubtitleIndex = index;
                        if (subtitleAdapter != null) {
                            subtitleAdapter.notifyDataSetChanged();
                        }
                        scrollToPosition(recyclerView, index);

                    }
                    if (subtitleSeekPending != isSeek) {
                        subtitleSeekPending = isSeek;
                    }
                    currentSubtitleIndex = index;
                }
            }


        }

        // The index is reset to 0 because findSubtitleIndex scans forward from it, and a replay
        // from the start would otherwise not find the early lines.
        @Override
        public void onCompleted() {
            // playEnd
            currentSubtitleIndex = 0;
        }
    };

    /**
     * The static state is reset first because it survives from a previous instance. readIntentData
     * must run before loadVideo, which branches on videoType. The list and adapter must exist
     * before loadVideo, because appendSubtitles notifies the adapter. rootView anchors the mark
     * snackbar. The EventBus registration is paired with the unregister call in onDestroy.
     */
    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        loopSubtitle = false;
        currentSubtitleIndex = 0;
        lastPlayPosition = 0;
        subtitleTransHidden = 0;
        StatisticsUtils.trackEvent(this, AnalyticsEvents.STUDY_VIDEO_PAGE);
        readIntentData();
        initPlaceholder2();
        initRecyclerView();
        bindClickListeners();
        rootView = findViewById(android.R.id.content);
        EventBus.getDefault().register(this);
        loadVideo();

    }

    /**
     * Opens the screen with type 3 and the id stored as a string. loadVideo then requests course
     * detail with flag 1.
     */
    public static void startWithVideoId(Context context, int shortVideoId) {
        Intent intent = new Intent(context, StudyVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        bundle.putString("keyShortVideoId", StringUtils.nullToEmpty(shortVideoId));
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }


    /**
     * Opens the screen with type 2, which loads short-video detail and enables comments and the
     * transmit counter.
     */
    public static void startWithShortVideo(Context context, int shortVideoId) {
        Intent intent = new Intent(context, StudyVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putString("keyShortVideoId", StringUtils.nullToEmpty(shortVideoId));
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    /**
     * Type 1 stores the lesson id under the same key as a video id. It adds coursePackageId, which
     * is then sent with play counts, marks and the player controller.
     */
    public static void startWithCourse(Context context, int coursePackageId, int lessonId) {
        Intent intent = new Intent(context, StudyVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("keyShortVideoId", StringUtils.nullToEmpty(lessonId));
        bundle.putInt("coursePackageId", coursePackageId);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    /**
     * Without a "data" bundle every field keeps its default. videoType then stays 0 and no load
     * request is sent.
     */
    private void readIntentData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("data");
        if (bundle != null) {
            videoType = bundle.getInt("type");
            videoId = bundle.getString("keyShortVideoId");
            coursePackageId = bundle.getInt("coursePackageId");
            isNotificationEnabled = bundle.getBoolean("isNotificationEnabled");
        }
    }


    /**
     * Runs on the main thread. Code 1111 adds one comment to the local counter without reloading;
     * other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean eventMsg) {
        if (eventMsg == null) return;
        if (eventMsg.getCode() == 1111) {
            commentCount++;
            refreshCommentCount();
        }
    }

    /**
     * Every control routes to this activity's onClick, which switches on the view id.
     */
    private void bindClickListeners() {
        playModeView.setOnClickListener(this);
        sayView.setOnClickListener(this);
        markView.setOnClickListener(this);
        playSpeedView.setOnClickListener(this);
        subtitleView.setOnClickListener(this);
        orientationIv.setOnClickListener(this);
        transNumberView.setOnClickListener(this);
        commentNumberView.setOnClickListener(this);
        EditNumberView.setOnClickListener(this);
        studyNumberIv2.setOnClickListener(this);
        dialogRl.setOnClickListener(this);
        rateIv.setOnClickListener(this);
    }

    /**
     * The signed-in user is read once for every branch; null means nobody is logged in, and the
     * gated actions open the login screen instead.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        UserBean userBean = SessionHelper.getUser();
        switch (v.getId()) {
            case R.id.rl_dialog:
                playNextSubtitle();
                break;
            case R.id.ll1:
                // play mode
                if (!loopSubtitle) {
                    // loopIndex is taken from the line shown now, so the current line is the one
                    // that repeats.
                    loopSubtitle = true;
                    loopIndex = currentSubtitleIndex;
                    playModeView.setImageResource(R.drawable.icon_study_edit11);
                } else {
                    loopSubtitle = false;
                    loopIndex = -1;
                    playModeView.setImageResource(R.drawable.icon_study_edit1);
                }
                // In dialog mode the player may be paused at a line end, so toggling loop restarts
                // it to play the line.
                if (dialogMode && ccVideoPlayer != null) {
                    if (ccVideoPlayer.isPaused()) {
                        ccVideoPlayer.restart();
                    }
                }
                break;
            case R.id.ll_num1:
                // note
                if (userBean == null) {
                    LoginPswActivity.startForResult(this, 100);
                } else {
                    MarkListActivity.start(this, 1);
                }
                break;
            case R.id.ll2:
                if (userBean == null) {
                    LoginPswActivity.startForResult(this, REQUEST_LOGIN);
                    return;
                }
                // Only an unmarked line in range is sent. markSubtitleIndex records the line so
                // that the success callback flags it even if playback has moved on.
                if (currentSubtitleIndex >= 0 && currentSubtitleIndex < subtitleList.size()) {
                    ShortVideoSubtitleBean itemData = subtitleList.get(currentSubtitleIndex);
                    if (itemData != null) {
                        if (itemData.getIsMark() == 0) {
                            markSubtitleIndex = currentSubtitleIndex;
                            addMark(1, "", itemData.getSubtitleId());
                        } else {
                            ToastUtils.showToast(getResources().getString(R.string.has_mark));
                        }
                    } else {
                        return;
                    }

                } else {
                    return;
                }
                break;
            case R.id.ll3:
                if (userBean == null) {
                    LoginPswActivity.startForResult(this, REQUEST_LOGIN);
                    return;
                }
                // Recording starts only while the player is playing, paused or paused for
                // buffering, so a line is available to score.
                if (ccVideoPlayer != null && (ccVideoPlayer.isPlaying() || ccVideoPlayer.isPaused() || ccVideoPlayer.isBufferingPaused())) {
                    StatisticsUtils.trackEvent(this, AnalyticsEvents.RECORD);
                    startRecording(currentSubtitleIndex);
                }
                break;
            case R.id.ll4:
                // speed
                if (ccVideoPlayer != null) {
                    // Cycles the speed and updates the ll4 icon. iv_rate shares playSpeedMode but
                    // sets its own icon.
                    switch (playSpeedMode) {
                        case 1:
                            playSpeedMode = 2;
                            ccVideoPlayer.setSpeed(1);
                            playSpeedView.setImageResource(R.drawable.icon_study_edit4);
                            break;
                        case 2:
                            playSpeedMode = 3;
                            ccVideoPlayer.setSpeed(1.5f);
                            playSpeedView.setImageResource(R.drawable.icon_study_edit42);
                            break;
                        case 3:
                            playSpeedMode = 1;
                            ccVideoPlayer.setSpeed(0.5f);
                            playSpeedView.setImageResource(R.drawable.icon_study_edit41);
                            break;
                    }
                }

                break;
            case R.id.ll5:
                // translate
                if (dialogMode) {
                    if (subtitleTransHidden == 1) {
                        subtitleTransHidden = 0;
                        subtitleView.setImageResource(R.drawable.icon_study_edit5);
                        phraseTransDialogTv.setVisibility(View.VISIBLE);
                    } else {
                        subtitleTransHidden = 1;
                        subtitleView.setImageResource(R.drawable.icon_study_edit51);
                        phraseTransDialogTv.setVisibility(View.INVISIBLE);
                    }
                    return;
                }

                if (subtitleTransHidden == 1) {
                    subtitleTransHidden = 0;
                    subtitleView.setImageResource(R.drawable.icon_study_edit5);
                } else {
                    subtitleTransHidden = 1;
                    subtitleView.setImageResource(R.drawable.icon_study_edit51);
                }
                if (subtitleAdapter != null) {
                    subtitleAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.ll_num3:
                // Comments open only for short videos (type 2).
                if (videoType == 2) {
                    showComment(shortVideo);
                }
                break;
            case R.id.ll_num4:
                // dialog
                if (isNotificationEnabled) {
                    // Before switching views, the current line is moved onto a valid one so both
                    // views show the same line. Without a non-deleted line before the last index
                    // the current line stays.
                    if (ccVideoPlayer != null && (ccVideoPlayer.isPreparing() || ccVideoPlayer.isPrepared() || ccVideoPlayer.isPlaying())) {
                        currentSubtitleIndex = findCurrentValidIndex();
                        showSubtitle(currentSubtitleIndex);
                    }
                    // 对话模式
                    if (dialogMode) {
                        dialogMode = false;
                        dialogSeekFlag = false;
                        dialogRl.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        studyNumberIv4.setImageResource(R.drawable.icon_study_num42);
                        studyNumberTv4.setText(getString(R.string.svideo_study_list));
                        if (subtitleAdapter != null) {
                            subtitleAdapter.notifyDataSetChanged();
                        }
                        if (ccVideoPlayer != null && ccVideoPlayer.isPaused()) {
                            if (currentSubtitleIndex < subtitleList.size() - 1) {
                                ccVideoPlayer.restart();
                            }
                        }
                    } else {
                        // Entering dialog mode applies the current translation setting to the
                        // dialog view, which may have changed while the list was shown.
                        dialogMode = true;
                        dialogRl.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        studyNumberIv4.setImageResource(R.drawable.icon_study_num4);
                        studyNumberTv4.setText(getString(R.string.svideo_study_dialog));
                        if (subtitleTransHidden == 1) {
                            phraseTransDialogTv.setVisibility(View.INVISIBLE);
                        } else {
                            phraseTransDialogTv.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case R.id.iv_study_num2:
                if (userBean == null) {
                    LoginPswActivity.startForResult(this, REQUEST_LOGIN);
                    return;
                }
                onLikeClick();
                break;
            case R.id.orientation_iv:
                if (topView.getVisibility() == View.VISIBLE) {
                    topView.setVisibility(View.GONE);
                } else {
                    topView.setVisibility(View.VISIBLE);
                }
                break;
            // Same speed cycle as ll4, driven by the same playSpeedMode, but it updates rateIv's
            // icon.
            case R.id.iv_rate:
                if (ccVideoPlayer != null) {
                    switch (playSpeedMode) {
                        case 1:
                            playSpeedMode = 2;
                            ccVideoPlayer.setSpeed(1);
                            rateIv.setImageResource(R.drawable.icon_study_edit4);
                            break;
                        case 2:
                            playSpeedMode = 3;
                            ccVideoPlayer.setSpeed(1.5f);
                            rateIv.setImageResource(R.drawable.icon_study_edit42);
                            break;
                        case 3:
                            playSpeedMode = 1;
                            ccVideoPlayer.setSpeed(0.5f);
                            rateIv.setImageResource(R.drawable.icon_study_edit41);
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Moves dialog playback to the next line. It does nothing while the player is still preparing.
     * A buffering pause only resumes playback. At or past the last index it shows the "last line"
     * toast. Outside dialog mode the index is not advanced, so the seek goes to the current line's
     * start, or to the first non-deleted line after it. Example: [A, B(deleted), C, empty] with
     * current 0 in dialog mode: findNextValidIndex gives 2, and findStartTimeFrom(2, true) seeks
     * to C's start.
     */
    private void playNextSubtitle() {
        if (ccVideoPlayer != null && (ccVideoPlayer.isPreparing() || ccVideoPlayer.isPrepared())) {
            return;
        }
        if (!pointHide) {
            pointHide = true;
            pointLl.setVisibility(View.GONE);
        }
        if (ccVideoPlayer != null && ccVideoPlayer.isBufferingPaused()) {
            ccVideoPlayer.restart();
            return;
        }
        if (currentSubtitleIndex >= subtitleList.size() - 1) {
            ToastUtils.showToast(getString(R.string.study_subtitle_last));
            return;
        }
        // Moving on by hand ends loop mode, since the loop check would otherwise pull playback
        // back.
        if (loopSubtitle) {
            loopSubtitle = false;
            loopIndex = -1;
            playModeView.setImageResource(R.drawable.icon_study_edit1);
        }
        if (dialogMode) {
            currentSubtitleIndex = findNextValidIndex();
            showSubtitle(currentSubtitleIndex);
        }
        long time = findStartTimeFrom(currentSubtitleIndex, true);
        if (ccVideoPlayer != null) {
            ccVideoPlayer.restart();
            ccVideoPlayer.seekTo(time);
        }
    }

    /**
     * Advances by one and skips deleted lines. It wraps to the start when it reaches the last
     * index (the trailing empty entry), an out-of-range index or a null entry, so it never returns
     * size() - 1. With no non-deleted line before the last index, including an empty list, it
     * returns the current index unchanged.
     */
    private int findNextValidIndex() {
        if (!hasValidLine()) {
            return currentSubtitleIndex;
        }
        // Example: [A, B(deleted), C, empty] with current 0 goes to 1, which is deleted, then to
        // 2, which is returned. With current 2 it goes to 3, the last index, resets to -1, and the
        // next step returns 0.
        currentSubtitleIndex++;
        if (currentSubtitleIndex >= 0 && currentSubtitleIndex < subtitleList.size()) {
            ShortVideoSubtitleBean shortVideoSubtitleBean = subtitleList.get(currentSubtitleIndex);
            if (shortVideoSubtitleBean != null) {
                if (shortVideoSubtitleBean.getIsDelete() == 1) {
                    return findNextValidIndex();
                } else {
                    if (currentSubtitleIndex == subtitleList.size() - 1) { // 如果是最后一个 从头开始播放
                        currentSubtitleIndex = -1;
                        return findNextValidIndex();
                    } else {
                        return currentSubtitleIndex;
                    }
                }
            } else {
                currentSubtitleIndex = -1;
                return findNextValidIndex();
            }

        } else {
            currentSubtitleIndex = -1;
            return findNextValidIndex();
        }
    }

    /**
     * Same rules as findNextValidIndex, but it starts at the current index instead of the next one
     * and wraps to 0 instead of -1. Without a non-deleted line before the last index, as with no
     * subtitles or every line deleted, it returns the current index unchanged.
     */
    private int findCurrentValidIndex() {
        if (!hasValidLine()) {
            return currentSubtitleIndex;
        }
        // Example: [A(deleted), B, empty] with current 2: the last index resets to 0, A is deleted
        // so it moves to 1, and B is returned.
        if (currentSubtitleIndex >= 0 && currentSubtitleIndex < subtitleList.size()) {
            ShortVideoSubtitleBean shortVideoSubtitleBean = subtitleList.get(currentSubtitleIndex);
            if (shortVideoSubtitleBean != null) {
                if (shortVideoSubtitleBean.getIsDelete() == 1) {
                    currentSubtitleIndex++;
                    return findCurrentValidIndex();
                } else {
                    if (currentSubtitleIndex == subtitleList.size() - 1) { // 如果是最后一个 从头开始播放
                        currentSubtitleIndex = 0;
                        return findCurrentValidIndex();
                    } else {
                        return currentSubtitleIndex;
                    }
                }

            } else {
                currentSubtitleIndex = 0;
                return findCurrentValidIndex();
            }
        } else {
            currentSubtitleIndex = 0;
            return findCurrentValidIndex();
        }
    }

    /**
     * Whether a non-deleted line stands before the last index (the trailing empty entry), so that
     * findCurrentValidIndex and findNextValidIndex find one and their recursion ends.
     */
    private boolean hasValidLine() {
        // The loop stops one short of the last index, so the trailing empty entry never counts.
        // Example: [A(deleted), empty] gives false, and an empty list gives false with no
        // iterations.
        for (int i = 0; i < subtitleList.size() - 1; i++) {
            ShortVideoSubtitleBean itemData = subtitleList.get(i);
            if (itemData != null && itemData.getIsDelete() != 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * The praise state is read before the request so that the callback flips the local state it
     * started from. The icon animation plays at once, before the reply.
     */
    private void onLikeClick() {
        if (shortVideo == null) return;
        int isPraise = shortVideo.getIsPraise(); // 0没有点赞 1点赞了
        Animation scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.in_to_out);
        studyNumberIv2.startAnimation(scaleAnimation);
        praiseVideo(isPraise);
    }

    /**
     * The video id goes into the course id field. Type 1 marks a short video and 3 a course;
     * videoType 0 leaves the type unset. On success the flag, icon and count are flipped and event
     * 16 is posted. A failure changes nothing.
     */
    private void praiseVideo(int isPraise) {
        ShortVideoLikeRequestBean requestBean = new ShortVideoLikeRequestBean();
        requestBean.setCourseId(StringUtils.toInt(videoId));
        if (videoType == 2) {
            requestBean.setType(1);
        } else if (videoType == 1 || videoType == 3) {
            requestBean.setType(3);
        }
        apiService.praiseCourse(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<String>(this, false) {
            @Override
            public void onSuccess(String resultData, String message) throws IOException {
                if (isPraise == 1) {
                    shortVideo.setIsPraise(0);
                    studyNumberIv2.setImageResource(R.drawable.icon_study_num2);
                    praiseCount--;
                    refreshPraiseCount();
                } else {
                    shortVideo.setIsPraise(1);
                    studyNumberIv2.setImageResource(R.drawable.icon_study_num2_do);
                    praiseCount++;
                    refreshPraiseCount();
                }
                EventBus.getDefault().post(new EventMsgBean(16, ""));
            }

            @Override
            public void onFailure(int code, String error) throws IOException {

            }
        });
    }

    /**
     * Reports a comment trace, then opens the comment list with the current count. REQUEST_RESULT
     * lets onActivityResult reload the video when that screen returns result code 1002.
     */
    private void showComment(ShortVideoBean shortVideoBean) {
        if (shortVideoBean != null) {
            if (shortVideoBean != null) {
                TraceReporter.reportActionWithTag(TraceReporter.TracePosition.SHORT_VIDEO
                        , TraceReporter.TraceAction.COMMENT, "" + shortVideoBean.getId());
            }
            ShortVideoCommentActivity.start(this, shortVideoBean.getId(), commentCount, REQUEST_RESULT);
        }
    }

    /**
     * isWord 2 sends a word mark carrying the word text; any other value sends a sentence mark
     * carrying the subtitle id. On success the server's message is toasted. A snackbar then offers
     * to file the new mark with AddMarkClassActivity, passing currentWord, the type, the subtitle
     * id and the returned mark id under "falg".
     */
    private void addMark(int isWord, String word, int subtitleId) {
        MarkRequestBean requestBean;
        if (isWord == 2) {
            StatisticsUtils.trackEvent(this, AnalyticsEvents.WORD_MARK);
            requestBean = new MarkRequestBean(isWord, word, StringUtils.toInt(videoId), videoType, coursePackageId);
        } else {
            StatisticsUtils.trackEvent(this, AnalyticsEvents.SENTENCE_MARK);
            requestBean = new MarkRequestBean(isWord, subtitleId, StringUtils.toInt(videoId), videoType, coursePackageId);
        }
        apiService.addMark(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<MarkResponseBean>(this) {
            @Override
            public void onSuccess(final MarkResponseBean markResponseBean, String message) throws IOException {
                ToastUtils.showToast(StringUtils.nullToEmpty(message));
                if (markResponseBean != null) {
                    SnackbarUtils.with(rootView).setMessage(getString(R.string.mark_already_in)).setMessageColor(ResourceUtils.getColorById(R.color.color_333)).setBackgroundRes(R.drawable.dia_top_bg).setDuration(0).setActionWithColor(getString(R.string.add_mark), ResourceUtils.getColorById(R.color.color_007AFF), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (markResponseBean != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("content", currentWord);
                                bundle.putInt("type", isWord);
                                bundle.putInt("id", subtitleId);
                                bundle.putInt("falg", StringUtils.toInt(markResponseBean.getId()));
                                openActivityWithBundle(AddMarkClassActivity.class, bundle, false);
                            }
                        }
                    }).show();

                    // Only sentence marks update the local line. The dialog view redraws only when
                    // the marked line is still on screen; the list redraws through the adapter.
                    if (markSubtitleIndex < subtitleList.size() && markSubtitleIndex >= 0) {
                        if (isWord == 2) {
                            return;
                        }
                        ShortVideoSubtitleBean itemData = subtitleList.get(markSubtitleIndex);
                        itemData.setIsMark(1);
                        if (dialogMode) {
                            if (markSubtitleIndex == currentSubtitleIndex) {
                                showSubtitle(currentSubtitleIndex);
                            }
                        } else {
                            if (subtitleAdapter != null) {
                                subtitleAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailure(int code, String error) throws IOException {

            }
        });
    }

    /**
     * Returns the visible row whose on-screen part is tallest, with ties kept on the earlier row.
     * Children are indexed relative to the first visible position. Example: rows 3–5 showing 20,
     * 80 and 40 pixels give 4. When nothing is visible the first position is -1, and the result
     * falls back to 0.
     */
    public int findMostVisiblePosition() {
        int max = 0;
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        int index = firstVisibleItemPosition;
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            View view = layoutManager.getChildAt(i - firstVisibleItemPosition);
            if (view != null) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                Rect rect = new Rect();
                view.getLocalVisibleRect(rect);
                int distance = rect.bottom - rect.top;
                if (distance > max) {
                    index = i;
                    max = distance;
                }
            }
        }
        return index >= 0 ? index : 0;
    }

    private void initPlaceholder2() {
    }

    /**
     * The page view's retry reloads the whole video. When scrolling stops, a pending scroll left
     * by scrollToPosition is finished and the rows are redrawn.
     */
    private void initRecyclerView() {
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadVideo();
            }
        });

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        subtitleAdapter = new ShortVideoStudyAdapter(subtitleList, this);
        subtitleAdapter.setOnItemChildClickListener(this);
        subtitleAdapter.setOnItemClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollToPendingPosition();
                    if (subtitleAdapter != null) {
                        subtitleAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // onRecyclerTouch always returns false, so the touch is not consumed and the list still
        // scrolls.
        recyclerView.setOnTouchListener((view, motionEvent) -> onRecyclerTouch(view, motionEvent));
        subtitleAdapter.bindToRecyclerView(recyclerView);
    }

    private boolean onRecyclerTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setRecyclerAlpha(0.1f);
                break;
            case MotionEvent.ACTION_UP:
                setRecyclerAlpha(1);
                break;
            case MotionEvent.ACTION_MOVE:
                setRecyclerAlpha(0.1f);
                break;
            case MotionEvent.ACTION_CANCEL:
                setRecyclerAlpha(1);
                break;
        }
        return false;
    }

    /**
     * Set when the target row was below the visible rows. smoothScrollToPosition only brings it
     * into view, so a second pass at scroll idle moves it to the top.
     */
    private boolean scrollPending;
    private int pendingScrollPosition;

    private void scrollToPendingPosition() {
        if (scrollPending) {
            scrollPending = false;
            scrollToPosition(recyclerView, pendingScrollPosition);
        }
    }

    /**
     * The page view is put in state 0 before any request. Type 1 asks for course detail with flag
     * 0 and type 3 with flag 1.
     */
    private void loadVideo() {
        pageView.showState(0);
        if (videoType == 2) {
            loadShortVideoDetail();
        } else if (videoType == 1) {
            loadCourseVideo(0);
        } else if (videoType == 3) {
            loadCourseVideo(1);
        }
    }

    /**
     * On success the content is shown, the video is stored and a view trace is sent. isStudy
     * decides which controls are visible. On a refresh after login the list is cleared and the
     * existing player is kept; otherwise a new player is built. A null result ends the screen with
     * a toast. On failure the page shows state 2 when a network is connected and state 3 when not.
     */
    private void loadShortVideoDetail() {
        ShortVideoDetailRequestBean requestBean = new ShortVideoDetailRequestBean(videoId);
        apiService.getShortVideoDetail(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<ShortVideoBean>(this, false) {
            @Override
            public void onSuccess(ShortVideoBean resultData, String message) throws IOException {
                if (resultData != null) {
                    pageView.showContent();
                    shortVideo = resultData;
                    TraceReporter.reportActionWithTag(TraceReporter.TracePosition.SHORT_VIDEO
                            , TraceReporter.TraceAction.LOOK, "" + shortVideo.getId());
                    int isStudy = resultData.getIsStudy();
                    isNotificationEnabled = isStudy == 1;
                    updateViewVisibility();
                    if (isRefreshing) {
                        isRefreshing = false;
                        subtitleList.clear();
                    } else {
                        setupPlayer(resultData);
                    }
                    bindVideoInfo(resultData);
                    List<ShortVideoSubtitleBean> subtitlList = resultData.getSubtitlList();
                    if (subtitlList != null && subtitlList.size() > 0) {
                        appendSubtitles(subtitlList);
                    }
                } else {
                    ToastUtils.showToast(getString(R.string.error_data));
                    finish();
                }
            }

            @Override
            public void onFailure(int code, String error) throws IOException {
                if (NetworkUtils.isNetworkConnected(StudyVideoActivity.this)) {
                    pageView.showState(2);
                } else {
                    pageView.showState(3);
                }

            }
        });
    }

    /**
     * The parameter is the flag sent with the request and hides the videoType field in this
     * method. It works like loadShortVideoDetail, but sends no view trace and leaves the page as
     * it is when the result is null.
     */
    private void loadCourseVideo(int videoType) {
        CommonIdRequestBean requestBean = new CommonIdRequestBean(StringUtils.toInt(videoId), videoType);
        apiService.getCourseInfoDetail(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<ShortVideoBean>(this, false) {
            @Override
            public void onSuccess(ShortVideoBean resultData, String message) throws IOException {
                if (resultData != null) {
                    pageView.showContent();
                    shortVideo = resultData;
                    int isStudy = resultData.getIsStudy();
                    isNotificationEnabled = isStudy == 1;
                    updateViewVisibility();
                    if (isRefreshing) {
                        isRefreshing = false;
                        subtitleList.clear();
                    } else {
                        setupPlayer(resultData);
                    }
                    bindVideoInfo(resultData);
                    List<ShortVideoSubtitleBean> subtitlList = resultData.getSubtitlList();
                    if (subtitlList != null && subtitlList.size() > 0) {
                        appendSubtitles(subtitlList);
                    }
                }
            }

            @Override
            public void onFailure(int code, String error) throws IOException {
                if (NetworkUtils.isNetworkConnected(StudyVideoActivity.this)) {
                    pageView.showState(2);
                } else {
                    pageView.showState(3);
                }
            }
        });
    }

    /**
     * Callers pass only non-empty lists. An empty entry is added after the last line, starting
     * where that line ends. That entry is the "last index" that the toasts, playNextSubtitle and
     * the valid-index finders treat as past the real lines. On a refresh the list is cleared
     * first, so only one such entry exists.
     */
    private void appendSubtitles(List<ShortVideoSubtitleBean> newList) {
        subtitleList.addAll(newList);
        ShortVideoSubtitleBean last = subtitleList.get(subtitleList.size() - 1); // 所有字幕的最后一条
        ShortVideoSubtitleBean nullData = new ShortVideoSubtitleBean();
        nullData.setStartTimeSeconds(last.getEndTimeSeconds());
        subtitleList.add(nullData);
        if (subtitleAdapter != null) {
            subtitleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Comma-separated tags are shown with slashes, and one leading slash is removed. Example:
     * ",a,b" becomes "/a/b" and then "a/b". Type 3 leaves the transmit count and its icon as they
     * were.
     */
    private void bindVideoInfo(ShortVideoBean resultData) {
        titleTv.setText(StringUtils.nullToEmpty(resultData.getTitle()));
        String tag = resultData.getLabelName();
        if (!TextUtils.isEmpty(tag)) {
            tagTv.setVisibility(View.VISIBLE);
            tag = tag.replace(",", "/");
            char char1 = tag.charAt(0);
            String slash = "/";
            if (slash.equals(char1 + "")) {
                tag = tag.substring(1);
            }
            tagTv.setText(StringUtils.nullToEmpty(tag));
        } else {
            tagTv.setVisibility(View.INVISIBLE);
        }
        playNumberTv.setText(getString(R.string.svideo_num_watch, FormatUtils.abbreviateCount(resultData.getPlayNum())));
        studyNumberTv1.setText(StringUtils.nullToEmpty(FormatUtils.abbreviateCount(resultData.getMarkNum())));
        praiseCount = resultData.getPraiseTotalNum();
        refreshPraiseCount();
        if (resultData.getIsPraise() == 1) {
            studyNumberIv2.setImageResource(R.drawable.icon_study_num2_do);
        } else {
            studyNumberIv2.setImageResource(R.drawable.icon_study_num2);
        }
        commentCount = resultData.getCommentTotalNum();
        refreshCommentCount();
        if (videoType == 2) {
            studyNumberIv3.setImageResource(R.drawable.icon_study_num3);
            transmitCount = resultData.getTransmitTotalNum();
            clampTransmitCount();
        } else if (videoType == 1) {
            studyNumberIv3.setImageResource(R.drawable.icon_study_num33);
            transmitCount = 0;
            clampTransmitCount();
        }

    }

    /**
     * A new controller is built on each load and wired to the progress listener, the mark and
     * record buttons, double taps and the seek bar. Only short videos skip the package id. Play
     * type 1 is set for short videos and 2 for type 1; type 3 sets none. Playback starts from the
     * beginning and the play count is reported once per setup.
     */
    private void setupPlayer(ShortVideoBean resultData) {
        VideoPlayerController controller = new VideoPlayerController(ccVideoPlayer.getContext());
        controller.setPlayUiType(VideoPlayerController.PlayUiType.TYPE_STUDY);
        controller.setPlayInfo(resultData);
        controller.setOnVedioPlayListener(videoPlayListener);
        controller.setVideoKeyId(StringUtils.toInt(videoId));
        if (videoType != 2) {
            controller.setCoursePackageId(coursePackageId);
        }

        String videoImg = resultData.getCoverImg();
        com.bumptech.glide.Glide.with(this).load(videoImg).placeholder(R.drawable.default_ima_bg_small).crossFade().into(controller.getCoverImageView());
        controller.setOnStudyListener(new VideoPlayerController.StudyListener() {
            @Override
            public void onMarkClick(View v) {
                // Without a line at currentSubtitleIndex, as for a video without subtitles,
                // nothing is marked.
                if (currentSubtitleIndex < 0 || currentSubtitleIndex >= subtitleList.size()) {
                    return;
                }
                if (markSubtitleIndex != currentSubtitleIndex) {
                    // Recording the line before the request lets the success callback flag the
                    // line that was current when the user tapped.
                    markSubtitleIndex = currentSubtitleIndex;
                }
                addMark(1, "", subtitleList.get(currentSubtitleIndex).getSubtitleId());
            }

            @Override
            public void onSayClick(View v) {
                // Unlike the ll3 button, no player state is checked here; startRecording only
                // checks the index.
                startRecording(currentSubtitleIndex);
            }
        });

        controller.setOnDoubleClickListener(new VideoPlayerController.DoubleClickListener() {
            @Override
            public void onLeftDoubleClick(View v, VideoPlayer videoPlayer) {
                if (dialogMode) {
                    return;
                }
                if (currentSubtitleIndex == 0) {
                    ToastUtils.showToast(getString(R.string.study_subtitle_first));
                    return;
                }
                if (loopSubtitle) {
                    loopSubtitle = false;
                    loopIndex = -1;
                    playModeView.setImageResource(R.drawable.icon_study_edit1);
                }
                long target = findStartTimeFrom(currentSubtitleIndex - 1, false);
                if (ccVideoPlayer != null) {
                    // On a finished video, seekMode 5 is held for 300 ms plus the distance still
                    // to play to the target. Example: target 20000, and after 300 ms the last
                    // position is 18000, so the reset waits 2000 more. If playback is already past
                    // the target the wait is 0.
                    if (ccVideoPlayer.isCompleted()) {
                        seekMode = 5;
                        ccVideoPlayer.seekTo(target);
                        recyclerView.postDelayed(() -> {
                            long remainingDelay = target - lastPlayPosition;
                            if (remainingDelay < 0) {
                                remainingDelay = 0;
                            }
                            recyclerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    seekMode = 0;
                                }
                            }, remainingDelay);
                        }, 300);
                    } else {
                        // While playing, seekMode 4 freezes syncing so that the list keeps the
                        // chosen line highlighted while the seek settles. Syncing resumes after
                        // the same two-step delay.
                        seekMode = 4;
                        scrollToPosition(recyclerView, currentSubtitleIndex);
                        if (subtitleAdapter != null) {
                            subtitleAdapter.notifyDataSetChanged();
                        }
                        ccVideoPlayer.seekTo(target);
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                long time = target - lastPlayPosition;
                                if (time < 0) {
                                    time = 0;
                                }
                                recyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        seekMode = 0;
                                        if (subtitleAdapter != null) {
                                            subtitleAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }, time);
                            }
                        }, 300);

                        if (subtitleAdapter != null) {
                            subtitleAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onRightDoubleClick(View v, VideoPlayer videoPlayer) {
                if (dialogMode) {
                    playNextSubtitle();
                    return;
                }
                if (currentSubtitleIndex == subtitleList.size() - 1) {
                    ToastUtils.showToast(getString(R.string.study_subtitle_last));
                    return;
                }
                if (loopSubtitle) {
                    loopSubtitle = false;
                    loopIndex = -1;
                    playModeView.setImageResource(R.drawable.icon_study_edit1);
                }
                long target = findStartTimeFrom(currentSubtitleIndex + 1, true);
                if (ccVideoPlayer != null) {
                    if (ccVideoPlayer.isCompleted()) {
                        seekMode = 5;
                        ccVideoPlayer.seekTo(target);
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                long time = target - lastPlayPosition;
                                if (time < 0) {
                                    time = 0;
                                }
                                recyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        seekMode = 0;
                                    }
                                }, time);
                            }
                        }, 300);
                    } else {
                        seekMode = 4;
                        scrollToPosition(recyclerView, currentSubtitleIndex);
                        ccVideoPlayer.seekTo(target);
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                long time = target - lastPlayPosition;
                                if (time < 0) {
                                    time = 0;
                                }
                                recyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        seekMode = 0;
                                        if (subtitleAdapter != null) {
                                            subtitleAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }, time);
                            }
                        }, 300);
                        if (subtitleAdapter != null) {
                            subtitleAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        controller.setmOnSeekBarTrackingTouchListener(seekBar -> onSeekBarTouch(seekBar));
        if (videoType == 2) {
            controller.setPlayType(1);
        } else if (videoType == 1) {
            controller.setPlayType(2);
        }
        ccVideoPlayer.setController(controller);
        ccVideoPlayer.continueFromLastPosition(false);
        ccVideoPlayer.start();
        reportPlayCount(StringUtils.nullToEmpty(resultData.getId()));

    }

    /**
     * A manual seek ends loop mode and resets the index to 0, because findSubtitleIndex only scans
     * forward from the current index and a backward drag would otherwise not be found. Clearing
     * dialogSeekFlag makes the next tick pick the line again.
     */
    private void onSeekBarTouch(SeekBar seekBar) {
        if (loopSubtitle) {
            loopSubtitle = false;
            loopIndex = -1;
            playModeView.setImageResource(R.drawable.icon_study_edit1);
        }
        currentSubtitleIndex = 0;
        dialogSeekFlag = false;
    }

    /**
     * Keeps the share counter from going below zero.
     */
    private void clampTransmitCount() {
        if (transmitCount < 0) {
            transmitCount = 0;
        }
    }

    /**
     * Clamps the count at zero and writes it in abbreviated form. The view check matters because
     * event callbacks can arrive outside normal binding.
     */
    private void refreshCommentCount() {
        if (commentCount < 0) {
            commentCount = 0;
        }
        if (studyNumberTv3 != null) {
            studyNumberTv3.setText(StringUtils.nullToEmpty(FormatUtils.abbreviateCount(commentCount)));
        }
    }

    private void refreshPraiseCount() {
        if (praiseCount < 0) {
            praiseCount = 0;
        }
        if (studyNumberTv2 != null) {
            studyNumberTv2.setText(StringUtils.nullToEmpty(FormatUtils.abbreviateCount(praiseCount)));
        }
    }

    /**
     * The id comes from the loaded video and hides the videoId field in this method. Type 1 is a
     * short video; any other type sends type 2 with the package id. On success event 1110 is
     * posted with the id.
     */
    private void reportPlayCount(String videoId) {
        ShortVideoPlayNumRequestBean requestBean = new ShortVideoPlayNumRequestBean();
        requestBean.setVideoId(videoId);
        if (videoType != 2) {
            requestBean.setCoursePackageId(coursePackageId);
            requestBean.setType(2);
        } else {
            requestBean.setType(1);
        }
        apiService.increaseVideoPlayNum(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<String>(this, false) {
            @Override
            public void onSuccess(String resultData, String message) throws IOException {
                EventMsgBean eventMsgBean = EventMsgBean.getInstance(1110);
                eventMsgBean.setId(StringUtils.toInt(videoId));
                EventBus.getDefault().post(eventMsgBean);
            }

            @Override
            public void onFailure(int code, String error) throws IOException {

            }
        });
    }

    /**
     * Deleted lines are greyed out rather than hidden. The translation text is written while its
     * view is hidden too, so it matches the line when shown again.
     */
    private void showSubtitle(int index) {
        if (index < 0 || index >= subtitleList.size()) {
            return;
        }
        ShortVideoSubtitleBean itemData = subtitleList.get(index);
        // The mark icon follows the line's flag, so a line is shown as marked only when its isMark
        // is 1.
        if (itemData != null) {
            if (itemData.getIsMark() == 1) {
                // isMark
                likeIv.setVisibility(View.VISIBLE);
            } else {
                // have not mark
                likeIv.setVisibility(View.INVISIBLE);
            }
            phraseDialogTv.setText(StringUtils.nullToEmpty(itemData.getPhrase()));
            // The listener is replaced on each call, so the captured index is always the line on
            // screen. A word lookup needs a signed-in user and a player that is playing, paused or
            // paused for buffering; without a user, the login screen opens.
            phraseDialogTv.setOnWordClickListener(new GetWordTextView.WordClickListener() {
                @Override
                public void onWordClick(String word) {
                    if ("M".equals(word)) {
                        return;
                    }
                    UserBean userBean = SessionHelper.getUser();
                    if (userBean != null) {
                        if (ccVideoPlayer != null && (ccVideoPlayer.isPlaying() || ccVideoPlayer.isPaused() || ccVideoPlayer.isBufferingPaused())) {
                            translateWord(word, index);
                        }
                    } else {
                        LoginPswActivity.startForResult(StudyVideoActivity.this, 100);
                    }
                }
            });
            phraseTransDialogTv.setText(StringUtils.nullToEmpty(itemData.getTranslatedPhrase()));

            if (itemData.getIsDelete() == 1) {
                // 删除的字幕变色
                phraseDialogTv.setTextColor(getResources().getColor(R.color.line));
                phraseTransDialogTv.setTextColor(getResources().getColor(R.color.line));
            } else {
                phraseDialogTv.setTextColor(getResources().getColor(R.color.black_text));
                phraseTransDialogTv.setTextColor(getResources().getColor(R.color.gray_text));
            }
        }

    }

    /**
     * Writes into the controller's own phrase views rather than the dialog ones. Word taps here
     * need no login and work only while playing or paused. The translation is written whatever
     * subtitleTransHidden says.
     */
    private void showSubtitleWithTrans(GetWordTextView phraseCurrent, TextView phraseTrans, int index) {
        if (index < 0 || index >= subtitleList.size()) return;
        ShortVideoSubtitleBean itemData = subtitleList.get(index);
        if (itemData == null) return;
        phraseCurrent.setText(itemData.getPhrase());
        phraseCurrent.setOnWordClickListener(new GetWordTextView.WordClickListener() {
            @Override
            public void onWordClick(String word) {
                if (ccVideoPlayer != null && (ccVideoPlayer.isPlaying() || ccVideoPlayer.isPaused())) {
                    translateWord(word, index);
                }
            }
        });
        phraseTrans.setText(itemData.getTranslatedPhrase());
    }

    /**
     * The position is clamped into the list, and the clamped index becomes current. The start text
     * is parsed as a float and cut to a whole number, so "12.7" gives 12 and an empty text gives
     * 0. Its only caller, a list row tap, guarantees a non-empty list.
     */
    private long getSubtitleStartTime(int position) {
        int index = position;
        if (index >= subtitleList.size()) {
            index = subtitleList.size() - 1;
        }
        if (index < 0) {
            index = 0;
        }

        ShortVideoSubtitleBean itemData = subtitleList.get(index);
        long start = 0;
        if (itemData != null) {
            String startTime = itemData.getStartTimeSeconds();
            if (TextUtils.isEmpty(startTime)) {
                startTime = "0";
            }
            currentSubtitleIndex = index;
            start = Float.valueOf(startTime).longValue();
        }
        return start;
    }

    /**
     * With first set it searches forward from the clamped index, otherwise backward, skipping
     * deleted and null entries, and makes the line it finds current. Example: [A(deleted) at 0, B
     * at 5000, C at 9000, empty] searched forward from 0 gives 5000 and index 1. With no match it
     * returns 0 and leaves the index unchanged.
     */
    private long findStartTimeFrom(int position, boolean first) {
        int index = position;
        if (index >= subtitleList.size()) {
            index = subtitleList.size() - 1;
        }
        if (index < 0) {
            index = 0;
        }
        if (first) {
            for (int i = index; i < subtitleList.size(); i++) {
                ShortVideoSubtitleBean itemData = subtitleList.get(i);
                if (itemData != null) {
                    if (itemData.getIsDelete() != 1) {
                        String startTime = itemData.getStartTimeSeconds();
                        if (TextUtils.isEmpty(startTime)) {
                            startTime = "0";
                        }
                        currentSubtitleIndex = i;
                        return Float.valueOf(startTime).longValue();
                    }

                }
            }
        } else {
            for (int i = index; i < subtitleList.size() && i >= 0; i--) {
                ShortVideoSubtitleBean itemData = subtitleList.get(i);
                if (itemData != null) {
                    if (itemData.getIsDelete() != 1) {
                        String startTime = itemData.getStartTimeSeconds();
                        if (TextUtils.isEmpty(startTime)) {
                            startTime = "0";
                        }
                        currentSubtitleIndex = i;
                        return Float.valueOf(startTime).longValue();
                    }

                }
            }
        }
        return 0;
    }

    private int findSubtitleIndex(long position) {
        for (int i = currentSubtitleIndex; i < subtitleList.size(); i++) {
            ShortVideoSubtitleBean itemData = subtitleList.get(i);
            if (itemData == null) return currentSubtitleIndex;

            String startText = itemData.getStartTimeSeconds();
            if (TextUtils.isEmpty(startText)) {
                startText = "0";
            }
            long startTime = Float.valueOf(startText).longValue();

            String endText = itemData.getEndTimeSeconds();
            if (TextUtils.isEmpty(endText)) {
                endText = "0";
            }
            long endTime = Float.valueOf(endText).longValue();
            int isDelete = itemData.getIsDelete();

            // Once a deleted line has armed the jump, the next line with isDelete 0 is returned at
            // once and its start becomes the seek target. Example: A 0–3000, B(deleted) 3000–6000,
            // C 6000–9000, current 1, position 4000: B arms the jump, C returns 2 with target
            // 6000, and the next tick seeks there.
            if (seekingToSubtitle && isDelete == 0) {
                seekTarget = StringUtils.toLong(itemData.getStartTimeSeconds());
                return i;
            } else {
                if (position > startTime && position <= endTime) {
                    // While looping a deleted line is still matched, so the loop check in the
                    // progress callback keeps working on it.
                    if (isDelete != 1 || loopSubtitle) {   // delete
                        return i;
                    } else {
                        seekingToSubtitle = true;
                    }
                }
            }


        }
        return currentSubtitleIndex;
    }

    /**
     * The phrase and id are stored in fields because startScoring may run later, from the
     * permission callback. Scoring needs microphone and storage access. If any of the three is
     * missing all are requested with code 100.
     */
    private void startRecording(int index) {
        if (index < 0 || index >= subtitleList.size()) {
            return;
        }
        ShortVideoSubtitleBean itemData = subtitleList.get(index);
        if (itemData == null) return;

        currentPhrase = itemData.getPhrase();
        currentSubtitleId = itemData.getSubtitleId();

        if (ScreenUtils.hasPermission(Manifest.permission.RECORD_AUDIO)
                && ScreenUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && ScreenUtils.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            startScoring();
        } else {
            String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            requestAppPermissions(permissions, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Scoring starts only when all three permissions come back granted. Any other result shows
        // a dialog that opens the app settings.
        if (grantResults.length == 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED
                && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
            startScoring();
        } else {
            DialogUtils.showTitleContentDialog(this, "", "", getString(R.string.goto_setting), getString(R.string.permiss), new DialogUtils.ClickCallback() {
                @Override
                public void onClickCallBack(Bundle data) {
                    UiUtils.openAppSettings(StudyVideoActivity.this);
                }
            });
        }
    }

    /**
     * The player is paused while the scoring dialog is open and resumed on dismiss. The dialog
     * receives the phrase and the subtitle id joined by "//".
     */
    private void startScoring() {
        if (gradeEnable) {
            requestAudioFocus();
            SentenceScoreDialogFragment dialogFragment = SentenceScoreDialogFragment.newInstance(currentPhrase + "//" + currentSubtitleId);
            dialogFragment.setDismissListener(new BaseBottomSheetDialogFragment.DismissListener() {
                @Override
                public void onDismiss(Bundle data) {
                    releaseAudioFocus();
                }
            });
            dialogFragment.show(getSupportFragmentManager(), "");
        } else {
            ToastUtils.showToast(getString(R.string.grade_engine_init));
        }

    }

    /**
     * The word is kept in currentWord because the word mark and the translation dialog both read
     * it later. The request always asks for English to Chinese.
     */
    public void translateWord(String word, final int index) {
        this.currentWord = word;
        WordTransRequestBean requestBean = new WordTransRequestBean(word, "en", "zh");
        apiService.translateWord(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<WordTransBean>(this) {
            @Override
            public void onSuccess(WordTransBean resultData, String message) throws IOException {
                if (resultData != null) {
                    StatisticsUtils.trackEvent(StudyVideoActivity.this, AnalyticsEvents.WORD_MARK);
                    showWordTrans(resultData, index);
                }
            }

            @Override
            public void onFailure(int code, String error) throws IOException {

            }
        });
    }

    /**
     * The player pauses while the dialog is open. A signed-in user also gets the word marked at
     * the same time. On dismiss playback resumes and the rows redraw.
     */
    private void showWordTrans(WordTransBean resultData, int index) {
        requestAudioFocus();
        UserBean userBean = SessionHelper.getUser();
        if (userBean != null) {
            markWord(index);
        } else {
            ToastUtils.showToast(getString(R.string.mark_word_no_login));
        }
        WordTransDialogFragment dialogFragment = WordTransDialogFragment.newInstance(currentWord);
        dialogFragment.setWordTransBean(resultData);
        dialogFragment.setDismissListener(new BaseBottomSheetDialogFragment.DismissListener() {
            @Override
            public void onDismiss(Bundle data) {
                releaseAudioFocus();
                if (subtitleAdapter != null) {
                    subtitleAdapter.notifyDataSetChanged();
                }
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * Sends a word mark tied to the line's subtitle id. Only a non-empty server message is
     * toasted; a failure is silent.
     */
    private void markWord(int index) {
        ShortVideoSubtitleBean itemData = subtitleList.get(index);
        if (itemData == null) return;
        MarkRequestBean requestBean = new MarkRequestBean("2", 2, itemData.getSubtitleId(), currentWord, StringUtils.toInt(videoId), videoType, coursePackageId);
        apiService.addMark(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<MarkResponseBean>(this) {
            @Override
            public void onSuccess(MarkResponseBean resultData, String message) throws IOException {
                message = StringUtils.nullToEmpty(message);
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                ToastUtils.showToast(message);
            }

            @Override
            public void onFailure(int code, String error) throws IOException {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_studyv;
    }

    @Override
    protected void onPause() {
        // Playback is paused through the shared player manager, not the view, so it follows the
        // activity's visibility.
        super.onPause();
        VideoPlayerManager.getInstance().pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        VideoPlayerManager.getInstance().resume();
    }

    @Override
    protected void onDestroy() {
        // Releases the shared player, drops the EventBus registration made in initViews, and sends
        // a leave trace when a video was loaded.
        super.onDestroy();
        VideoPlayerManager.getInstance().release();
        EventBus.getDefault().unregister(this);
        if (shortVideo != null) {
            TraceReporter.reportActionWithTag(TraceReporter.TracePosition.SHORT_VIDEO
                    , TraceReporter.TraceAction.LEAVE, "" + shortVideo.getId());
        }

    }

    /**
     * The row's data is read up front for every case. Delete and restore both need a signed-in
     * user, while tapping the row seeks to its line.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        UserBean userBean = SessionHelper.getUser();
        ShortVideoSubtitleBean itemData = subtitleList.get(position);
        switch (view.getId()) {
            case R.id.right_menu_1:
                if (userBean == null) {
                    LoginPswActivity.startForResult(this, REQUEST_LOGIN);
                    return;
                }
                dealSubtitle(true, itemData.getSubtitleId(), position);
                break;
            case R.id.right_menu_2:
                if (userBean == null) {
                    LoginPswActivity.startForResult(this, REQUEST_LOGIN);
                    return;
                }
                dealSubtitle(false, itemData.getSubtitleId(), position);
                break;
            case R.id.ll_select:
                playSubtitleItem(position);
                break;
        }
    }

    /**
     * Works only while the video is playing, and deleted rows are ignored. It ends loop mode,
     * makes the row current through getSubtitleStartTime, and holds seekMode 4 until playback has
     * had time to reach the start, so the list highlight stays on the tapped row.
     */
    private void playSubtitleItem(int position) {
        if (ccVideoPlayer != null) {
            if (ccVideoPlayer.isPlaying()) { // 播放的时候才能点击
                if (loopSubtitle) {
                    loopSubtitle = false;
                    loopIndex = -1;
                    playModeView.setImageResource(R.drawable.icon_study_edit1);
                }
                ShortVideoSubtitleBean itemData = subtitleList.get(position);
                if (itemData != null) {
                    if (itemData.getIsDelete() == 1) {
                        return;
                    }
                    long startTime = getSubtitleStartTime(position);

                    seekMode = 4;
                    scrollToPosition(recyclerView, currentSubtitleIndex);
                    if (subtitleAdapter != null) {
                        subtitleAdapter.notifyDataSetChanged();
                    }
                    ccVideoPlayer.seekTo(startTime);
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            long time = startTime - lastPlayPosition;
                            if (time < 0) {
                                time = 0;
                            }
                            recyclerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    seekMode = 0;
                                    if (subtitleAdapter != null) {
                                        subtitleAdapter.notifyDataSetChanged();
                                    }
                                }
                            }, time);
                        }
                    }, 300);
                    if (subtitleAdapter != null) {
                        subtitleAdapter.notifyDataSetChanged();
                    }
                }
            }

        }
    }

    /**
     * Runs only after the server accepts the restore. It clears the local flag and redraws just
     * that row.
     */
    private void restoreSubtitle(int index) {
        ShortVideoSubtitleBean itemData = subtitleList.get(index);
        if (itemData == null) return;
        if (itemData.getIsDelete() == 1) {
            itemData.setIsDelete(0);
        }
        if (subtitleAdapter != null) {
            subtitleAdapter.notifyItemChanged(index);
        }
    }

    /**
     * Loop mode ends because findSubtitleIndex matches deleted lines while looping, so a deleted
     * line could keep repeating. The local flag is set only after the server accepts.
     */
    private void deleteSubtitle(int index) {
        ShortVideoSubtitleBean itemData = subtitleList.get(index);
        if (itemData == null) return;
        if (loopSubtitle) {
            loopSubtitle = false;
            loopIndex = -1;
            playModeView.setImageResource(R.drawable.icon_study_edit1);
        }
        if (itemData.getIsDelete() == 0) {
            itemData.setIsDelete(1);
        }
        if (subtitleAdapter != null) {
            subtitleAdapter.notifyItemChanged(index);
        }
    }

    /**
     * Course videos of type 1 send topic type 2; every other type sends 1. A failed request leaves
     * the local line as it was.
     */
    private void dealSubtitle(boolean delete, int subtitleId, int position) {
        SubtitleDealRequestBean requestBean = new SubtitleDealRequestBean();
        if (videoType == 1) {
            requestBean.setTopicType(2);
        } else {
            requestBean.setTopicType(1);
        }
        requestBean.setTopicId(StringUtils.toInt(videoId));
        requestBean.setSubtitleId(subtitleId);
        if (delete) {
            apiService.deleteSubtitleByUser(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<String>(this, false) {
                @Override
                public void onSuccess(String resultData, String message) throws IOException {
                    deleteSubtitle(position);
                }

                @Override
                public void onFailure(int code, String error) throws IOException {

                }
            });
        } else {
            apiService.recoverSubtitleByUser(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<String>(this, false) {
                @Override
                public void onSuccess(String resultData, String message) throws IOException {
                    restoreSubtitle(position);
                }

                @Override
                public void onFailure(int code, String error) throws IOException {

                }
            });
        }
    }

    private void shareVideo(ShortVideoBean shortVideoBean) {
        if (shortVideoBean != null) {
            VideoPlayerManager.getInstance().pause();
            ShareBean shareResponse = shortVideoBean.getShareResponse();
            if (shareResponse != null) {
                ShareDialogFragment dialogFragment = new ShareDialogFragment();
                dialogFragment.configureShare(this, StringUtils.nullToEmpty(shareResponse.getShareThumbnail()), StringUtils.nullToEmpty(shareResponse.getShareTitle()), StringUtils.nullToEmpty(shareResponse.getShareUrl()) + "?id=" + shareResponse.getShareTopicId(), StringUtils.nullToEmpty(shareResponse.getShareDesc()));
                dialogFragment.setDismissListener(bundle -> onShareResult(shareResponse, bundle));
                dialogFragment.show(getSupportFragmentManager(), "");
            }

        }
    }

    private void onShareResult(ShareBean shareResponse, Bundle result) {
        VideoPlayerManager.getInstance().resume();
        if (result != null) {
            shareLike(shareResponse.getShareTopicId(), shareResponse.getShareTopicType());
        }
    }

    private void shareLike(int videoId, int type) {
        ShortVideoLikeRequestBean requestBean = new ShortVideoLikeRequestBean();
        requestBean.setVideoId(StringUtils.nullToEmpty(videoId));
        requestBean.setType(type);
        apiService.addCourseShareRecord(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<String>(this, false) {
            @Override
            public void onSuccess(String resultData, String message) throws IOException {
                transmitCount++;
                clampTransmitCount();
            }

            @Override
            public void onFailure(int code, String error) throws IOException {

            }
        });
    }

    private void setRecyclerAlpha(float alpha) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Resumes the shared player; it pairs with requestAudioFocus around the scoring and
     * translation dialogs.
     */
    private void releaseAudioFocus() {
        VideoPlayerManager.getInstance().resume();
    }

    /**
     * Pauses the shared player while a dialog is open.
     */
    private void requestAudioFocus() {
        VideoPlayerManager.getInstance().pause();
    }

    /**
     * Brings a row to the top of the list. Example: rows 3–8 on screen and target 5 give child 2,
     * and the list scrolls by that child's top. A row above the screen is scrolled to directly. A
     * row below is scrolled into view and remembered, so that the idle callback can align it on a
     * second pass.
     */
    private void scrollToPosition(RecyclerView recyclerView, int position) {
        if (recyclerView == null) return;
        View firstChild = recyclerView.getChildAt(0);
        int firstPosition = recyclerView.getChildLayoutPosition(firstChild);
        View lastChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        int lastPosition = recyclerView.getChildLayoutPosition(lastChild);
        if (position < firstPosition) {
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastPosition) {
            int i = position - firstPosition;
            if (i >= 0 && i < recyclerView.getChildCount()) {
                View top = recyclerView.getChildAt(i);
                recyclerView.smoothScrollBy(0, top.getTop());
            }

        } else {
            recyclerView.smoothScrollToPosition(position);
            pendingScrollPosition = position;
            scrollPending = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is offered to the player manager first, and the activity handles it only when
            // the manager does not use it.
            if (VideoPlayerManager.getInstance().onBackPressed()) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setSeekState(int position, boolean seek) {
        seekPosition = seek ? 1 : 0;
        markSubtitleIndex = position;
    }

    public CcVideoPlayer getPlayer() {
        return ccVideoPlayer;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only when a user is now signed in. isRefreshing makes the loaders
        // replace the subtitle list instead of building another player.
        if (requestCode == REQUEST_LOGIN) {
            UserBean userBean = SessionHelper.getUser();
            if (userBean == null) {
                return;
            }
            isRefreshing = true;
            loadVideo();
        } else if (requestCode == REQUEST_RESULT && resultCode == REQUEST_RESULT) {
            UserBean userBean = SessionHelper.getUser();
            if (userBean == null) {
                return;
            }
            isRefreshing = true;
            loadVideo();
        }
    }

    /**
     * Set just before a reload from onActivityResult. The load callbacks clear it, clear the list
     * and skip setupPlayer.
     */
    private boolean isRefreshing = false;

    /**
     * With study enabled the bottom bar, record button, content and the dialog toggle with its
     * label are shown, and the separate rate button is hidden. Otherwise type 3 hides the top bar,
     * the orientation button, the bottom bar, the record button and the content. Other types hide
     * the bottom bar and the record button, keep the dialog toggle's area but hide its icon and
     * label, and show the rate button.
     */
    private void updateViewVisibility() {

        if(isNotificationEnabled){
            bottomView.setVisibility(View.VISIBLE);
            sayView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
            studyNumberIv4.setImageResource(R.drawable.icon_study_num42);
            transNumberView.setVisibility(View.VISIBLE);
            studyNumberTv4.setVisibility(View.VISIBLE);
            studyNumberIv4.setVisibility(View.VISIBLE);
            rateIv.setVisibility(View.GONE);
        }else{
            if(videoType == 3){
                topView.setVisibility(View.GONE);
                orientationIv.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
                sayView.setVisibility(View.GONE);
                contentView.setVisibility(View.INVISIBLE);
            }else{
                bottomView.setVisibility(View.GONE);
                sayView.setVisibility(View.GONE);
                contentView.setVisibility(View.INVISIBLE);
                studyNumberIv4.setImageResource(R.drawable.icon_study_num43);
                transNumberView.setVisibility(View.VISIBLE);
                studyNumberTv4.setVisibility(View.GONE);
                studyNumberIv4.setVisibility(View.GONE);
                rateIv.setVisibility(View.VISIBLE);
            }
        }
    }
}
