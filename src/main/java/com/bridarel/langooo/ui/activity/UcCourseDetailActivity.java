/*
 * Shows one course package: it reads the package id, an optional title and a status flag from the
 * launching intent, sets up the toolbar and three list adapters, then sends a course-detail
 * request and a comments request. Each response refills the shared lists that back those adapters,
 * and the detail response also stores the teacher data, share data and price that later button
 * taps rely on. Buying runs as a chain: a wallet request, then a balance check, then a confirm
 * dialog or a recharge dialog, then a payment, then a new detail request. Comment actions look up
 * the comment by adapter position in the shared comments list, and each successful change sends
 * the comments request again. The retry button and reload() both send the two requests again.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseEventActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.ui.adapter.UcCourseAdatper;
import com.bridarel.langooo.ui.adapter.UserCenterCommentAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.ShareBean;
import com.bridarel.langooo.ui.bean.TeacherOnlineBean;
import com.bridarel.langooo.ui.bean.UcCommentsBean;
import com.bridarel.langooo.ui.bean.UcCommentsReplyBean;
import com.bridarel.langooo.ui.bean.UserCourseBean;
import com.bridarel.langooo.ui.bean.UserCourseStudentBean;
import com.bridarel.langooo.ui.bean.UserCourseWave;
import com.bridarel.langooo.ui.bean.UserDetailDataBean;
import com.bridarel.langooo.ui.dialogfm.ShareDialogFragment;
import com.bridarel.langooo.ui.request.CommentRequestBean;
import com.bridarel.langooo.ui.request.CommonRequestBean;
import com.bridarel.langooo.ui.request.CoursePayRequestBean;
import com.bridarel.langooo.ui.request.UserCourseCommentRequestBean;
import com.bridarel.langooo.ui.request.UserCourseRequestBean;
import com.bridarel.langooo.ui.response.LangoooCurrencyResponseBean;
import com.bridarel.langooo.ui.response.UcCommentsListResponseBean;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.views.PageView;
import com.bridarel.langooo_lib.qrcode.DecimalUtils;
import com.bridarel.langooo_lib.qrcode.FormatUtils;
import com.bridarel.langooo_lib.bean.PhotoBean;
import com.bridarel.langooo_lib.yx.permission.PermissionUtils;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionDenied;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionGranted;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionNeverAskAgain;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses apiService, bindSchedulers, self, activity and the toolbar helpers from BaseEventActivity,
 * and acts as the click listener itself for every view registered with setOnClickListener(this).
 */
public class UcCourseDetailActivity extends BaseEventActivity {


    /**
     * Package id from the intent, 0 when the extra is missing; it goes into the detail, comments,
     * share, pay and call requests and into the screens opened from here.
     */
    private int coursePackageId;
    /**
     * When non-empty it is set on the toolbar at start, and the server's course title is then not
     * applied; it is also the title passed to the buy dialog.
     */
    private String title;//标题

    /**
     * Opens the page with no title and with the flag fixed to 1; that flag later goes to the
     * server as isUse in the detail request.
     */
    public static void start(Context context, int courseId) {
        Intent intent = new Intent(context, UcCourseDetailActivity.class);
        intent.putExtra("coursePackageId", courseId);
        intent.putExtra("isNotificationEnabled", 1);
        context.startActivity(intent);
    }

    /**
     * 跳转页面入口
     */
    public static void startWithTitle(Context context, String title, int courseId, int status) {
        // status becomes notificationEnabled and is sent as isUse; a null or empty title lets the
        // server title fill the toolbar.
        Intent intent = new Intent(context, UcCourseDetailActivity.class);
        intent.putExtra("coursePackageId", courseId);
        intent.putExtra("title", title);
        intent.putExtra("isNotificationEnabled", status);
        context.startActivity(intent);
    }

    /**
     * Value of the isNotificationEnabled extra, 0 by default; its only use is the isUse field of
     * the detail request.
     */
    private int notificationEnabled;
    @BindView(R.id.pageView)
    PageView pageView;
    @BindView(R.id.rl_submit)
    RelativeLayout submitRl;
    @BindView(R.id.tv_buy)
    TextView buyTv;
    @BindView(R.id.tv_finish)
    TextView finsihTv;
    /**
     * Visible only when the course is bought, not finished and not expired; bindCourseDetail sets
     * it together with hasBuyLine.
     */
    @BindView(R.id.rl_has_buy)
    View hasBuyRl;
    @BindView(R.id.tv_appoint)
    TextView appointTv;
    /**
     * Its visibility follows hasBuyRl, and its background colour follows the teacher's line status
     * (green for 1, red for 2).
     */
    @BindView(R.id.line_has_buy)
    View hasBuyLine;
    /**
     * Shown only for line status 1 or 2, with a label and colour for each; hidden for any other
     * status.
     */
    @BindView(R.id.tv_line)
    TextView lineTv;
    @BindView(R.id.iv_first_cover)
    ImageView converIv;
    @BindView(R.id.tv_des)
    TextView desTv;
    @BindView(R.id.tv_duration)
    TextView durationTv;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_student_title)
    TextView studentTitleTv;
    @BindView(R.id.tv_student_more)
    TextView studentMoreTv;//查看更多
    @BindView(R.id.recyclerView_student)
    RecyclerView studentRecycler;
    @BindView(R.id.tv_courses)
    TextView coursesTv;
    @BindView(R.id.recyclerView_courses)
    RecyclerView coursesRecycler;
    @BindView(R.id.tv_no_comments)
    TextView tv_no_comments;

    @BindView(R.id.imbtn_more_comments)
    ImageButton imbtn_more_comments;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_title_comment)
    TextView tv_comments;

    @BindView(R.id.rl_comment)
    RelativeLayout rl_comment;

    /**
     * Backing list of commentAdapter, which holds a reference to this list instead of a copy. It
     * is cleared and refilled on each successful comments response, and every comment action
     * indexes into it by adapter position.
     */
    private List<UcCommentsBean> comments = new ArrayList<UcCommentsBean>();

    private UserCenterCommentAdapter commentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_uc_course_detail;
    }

    /**
     * Stays null until the first detail response arrives; share() returns at once while it is
     * null.
     */
    private ShareBean shareBean;
    /**
     * Price string from the server. It feeds the buy button label, the balance check and the buy
     * dialog.
     */
    private String coursePrice;

    /**
     * Teacher data from the detail response. While it is null, requestCourseDetail shows the
     * loading page, and the appoint and line taps do nothing or show an error toast.
     */
    private UserDetailDataBean userDetailData;

    /**
     * Backing list of courseAdapter; it is replaced only when a response has at least one
     * resource, so an empty or null resource list keeps the earlier items.
     */
    private List<DelegateSuperBean> courseWaves = new ArrayList<>();
    private UcCourseAdatper courseAdapter;
    /**
     * Kept parallel to courseWaves, one PhotoBean per resource URL in the same order, so course
     * item i opens photo i in the preview.
     */
    ArrayList<PhotoBean> photos = new ArrayList<>();
/**
 * Backing list of studentAdapter; it is declared as DelegateSuperBean but filled with
 * UserCourseStudentBean items.
 */
private List<DelegateSuperBean> students = new ArrayList<>();
    private UcCourseAdatper studentAdapter;

    /**
     * The order matters. Extras are read first because the toolbar title and both requests need
     * them. The adapters are created before either request is sent, and the comments callback
     * calls commentAdapter without a null check.
     */
    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        readIntentExtras();
        initListeners();
        requestCourseDetail();
        requestComments();
    }

    /**
     * Requests the course's comments with topic type 7 and this package id as the topic id. A
     * failure does nothing, so the comment section keeps its current state.
     */
    private void requestComments() {
        UserCourseCommentRequestBean requestBean = new UserCourseCommentRequestBean();
        requestBean.setType(7);
        requestBean.setTopicId(coursePackageId);
        apiService.getCourseCommentIndex(requestBean)
                .compose(this.bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<UcCommentsListResponseBean>(this, false) {
                    @Override
                    public void onSuccess(UcCommentsListResponseBean response, String hint) throws IOException {
                        if (response != null) {
                            rl_comment.setVisibility(View.VISIBLE);
                            tv_comments.setText(getString(R.string.course_comment));
                            // The more-comments button appears only when the server's isShowMore
                            // is true; it opens the full comment list for this course.
                            imbtn_more_comments.setVisibility(response.isShowMore()? View.VISIBLE: View.GONE);
                            List<UcCommentsBean> commentsList = response.getCommentVoResponseVoList();
                            // The list is cleared before the new items are added, so a refresh
                            // after a reply or a delete replaces the list instead of appending to
                            // it.
                            comments.clear();
                            if(commentsList != null && !commentsList.isEmpty()) {
                                comments.addAll(commentsList);
                                recyclerView.setVisibility(View.VISIBLE);
                                tv_no_comments.setVisibility(View.GONE);
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                tv_no_comments.setVisibility(View.VISIBLE);
                            }
                            commentAdapter.notifyDataSetChanged();
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            tv_no_comments.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String message) throws IOException {
                    }
                });

    }

    /**
     * The loading page is shown only before the first detail has loaded. A refresh after payment,
     * when userDetailData is already set, keeps the current content on screen while the request
     * runs.
     */
    private void requestCourseDetail() {
        if (userDetailData == null) {
            pageView.showLoading();
        }
        UserCourseRequestBean requestBean = new UserCourseRequestBean();
        requestBean.setCoursePackageId(coursePackageId);
        requestBean.setIsUse(notificationEnabled);
        // Requests page 1 with a page size of 5 in the same call as the course data.
        requestBean.setPage(1);
        requestBean.setPagesize(5);
        apiService.getUserCourseDetail(requestBean).compose(this.bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<UserCourseBean>(this, false) {
                    @Override
                    public void onSuccess(UserCourseBean bean, String hint) throws IOException {
                        // The null check on pageView guards the callback in case it runs when the
                        // view is no longer bound.
                        if (pageView != null) {
                            pageView.showContent();
                        }
                        if (bean != null) {
                            bindCourseDetail(bean);
                        }
                    }

                    @Override
                    public void onFailure(int code, String hint) throws IOException {
                        if (pageView != null) {
                            // The error state's retry click goes to the listener set in
                            // initListeners, which sends both requests again.
                            pageView.showError(self);
                        }
                    }
                });

    }

    /**
     * Copies the response into the fields listed above, then fills four areas in order: students,
     * header texts and cover, the buy and call button area, and the resource list with its preview
     * photos.
     */
    private void bindCourseDetail(UserCourseBean bean) {
        userDetailData = bean.getUserDetailDataResponseVo();
        // The server title is used only when no title came with the intent.
        if (TextUtils.isEmpty(title)) {
            setToolbarTitle(StringUtils.nullToEmpty(bean.getCourseTitle()));
        }
        shareBean = bean.getShareResponseVo();
        coursePrice = bean.getCoursePrice();
        //student
        studentTitleTv.setText(getString(R.string.student_num, bean.getTotalStudentNum()));
        List<UserCourseStudentBean> studentBeans = bean.getCourseUserInfoList();
        // When the student list is null or empty, students and the more link keep their earlier
        // state.
        if (null != studentBeans && studentBeans.size() > 0) {
            if (studentBeans.size() > 0) {
                studentMoreTv.setVisibility(View.VISIBLE);
            }
            students.clear();
            students.addAll(studentBeans);
            if (null != studentAdapter) {
                studentAdapter.notifyDataSetChanged();
            }
        }
        Glide.with(this).load(StringUtils.nullToEmpty(bean.getCourseFirstImage()))
                .placeholder(R.drawable.default_ima_bg_small).error(R.drawable.default_ima_bg_small)
                .into(converIv);
        desTv.setText(StringUtils.nullToEmpty(bean.getCourseDescribe()));
        durationTv.setText(StringUtils.nullToEmpty(getString(R.string.uc_course_duration, StringUtils.nullToEmpty(
                bean.getCourseDurtime()))));
        timeTv.setText(StringUtils.nullToEmpty(getString(R.string.uc_course_validate, StringUtils.nullToEmpty(bean
                .getDays()))));
        // A value of 1 means the viewer has bought the course; any other value leads to the
        // not-bought branch.
        int buyState = StringUtils.toInt(bean.getMyselPurchase());//是否购买
        // When the teacher's account id matches the session user id, the whole button area is
        // hidden. If userDetailData is null, 0 is used in place of the account id.
        if (StringUtils.toInt(userDetailData == null ? 0 : userDetailData.getAccId()) == SessionHelper.getUserId()) {//老师本级页面进来不展示按钮
            submitRl.setVisibility(View.GONE);
        } else {
            // Example trace: buyState 1, isFinished 0, isOver 0 and line status 2 give a hidden
            // buy button, a hidden finish label, a visible row and line, a busy label on red_text,
            // and an appoint button that is white with red text.
            submitRl.setVisibility(View.VISIBLE);
            //已购买
            if (buyState == 1) {
                buyTv.setVisibility(View.GONE);
                // Finished is checked before expired, so a finished course shows only the finish
                // label whatever isOver says.
                if (bean.getIsFinished() == 1) {//课程结束
                    finsihTv.setVisibility(View.VISIBLE);
                    hasBuyRl.setVisibility(View.GONE);
                    hasBuyLine.setVisibility(View.GONE);
                } else {//课程正常
                    // An expired purchase shows the buy button again with the price, so the course
                    // can be bought once more.
                    if (bean.getIsOver() == 1) {//已经过期
                        finsihTv.setVisibility(View.GONE);
                        hasBuyRl.setVisibility(View.GONE);
                        hasBuyLine.setVisibility(View.GONE);
                        buyTv.setVisibility(View.VISIBLE);
                        buyTv.setText(getString(R.string.uc_course_buy, FormatUtils.formatNumber(StringUtils.nullToEmpty(coursePrice))));//展示购买,再购买
                    } else {//未过期
                        finsihTv.setVisibility(View.GONE);
                        hasBuyRl.setVisibility(View.VISIBLE);
                        hasBuyLine.setVisibility(View.VISIBLE);
                        //判断状态
                        int status = userDetailData == null ? 0 : userDetailData.getLineStatus();
                        if (status == 1) {
                            lineTv.setVisibility(View.VISIBLE);
                            lineTv.setBackgroundResource(R.color.color_ff27c63d);
                            lineTv.setText(getString(R.string.uc_call));
                            appointTv.setBackgroundResource(R.color.white);
                            appointTv.setTextColor(getResources().getColor(R.color.color_ff27c63d));
                            hasBuyLine.setBackgroundResource(R.color.color_ff27c63d);
                        } else if (status == 2) {
                            lineTv.setVisibility(View.VISIBLE);
                            lineTv.setBackgroundResource(R.color.red_text);
                            lineTv.setText(getString(R.string.uc_call_busy));
                            appointTv.setBackgroundResource(R.color.white);
                            appointTv.setTextColor(getResources().getColor(R.color.red_text));
                            hasBuyLine.setBackgroundResource(R.color.red_text);
                        } else {
                            lineTv.setVisibility(View.GONE);
                            appointTv.setBackgroundResource(R.color.color_ff27c63d);
                            appointTv.setTextColor(getResources().getColor(R.color.white));
                            hasBuyLine.setVisibility(View.GONE);
                        }
                    }
                }
            } else {//未购买
                // In the not-bought branch hasBuyLine is not touched here; it keeps its earlier
                // visibility.
                finsihTv.setVisibility(View.GONE);
                hasBuyRl.setVisibility(View.GONE);
                buyTv.setVisibility(View.VISIBLE);
                // A null price becomes an empty string before FormatUtils.formatNumber builds the
                // amount shown on the button.
                buyTv.setText(getString(R.string.uc_course_buy, FormatUtils.formatNumber(StringUtils.nullToEmpty(coursePrice))));//购买
            }
        }
        //courses
        List<UserCourseWave> courseWavesBeans = bean.getResoures();
        coursesTv.setText(StringUtils.nullToEmpty(getString(R.string.uc_course_wave, StringUtils.nullToEmpty(courseWavesBeans == null ? 0
                : courseWavesBeans.size()))));
        if (courseWavesBeans != null && courseWavesBeans.size() > 0) {
            courseWaves.clear();
            // photos is cleared together with courseWaves so the two lists stay aligned by index.
            photos.clear();
            courseWaves.addAll(courseWavesBeans);
            if (null != courseAdapter) {
                courseAdapter.notifyDataSetChanged();
            }
            //图片预览
            for (UserCourseWave wave : courseWavesBeans) {
                PhotoBean photoBean = new PhotoBean(wave.getCourseResourceUrl());
                photos.add(photoBean);
            }
        }
        //courses
    }


    /**
     * Defaults for missing extras: id 0, title null, flag 0.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        coursePackageId = intent.getIntExtra("coursePackageId", 0);
        title = intent.getStringExtra("title");
        notificationEnabled = intent.getIntExtra("isNotificationEnabled", 0);
    }

    /**
     * Sets up the toolbar, the retry listener, the comment, course and student adapters, and the
     * click listeners. It must run before any response arrives, because the callbacks update these
     * adapters.
     */
    private void initListeners() {
        if (!TextUtils.isEmpty(title)) {
            setToolbarTitle(title);
        }
        setBackButton();
        setRightIcon(R.drawable.uc_more_btn);
        // Retry from the page view sends both requests again, just as reload() does.
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCourseDetail();
                requestComments();
            }
        });

        commentAdapter = new UserCenterCommentAdapter(R.layout.item_uc_home_comments, comments);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter.bindToRecyclerView(recyclerView);
        // With nested scrolling off, the comment list moves with the surrounding page instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        // These four views and studentMoreTv send their clicks to onClick below.
        imbtn_more_comments.setOnClickListener(this);
        buyTv.setOnClickListener(this);
        appointTv.setOnClickListener(this);
        lineTv.setOnClickListener(this);
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A logged-out user is sent to the login screen with request code 100 instead of
                // getting the actions popup.
                if (SessionHelper.getUser() == null) {
                    //去登录页
                    LoginPswActivity.startForResult(UcCourseDetailActivity.this.self, 100);
                } else {
                    // fromType is 1 when the session user wrote the tapped comment and 2
                    // otherwise; showCommentActions passes it to the popup as isCommit.
                    int fromType = SessionHelper.getUser().getUid() == comments.get(position).getFromUid() ? 1 : 2;
                    showCommentActions(position, fromType);
                }
            }
        });

        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The comment is looked up before the switch, and each case returns early if it is
                // null.
                final UcCommentsBean commentsBean = comments.get(position);
                switch (view.getId()) {
                    case R.id.img_comments_head:
                        if (commentsBean == null) {
                            return;
                        }
                        UserCenterActivity.launch(self, StringUtils.toInt(commentsBean.getFromUid()));
                        break;
                    // A tap on any of these three child views opens the reply screen for the
                    // comment, with its author id.
                    case R.id.recyclerView:
                    case R.id.rl_rc://评论
                    case R.id.tv_comments_num:
                        if (commentsBean == null) {
                            return;
                        }
                        UcCommentsReplyActivity.start(self, StringUtils.toInt(commentsBean.getFromUid()), commentsBean);

                        break;
                }
            }
        });


        //wave
        courseAdapter = new UcCourseAdatper(courseWaves);
        // Horizontal list; a tap on an item opens the preview at the same index in photos.
        coursesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        courseAdapter.bindToRecyclerView(coursesRecycler);
        courseAdapter.setOnItemClickListener((adapter, v, position) -> {
            onCourseItemClick(adapter, v, position);
        });
        //wave

        //student
        studentMoreTv.setOnClickListener(this);
        // Kept invisible, but still taking its layout space, until bindCourseDetail finds
        // students.
        studentMoreTv.setVisibility(View.INVISIBLE);
        // The same adapter class is used for the student list, built with the extra argument 2.
        studentAdapter = new UcCourseAdatper(students, 2);
        studentRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        studentAdapter.bindToRecyclerView(studentRecycler);
        studentAdapter.setOnItemClickListener((adapter, v, position) -> {
            onStudentItemClick(adapter, v, position);
        });

        //student
    }

    /**
     * The adapter position is used directly as the index into photos, so this depends on photos
     * matching courseWaves.
     */
    private void onCourseItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        PhotoPreActivity.start(this, i, photos);
    }

    /**
     * The instanceof check is needed because the list is typed as DelegateSuperBean; items of any
     * other type are ignored.
     */
    private void onStudentItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        DelegateSuperBean data = students.get(i);
        if (null != data && data instanceof UserCourseStudentBean) {
            UserCenterActivity.launch(this, StringUtils.toInt(((UserCourseStudentBean) data).getUid()));
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to the toolbar menu, buy, appoint, line, the student list or the
        // comment list.
        switch (v.getId()) {
            case R.id.toolbar_right_icon://更多
                showShareMenu();
                break;
            case R.id.tv_buy://购买
                checkBalanceAndBuy();
                break;
            case R.id.tv_appoint://去预约
                if (userDetailData != null) {
                    // The teacher's account id and the package id are passed as strings. Before
                    // the detail has loaded, userDetailData is null and the tap does nothing.
                    appointTeacherById(userDetailData.getAccId() + "", userDetailData.getNickName(), coursePackageId + "");
                }
                break;
            case R.id.tv_line://连麦（开始）
                onLineClick();
                break;
            case R.id.tv_student_more://查看更多
                openStudentList();
                break;
            case R.id.imbtn_more_comments:
                UcCommentsActivity.startCourseComments(this, StringUtils.toInt(coursePackageId));
                break;
        }
    }

    /**
     * 开启查看学生列表
     */
    private void openStudentList() {
        //查看学生列表
        UcCourseStudentListActivity.start(this, this.coursePackageId);
    }

    /**
     * 展示分享菜单
     */
    private void showShareMenu() {
        //显示更多菜单
        DialogUtils.showCourseDetailMorePopup(this, new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle args) {
                // Menu position 1 shares the course and 2 reports it; null args or any other
                // position do nothing.
                if (args != null) {
                    int position = args.getInt("position");
                    switch (position) {
                        case 1://share
                            share(shareBean);
                            break;
                        case 2://举报
                            showReportSuccess();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Shows a local toast only; no request is sent.
     */
    private void showReportSuccess() {
        ToastUtils.showToast("举报成功");
    }

    /**
     * Does nothing until the detail has loaded shareBean. The shared link is the server URL
     * followed by this package id and the session user id; for example, URL "s", id 12 and user 5
     * give "s?id=12&uid=5".
     */
    private void share(ShareBean shareBean) {
        //share
        if (null == shareBean) {
            return;
        }
        ShareDialogFragment share = new ShareDialogFragment();
        share.configureShare(this, StringUtils.nullToEmpty(shareBean.getShareThumbnail())
                , StringUtils.nullToEmpty(shareBean.getShareTitle()), StringUtils.nullToEmpty(shareBean.getShareUrl()) +
                        "?id=" + coursePackageId + "&uid=" + SessionHelper.getUserId()
                , StringUtils.nullToEmpty(shareBean.getShareDesc()));
        share.show(getSupportFragmentManager(), "");
    }

    /**
     * 点击购买，检查余额
     */
    private void checkBalanceAndBuy() {
        //1.检测帐户余额是否充足
        CommonRequestBean requestBean = new CommonRequestBean();
        // Gets the wallet and subtracts the price from the balance. A result of 0 or more opens
        // the buy confirmation, and a negative one opens the recharge dialog. For example, balance
        // "30" and price "25" give 5 and the confirmation; price "40" gives -10 and the recharge
        // dialog.
        apiService.getMyWallet(requestBean)
                .compose(this.bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<LangoooCurrencyResponseBean>(this) {
                    @Override
                    public void onSuccess(LangoooCurrencyResponseBean bean, String hint) throws IOException {
                        if (null != bean) {
                            String balance = bean.getUserMoney();
                            //检测余额
                            double result = DecimalUtils.subtractScaled(Double.valueOf(balance),
                                    Double.valueOf(StringUtils.nullToEmpty(coursePrice)), 0);
                            if (result >= 0) {//余额充足
                                showBuyConfirm();
                            } else {//余额不足
                                showRechargeDialog(balance);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String hint) throws IOException {
                    }
                });
    }

    /**
     * 展示购买提示弹框
     */
    private void showBuyConfirm() {
        // Confirming the dialog calls payCourse; the dialog's text comes from the course_buy
        // string, title and coursePrice.
        DialogUtils.showCourseBuyDialog(this, getString(R.string.course_buy), title,
                coursePrice, new DialogUtils.ClickCallback() {
                    @Override
                    public void onClickCallBack(Bundle args) {
                        payCourse();
                    }
                }, null);
    }

    /**
     * 课程支付
     */
    private void payCourse() {
        // On success the detail is requested again, so the button area moves to its bought state;
        // because userDetailData is already set, no loading page is shown.
        CoursePayRequestBean requestBean = new CoursePayRequestBean(coursePackageId, 20, 0);
        apiService.payGoods(requestBean)
                .compose(this.bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(String bean, String hint) throws IOException {
                        requestCourseDetail();
                    }

                    @Override
                    public void onFailure(int code, String hint) throws IOException {
                    }

                });
    }

    /**
     * 余额不足-展示充值
     */
    private void showRechargeDialog(String balance) {
        // Shows the current balance; confirming opens WalletActivity so the user can top up.
        DialogUtils.showMoneyLessDialog(this, balance, new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle args) {
                //充值
                openActivity(WalletActivity.class, false);
            }
        });
    }

    /**
     * 连麦（开始）
     */
    private void onLineClick() {
        // Requires login, using the same request code 100 as the comment tap. Line status 1 starts
        // a topic call with the teacher's account id and this package, status 2 and 3 show a
        // toast, and any other value does nothing.
        if (SessionHelper.getUser() == null) {
            //去登录页
            LoginPswActivity.startForResult(this, 100);
        } else {
            if (userDetailData != null) {
                int status = userDetailData.getLineStatus();//1.在线，2.忙线中,3.下线
                if (status == 1) {
                    requestTopicCall(userDetailData.getAccId(), coursePackageId);
                } else if (status == 2) {
                    ToastUtils.showToast(getString(R.string.teacher_busy));
                } else if (status == 3) {
                    ToastUtils.showToast(getString(R.string.teacher_outline));
                }
            } else {
                ToastUtils.showToast(getString(R.string.error_data));
            }
        }
    }

    /**
     * 构建老师在线状态信息对象
     *
     * @return 老师在线状态信息对象
     */
    private TeacherOnlineBean buildTeacherOnlineBean() {
        TeacherOnlineBean bean = new TeacherOnlineBean();
        bean.setTeacherId(StringUtils.nullToEmpty(userDetailData.getAccId()));
        bean.setAccId(StringUtils.nullToEmpty(userDetailData.getAccId()));
        bean.setName(userDetailData.getNickName());
        bean.setLinePrePayment(StringUtils.nullToEmpty(coursePrice));
        bean.setLevel(userDetailData.getLevel());
        bean.setHeadImg(userDetailData.getHeadImg());
        bean.setLineStatus(StringUtils.toInt(userDetailData.getLineStatus()));
        bean.setSetAppointStatus(userDetailData.getSetAppointStatus());
        return bean;
    }

    /**
     * 动态显示评论操作
     *
     * @param position 评论位置
     * @param isCommit 发布人
     */
    private void showCommentActions(final int position, int isCommit) {
        // The popup returns positions 1 reply, 2 copy, 3 delete and 4 report. The position
        // captured here is looked up in comments only when an action runs, so it refers to
        // whatever the list holds at that moment.
        DialogUtils.showReplyPopup(this, true, isCommit, new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle args) {
                if (args != null) {
                    int callbackPosition = args.getInt("position");
                    switch (callbackPosition) {
                        case 1://添加评论
                            replyComment(position);
                            break;
                        case 2://复制
                            UiUtils.copyToClipboard(self, StringUtils.nullToEmpty(comments.get(position).getContent()));
                            break;
                        case 3://删除
                            confirmDeleteComment(position);
                            break;
                        case 4://举报
                            reportComment(position);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 举报评论
     *
     * @param position 被举报的评论位置
     */
    private void reportComment(int position) {
        // Sends the comment's topic id and content with type "1"; on success the server's hint is
        // shown as a toast.
        final UcCommentsBean item = comments.get(position);
        if (item == null) {
            return;
        }
        CommentRequestBean requestBean = new CommentRequestBean();
        requestBean.setTopicId(StringUtils.nullToEmpty(item.getTopicId()));
        requestBean.setType("1");
        requestBean.setContent(StringUtils.nullToEmpty(item.getContent()));
        apiService.reportUserComment(requestBean)
                .compose(this.bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(self, true) {
                    @Override
                    public void onSuccess(String message, String hint) throws IOException {
                        ToastUtils.showToast(hint);
                    }

                    @Override
                    public void onFailure(int code, String hint) throws IOException {
                    }
                });
    }

    /**
     * 确认删除评论话题
     *
     * @param position 待删除的话题位置
     */
    private void confirmDeleteComment(final int position) {
        // The comment id is read only after the user confirms, and is then deleted through
        // deleteComment.
        DialogUtils.showTitleContentDialog(this, "", "", "", getString(R.string.delete_sure_to_data), new DialogUtils
                .ClickCallback() {
            @Override
            public void onClickCallBack(Bundle args) {
                UcCommentsBean item = comments.get(position);
                if (item != null) {
                    deleteComment(StringUtils.toInt(item.getCommentId()));
                }
            }
        });
    }

    /**
     * 展示添加回复评论的输入弹窗
     *
     * @param index 回复的评论位置
     */
    private void replyComment(final int index) {
        // The entered text comes back under the key "content" and is sent as a reply to the
        // comment's author, using its comment id.
        DialogUtils.showCommentReplyDialog(this, "", "", new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle args) {
                if (args != null) {
                    String content = args.getString("content");
                    UcCommentsBean item = comments.get(index);
                    if (item != null) {
                        sendReply(content, StringUtils.toInt(item.getFromUid()), StringUtils.toInt(item.getCommentId()));
                    }
                }
            }
        });
    }

    /**
     * 删除评论
     */
    private void deleteComment(int commentId) {
        // Sends the id as a string with type "1"; on success the comments are requested again, so
        // the deleted entry disappears.
        CommentRequestBean requestBean = new CommentRequestBean();
        requestBean.setId(StringUtils.nullToEmpty(commentId));
        requestBean.setType("1");
        apiService.deleteCommentReply(requestBean)
                .compose(this.bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this, true) {
                    @Override
                    public void onSuccess(String message, String hint) throws IOException {
                        requestComments();
                    }

                    @Override
                    public void onFailure(int code, String hint) throws IOException {
                    }
                });
    }

    /**
     * 发送回复评论请求
     */
    private void sendReply(String content, int toUid, int commentId) {
        // replyType "1", the comment id as replyId and the author as toUid make the text a reply
        // to that comment; on success the comments are requested again so reply counts refresh.
        CommentRequestBean requestBean = new CommentRequestBean();
        requestBean.setReplyType("1");
        requestBean.setReplyId(StringUtils.nullToEmpty(commentId));
        requestBean.setToUid(StringUtils.nullToEmpty(toUid));
        requestBean.setContent(content);
        apiService.addCommentReply(requestBean)
                .compose(this.bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<UcCommentsReplyBean>(this, true) {
                    @Override
                    public void onSuccess(UcCommentsReplyBean response, String hint) throws IOException {
                        requestComments();
                    }

                    @Override
                    public void onFailure(int code, String hint) throws IOException {
                    }

                });
    }

    @Override
    public void reload() {
        requestCourseDetail();
        requestComments();
    }

    /**
     * All three permission callbacks share request code REQUEST_CODE. Granting continues with
     * startCallToTeacher.
     */
    @OnMPermissionGranted(REQUEST_CODE)
    public void onPermissionGranted() {
        startCallToTeacher();
    }

    @OnMPermissionDenied(REQUEST_CODE)
    public void onPermissionDenied() {
        PermissionUtils.getDeniedPermissions(this, PERMISSIONS);
        ToastUtils.showToast(getString(R.string.you_refused_permission));
    }

    @OnMPermissionNeverAskAgain(REQUEST_CODE)
    public void onPermissionNeverAskAgain() {
        // When the user has chosen never to be asked again, this dialog's confirm opens the app's
        // system settings so the permission can be granted there.
        DialogUtils.showTitleContentDialog(UcCourseDetailActivity.this, "", "", "", getString(R.string.permiss_list_live),
                new DialogUtils.ClickCallback() {
                    @Override
                    public void onClickCallBack(Bundle args) {
                        UiUtils.openAppSettings(activity);
                    }
                });
    }
}
