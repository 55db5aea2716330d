/*
 * Shows one open class: a detail request fills the header, the teacher card, the HTML description
 * in a WebView and the first page of comments, and pull-up loading appends later comment pages.
 * State is shared through fields. openClassDetail holds the last bound detail and is checked by
 * the click handlers before they act; pageIndex and commentList drive paging; countDownHelper and
 * titleAnimator are cancelled in onDestroy. The bottom button is labelled by updateSubmitButton
 * and acted on by handleSubmit, which branch on the same type, appointment, status, free and
 * overflow fields so that label and action agree. A successful enrolment, a matching comment
 * result and a finished countdown each reload the detail.
 */
package com.bridarel.langooo.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.ui.activity.cc.CcLiveLoginActivity;
import com.bridarel.langooo.ui.adapter.OpenClassDetailCommentsAdapter;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.CommentOnlineBean;
import com.bridarel.langooo.ui.bean.OpenClassDetailBean;
import com.bridarel.langooo.ui.bean.ShareBean;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.ui.dialogfm.ShareDialogFragment;
import com.bridarel.langooo.ui.request.CommonRequestBean;
import com.bridarel.langooo.ui.request.OpenClassDetailRequestBean;
import com.bridarel.langooo.ui.response.LangoooCurrencyResponseBean;
import com.bridarel.langooo.ui.response.OpenClassDetailResponseBean;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.views.PileLayout;
import com.bridarel.langooo.views.SimpleRatingBar;
import com.bridarel.langooo_lib.qrcode.CountDownTimer2;
import com.bridarel.langooo_lib.qrcode.DecimalUtils;
import com.bridarel.langooo_lib.qrcode.FormatUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * setListeners registers this activity as the click listener of its views, so onClick below
 * receives their clicks, besides the adapter child clicks and the refresh and load-more callbacks
 * declared here.
 */
public class OpenClassDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.iv_back)
    ImageView backIv;

    @BindView(R.id.iv_share)
    ImageView shareIv;

    @BindView(R.id.pl_layout)
    PileLayout pl_layout;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_appoint_num)
    TextView tv_appoint_num;

    @BindView(R.id.img_bg)
    ImageView img_bg;

    @BindView(R.id.img_teacher_head)
    ImageView img_teacher_head;

    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;

    @BindView(R.id.simpleRatingBar)
    SimpleRatingBar simpleRatingBar;

    @BindView(R.id.rl_comment)
    RelativeLayout rl_comment;

    @BindView(R.id.tv_add_comment)
    TextView tv_add_comment;

    @BindView(R.id.tv_teacher_tag)
    TextView tv_teacher_tag;

    @BindView(R.id.tv_teacher_intro)
    TextView tv_teacher_intro;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;

    @BindView(R.id.imbtn_bar_back)
    ImageButton imbtn_bar_back;

    @BindView(R.id.imbtn_bar_share)
    ImageButton imbtn_bar_share;

    /**
     * Id of the shown class, read from the intent extras before the first request. It stays 0 when
     * the "data" bundle is absent, since int fields default to 0.
     */
    private int openClassId;

    /**
     * Next comment page to ask for. It starts at 1 and is reset to 1 by pull refresh and by a
     * matching comment result. It rises by one only when a response brings at least one comment,
     * so after an empty page the next load-more asks for that same page again.
     */
    private int pageIndex = 1;

    /**
     * Sent as the page size in every detail and comment request.
     */
    private int pageSize = 20;

    /**
     * Backing list handed to the adapter in initCommentList. It is changed in place and followed
     * by notifyDataSetChanged, and onItemChildClick indexes it by adapter position, so it has to
     * stay the same list object.
     */
    private List<CommentOnlineBean> commentList = new ArrayList<>();

    private OpenClassDetailCommentsAdapter commentsAdapter;

    /**
     * Last detail stored by bindDetail; null until the first detail request succeeds, which is why
     * share, teacher head, add comment and submit clicks check it first.
     */
    private OpenClassDetailBean openClassDetail;

    /**
     * Head fragment placed in front of the description HTML in bindDetail. initWebView sets it
     * before any request is sent; without that, string concatenation would insert the text "null".
     */
    private String htmlHead;

    /**
     * Nickname passed to the live room login. It is read once in initViews, so it stays null if no
     * user was signed in at that moment.
     */
    private String userNickName;

    /**
     * Taken from the "falg" extra. When true, leaving the page opens WelcomeActivity or
     * MainTabActivity instead of only finishing.
     */
    private boolean exitToWelcome =false;

    /**
     * Holds the only countdown: startCountdown cancels the previous one before creating another,
     * and onDestroy cancels it.
     */
    private CountDownTimer2 countDownHelper;

    /**
     * Extras are nested in a Bundle under "data" with keys "id" and "falg", and readIntentArgs
     * reads the same keys, so the two have to change together. For example, start(ctx, 42, true)
     * shows class 42 and routes back navigation through exitPage's welcome or main choice.
     */
    public static void start(Context context, int id,boolean flag) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putBoolean("falg",flag);
        intent.putExtra("data", bundle);
        intent.setClass(context, OpenClassDetailActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_course_open_detail;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Order matters. The id must be read before requestDetail sends it, and the WebView head
        // must be set before a detail can be bound. The adapter must also exist before the detail
        // callback calls notifyDataSetChanged without a null check; listeners are attached last.
        readIntentArgs();
        initWebView();
        readUserNickName();
        initCommentList();
        requestDetail();
        setListeners();
    }

    private void readUserNickName() {
        UserBean user = SessionHelper.getUser();
        if (user != null) {
            userNickName = user.getNickName();
        }
    }

    private void setListeners() {
        // One activity serves both gestures: pull refresh reloads the detail from page 1, while
        // load-more fetches only the next comment page.
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        tv_submit.setOnClickListener(this);
        shareIv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        tv_add_comment.setOnClickListener(this);
        img_teacher_head.setOnClickListener(this);
        imbtn_bar_share.setOnClickListener(this);
        imbtn_bar_back.setOnClickListener(this);
        tv_bar_title.setOnClickListener(this);

        // 标题栏动画效果
        int scrollMinLimit = 450;
        // View.setOnScrollChangeListener exists only from API 23, so on older devices the
        // collapsed title bar never fades in. The 450 limit is compared with scrollY in pixels:
        // scrolling to 500 while the bar is hidden fades it in, and scrolling back to 300 while it
        // is shown fades it out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // titleBarVisible is tested so that crossing the limit starts one animation
                    // rather than one per scroll event.
                    if (scrollY >= scrollMinLimit && !titleBarVisible) {
                        animateTitleBar(true);
                    } else if (scrollY <= scrollMinLimit && titleBarVisible) {
                        animateTitleBar(false);
                    }
                }
            });
        }

    }

    private void initWebView() {
        // JavaScript is enabled and network images are not blocked so that scripts and images in
        // the description HTML can load. SINGLE_COLUMN reflows the content to the screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.requestFocus();
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 排版适应屏幕
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // MIXED_CONTENT_ALWAYS_ALLOW lets an HTTPS page load HTTP resources. The setting
            // exists only from API 21, hence the version check.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load when a certificate check fails instead of proceeding
                // with it.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Tapped links load inside this same WebView. Returning true tells WebView that
                // the URL was handled here, so no other app is asked to open it.
                view.loadUrl(url);
                return true;
            }
        });

        // Caps images and tables at the WebView width so that wide content in the description does
        // not overflow sideways.
        htmlHead = "<head>"
                + "<style>img{max-width:100% !important;} table{max-width:100% !important;}</style>"
                + "</head>";
    }

    /**
     * Kept so that onDestroy can cancel a running fade; each call to animateTitleBar replaces it
     * with a new animator.
     */
    private ObjectAnimator titleAnimator;

    /**
     * Records the target of the latest fade. It is set when the fade starts, not when it ends, so
     * the scroll listener sees the new state while the animation is still running.
     */
    private boolean titleBarVisible = false;

    /**
     * 标题栏隐藏显示动画
     *
     * @param visible true:原先隐藏变显示
     */
    private void animateTitleBar(final boolean visible) {
        // The fade runs over 500 ms, from alpha 0 to 1 when showing and from 1 to 0 when hiding.
        if (rl_title != null) {
            titleBarVisible = visible;
            titleAnimator = ObjectAnimator.ofFloat(rl_title, "alpha", visible ? 0f : 1f, visible ? 1f : 0f)
                    .setDuration(500);
            titleAnimator.start();
            titleAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The view field may be null by the time the animation ends, so it is checked
                    // before the final alpha is pinned to exactly 1 or 0.
                    if (rl_title == null) {
                        return;
                    }
                    rl_title.setAlpha(visible ? 1.f : 0.f);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }

    private void initCommentList() {
        // The adapter receives commentList itself, so additions to that list show up after
        // notifyDataSetChanged. bindToRecyclerView attaches the adapter to the RecyclerView.
        commentsAdapter = new OpenClassDetailCommentsAdapter(R.layout.item_cd_comment, commentList);
        commentsAdapter.setOnItemChildClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentsAdapter.bindToRecyclerView(recyclerView);
    }

    private void requestComments() {
        // Asks for page pageIndex of this class's comments. For example, after the first detail
        // load returned 20 comments pageIndex is 2, so this asks for page 2 and raises it to 3 if
        // that reply is not empty.
        OpenClassDetailRequestBean requestBean = new OpenClassDetailRequestBean(pageIndex, pageSize, openClassId);
        apiService.getOpenClassComments(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<OpenClassDetailResponseBean>(this, false) {
                    @Override
                    public void onSuccess(OpenClassDetailResponseBean data, String msg) throws IOException {
                        if (smartRefreshLayout != null) {
                            // Load-more is ended in both callbacks so that the footer spinner is
                            // closed either way; the layout field is null-checked first.
                            smartRefreshLayout.finishLoadMore();
                        }
                        if (data != null) {
                            appendComments(data);
                        }
                        if (commentsAdapter != null) {
                            commentsAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    private void appendComments(OpenClassDetailResponseBean data) {
        List<CommentOnlineBean> datas = data.getOpenClassCommentList();
        // An empty or missing page changes neither the list nor pageIndex.
        if (datas == null || datas.size() <= 0) return;
        commentList.addAll(datas);
        pageIndex++;
    }


    private void requestDetail() {
        // The detail request carries the current pageIndex as well, so its response also holds a
        // comment page. The list is cleared before adding only when pageIndex is 1. Pull refresh
        // and a comment result set it to 1 first, while enrolment and the countdown end call this
        // with whatever value it has.
        OpenClassDetailRequestBean requestBean = new OpenClassDetailRequestBean(pageIndex, pageSize, openClassId);
        apiService.getOpenClassDetail(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<OpenClassDetailResponseBean>(this, false) {
                    @Override
                    public void onSuccess(OpenClassDetailResponseBean data, String msg) throws IOException {
                        // Called first in both callbacks, ending the refresh header and the
                        // load-more footer whichever of them started the request.
                        finishRefreshing();
                        if (data != null) {
                            OpenClassDetailBean detailBean = data.getOpenClassDetail();
                            if (detailBean != null) {
                                bindDetail(detailBean);
                            }
                            if (pageIndex == 1) {
                                commentList.clear();
                            }
                            List<CommentOnlineBean> comments = data.getOpenClassCommentList();
                            if (comments != null && !comments.isEmpty()) {
                                commentList.addAll(comments);
                                pageIndex++;
                            }
                            // Runs even when the response has no comments, because the list may
                            // just have been cleared.
                            commentsAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        finishRefreshing();
                    }
                });

    }

    private void finishRefreshing() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    private void bindDetail(OpenClassDetailBean detail) {
        // Stored before any view is filled, because updateSubmitButton at the end and later clicks
        // read this field.
        this.openClassDetail = detail;
        Glide.with(this)
                .load(StringUtils.nullToEmpty(detail.getThumbnail()))
                .placeholder(R.drawable.default_ima_bg)
                .dontAnimate()
                .into(img_bg);
        String title = StringUtils.nullToEmpty(detail.getOpenClassName());
        tv_title.setText(title);
        tv_bar_title.setText(title);
        // The raw start time string goes to formatDateTime; startCountdown and enterLiveIfStarted
        // read only its first 10 characters, as seconds.
        tv_time.setText(FormatUtils.formatDateTime(detail.getLiveStartTime()));
        // Chooses between two count strings. isAppointment 1 together with status 3 uses the
        // study-number text, and any other pair uses the appointment-number text. Both show
        // audienceNum through abbreviateCount.
        if (detail.getIsAppointment() == 1 && detail.getOpenClassStatus() == 3) {
            tv_appoint_num.setText(getResources()
                    .getString(R.string.course_appointment_study_number,
                            FormatUtils.abbreviateCount(detail.getAudienceNum())));
        } else {
            tv_appoint_num.setText(getResources()
                    .getString(R.string.course_appointment_number,
                            FormatUtils.abbreviateCount(detail.getAudienceNum())));
        }

        UiUtils.setHeadPile(this, pl_layout, "");
        // Loaded as a Bitmap so that setResource can wrap it in a circular RoundedBitmapDrawable
        // before it is shown. DiskCacheStrategy.ALL keeps both the source and the resized image on
        // disk.
        Glide.with(this)
                .load(StringUtils.nullToEmpty(detail.getTeacherHeadImg()))
                .asBitmap()
                .placeholder(R.drawable.head_default_pinklight)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(img_teacher_head) {
                    @Override
                    protected void setResource(Bitmap bmp) {
                        RoundedBitmapDrawable circleDrawable = RoundedBitmapDrawableFactory.create(getResources(), bmp);
                        circleDrawable.setCircular(true);
                        img_teacher_head.setImageDrawable(circleDrawable);
                    }
                });
        tv_teacher_name.setText(StringUtils.nullToEmpty(detail.getTeacherName()));
        // The score is divided by 20 for the rating bar, so a score of 100 shows 5 and a score of
        // 60 shows 3.
        simpleRatingBar.setRating(StringUtils.toInt(detail.getScore()) / 20);

        String userLabel = StringUtils.nullToEmpty(detail.getUserLabel());
        String desc = StringUtils.nullToEmpty(detail.getOpenClassDesc());
        String intro = StringUtils.nullToEmpty(detail.getIntroduction());

        // The tag view is hidden when the label is empty; its text is set through formatLabels
        // either way.
        tv_teacher_tag.setVisibility(TextUtils.isEmpty(userLabel) ? View.GONE : View.VISIBLE);
        tv_teacher_tag.setText(formatLabels(userLabel));

        // The description is loaded from a string with no base URL, with htmlHead in front to
        // constrain widths.
        webView.loadDataWithBaseURL(null, htmlHead + desc, "text/html", "utf-8", null);
        // An empty intro shows the app_not string; otherwise the intro is parsed as HTML by
        // Html.fromHtml.
        tv_teacher_intro.setText(TextUtils.isEmpty(intro) ? getString(R.string.app_not) : Html.fromHtml(intro));

        // Adding a comment is offered only when status is 3.
        if (detail.getOpenClassStatus() == 3) {
            tv_add_comment.setVisibility(View.VISIBLE);
        } else {
            tv_add_comment.setVisibility(View.GONE);
        }

        // Called last so the button reflects the detail just stored; for an appointed status 1
        // class it also starts a countdown.
        updateSubmitButton();
    }

    /**
     * Turns commas into vertical bars, so "a,b" becomes "a|b". The input must be non-null, which
     * bindDetail ensures through nullToEmpty.
     */
    private String formatLabels(String labels) {
        labels = labels.replace(",", "|");
        return labels;
    }

    private void showShareDialog(OpenClassDetailBean data) {
        // getShareResponse is used without a null check. The share URL gets "?id=" plus
        // shareTopicId appended, so a URL u with topic 7 becomes u?id=7.
        ShareBean shareBean = data.getShareResponse();
        ShareDialogFragment shareDialog = new ShareDialogFragment();
        shareDialog.configureShare(this,
                StringUtils.nullToEmpty(shareBean.getShareThumbnail()),
                StringUtils.nullToEmpty(shareBean.getShareTitle()),
                StringUtils.nullToEmpty(shareBean.getShareUrl()) + "?id=" + shareBean.getShareTopicId(),
                StringUtils.nullToEmpty(shareBean.getShareDesc()));
        shareDialog.show(getSupportFragmentManager(), "");
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to page 1 makes requestDetail clear the comment list before adding the first
        // page again.
        pageIndex = 1;
        requestDetail();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more fetches comments only; the detail and the button stay as they are.
        requestComments();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the avatar in a comment row is handled. position indexes commentList, which is the
        // adapter's own list, and fromUid is converted to an int id for UserCenterActivity.
        switch (view.getId()) {
            case R.id.ima_com_head:
                CommentOnlineBean comment = commentList.get(position);
                if (comment != null) {
                    UserCenterActivity.launch(this, StringUtils.toInt(comment.getFromUid()));
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The floating header and the fading title bar each have back and share buttons, so each
        // pair shares one case.
        switch (v.getId()) {
            case R.id.imbtn_bar_back:
            case R.id.iv_back:
                exitPage();
                break;
            case R.id.imbtn_bar_share:
            case R.id.iv_share:
                //分享
                if (SessionHelper.getUser() == null) {
                    LoginPswActivity.startForResult(this, 100);
                    return;
                }
                if (openClassDetail != null) {
                    showShareDialog(openClassDetail);
                }
                break;
            case R.id.img_teacher_head:
                //教师头像
                if (openClassDetail != null) {
                    UserCenterActivity.launch(this, StringUtils.toInt(openClassDetail.getTeacherId()));
                }
                break;
            case R.id.tv_add_comment:
                //添加评论
                if (openClassDetail == null) {
                    return;
                }
                CourseCommentActivity.startOpenClassComment(this,
                        openClassId,
                        openClassDetail.getOpenClassType(),
                        openClassDetail.getTeacherId());
                break;
            case R.id.tv_submit:
                handleSubmit();
                break;
        }
    }

    /**
     * Performs the action that updateSubmitButton labelled, along the same branches. Signed-out
     * users go to login first. Types 5 and 6 differ in that type 6 checks isOverflow and compares
     * fields without StringUtils.toInt. Any other type does nothing on click.
     */
    private void handleSubmit() {
        if (SessionHelper.getUser() == null) {
            openActivity(LoginPswActivity.class, false);
            return;
        }
        if (openClassDetail == null) {
            return;
        }
        int type = StringUtils.toInt(openClassDetail.getOpenClassType());
        // With an appointment, the status picks the action. Status 1 enters live only once the
        // start time has passed, 2 opens the live room with the room id and nickname, and 3 opens
        // the recording by its video id and class id. Without an appointment, free classes enroll
        // directly and paid ones go through the wallet check.
        if (type == 5) {
            if (StringUtils.toInt(openClassDetail.getIsAppointment()) == 1) {
                int status = StringUtils.toInt(openClassDetail.getOpenClassStatus());
                if (status == 1) {
                    // 未开始，已到开课时间则直接进入直播
                    enterLiveIfStarted();
                } else if (status == 2) {
                    // 进行中
                    CcLiveLoginActivity.startLive(this,
                            StringUtils.nullToEmpty(openClassDetail.getLiveRoomId()),
                            userNickName);
                } else if (status == 3) {
                    // 已结束，查看回放
                    OpenClassRecordActivity.start(this, StringUtils.nullToEmpty(openClassDetail.getLiveRecordVideoId()),
                            StringUtils.toInt(openClassDetail.getOpenClassId()));
                }
            } else {
                if (StringUtils.toInt(openClassDetail.getIsFree()) == 1) {
                    // 免费报名
                    enroll(openClassId);
                } else {
                    checkBalanceAndBuy();
                }
            }

        } else if (type == 6) {
            if (openClassDetail.getIsAppointment() == 1) {
                int status = openClassDetail.getOpenClassStatus();
                if (status == 1) {
                    // 未开始，已到开课时间则直接进入直播
                    enterLiveIfStarted();
                } else if (status == 2) {
                    // 进行中
                    CcLiveLoginActivity.startLive(this,
                            StringUtils.nullToEmpty(openClassDetail.getLiveRoomId()),
                            userNickName);
                } else if (status == 3) {
                    // 已结束，查看回放
                    OpenClassRecordActivity.start(this, StringUtils.nullToEmpty(openClassDetail.getLiveRecordVideoId()),
                            StringUtils.toInt(openClassDetail.getOpenClassId()));
                }
            } else {
                // When isOverflow is 1 the click does nothing; updateSubmitButton has already
                // shown the grey full label.
                if (openClassDetail.getIsOverflow() == 1) {
                    // 已满员
                } else {
                    if (openClassDetail.getIsFree() == 1) {
                        // 免费报名
                        enroll(openClassId);
                    } else {
                        checkBalanceAndBuy();
                    }
                }

            }
        }
    }

    /**
     * Live start time is compared in seconds. The first 10 digits of currentTimeMillis are epoch
     * seconds, so 1234567890123 becomes 1234567890. Here too only the first 10 characters of the
     * time string are read as seconds. A click before the start time (diff > 0) does nothing.
     */
    private void enterLiveIfStarted() {
        String time = openClassDetail.getLiveStartTime();
        if (!TextUtils.isEmpty(time) && time.length() >= 10) {
            // Long.valueOf throws NumberFormatException if the first 10 characters are not digits.
            // For example, a start of 1000000100 against a current 1000000000 gives diff 100, so
            // nothing opens yet; once diff reaches 0 or below, the live room opens.
            long diff = Long.valueOf(time.substring(0, 10)) - Long.valueOf(String.valueOf(System.currentTimeMillis()).substring(0, 10));
            if (diff <= 0) {
                // 已开始，CC登录
                CcLiveLoginActivity.startLive(this,
                        StringUtils.nullToEmpty(openClassDetail.getLiveRoomId()),
                        userNickName);
            }
        }
    }

    /**
     * Fetches the wallet, then compares the balance with androidActualValue, both parsed by
     * Double.valueOf, which throws on null or non-numeric text. With a balance of "50" and a price
     * of "30" the difference is 20, so the buy dialog opens and its confirm calls enroll. A
     * balance of "10" gives -20, and the low-balance dialog offers the wallet instead.
     */
    private void checkBalanceAndBuy() {
        if (openClassDetail == null) return;
        apiService.getMyWallet(new CommonRequestBean())
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<LangoooCurrencyResponseBean>(this) {
                    @Override
                    public void onSuccess(LangoooCurrencyResponseBean data, String msg) throws IOException {
                        if (data != null) {
                            String userMoney = data.getUserMoney();
                            if (DecimalUtils.subtractScaled(Double.valueOf(userMoney), Double.valueOf(openClassDetail.getAndroidActualValue()), 0) >= 0) {
                                DialogUtils.showCourseBuyDialog(OpenClassDetailActivity.this,
                                        getString(R.string.open_class_appoint),
                                        openClassDetail.getOpenClassName(),
                                        openClassDetail.getAndroidActualValue(),
                                        new DialogUtils.ClickCallback() {
                                            @Override
                                            public void onClickCallBack(Bundle dialogOutArgs) {
                                                enroll(openClassId);
                                            }
                                        },
                                        null);
                            } else {
                                DialogUtils.showMoneyLessDialog(OpenClassDetailActivity.this, userMoney, new DialogUtils.ClickCallback() {
                                    @Override
                                    public void onClickCallBack(Bundle dialogOutArgs) {
                                        openActivity(WalletActivity.class, false);
                                    }
                                });
                            }
                        }
                    }

                    // A wallet failure leaves the page unchanged; this observer adds no handling
                    // of its own.
                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }

    /**
     * Sends only the class id. On success it posts EventMsgBean 1180 on the default EventBus for
     * other subscribers, then reloads the detail so that the button follows the state the server
     * now reports.
     */
    private void enroll(int openClassId) {
        OpenClassDetailRequestBean requestBean = new OpenClassDetailRequestBean(openClassId);
        apiService.appointOpenClass(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(String data, String msg) throws IOException {
                        EventBus.getDefault().post(new EventMsgBean(1180, ""));
                        requestDetail();
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        // Only failure code -4001 gets a dialog here, built from the recharge
                        // strings, whose confirm opens WalletActivity.
                        if (code == -4001) {
                            DialogUtils.showContentDialog(OpenClassDetailActivity.this,
                                    getString(R.string.recharge_no),
                                    getString(R.string.recharge_go),
                                    getString(R.string.recharge_langooo_less),
                                    new DialogUtils.ClickCallback() {
                                        @Override
                                        public void onClickCallBack(Bundle dialogOutArgs) {
                                            openActivity(WalletActivity.class, false);
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Labels the bottom button from the stored detail. Appointed classes lose the coin icon and
     * are labelled by status, and status 1 also gets a red background and a countdown. Unappointed
     * free classes show the free label, and unappointed paid ones show the coin icon and the price
     * with a status-dependent suffix. Type 6 first checks isOverflow and, when it is 1, shows a
     * grey full label. Other types leave the button visible with its existing text.
     */
    private void updateSubmitButton() {
        if (openClassDetail == null) return;
        tv_submit.setVisibility(View.VISIBLE);
        int type = StringUtils.toInt(openClassDetail.getOpenClassType());
        if (type == 5) {
            if (StringUtils.toInt(openClassDetail.getIsAppointment()) == 1) {
                // 已预约
                setSubmitCoinIcon(false);
                int status = StringUtils.toInt(openClassDetail.getOpenClassStatus());
                if (status == 1) {// 未开始，显示开课倒计时
                    tv_submit.setBackgroundColor(ResourceUtils.getColorById(R.color.red_text));
                    startCountdown();
                } else if (status == 2) {// 进行中
                    tv_submit.setText(getResources().getString(R.string.course_open_class_go));
                } else if (status == 3) {// 已结束，可查看回放
                    tv_submit.setText(getResources().getString(R.string.course_open_class_go_record));
                }
            } else {
                // 未预约，免费报名
                if (StringUtils.toInt(openClassDetail.getIsFree()) == 1) {
                    tv_submit.setText(getResources().getString(R.string.course_free_live));
                } else {
                    // 未预约，需要付费报名
                    setSubmitCoinIcon(true);
                    int status = StringUtils.toInt(openClassDetail.getOpenClassStatus());
                    if (status == 1) {
                        FormatUtils.setNumberText(tv_submit,
                                openClassDetail.getAndroidActualValue(), null,
                                getResources().getString(R.string.course_open_class_enter));
                    } else if (status == 2) {
                        FormatUtils.setNumberText(tv_submit,
                                openClassDetail.getAndroidActualValue(), null,
                                getResources().getString(R.string.course_open_class_listener));
                    } else if (status == 3) {
                        FormatUtils.setNumberText(tv_submit,
                                openClassDetail.getAndroidActualValue(), null,
                                getResources().getString(R.string.course_open_class_listener));
                    }
                }
            }
        } else if (type == 6) {
            if (StringUtils.toInt(openClassDetail.getIsAppointment()) == 1) {
                // 已预约
                setSubmitCoinIcon(false);
                int status = StringUtils.toInt(openClassDetail.getOpenClassStatus());
                if (status == 1) {// 未开始，显示开课倒计时
                    tv_submit.setBackgroundColor(ResourceUtils.getColorById(R.color.red_text));
                    startCountdown();
                } else if (status == 2) {// 进行中
                    tv_submit.setText(getResources().getString(R.string.course_open_class_go));
                } else if (status == 3) {// 已结束，可查看回放
                    tv_submit.setText(getResources().getString(R.string.course_open_class_go_record));
                }
            } else {
                // 未预约
                if (StringUtils.toInt(openClassDetail.getIsOverflow()) == 1) {// 已满员
                    setSubmitCoinIcon(false);
                    tv_submit.setText(getResources().getString(R.string.course_small_class_fill));
                    tv_submit.setBackgroundColor(ResourceUtils.getColorById(R.color.gray_text));
                } else {// 未满员
                    if (StringUtils.toInt(openClassDetail.getIsFree()) == 1) {
                        // 免费报名
                        tv_submit.setText(getResources().getString(R.string.course_free_live));
                    } else {
                        // 需要付费报名
                        setSubmitCoinIcon(true);
                        int status = StringUtils.toInt(openClassDetail.getOpenClassStatus());
                        if (status == 1) {
                            FormatUtils.setNumberText(tv_submit,
                                    openClassDetail.getAndroidActualValue(), null,
                                    getResources().getString(R.string.course_small_class_enter));
                        } else if (status == 2) {
                            FormatUtils.setNumberText(tv_submit,
                                    openClassDetail.getAndroidActualValue(), null,
                                    getResources().getString(R.string.course_open_class_listener));
                        } else if (status == 3) {
                            FormatUtils.setNumberText(tv_submit,
                                    openClassDetail.getAndroidActualValue(), null,
                                    getResources().getString(R.string.course_open_class_listener));
                        }
                    }
                }
            }
        }
    }

    private void setSubmitCoinIcon(boolean coin) {
        // setCompoundDrawables draws a drawable within its own bounds, which default to empty, so
        // the bounds are set to the minimum size first or the coin would not appear.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_coin_white);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (coin) {
            tv_submit.setCompoundDrawables(drawable, null, null, null);
        } else {
            tv_submit.setCompoundDrawables(null, null, null, null);
        }
    }

    private void startCountdown() {
        // Works in whole seconds: the start time and currentTimeMillis are both cut to 10 digits
        // before subtracting, so diff is the number of seconds left.
        String time = openClassDetail.getLiveStartTime();
        if (TextUtils.isEmpty(time) || time.length() < 10) {
            return;
        }
        long diff = Long.valueOf(time.substring(0, 10)) - Long.valueOf(String.valueOf(System.currentTimeMillis()).substring(0, 10));
        // An earlier timer is cancelled so that repeated binds, such as a refresh during a
        // countdown, do not leave two timers writing to the button.
        if (countDownHelper != null) {
            countDownHelper.cancel();
        }
        // With a diff of 90 the timer runs, and when it finishes requestDetail binds the detail
        // again, so the button follows whatever status the server returns next. A zero or negative
        // diff shows the expired text instead.
        if (diff > 0) {
            countDownHelper = new CountDownTimer2(diff, diff) {
                @Override
                public void onStart(long utilDiff) {
                    // tv_submit may be null by the time a callback arrives, so it is checked
                    // first; utilDiff is passed to formatDurationChinese as a string.
                    if (tv_submit != null) {
                        tv_submit.setText(getResources()
                                .getString(R.string.course_open_class_down_time,
                                        FormatUtils.formatDurationChinese(utilDiff + "")));
                    }
                }

                @Override
                public void onFinish() {
                    // 刷新页面
                    requestDetail();
                }

                @Override
                public void onTick(long utilDiff) {
                    if (tv_submit != null) {
                        tv_submit.setText(getResources()
                                .getString(R.string.course_open_class_down_time,
                                        FormatUtils.formatDurationChinese(utilDiff + "")));
                    }
                }
            };
            countDownHelper.start();
        } else {
            tv_submit.setText(getResources().getString(R.string.course_live_expired));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal CourseCommentActivity.TYPE_OPEN_CLASS. pageIndex goes back to 1 so
        // that requestDetail clears the comments and refills them from the first page.
        if (requestCode == CourseCommentActivity.TYPE_OPEN_CLASS
                && resultCode == CourseCommentActivity.TYPE_OPEN_CLASS) {
            pageIndex = 1;
            requestDetail();
        }
    }

    private void readIntentArgs() {
        // Reads the keys written by start; without the bundle, openClassId stays 0 and
        // exitToWelcome stays false.
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            openClassId = bundle.getInt("id");
            exitToWelcome = bundle.getBoolean("falg");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown and the title fade so that neither calls back into this activity
        // after destruction, for example a countdown end starting requestDetail.
        if (countDownHelper != null) {
            countDownHelper.cancel();
        }
        if (titleAnimator != null) {
            titleAnimator.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs exitPage and then still passes the key event on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void exitPage() {
        // When opened with the flag set, leaving goes to WelcomeActivity if
        // SessionHelper.isFirst() is true and to MainTabActivity otherwise, passing true to
        // openActivity in both cases. Without the flag the activity only finishes.
        if (exitToWelcome) {
            if (SessionHelper.isFirst()) {
                openActivity(WelcomeActivity.class, true);
            } else {
                openActivity(MainTabActivity.class, true);
            }
        } else {
            OpenClassDetailActivity.this.finish();
        }
    }
}
