/*
 * Displays one short video: a player with an optional subtitle panel, a list of header rows and
 * paged comments, and an input bar for comments and replies. loadData sends the detail, comment
 * and course requests together. Because they can finish in any order, addVideoHeader and
 * addCourseHeader pick insert indexes from detailLoaded and hasCourseHeader, so the list always
 * becomes video, optional course row, count row, then comments. Click handlers and request
 * callbacks edit rows of the shared items list and then notify commentAdapter. Playback progress
 * selects the subtitle to show, and playState and currentSubtitleIndex coordinate double-tap
 * seeks.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.base.BaseBottomSheetDialogFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.ShortVideoCommentAdatper;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.ShareBean;
import com.bridarel.langooo.ui.bean.ShortVideoBean;
import com.bridarel.langooo.ui.bean.ShortVideoCommentBean;
import com.bridarel.langooo.ui.bean.ShortVideoCommentReplyBean;
import com.bridarel.langooo.ui.bean.ShortVideoPlayNumRequestBean;
import com.bridarel.langooo.ui.bean.ShortVideoSubtitleBean;
import com.bridarel.langooo.ui.bean.ShortVideoSuperBean;
import com.bridarel.langooo.ui.bean.TeachCourseBean;
import com.bridarel.langooo.ui.bean.TeachCourseSuperBean;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.ui.bean.WordTransBean;
import com.bridarel.langooo.ui.dialogfm.ShareDialogFragment;
import com.bridarel.langooo.ui.dialogfm.WordTransDialogFragment;
import com.bridarel.langooo.ui.request.FlowRequestBean;
import com.bridarel.langooo.ui.request.MarkRequestBean;
import com.bridarel.langooo.ui.request.ShortVideoCommentListRequestBean;
import com.bridarel.langooo.ui.request.ShortVideoCommentPriseRequestBean;
import com.bridarel.langooo.ui.request.ShortVideoCommentReplyRequestBean;
import com.bridarel.langooo.ui.request.ShortVideoCommentRequestBean;
import com.bridarel.langooo.ui.request.ShortVideoDeletCommentRequestBean;
import com.bridarel.langooo.ui.request.ShortVideoDetailRequestBean;
import com.bridarel.langooo.ui.request.ShortVideoLikeRequestBean;
import com.bridarel.langooo.ui.request.WordTransRequestBean;
import com.bridarel.langooo.ui.response.FocusonResponseBean;
import com.bridarel.langooo.ui.response.MarkResponseBean;
import com.bridarel.langooo.ui.response.ShortVideoDeleteCommentResponse;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.GuidePrefs;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.NetworkUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.cvideo.CcVideoPlayer;
import com.bridarel.langooo.utils.cvideo.VideoPlayer;
import com.bridarel.langooo.utils.cvideo.VideoPlayerController;
import com.bridarel.langooo.utils.cvideo.VideoPlayerManager;
import com.bridarel.langooo.views.PageView;
import com.bridarel.langooo.views.getwordtextview.GetWordTextView;
import com.bridarel.langooo_lib.qrcode.AnalyticsEvents;
import com.bridarel.langooo_lib.qrcode.StatisticsUtils;
import com.bridarel.langooo_lib.views.NoTouchLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * Description: 短视频
 */
public class ShortVideoDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemChildLongClickListener, OnLoadMoreListener, OnRefreshListener {

    /**
     * Holds every row: the video header, an optional course row, the comment count row and the
     * comments, all backed by items.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Bottom input bar. toggleSoftInput shows and hides it, and its back callback closes the
     * keyboard.
     */
    @BindView(R.id.ll_comment)
    NoTouchLinearLayout commentLl;

    /**
     * Sends the text in editText through sendComment, whose target depends on inputMode.
     */
    @BindView(R.id.tv_push_comment)
    TextView pushCommentTv;


    @BindView(R.id.editText)
    EditText editText;

    /**
     * setupPlayer gives this view a controller and may start it. Pause, resume and release go
     * through VideoPlayerManager instead.
     */
    @BindView(R.id.ccVideoPlayer)
    CcVideoPlayer ccVideoPlayer;

    /**
     * Switches the whole screen between loading, error and content states. Its retry button
     * reloads everything from page 1.
     */
    @BindView(R.id.pageView)
    PageView pageView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;


    /**
     * Shows the current subtitle phrase in the panel below the player. Tapping a word looks it up
     * through translateWord.
     */
    @BindView(R.id.tv_phrase)
    GetWordTextView getWordTextView;
    @BindView(R.id.tv_phrase_trans)
    TextView transTv;


    /**
     * subtitleLl, subtitleLine and orientationIv are shown together by setupPlayer for study state
     * 1 and hidden for 0. orientationIv then folds and unfolds subtitleLl.
     */
    @BindView(R.id.subtitle_ll)
    LinearLayout subtitleLl;
    @BindView(R.id.subtitle_line)
    View subtitleLine;
    @BindView(R.id.orientation_iv)
    ImageView orientationIv;

    /**
     * Study entry. It is visible only when studyState is 1 and the input bar is closed.
     */
    @BindView(R.id.ll_study)
    LinearLayout studyFl;
    @BindView(R.id.tv_study)
    TextView studyTv;

    /**
     * First-use guide overlay. While GuidePrefs reports it as shown, setupPlayer does not start
     * the video.
     */
    @BindView(R.id.ll_guide)
    RelativeLayout ll_guide;
    @BindView(R.id.ima_i_see)
    ImageView ima_i_see;

    /**
     * 从外面 传的id
     */
    public static final String DETAIL_ID_KEY = "DETAIL_TYPE_ID";

    /**
     * 从外头传递过来的commentFlag tag
     */
    public static final String DETAIL_COMMENT_KEY = "DETAIL_TYPE_IS_COMMENT";

    /**
     * Video id from the launch bundle, sent with the requests here. The like and mark requests
     * convert it to int first.
     */
    private String videoId;

    /**
     * 是否滚动到评论位置
     * 0 不滚动
     * 1 滚动
     */
    private int commentFlag = 0;

    /**
     * Adapter over items. It also receives showFlag from the launch bundle.
     */
    private ShortVideoCommentAdatper commentAdapter;

    /**
     * Rows in display order. Request callbacks change this list, and click handlers address it by
     * position, so an index captured at tap time refers to the list as it was then.
     */
    private List<ShortVideoSuperBean> items = new ArrayList<>();

    /**
     * Subtitles from the detail response, in the order received. The list is only ever appended
     * to, and only on a non-pull load.
     */
    private List<ShortVideoSubtitleBean> subtitles = new ArrayList<>();

    /**
     * 评论总数量
     */
    private int commentTotalNum = 0;

    /**
     * 视频详情数据已加载
     */
    private boolean detailLoaded = false;

    /**
     * True once a course row with at least one course has been inserted. It decides where the
     * count row and new comments go.
     */
    private boolean hasCourseHeader = false;

    /**
     * Next comment page to request. It starts at 1 and rises only when a page with at least one
     * comment arrives.
     */
    private int page = 1;

    private int pageSize = 20;

    /**
     * 下拉刷新 标志
     */
    private boolean refreshing = false;

    /**
     * 下拉刷新时不重新初始化播放器和字幕
     */
    private boolean pullRefresh = false;
    private View contentView;

    /**
     * Comment that a first-level reply (inputMode 1) answers. showReplyTo sets it.
     */
    private ShortVideoCommentBean commentTarget;
    /**
     * Reply that a nested reply (inputMode 2) answers. showReplyInput sets it.
     */
    private ShortVideoCommentReplyBean replyTarget;

    /**
     * 点击的那一项
     */
    private int clickedItemPosition;
    /**
     * 删除的评论
     */
    private String deleteCommentId;

    /**
     * 滚动停止后是否需要再次定位
     */
    private boolean needScroll;

    /**
     * 要滚动的目标 position
     */
    private int scrollTarget;

    /**
     * Read from the launch bundle under "falg", default true, and passed to the adapter.
     */
    private boolean showFlag = true;

    /**
     * Index of the subtitle on display. It is static, so initViews resets it to 0 for each new
     * screen. Both getSubtitleStartTime and the progress listener write it.
     */
    public static int currentSubtitleIndex = -1;

    /**
     * 0 while subtitles follow playback progress. 5 while a double-tap seek settles, during which
     * the subtitle at currentSubtitleIndex stays pinned.
     */
    public int playState = 0;

    /**
     * Last progress position reported by the player. The double-tap handlers use it to decide how
     * long playState stays at 5 after a seek.
     */
    private static long playPosition;

    /**
     * 上一次字幕显示位置的标志，默认是false
     */
    private boolean lastSubtitleFlag = false;
    /**
     * 视频的学习状态
     * 0 未学习，1 学习
     */
    private int studyState;
    /**
     * 输入评论和回复的标志
     * 1、回复，2、回复回复的人，3、评论
     */
    private int inputMode = 0;

    /**
     * Word most recently tapped in a subtitle. Both the dictionary dialog and the mark request use
     * it.
     */
    private String currentWord;

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // currentSubtitleIndex is static, so a value left by an earlier screen would otherwise
        // carry over.
        currentSubtitleIndex = 0;
        // Extras must be read before initViews, which passes showFlag to the adapter, and before
        // loadData, which sends videoId.
        readIntentExtras();
        initViews();
        // initListeners needs commentAdapter, which initViews has just created.
        initListeners();
        StatisticsUtils.trackEvent(this, AnalyticsEvents.shortVideoEnterDetails);
        contentView = findViewById(android.R.id.content);
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry after a failed load. The reset matches pull-to-refresh, except that
                // pullRefresh is false, so the detail response sets up the player and subtitles
                // again. refreshing is also false, so the loading page shows and no response
                // clears the list, so the old rows are cleared here instead.
                page = 1;
                pullRefresh = false;
                refreshing = false;
                detailLoaded = false;
                hasCourseHeader = false;
                items.clear();
                commentAdapter.notifyDataSetChanged();
                loadData();
            }
        });
        // First load. It shows the full-page loading state, because refreshing starts as false.
        loadData();
        // Registration lets this screen receive the 1110 event that its own addPlayCount posts.
        EventBus.getDefault().register(this);
    }

    private void initListeners() {

        // ima_i_see, tv_study and orientation_iv all route to onClick. tv_push_comment is wired in
        // initViews.
        ima_i_see.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // Clicks and long clicks on views inside rows arrive at onItemChildClick and
        // onItemChildLongClick with the row's adapter position.
        commentAdapter.setOnItemChildClickListener(this);
        commentAdapter.setOnItemChildLongClickListener(this);
        studyTv.setOnClickListener(this);
        orientationIv.setOnClickListener(this);
    }

    private void readIntentExtras() {
        // The extras are expected inside a bundle stored under "data". Without it, videoId stays
        // null and commentFlag stays 0.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("data");
            if (bundle != null){
                videoId = bundle.getString(DETAIL_ID_KEY);
                // A value of 1 makes addComments scroll the list once, after the first comment
                // response.
                commentFlag = bundle.getInt(DETAIL_COMMENT_KEY);
                showFlag = bundle.getBoolean("falg",true);
            }

        }
    }

    private void initViews() {
        // The guide shows while the preference says so. Clicking ima_i_see clears it.
        if (GuidePrefs.isStudySubShown()) {
            ll_guide.setVisibility(View.VISIBLE);
        } else {
            ll_guide.setVisibility(View.GONE);
        }
        commentAdapter = new ShortVideoCommentAdatper(items,this,showFlag);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Returning false lets the touch continue to the list, so scrolling still works while any
        // open keyboard closes.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                toggleSoftInput(false);
                return false;
            }
        });
        // Second step of a two-step scroll. When scrollToPosition had to jump to an off-screen
        // row, it sets needScroll. Once the list is idle the row is laid out, so a second call
        // with position 2 can align it to the top.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && needScroll) {
                    needScroll = false;
                    if (recyclerView != null) {
                        scrollToPosition(recyclerView, 2);
                    }
                }
            }
        });
        pushCommentTv.setOnClickListener(this);
        // Back on the input bar hides both the keyboard and the bar.
        commentLl.setOnResizeListener(new NoTouchLinearLayout.OnBackListener() {
            @Override
            public void onBack() {
                toggleSoftInput(false);
            }
        });
        // Binding attaches the adapter to the RecyclerView after the layout manager and listeners
        // are in place.
        commentAdapter.bindToRecyclerView(recyclerView);
    }

    private void loadData() {
        // During pull-to-refresh the refresh header already shows progress, so the full-page
        // loading state is skipped.
        if (!refreshing) {
            pageView.showState(0);
        }
        // The three requests run independently and may complete in any order. The header insertion
        // code yields the same layout for every order.
        loadVideoDetail();
        loadCommentPage();
        loadCourseList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean msgBean) {
        // addPlayCount posts code 1110 after the server has counted a play. Other codes are
        // ignored here.
        int code = msgBean.getCode();
        // Ignored while the list is empty. The count is bumped on the UI thread, where the list is
        // also changed, and the adapter is notified there.
        if (code == 1110 && items != null && items.size() > 0) {
            PlayNumRunnable runnable = new PlayNumRunnable(msgBean.getId());
            runnable.run();

        }
    }

    /**
     * Adds one to the play count of the first video row whose id matches. Rows of other types are
     * skipped, and with no match nothing changes.
     */
    private class PlayNumRunnable implements Runnable {

        int videoId;

        PlayNumRunnable(int id) {
            videoId = id;
        }

        @Override
        public void run() {
            if (items != null) {
                for (ShortVideoSuperBean superBean : items) {
                    if (superBean instanceof ShortVideoBean) {
                        ShortVideoBean videoBean = (ShortVideoBean) superBean;
                        if (videoBean.getId() == videoId) {
                            int playNum = videoBean.getPlayNum();
                            playNum += 1;
                            videoBean.setPlayNum(playNum);
                            // runOnUiThread runs the notify at once when already on the main
                            // thread and posts it otherwise.
                            runOnUiThread(() -> notifyAdapter());
                            return;
                        }
                    }
                }
            }

        }

        private void notifyAdapter() {
            if (commentAdapter != null) {
                commentAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Asks for courses related to videoId, reusing the comment-list request type with only the id
     * set. Failures are ignored, so the screen simply shows no course row.
     */
    private void loadCourseList() {
        ShortVideoCommentListRequestBean commentListRequestBean = new ShortVideoCommentListRequestBean(videoId);
        apiService.getCourseRecommend(commentListRequestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<TeachCourseSuperBean>(this,false) {
                    @Override
                    public void onSuccess(TeachCourseSuperBean teachCourseSuperBean, String msg) throws IOException {
                        // This runs even when the body is null, so during a refresh a course
                        // response can be the one that clears the old rows.
                        resetListIfRefreshing();
                        if (teachCourseSuperBean != null) {
                            addCourseHeader(teachCourseSuperBean);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }

    /**
     * Adds the row only for a non-empty course list. If the detail arrived first, items is [video,
     * count] and the course goes to index 1, giving [video, course, count]. Otherwise it goes to
     * index 0, and addVideoHeader later puts the video before it and the count row at 2.
     */
    private void addCourseHeader(TeachCourseSuperBean teachCourseSuperBean) {
        if (teachCourseSuperBean != null) {
            List<TeachCourseBean> courseList = teachCourseSuperBean.getCourseList();
            if (courseList != null && courseList.size() > 0) {
                hasCourseHeader = true;
                teachCourseSuperBean.setItemType(3);
                if (detailLoaded) {
                    items.add(1, teachCourseSuperBean);
                } else {
                    items.add(0, teachCourseSuperBean);
                }
                commentAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Requests page number page with 20 comments per page. The first load, refresh and load-more
     * all use it.
     */
    private void loadCommentPage() {
        ShortVideoCommentListRequestBean commentListRequestBean = new ShortVideoCommentListRequestBean(videoId);
        commentListRequestBean.setPage(page);
        commentListRequestBean.setPagesize(pageSize);
        apiService.getShortVideoComments(commentListRequestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<ShortVideoCommentBean>>(this,false) {
                    @Override
                    public void onSuccess(List<ShortVideoCommentBean> shortVideoCommentBeans, String msg) throws IOException {
                        // Both finish calls run on success and on failure, so whichever of refresh
                        // or load-more started the request ends its spinner.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                        if (shortVideoCommentBeans != null) {
                            // A null list neither clears the old rows nor adds any.
                            resetListIfRefreshing();
                            addComments(shortVideoCommentBeans);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * On page 1 this first rewrites the count row text with commentTotalNum, then appends the
     * comments. It looks at index 2 when three or more rows exist and at index 1 when exactly two
     * exist. These match the layouts addVideoHeader builds with and without a course row.
     */
    private void addComments(List<ShortVideoCommentBean> shortVideoCommentBeans) {
        if (shortVideoCommentBeans != null) {
            if (page == 1) {
                if (items.size() >= 3) {
                    ShortVideoSuperBean bean = items.get(2);
                    if (bean instanceof ShortVideoCommentBean) {
                        ((ShortVideoCommentBean) bean).setContent("" + commentTotalNum);
                    }
                } else if (items.size() == 2) {
                    ShortVideoSuperBean bean = items.get(1);
                    if (bean instanceof ShortVideoCommentBean) {
                        ((ShortVideoCommentBean) bean).setContent("" + commentTotalNum);
                    }
                }
            }
            if (shortVideoCommentBeans != null && shortVideoCommentBeans.size() > 0) {
                // An empty page leaves page unchanged, so the next load-more asks for the same
                // page again.
                page += 1;
                items.addAll(shortVideoCommentBeans);
                if (commentAdapter != null) {
                    commentAdapter.notifyDataSetChanged();
                }
            }
            // This runs on every comment response, but commentFlag is cleared at once, so the
            // scroll happens only once. Index 2 is the count row when a course row exists and the
            // first comment otherwise.
            if (commentFlag == 1) {
                //只有第一次滚动到评论位置
                commentFlag = 0;
                if (recyclerView != null) {
                    //滚动到评论位置，置顶
                    scrollToPosition(recyclerView, 2);
                }
            }
        }
    }

    /**
     * Fetches the video itself. Every success replaces the loading page with content and rebuilds
     * the header rows, but the player and subtitles are set up only when pullRefresh is false.
     */
    private void loadVideoDetail() {
        ShortVideoDetailRequestBean detailRequestBean = new ShortVideoDetailRequestBean(videoId);
        apiService.getShortVideoDetail(detailRequestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<ShortVideoBean>(this,false) {
                    @Override
                    public void onSuccess(ShortVideoBean shortVideoBean, String msg) throws IOException {
                        resetListIfRefreshing();
                        if (pageView != null) {
                            pageView.showContent();
                        }
                        if (shortVideoBean != null) {
                            // Set before the video row is inserted, so a later course response
                            // goes after the video at index 1.
                            detailLoaded = true;
                            // A pull refresh keeps the current player and subtitle list. Without
                            // this check the subtitles would be appended a second time, since the
                            // list is never cleared.
                            if (!pullRefresh) {
                                setupPlayer(shortVideoBean);
                                List<ShortVideoSubtitleBean> list = shortVideoBean.getSubtitlList();
                                if (list != null && list.size() > 0) {
                                    subtitles.addAll(list);
                                    //显示字幕
                                    showSubtitle(getWordTextView, transTv, 0);
                                }
                            }
                            addVideoHeader(shortVideoBean);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        // During a pull refresh, a failed detail leaves the old list on screen.
                        // Otherwise the error page shows state 2 when a network is connected and
                        // state 3 when none is.
                        if (!refreshing) {
                            if (NetworkUtils.isNetworkConnected(ShortVideoDetailActivity.this)) {
                                pageView.showState(2);
                            } else {
                                pageView.showState(3);
                            }
                        }
                    }
                });
    }

    /**
     * Builds a fresh controller for the detail page, loads the cover into it and attaches it to
     * the player. Study buttons, subtitle tracking and double-tap seeking are wired only when
     * isStudy is 1. For 0 the study row and subtitle panel are hidden, and any other value leaves
     * both as they were.
     */
    private void setupPlayer(ShortVideoBean data) {
        VideoPlayerController controller = new VideoPlayerController(ccVideoPlayer.getContext());
        controller.setVideo_Page_Type(VideoPlayerController.VideoPageType.Video_Detail_Page);
        controller.setPlayUiType(VideoPlayerController.PlayUiType.TYPE_DETAIL);
        controller.setPlayInfo(data);
        studyState = data.getIsStudy();
        //未学习
        if (studyState == 0) {
            controller.setStudyButtonListener(null);
            studyFl.setVisibility(View.GONE);
            setSubtitleVisible(false);
        } else if (studyState == 1) {
            controller.setStudyButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Study mode needs a signed-in user. Without one, the login screen opens
                    // instead.
                    if (SessionHelper.getUser() == null) {
                        openActivity(LoginPswActivity.class, false);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("keyShortVideoId", videoId);
                        bundle.putInt("type", 2);
                        openActivityWithBundle(StudyVideoActivity.class, bundle, false);
                    }
                }
            });
            studyFl.setVisibility(View.VISIBLE);
            setSubtitleVisible(true);
            //字幕监听
            controller.setOnVedioPlayListener(new VideoPlayerController.VideoPlayListener() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onProgressUpdate(long position, long duration, VideoPlayer player, GetWordTextView textView, TextView translateTextView, boolean showFlag) {
                    playPosition = position;
                    // While playState is 5 a seek is in progress. Each tick therefore shows the
                    // subtitle chosen by the double tap (currentSubtitleIndex) rather than one
                    // looked up from a position that may still be from before the seek.
                    if (player.isPlaying() && playState == 5) {
                        if (subtitles.size() > 0) {
                            // The listener's showFlag parameter, not the field, picks the target
                            // views. True draws into the views the controller passes in, and false
                            // draws into the panel under the player.
                            if (showFlag) {
                                showSubtitle(textView, translateTextView, currentSubtitleIndex);
                            } else {
                                showSubtitle(getWordTextView, transTv, currentSubtitleIndex);
                            }
                        }
                    } else if (player.isPlaying() && playState == 0) {
                        if (subtitles.size() > 0) {
                            //在 subtitles 中找到与当前位置一致的 字幕
                            int index = findSubtitleIndex(position);
                            // Redraws only when the subtitle changed or the target views switched
                            // since the last draw; lastSubtitleFlag records which target was drawn
                            // last. Example: the index stays 3 but showFlag goes from false to
                            // true, so subtitle 3 is drawn into the controller's views.
                            if (currentSubtitleIndex == index && lastSubtitleFlag == showFlag) {
                                //不用刷新
                            } else {
                                if (showFlag) {
                                    showSubtitle(textView, translateTextView, index);
                                } else {
                                    showSubtitle(getWordTextView, transTv, index);
                                }
                                if (lastSubtitleFlag != showFlag) {
                                    lastSubtitleFlag = showFlag;
                                }
                                currentSubtitleIndex = index;
                            }
                        }
                    }
                }
            });
            //设置双击监听
            controller.setOnDoubleClickListener(new VideoPlayerController.DoubleClickListener() {
                @Override
                public void onLeftDoubleClick(View view, VideoPlayer player) {
                    // A left double tap steps back one subtitle. At the first subtitle it only
                    // shows a toast.
                    if (currentSubtitleIndex == 0) {
                        ToastUtils.showToast(getString(R.string.study_subtitle_first));
                    } else {
                        // Subtitle display is pinned before seeking, so progress ticks during the
                        // seek don't redraw the old line.
                        playState = 5;
                        // getSubtitleStartTime also moves currentSubtitleIndex to the previous
                        // subtitle, which the pinned display then shows.
                        long time = getSubtitleStartTime(currentSubtitleIndex - 1);
                        ccVideoPlayer.seekTo(time);
                        //等播放到目标位置后，恢复按进度显示字幕
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                long startTime = time - playPosition;
                                startTime = startTime < 0 ? 0 : startTime;
                                recyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        playState = 0;
                                    }
                                }, startTime);

                            }
                        }, 300);

                    }
                }

                @Override
                public void onRightDoubleClick(View view, final VideoPlayer player) {
                    // A right double tap steps forward one subtitle. At the last one, or with no
                    // subtitles (where size - 1 is -1), it only shows a toast.
                    if (currentSubtitleIndex >= subtitles.size() - 1) {
                        ToastUtils.showToast(getString(R.string.study_subtitle_last));
                    } else {
                        // Same seek-and-pin sequence as the left tap, aimed at the next subtitle.
                        long time = getSubtitleStartTime(currentSubtitleIndex + 1);
                        playState = 5;
                        //跳转到指定的位置
                        ccVideoPlayer.seekTo(time);
                        //等播放到目标位置后，恢复按进度显示字幕
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                long startTime = time - playPosition;
                                startTime = startTime < 0 ? 0 : startTime;
                                recyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        playState = 0;
                                    }
                                }, startTime);

                            }
                        }, 300);

                    }
                }
            });
        }
        //加载封面
        com.bumptech.glide.Glide.with(ccVideoPlayer.getContext()).load(data.getCoverImg()).placeholder(R.drawable.default_ima_bg).crossFade().into(controller.getCoverImageView());
        ccVideoPlayer.setController(controller);
        //新手引导显示时不自动播放
        if (!GuidePrefs.isStudySubShown()) {
            ccVideoPlayer.start();
            //添加播放记录
            addPlayCount(StringUtils.nullToEmpty(data.getId()));
        }
    }

    /**
     * 添加播放量
     */
    private void addPlayCount(final String id) {
        // Reports one play of id with type 1. On success it posts event 1110 carrying the id, and
        // onMessageEvent in each registered subscriber raises the shown count by one.
        ShortVideoPlayNumRequestBean requestBean = new ShortVideoPlayNumRequestBean();
        requestBean.setVideoId(id);
        requestBean.setType(1);
        apiService.increaseVideoPlayNum(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this,false) {
                    @Override
                    public void onSuccess(String s, String msg) throws IOException {
                        //add the count in the adapter’s data source
                        EventMsgBean msgBean = EventMsgBean.getInstance(1110);
                        msgBean.setId(StringUtils.toInt(id));
                        EventBus.getDefault().post(msgBean);
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }

    /**
     * 切换字幕
     */
    private void setSubtitleVisible(boolean visible) {
        //切换
        if (visible) {
            subtitleLl.setVisibility(View.VISIBLE);
            orientationIv.setVisibility(View.VISIBLE);
            subtitleLine.setVisibility(View.VISIBLE);
        } else {
            subtitleLl.setVisibility(View.GONE);
            orientationIv.setVisibility(View.GONE);
            subtitleLine.setVisibility(View.GONE);
        }
    }

    /**
     * 显示字幕
     */
    private void showSubtitle(GetWordTextView textView, TextView translateTextView, final int index) {
        // Indexes outside the list leave the views unchanged. This includes -1 and any index on an
        // empty list.
        if (index >= 0 && index < subtitles.size()) {
            ShortVideoSubtitleBean subtitle = subtitles.get(index);
            textView.setText(subtitle.getPhrase());
            // The listener is replaced on each draw and captures this index, so a mark request
            // refers to the subtitle shown when the word was tapped. Lookups happen only while the
            // player is playing, paused or buffering.
            textView.setOnWordClickListener(new GetWordTextView.WordClickListener() {
                @Override
                public void onWordClick(String chosenWord) {
                    if (ccVideoPlayer != null && (ccVideoPlayer.isPlaying() || ccVideoPlayer.isPaused() || ccVideoPlayer.isBufferingPlaying())) {
                        translateWord(chosenWord, index);
                    }
                }
            });
            translateTextView.setText(subtitle.getTranslatedPhrase());
        }
    }

    public void translateWord(String word, int index) {
        // Stored before the request, so showWordDialog and markWord use the same word.
        this.currentWord = word;
        // Requests an "en" to "zh" lookup. Failure is silent, and only a non-null result opens the
        // dialog.
        WordTransRequestBean transRequestBean = new WordTransRequestBean(word, "en", "zh");
        apiService.translateWord(transRequestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<WordTransBean>(this) {
                    @Override
                    public void onSuccess(WordTransBean wordTransBean, String msg) throws IOException {
                        if (wordTransBean != null) {
                            StatisticsUtils.trackEvent(ShortVideoDetailActivity.this, AnalyticsEvents.shortVideoLearnPatternMarkWord);
                            showWordDialog(wordTransBean, index);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }

    /**
     * 显示单词翻译
     */
    private void showWordDialog(WordTransBean wordTransBean, int index) {
        // Playback pauses while the dialog is open and resumes from its dismiss listener.
        pausePlayer();
        // Marking needs a signed-in user. Without one a toast explains this, but the translation
        // dialog still opens.
        if (SessionHelper.getUser() != null) {
            markWord(index);
        } else {
            ToastUtils.showToast(getString(R.string.mark_word_no_login));
        }
        WordTransDialogFragment fragment = WordTransDialogFragment.newInstance(currentWord);
        fragment.setWordTransBean(wordTransBean);
        fragment.setDismissListener(new BaseBottomSheetDialogFragment.DismissListener() {
            @Override
            public void onDismiss(Bundle bundle) {
                resumePlayer();
            }
        });
        fragment.show(getSupportFragmentManager(), "");
    }

    /**
     * 收藏单词短语
     */
    private void markWord(int index) {
        // Marks currentWord against the subtitle at index and the video id. index passed the
        // bounds check in showSubtitle, and subtitles only grows, so get(index) is in range. Any
        // server message is shown as a toast.
        MarkRequestBean markRequestBean = new MarkRequestBean("2", 2,
                subtitles.get(index).getSubtitleId(), currentWord, StringUtils.toInt(videoId),
                2, 0);
        apiService.addMark(markRequestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<MarkResponseBean>(this) {
                    @Override
                    public void onSuccess(MarkResponseBean markResponseBean, String msg) throws IOException {
                        String transAlert = StringUtils.nullToEmpty(msg);
                        if (!TextUtils.isEmpty(transAlert)) {
                            ToastUtils.showToast(transAlert);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }

    private void resumePlayer() {
        VideoPlayerManager.getInstance().resume();
    }

    private void pausePlayer() {
        VideoPlayerManager.getInstance().pause();
    }

    /**
     * 时间
     */
    private long getSubtitleStartTime(int index) {
        // Clamps index into the list: past the end becomes the last subtitle, and below 0 becomes
        // 0. At least one subtitle is expected, since get(0) on an empty list throws.
        if (index >= subtitles.size()) {
            index = subtitles.size() - 1;
        }
        if (index < 0) {
            index = 0;
        }
        ShortVideoSubtitleBean subtitleBean = subtitles.get(index);
        long time = 0;
        if (subtitleBean != null) {
            String timeStr = subtitleBean.getStartTimeSeconds();
            timeStr = TextUtils.isEmpty(timeStr) ? "0" : timeStr;
            // Side effect: the clamped index becomes the current subtitle, which the pinned
            // display in the progress listener relies on.
            currentSubtitleIndex = index;
            // The start time text is parsed as a float and truncated, so "12.8" gives 12. An empty
            // value becomes "0" and gives 0.
            time = Float.valueOf(timeStr).longValue();
        }
        return time;
    }

    /**
     * Inserts the video row at 0, then the count row right after the course row if one exists, or
     * else right after the video. Example: [course, c1] becomes [video, course, count, c1], and
     * [c1, c2] becomes [video, count, c1, c2]. The count row is a comment bean of type 4 whose
     * content holds the total as text.
     */
    private void addVideoHeader(ShortVideoBean shortVideoBean) {
        if (items != null) {
            commentTotalNum = shortVideoBean.getCommentTotalNum();
            if (hasCourseHeader) {
                shortVideoBean.setItemType(1);
                items.add(0, shortVideoBean);
                ShortVideoCommentBean shortVideoCommentBean = new ShortVideoCommentBean();
                shortVideoCommentBean.setShortVedioId("" + shortVideoBean.getId());
                shortVideoCommentBean.setContent("" + commentTotalNum);
                shortVideoCommentBean.setItemType(4);
                items.add(2, shortVideoCommentBean);
            } else {
                shortVideoBean.setItemType(1);
                items.add(0, shortVideoBean);
                ShortVideoCommentBean shortVideoCommentBean = new ShortVideoCommentBean();
                shortVideoCommentBean.setShortVedioId("" + shortVideoBean.getId());
                shortVideoCommentBean.setContent("" + commentTotalNum);
                shortVideoCommentBean.setItemType(4);
                items.add(1, shortVideoCommentBean);
            }
            if (commentAdapter != null) {
                commentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters so EventBus holds no reference to the finished screen, then releases the
        // shared player.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        VideoPlayerManager.getInstance().release();

    }

    @Override
    protected void onResume() {
        super.onResume();
        VideoPlayerManager.getInstance().resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onPause and onStop both suspend playback, and onResume undoes it with resume.
        VideoPlayerManager.getInstance().pause();
    }

    @Override
    protected void onPause() {
        super.onPause();
        VideoPlayerManager.getInstance().pause();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Hides the guide and records that it was seen, so setupPlayer autoplays on later
            // screens.
            case R.id.ima_i_see:
                ll_guide.setVisibility(View.GONE);
                GuidePrefs.setStudySubShown(false);
                break;
            case R.id.tv_push_comment:
                sendComment();
                break;
            // Same study entry as the controller's study button, with an analytics event added.
            case R.id.tv_study:
                if (SessionHelper.getUser() == null) {
                    openActivity(LoginPswActivity.class, false);
                } else {
                    StatisticsUtils.trackEvent(this, AnalyticsEvents.detailsPageShortVideoLearnPattern);
                    Bundle bundle = new Bundle();
                    bundle.putString("keyShortVideoId", videoId);
                    bundle.putInt("type", 2);
                    openActivityWithBundle(StudyVideoActivity.class, bundle, false);
                }
                break;
            case R.id.orientation_iv:
                // Toggles the subtitle text panel and swaps the arrow icon to match the new state.
                if (subtitleLl.getVisibility() == View.VISIBLE) {
                    subtitleLl.setVisibility(View.GONE);
                    orientationIv.setImageResource(R.drawable.ic_down);
                } else {
                    subtitleLl.setVisibility(View.VISIBLE);
                    orientationIv.setImageResource(R.drawable.ic_up);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position comes from the adapter and indexes items directly, since the adapter was built
        // on this list.
        ShortVideoSuperBean bean = items.get(position);
        switch (view.getId()) {
            // Every action except opening a profile needs a signed-in user and opens login
            // otherwise. Sharing opens login for a result with request code 100.
            case R.id.ll_collection:
                //喜欢
                if (SessionHelper.getUser() == null) {
                    openActivity(LoginPswActivity.class, false);
                    return;
                }
                onLikeClick(bean);
                break;
            case R.id.ll_prise:
                if (SessionHelper.getUser() == null) {
                    openActivity(LoginPswActivity.class, false);
                    return;
                }
                togglePrise(bean, position);
                break;
            case R.id.civ_icon:
                openUserCenter(bean);
                break;
            case R.id.tv_attention:
                //关注
                if (SessionHelper.getUser() == null) {
                    openActivity(LoginPswActivity.class, false);
                    return;
                }
                followAuthor(bean);
                break;
            case R.id.ll_transmit:
                //分享
                if (SessionHelper.getUser() == null) {
                    LoginPswActivity.startForResult(this, 100);
                    return;
                }
                shareVideo(bean);
                break;
            case R.id.tv_comment_edit:
                // 点击评论
                if (SessionHelper.getUser() == null) {
                    openActivity(LoginPswActivity.class, false);
                    return;
                }
                // Stored so the input bar remembers which row it was opened from. New top-level
                // comments are still placed by header position, not by this index.
                clickedItemPosition = position;
                showCommentInput();
                break;
            case R.id.tv_reply:
                //回复
                if (SessionHelper.getUser() == null) {
                    openActivity(LoginPswActivity.class, false);
                    return;
                }
                clickedItemPosition = position;
                showReplyTo(bean);
                break;
        }
    }

    /**
     * Opens the profile of the video's author or of a comment's author. The id text is converted
     * with StringUtils.toInt.
     */
    private void openUserCenter(ShortVideoSuperBean bean) {
        if (bean instanceof ShortVideoBean) {
            ShortVideoBean videoBean = (ShortVideoBean) bean;
            int uid = StringUtils.toInt(videoBean.getUserId());
            UserCenterActivity.launch(ShortVideoDetailActivity.this, uid);
        } else if (bean instanceof ShortVideoCommentBean) {
            ShortVideoCommentBean commentBean = (ShortVideoCommentBean) bean;
            int uid = StringUtils.toInt(commentBean.getFromUid());
            UserCenterActivity.launch(ShortVideoDetailActivity.this, uid);
        }
    }

    /**
     * 点赞跟取消点赞
     */
    private void togglePrise(ShortVideoSuperBean bean, int position) {
        // Only comment rows can be praised. isPrise holds the row's current state, which decides
        // between the praise and cancel requests.
        if (bean instanceof ShortVideoCommentBean) {
            ShortVideoCommentBean commentBean = (ShortVideoCommentBean) bean;
            int isPrise = commentBean.getIsPrise();
            String commentId = commentBean.getCommentId();
            sendPrise(isPrise, commentId, position);
        }
    }

    private void sendPrise(int isPrise, String commentId, final int position) {
        ShortVideoCommentPriseRequestBean priseRequestBean = new ShortVideoCommentPriseRequestBean(commentId);
        // Like sends the praise request and unlike its cancel. An isPrise value
        // other than 0 or 1 sends nothing. position is the index at tap time.
        if (isPrise == 0) {
            apiService.praiseShortVideoComment(priseRequestBean)
                    .compose(bindSchedulers(bindToLifecycle()))
                    .subscribe(new BaseObserver<String>(this) {
                        @Override
                        public void onSuccess(String s, String msg) throws IOException {
                            ShortVideoSuperBean superBean = items.get(position);
                            if (superBean instanceof ShortVideoCommentBean) {
                                ShortVideoCommentBean commentBean = (ShortVideoCommentBean) superBean;
                                // Flips the flag and adds one to the count locally instead of
                                // reloading the list.
                                commentBean.setIsPrise(1);
                                int priseNum = commentBean.getPriseNum();
                                priseNum += 1;
                                commentBean.setPriseNum(priseNum);
                                commentAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) throws IOException {

                        }
                    });
        } else if (isPrise == 1) {
            apiService.cancelShortVideoCommentPraise(priseRequestBean)
                    .compose(bindSchedulers(bindToLifecycle()))
                    .subscribe(new BaseObserver<String>(this) {
                        @Override
                        public void onSuccess(String s, String msg) throws IOException {
                            ShortVideoSuperBean superBean = items.get(position);
                            if (superBean instanceof ShortVideoCommentBean) {
                                ShortVideoCommentBean commentBean = (ShortVideoCommentBean) superBean;
                                commentBean.setIsPrise(0);
                                int priseNum = commentBean.getPriseNum();
                                priseNum -= 1;
                                commentBean.setPriseNum(priseNum);
                                commentAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) throws IOException {

                        }
                    });
        }
    }

    /**
     * Follows only. When isFollow is already nonzero, nothing is sent. The position 0 passed on is
     * the video row, where the result is written.
     */
    private void followAuthor(ShortVideoSuperBean bean) {
        if (bean instanceof ShortVideoBean) {
            ShortVideoBean videoBean = (ShortVideoBean) bean;
            int isFollow = videoBean.getIsFollow();
            if (isFollow == 0) {
                String useId = "" + videoBean.getUserId();
                followUser(useId, 0);
            }
        }
    }

    /**
     * On success the local follow flag at position is flipped, 0 to 1 and anything else to 0, and
     * event 1180 is posted. A failure is only logged.
     */
    private void followUser(String useId, final int position) {
        FlowRequestBean flowRequestBean = new FlowRequestBean(useId);
        apiService.toggleUserFollow(flowRequestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<FocusonResponseBean>(this) {
                    @Override
                    public void onSuccess(FocusonResponseBean focusonResponseBean, String msg) throws IOException {
                        ShortVideoSuperBean superBean = items.get(position);
                        if (superBean instanceof ShortVideoBean) {
                            ShortVideoBean videoBean = (ShortVideoBean) superBean;
                            int isFollow = videoBean.getIsFollow();
                            if (isFollow == 0) {
                                //置为已关注
                                videoBean.setIsFollow(1);
                            } else if (isFollow != 0) {
                                //置为未关注
                                videoBean.setIsFollow(0);
                            }
                            if (commentAdapter != null) {
                                commentAdapter.notifyDataSetChanged();
                            }
                        }
                        EventBus.getDefault().post(new EventMsgBean(1180, ""));
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        LogUtils.logMessage("------------------关注失败-----------msg:" + msg);
                    }
                });
    }

    /**
     * 分享
     */
    private void shareVideo(ShortVideoSuperBean bean) {
        // Builds the shared link by appending "?id=" and the share topic id to the share URL. Null
        // text fields become empty strings, and the video must carry share data.
        if (bean instanceof ShortVideoBean) {
            ShortVideoBean videoBean = (ShortVideoBean) bean;
            ShareBean shareResponse = videoBean.getShareResponse();
            ShareDialogFragment fragment = new ShareDialogFragment();
            fragment.configureShare(ShortVideoDetailActivity.this, StringUtils.nullToEmpty(shareResponse.getShareThumbnail()),
                    StringUtils.nullToEmpty(shareResponse.getShareTitle()),
                    StringUtils.nullToEmpty(shareResponse.getShareUrl())+"?id="+shareResponse.getShareTopicId(),
                    StringUtils.nullToEmpty(shareResponse.getShareDesc()));
            fragment.show(getSupportFragmentManager(), "");
        }
    }

    private void onLikeClick(ShortVideoSuperBean bean) {
        if (bean instanceof ShortVideoBean) {
            ShortVideoBean videoBean = (ShortVideoBean) bean;
            int isPraise = videoBean.getIsPraise();
            likeVideo(isPraise);
        }
    }

    /**
     * Sends the video's like request with videoId and type 1, the same call for liking and
     * unliking. The captured isPraise decides which way the local count moves: isPraise 0 with 41
     * likes becomes 1 with 42. The result is written to items.get(0), the video row.
     */
    private void likeVideo(final int isPraise) {
        ShortVideoLikeRequestBean likeRequestBean = new ShortVideoLikeRequestBean();
        likeRequestBean.setCourseId(StringUtils.toInt(videoId));
        likeRequestBean.setType(1);
        apiService.praiseCourse(likeRequestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(String s, String msg) throws IOException {
                        ShortVideoSuperBean superBean = items.get(0);
                        if (superBean instanceof ShortVideoBean) {
                            //切换点赞状态
                            ShortVideoBean videoBean = (ShortVideoBean) superBean;
                            if (isPraise == 0) {
                                videoBean.setIsPraise(1);
                                int praiseTotalNum = videoBean.getPraiseTotalNum();
                                praiseTotalNum += 1;
                                videoBean.setPraiseTotalNum(praiseTotalNum);
                            } else if (isPraise == 1) {
                                videoBean.setIsPraise(0);
                                int praiseTotalNum = videoBean.getPraiseTotalNum();
                                praiseTotalNum -= 1;
                                videoBean.setPraiseTotalNum(praiseTotalNum);
                            }
                            commentAdapter.notifyDataSetChanged();
                        }
                        EventBus.getDefault().post(new EventMsgBean(1180, ""));
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                    }
                });
    }

    /**
     * 评论
     */
    public void showCommentInput() {
        // Mode 3 sends a top-level comment. toggleSoftInput clears the field only for other modes,
        // so a draft comment survives closing and reopening the bar.
        editText.setHint("写评论");
        inputMode = 3;
        toggleSoftInput(true);
    }

    /**
     * 评论回复跟回复回复中的回复
     */
    public void showReplyInput(int position, int replyPosition) {
        // Mode 2 answers a reply inside a comment. The mode is set before the keyboard opens, so
        // toggleSoftInput clears any earlier text; the hint and target are set afterwards.
        inputMode = 2;
        toggleSoftInput(true);
        // position must point at a comment row and replyPosition inside its reply list.
        // clickedItemPosition is updated so postReply adds the new reply under this comment.
        ShortVideoCommentBean commentBean = (ShortVideoCommentBean) items.get(position);
        List<ShortVideoCommentReplyBean> list = commentBean.getVedioCommentReplyList();
        replyTarget = list.get(replyPosition);
        editText.setHint("回复:" + replyTarget.getFromUserName());
        clickedItemPosition = position;

    }

    /**
     * 删除评论
     */
    private void deleteComment(final int type, final int position, final int childPosition, String commentId) {
        // Type 1 deletes a comment row, and type 2 deletes a reply under the comment at position.
        // On success the item is removed locally. The count row then shows the total reported by
        // the server rather than a local decrement.
        ShortVideoDeletCommentRequestBean deletCommentRequestBean = new ShortVideoDeletCommentRequestBean(videoId, type, commentId);
        apiService.deleteShortVideoComment(deletCommentRequestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<ShortVideoDeleteCommentResponse>(this) {
                    @Override
                    public void onSuccess(ShortVideoDeleteCommentResponse deleteCommentResponse, String s) throws IOException {
                        if (type == 1) {
                            if (items.size() > childPosition) {
                                items.remove(position);
                            }
                        } else if (type == 2) {
                            ShortVideoSuperBean bean = items.get(position);
                            if (bean instanceof ShortVideoCommentBean) {
                                ShortVideoCommentBean commentBean = (ShortVideoCommentBean) bean;
                                List<ShortVideoCommentReplyBean> commentReplyBeans = commentBean.getVedioCommentReplyList();
                                if (commentReplyBeans != null && commentReplyBeans.size() > childPosition) {
                                    commentReplyBeans.remove(childPosition);
                                }
                            }
                        }
                        if (deleteCommentResponse != null) {
                            int totalComments = deleteCommentResponse.getTotalCommentCount();
                            commentTotalNum = totalComments;
                            updateCommentCount(totalComments);
                        }
                        if (commentAdapter != null) {
                            commentAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }

    /**
     * 更新评论条数
     */
    private void updateCommentCount(int count) {
        // Writes only the first row of type 4, the count header; other comment rows are left
        // untouched. With no count row, nothing changes.
        for (int i = 0; i < items.size(); i++) {
            ShortVideoSuperBean bean = items.get(i);
            if (bean != null) {
                if (bean instanceof ShortVideoCommentBean) {
                    ShortVideoCommentBean commentBean = (ShortVideoCommentBean) bean;
                    int itemType = commentBean.getItemType();
                    if (itemType == 4) {
                        commentBean.setContent("" + count);
                        return;
                    }
                }
            }
        }
    }

    /**
     * 回复评论
     */
    private void showReplyTo(ShortVideoSuperBean bean) {
        // Mode 1 answers a top-level comment. The bar opens only when the row is a comment.
        inputMode = 1;
        if (bean instanceof ShortVideoCommentBean) {
            toggleSoftInput(true);
            ShortVideoCommentBean commentBean = (ShortVideoCommentBean) bean;
            editText.setHint("回复:" + commentBean.getFromUserName());
            commentTarget = commentBean;
        }
    }

    private void sendComment() {
        // The bar closes before the text is read; closing does not clear editText.
        toggleSoftInput(false);
        String content = editText.getText().toString().trim();
        // Blank or whitespace-only text shows a toast and sends nothing. With inputMode 0 nothing
        // is sent either, but the field is still cleared.
        if (!TextUtils.isEmpty(content)) {
            if (inputMode == 3) {
                postComment(videoId, content);
            } else if (inputMode == 1 || inputMode == 2) {
                switch (inputMode) {
                    case 1:
                        // Type "1" replies to a comment: it is addressed to the comment's author
                        // and carries the comment id. Type "2" replies to a reply: it is addressed
                        // to that reply's author and carries the reply id.
                        postReply(commentTarget.getFromUid(), content, "1", commentTarget.getCommentId());
                        break;
                    case 2:
                        postReply("" + replyTarget.getFromUid(), content, "2", "" + replyTarget.getCommentReplyId());
                        break;
                    default:
                        break;
                }
            }
            editText.setText("");
            return;
        }
        ToastUtils.showToast(getResources().getString(R.string.short_video_comment_null));
    }

    private void postComment(String videoId, String content) {
        ShortVideoCommentRequestBean requestBean = new ShortVideoCommentRequestBean(videoId, content);
        apiService.commentShortVideo(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<ShortVideoCommentBean>(this) {

                    @Override
                    public void onSuccess(ShortVideoCommentBean shortVideoCommentBean, String msg) throws IOException {
                        LogUtils.logMessage("---------评论成功--------");
                        if (hasCourseHeader) {
                            // Puts the new comment just below the count row: at 3 with a course
                            // row and at 2 without. The local total then goes up by one.
                            items.add(3, shortVideoCommentBean);
                        } else {
                            items.add(2, shortVideoCommentBean);
                        }
                        commentTotalNum += 1;
                        updateCommentCount(commentTotalNum);
                        // Page 1 means no non-empty page has arrived yet. Moving to 2 makes the
                        // next load-more request page 2.
                        if (page == 1) {
                            page = 2;
                        }
                        if (commentAdapter != null) {
                            commentAdapter.notifyDataSetChanged();
                        }
                        ToastUtils.showToast("评论成功");
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        LogUtils.logMessage("---------评论失败--------msg:" + msg);
                    }
                });
    }

    private void postReply(String toUid, String content, String type, String commentId) {
        ShortVideoCommentReplyRequestBean requestBean = new ShortVideoCommentReplyRequestBean(toUid, content, type, commentId);
        apiService.replyShortVideoComment(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<ShortVideoCommentReplyBean>(this) {
                    @Override
                    public void onSuccess(ShortVideoCommentReplyBean shortVideoCommentReplyBean, String msg) throws IOException {
                        LogUtils.logMessage("---------评论成功--------");
                        // The reply goes under the row stored in clickedItemPosition when the
                        // input opened, which is expected to be a comment row. The newest reply
                        // goes first, and replies count toward the same total as comments.
                        ShortVideoCommentBean toReplyCommentFatherBean = (ShortVideoCommentBean) items.get(clickedItemPosition);
                        if (toReplyCommentFatherBean != null) {
                            List<ShortVideoCommentReplyBean> commentReplies = toReplyCommentFatherBean.getVedioCommentReplyList();
                            if (commentReplies == null) {
                                commentReplies = new ArrayList<>();
                            }
                            commentReplies.add(0, shortVideoCommentReplyBean);
                            toReplyCommentFatherBean.setVedioCommentReplyList(commentReplies);
                            commentTotalNum += 1;
                            updateCommentCount(commentTotalNum);
                            if (commentAdapter != null) {
                                commentAdapter.notifyDataSetChanged();
                            }
                        } else {
                            LogUtils.logMessage("---------toReplyCommentFatherBean---null-----");
                        }
                        ToastUtils.showToast("回复成功");
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        LogUtils.logMessage("---------评论失败--------msg:" + msg);
                    }
                });
    }

    @Override
    protected void toggleSoftInput(boolean open) {
        // The manager is fetched on first use and kept in the inherited field.
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (open) {
            if (commentLl != null) {
                commentLl.setVisibility(View.VISIBLE);
                setStudyVisible(false);
            }
            // With no focused view, SHOW_FORCED toggles the keyboard without a target. Otherwise
            // editText takes focus and the keyboard is shown for the focused view.
            if (getCurrentFocus() == null) {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                if (editText != null) {
                    // Reply modes start from an empty field, so text typed for one target isn't
                    // sent to another. Comment mode keeps its draft.
                    if (inputMode != 3) {
                        editText.setText(null);
                    }
                    editText.requestFocus();
                }
                inputMethodManager.showSoftInput(getCurrentFocus(), 0);
            }
        } else {
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // Closing the bar also brings back the study entry when studyState is 1.
            if (commentLl != null) {
                commentLl.setVisibility(View.GONE);
                setStudyVisible(true);
            }
        }
    }

    /**
     * The study entry appears only for study state 1, and never while the input bar is open.
     */
    private void setStudyVisible(boolean visible) {
        if (visible) {
            if (studyState == 1) {
                studyFl.setVisibility(View.VISIBLE);
            } else {
                studyFl.setVisibility(View.GONE);
            }
        } else {
            studyFl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Uses the page left by the last non-empty response.
        loadCommentPage();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets paging and the header flags. pullRefresh keeps the player and subtitles, and
        // refreshing makes the first response clear the old rows.
        page = 1;
        pullRefresh = true;
        refreshing = true;
        detailLoaded = false;
        hasCourseHeader = false;
        loadData();
    }

    /**
     * Only the first response after a refresh clears the list, because refreshing is turned off at
     * once. Later responses add to the cleared list.
     */
    private void resetListIfRefreshing() {
        if (refreshing) {
            refreshing = false;
            items.clear();
        }
    }

    /**
     * 选择评论偏移量
     */
    private void scrollToPosition(RecyclerView mRecyclerView, int position) {
        if (mRecyclerView == null) {
            return;
        }
        // Finds the adapter positions of the first and last child views currently attached.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // There are three cases. Above the visible range, a smooth scroll brings the row into
        // view. Inside it, the list scrolls by the row's top offset so the row lands at the top:
        // with rows 0 to 4 attached and target 2, child 2's top offset is scrolled away. Below it,
        // the first scroll only reaches the row, so needScroll asks the idle listener to align it
        // once scrolling stops.
        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            mRecyclerView.smoothScrollToPosition(position);
            scrollTarget = position;
            needScroll = true;
        }
    }

    /**
     * 监听返回按钮，先交给播放器处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The player handles back first, and the event is consumed when onBackPressed returns
            // true. Otherwise the activity handles back normally.
            if (VideoPlayerManager.getInstance().onBackPressed()) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Only a long press on a comment's text offers deletion, as type 1 with reply index 0.
        switch (view.getId()) {
            case R.id.tv_comment:
                confirmDelete(1, position, 0);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 删除评论
     * type 1 删除评论，2 删除评论下的回复
     */
    public void confirmDelete(final int type, final int position, final int replyPosition) {
        // Deletion is offered only to the signed-in author. For a comment, the author id text must
        // equal the user id as a string; for a reply, the author id must equal it as a number. On
        // a mismatch, or with no user, it returns without a dialog.
        UserBean user = SessionHelper.getUser();
        if (user != null) {
            int uid = user.getUid();
            if (type == 1) {
                ShortVideoSuperBean superBean = items.get(position);
                if (superBean instanceof ShortVideoCommentBean) {
                    ShortVideoCommentBean commentBean = (ShortVideoCommentBean) superBean;
                    String authodUid = commentBean.getFromUid();
                    if (String.valueOf(uid).equals(authodUid)) {
                        // Kept in a field and read when the dialog's confirm callback runs.
                        deleteCommentId = commentBean.getCommentId();
                    } else {
                        return;
                    }
                }
            } else if (type == 2) {
                ShortVideoSuperBean superBean = items.get(position);
                if (superBean instanceof ShortVideoCommentBean) {
                    ShortVideoCommentBean commentBean = (ShortVideoCommentBean) superBean;
                    List<ShortVideoCommentReplyBean> reply = commentBean.getVedioCommentReplyList();
                    if (reply != null && reply.size() > replyPosition) {
                        ShortVideoCommentReplyBean replyBean = reply.get(replyPosition);
                        if (uid != replyBean.getFromUid()) {
                            return;
                        }
                        deleteCommentId = "" + replyBean.getCommentReplyId();
                    }
                }
            }
            // Confirming in the dialog sends the delete with the captured type and positions.
            DialogUtils.showContentDialog(ShortVideoDetailActivity.this, getString(R.string.think_again),
                    getString(R.string.app_delete), getString(R.string.delete_com), new DialogUtils.ClickCallback() {
                        @Override
                        public void onClickCallBack(Bundle bundle) {
                            deleteComment(type, position, replyPosition, deleteCommentId);
                        }
                    });
        }
    }


    /**
     * 寻找当前播放位置对应的字幕下标
     */
    private int findSubtitleIndex(long seconds) {
        // Scans in order for the first subtitle whose span holds seconds, with the start excluded
        // and the end included, both truncated to whole numbers. Example: a subtitle from "1.5" to
        // "4.2" becomes 1 to 4, so positions 2, 3 and 4 match it and 1 does not. With no match the
        // current index is returned, so the shown line stays.
        long startSeconds;
        long endSeconds;
        String start;
        String end;
        for (int i = 0; i < subtitles.size(); i++) {
            ShortVideoSubtitleBean subtitleBean = subtitles.get(i);
            start = subtitleBean.getStartTimeSeconds();
            start = TextUtils.isEmpty(start) ? "0" : start;
            startSeconds = Float.valueOf(start).longValue();
            end = subtitleBean.getEndTimeSeconds();
            end = TextUtils.isEmpty(end) ? "0" : end;
            endSeconds = Float.valueOf(end).longValue();
            if (seconds > startSeconds && seconds <= endSeconds) {
                return i;
            }
        }
        return currentSubtitleIndex;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_short_video_detail;
    }
}
