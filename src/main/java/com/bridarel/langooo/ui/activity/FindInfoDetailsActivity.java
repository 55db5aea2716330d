/*
 * Shows one consultation article fetched by the id given to start(): author avatar and name,
 * title, date, read count, rich HTML body in a WebView, an optional audio player and a list of
 * recommended articles. loadDetails() feeds showDetails(), which fills the views and sets
 * shareInfo, teacherId, consultationId, followStatus and collectStatus, the state the click
 * handlers read later. Collect, report and follow need a logged-in user; otherwise the login
 * screen opens with request code 100, and a matching result reloads the page. The shared
 * VideoPlayerManager is resumed, paused and released with the activity's lifecycle.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.call.TraceReporter;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.FindInfoAdapter;
import com.bridarel.langooo.ui.bean.FindInfoBean;
import com.bridarel.langooo.ui.bean.MultipleItemFindInfoBean;
import com.bridarel.langooo.ui.bean.ShareBean;
import com.bridarel.langooo.ui.request.CollectRequestBean;
import com.bridarel.langooo.ui.request.CommonIdRequestBean;
import com.bridarel.langooo.ui.request.FlowRequestBean;
import com.bridarel.langooo.ui.request.ShortVideoReportRequestBean;
import com.bridarel.langooo.ui.response.CollectResponseBean;
import com.bridarel.langooo.ui.response.FindInfoDetailsResponseBean;
import com.bridarel.langooo.ui.response.FocusonResponseBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.ScreenUtils;
import com.bridarel.langooo.utils.ShareUtil;
import com.bridarel.langooo.utils.SoftInputAdjuster;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.DateTimeUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.utils.UmengHelper;
import com.bridarel.langooo.utils.cvideo.AudioPlayerHelper;
import com.bridarel.langooo.utils.cvideo.FindInfoAudioPlayerController;
import com.bridarel.langooo.utils.cvideo.VideoPlayerManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/***
 * 类名:FindInfoDetailsActivity
 * 说明：发现--资讯-详情
 **/

public class FindInfoDetailsActivity extends BaseActivity implements NestedScrollView.OnScrollChangeListener, BaseQuickAdapter.OnItemClickListener, OnRefreshListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.audioPlayer)
    FindInfoAudioPlayerController audioPlayer;//音频播放控制栏

    @BindView(R.id.img_head)
    ImageView img_head;//头像

    @BindView(R.id.tv_name)
    TextView tv_name;//昵称

    @BindView(R.id.tv_focuson)
    TextView tv_focuson;//关注

    @BindView(R.id.tv_title)
    TextView tv_title;//标题

    @BindView(R.id.tv_time)
    TextView tv_time;//时间

    @BindView(R.id.webView)
    WebView webView;//详情

    @BindView(R.id.rl_wxf)
    RelativeLayout rl_wxf;//分享好友圈

    @BindView(R.id.rl_sharewx)
    RelativeLayout rl_sharewx;//分享微信

    @BindView(R.id.rl_shareqq)
    RelativeLayout rl_shareqq;//分享QQ

    @BindView(R.id.rl_report)
    RelativeLayout rl_report;//举报

    @BindView(R.id.tv_read_num)
    TextView tv_read_num;//阅读量

    @BindView(R.id.recyclerViewRecommend)
    RecyclerView recyclerViewRecommend;
    /**
     * Created in initRecyclerView(), which initViews() calls before loadDetails(), so
     * addRecommendItems() always has an adapter to notify.
     */
    private FindInfoAdapter adapter;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.imbtn_top)
    ImageButton imbtn_top;

    @BindView(R.id.rl_name_info)
    RelativeLayout rl_name_info;

    /**
     * Null until details load; share() returns early while it is null, so share taps before
     * loading do nothing.
     */
    private ShareBean shareInfo;

    private String audioUrl;//音频地址
    /**
     * Read from the "id" extra, 0 if the launcher bundle is missing; used for the detail request,
     * collect, report and the share link.
     */
    private int contentId;//id
    /**
     * Set by showDetails(); follow() sends nothing while it is 0.
     */
    private int teacherId;//老师id

    private String text;
    private int page = 1;//页码
    private int commentCount;//评论数
    /**
     * updateCollectIcon() shows the filled icon only for 1; any other value shows the empty icon.
     */
    private int collectStatus;
    /**
     * updateFocusButton() draws 0 as "follow" and 1 as "followed"; onFocusClick() treats both 1
     * and 2 as followed and asks for confirmation before toggling.
     */
    private int followStatus = 0;
    /**
     * Taken from the detail response and used as the tag for the LOOK and SHARE trace reports.
     */
    private int consultationId;
    private String extra;
    /**
     * Flat list of rows handed to the adapter at construction; addRecommendItems() refills it in
     * place, and onItemClick() indexes it directly by adapter position.
     */
    private List<MultipleItemFindInfoBean> items = new ArrayList<>();
    private boolean loaded = false;
    /**
     * Mirrors whether imbtn_top is visible, so onScrollChange() changes visibility only when the
     * threshold is crossed, not on every scroll event.
     */
    private boolean topButtonShown = false;

    @Override
    protected int getLayoutId() {
        return R.layout.act_find_info;
    }

    /**
     * Puts the id under "id" inside a "data" bundle, the same keys readIntentData() reads back.
     */
    public static void start(Context context, int contentId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("id", contentId);
        intent.putExtra("data", bundle);
        intent.setClass(context, FindInfoDetailsActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Runs first because loadDetails() sends contentId.
        readIntentData();
        setToolbarTitle(getString(R.string.app_name));
        setBackButton();
        attachSoftInputAdjuster();
        initRecyclerView();
        loadDetails();
        bindListeners();
    }

    private void attachSoftInputAdjuster() {
        SoftInputAdjuster.attachTo(findViewById(android.R.id.content));
    }

    private void initRecyclerView() {
        adapter = new FindInfoAdapter(items);
        recyclerViewRecommend.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recyclerViewRecommend);
        adapter.setOnItemClickListener(this);
        recyclerViewRecommend.setHasFixedSize(true);
        // The list does not scroll by itself; it moves with the enclosing NestedScrollView.
        recyclerViewRecommend.setNestedScrollingEnabled(false);
    }

    /**
     * 绑定全局监听
     */
    private void bindListeners() {
        rl_report.setOnClickListener(this);
        rl_shareqq.setOnClickListener(this);
        rl_sharewx.setOnClickListener(this);
        rl_wxf.setOnClickListener(this);
        // Both pull gestures are off, so user swipes neither refresh nor load more.
        refreshLayout.setEnableRefresh(false);//不可下啦刷新
        refreshLayout.setEnableLoadMore(false);//设置是否可以上拉加载
        tv_focuson.setOnClickListener(this);
        imbtn_top.setOnClickListener(this);
        // The scroll listener is set only on API 23 and above; on older devices onScrollChange()
        // is never called and the back-to-top button keeps its layout state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            nestedScrollView.setOnScrollChangeListener(this);
        }
    }

    /**
     * 点击事件统一处理
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.toolbar_right_icon:
                // Collect and report are gated on login; the login screen is started for result
                // with request code 100, which onActivityResult() checks.
                if (SessionHelper.getUser() == null) {
                    LoginPswActivity.startForResult(this, 100);
                } else {
                    collect();
                }
                break;
            case R.id.tv_focuson:
                onFocusClick();
                break;
            case R.id.rl_report:
                if (SessionHelper.getUser() == null) {
                    LoginPswActivity.startForResult(this, 100);
                } else {
                    report();
                }

                break;
            case R.id.rl_wxf:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.rl_sharewx:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.rl_shareqq:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.imbtn_top:
                nestedScrollView.fling(0);
                nestedScrollView.smoothScrollTo(0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the share helper first, whatever its request code, before the login
        // check below.
        UmengHelper.handleShareResult(FindInfoDetailsActivity.this, requestCode, resultCode, data);
        //登录成功之后刷新页面
        if (requestCode == 100) {
            // Only result code 100 from the login request reloads the details, so showDetails()
            // re-reads the follow and collect states.
            if (resultCode == 100) {
                page = 1;
                loadDetails();
            }
        }
    }

    /**
     * 收藏
     */
    private void collect() {
        // The returned status replaces collectStatus, and icon and toast follow it: status 1 gives
        // the filled icon and collect_success, any other value the empty icon and collect_cancel.
        CollectRequestBean requestBean = new CollectRequestBean(contentId, 1);
        apiService.addUserCollection(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<CollectResponseBean>(this) {
                    @Override
                    public void onSuccess(CollectResponseBean result, String message) throws IOException {
                        collectStatus = result.getStatus();
                        updateCollectIcon(true);
                    }

                    @Override
                    public void onFailure(int errorCode, String failureMessage) throws IOException {
                    }
                });

    }

    /**
     * 举报
     */
    private void report() {
        // The report carries only contentId plus fixed values; success just shows a toast.
        ShortVideoReportRequestBean requestBean = new ShortVideoReportRequestBean(contentId, 3, "");
        apiService.reportTopic(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(String result, String message) throws IOException {
                        ToastUtils.showToast(getString(R.string.do_success));
                    }

                    @Override
                    public void onFailure(int errorCode, String failureMessage) throws IOException {
                    }
                });
    }

    private void onFocusClick() {
        // The login check comes before the status check, so a guest always goes to login. Any
        // status other than 1 or 2 follows at once; otherwise the user must confirm the dialog,
        // whose callback calls the same follow().
        if (SessionHelper.getUser() == null) {
            LoginPswActivity.startForResult(this, 100);
            return;
        }
        if (followStatus != 1 && followStatus != 2) {
            follow();
        } else {
            //取消关注
            DialogUtils.showTitleContentDialog(this, "", "", "", getString(R.string.cancel_focuson_sure), new DialogUtils.ClickCallback() {
                @Override
                public void onClickCallBack(Bundle bundle) {
                    follow();
                }
            });
        }
    }

    /**
     * 关注/取消关注
     */
    private void follow() {
        // Returns while no teacher id is known, for example before details have loaded or when the
        // response carried none.
        if (teacherId == 0) {
            return;
        }
        FlowRequestBean requestBean = new FlowRequestBean(StringUtils.nullToEmpty(teacherId));
        apiService.toggleUserFollow(requestBean)
                .compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<FocusonResponseBean>(this) {
            @Override
            public void onSuccess(FocusonResponseBean result, String message) throws IOException {
                // The server's follow status replaces the local one; updateFocusButton() redraws
                // only for 0 or 1.
                followStatus = StringUtils.toInt(result.getFollowStatus());
                updateFocusButton();
            }

            @Override
            public void onFailure(int errorCode, String failureMessage) throws IOException {
            }
        });
    }

    /**
     * 分享
     */
    private void share(final SHARE_MEDIA share_media) {
        if (shareInfo == null) {
            return;
        }
        // The share is traced before the share sheet opens, whether or not sharing later succeeds.
        TraceReporter.reportActionWithTag(TraceReporter.TracePosition.CONSULT, TraceReporter.TraceAction
                .SHARE, "" + consultationId);
        // The link is the share URL with "?id=" and contentId appended, e.g. base B and contentId
        // 42 give "B?id=42".
        ShareUtil.shareWebPage(this,
                StringUtils.nullToEmpty(shareInfo.getShareThumbnail()),
                StringUtils.nullToEmpty(shareInfo.getShareTitle()),
                StringUtils.nullToEmpty(shareInfo.getShareUrl())+"?id="+contentId,
                StringUtils.nullToEmpty(shareInfo.getShareDesc()),
                share_media,
                new ShareUtil.ShareCallback() {
                    @Override
                    public void onShareSuccess(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onShareError(SHARE_MEDIA platform) {
                        // Only errors show a toast; a successful share is silent.
                        ToastUtils.showToast(getString(R.string.share_failure));
                    }
                });
    }

    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 加载详情
     */
    private void loadDetails() {
        CommonIdRequestBean requestBean = new CommonIdRequestBean(contentId);
        apiService.getConsultationDetail(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<FindInfoDetailsResponseBean>(this) {
                    @Override
                    public void onSuccess(FindInfoDetailsResponseBean result, String message) throws IOException {
                        // A null result counts as bad data: a toast is shown and the screen
                        // closes. A failed request also closes the screen, without a toast here.
                        if (result != null) {
                            // Stored before showDetails() runs, so sharing is available once the
                            // views are filled.
                            shareInfo = result.getShareInfo();
                            showDetails(result);
                        } else {
                            ToastUtils.showToast(getString(R.string.error_data));
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String failureMessage) throws IOException {
                        FindInfoDetailsActivity.this.finish();
                    }
                });
    }

    /**
     * 显示详情
     */
    private void showDetails(FindInfoDetailsResponseBean result) {
        //语音
        audioUrl = StringUtils.nullToEmpty(result.getAudioUrl());
        consultationId = StringUtils.toInt(result.getConsultationId());
        // Each successful load sends one LOOK trace, reloads after login included.
        TraceReporter.reportActionWithTag(TraceReporter.TracePosition.CONSULT, TraceReporter.TraceAction.LOOK,
                consultationId + "");
        // Audio starts automatically when a URL is present; an empty URL hides the player bar.
        if (!TextUtils.isEmpty(audioUrl)) {
            playAudio();
        } else {
            audioPlayer.setVisibility(View.GONE);
        }

        //老师头像
        teacherId = StringUtils.toInt(result.getTeacherId());
        // The avatar is loaded as a bitmap so it can be wrapped in a circular
        // RoundedBitmapDrawable before display; the placeholder shows until then.
        Glide.with(this)
                .load(StringUtils.nullToEmpty(result.getTeacherHeadImg()))
                .asBitmap()
                .placeholder(R.drawable.head_default_pinklight)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(img_head) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create
                                (FindInfoDetailsActivity.this.getResources(), bitmap);
                        roundedBitmapDrawable.setCircular(true);
                        img_head.setImageDrawable(roundedBitmapDrawable);
                    }
                });

        //标题
        tv_title.setText(StringUtils.nullToEmpty(result.getTitle()));
        //昵称
        tv_name.setText(StringUtils.nullToEmpty(result.getTeacherNickName()));
        //时间
        tv_time.setText(DateTimeUtils.getInstance().formatMillis(StringUtils.toLong(result.getDateTime()),
                "yyyy-MM-dd"));

        //富文本
        String content = StringUtils.nullToEmpty(result.getContent());
        loadContent(content);

        //阅读量
        tv_read_num.setText(getString(R.string.str_read, StringUtils.nullToEmpty(result.getPv())));
        //关注
        followStatus = StringUtils.toInt(result.getUserFollowStatus());
        // Must follow the assignment above, since it draws the button from followStatus.
        updateFocusButton();


        //推荐列表
        List<FindInfoBean> remomandConsulationList = result.getRemomandConsulationList();
        // With no recommendations the list is only hidden; rows already in items stay as they
        // were.
        if (remomandConsulationList != null && !remomandConsulationList.isEmpty()) {
            addRecommendItems(remomandConsulationList);
            recyclerViewRecommend.setVisibility(View.VISIBLE);
        } else {
            recyclerViewRecommend.setVisibility(View.GONE);
        }

        commentCount = StringUtils.toInt(result.getCommentNum());
        collectStatus = StringUtils.toInt(result.getCollectionStatus());
        // false suppresses the toast when the page loads; only collect() passes true.
        updateCollectIcon(false);
    }

    /**
     * 播放音频
     */
    private void playAudio() {
        audioPlayer.setVisibility(View.VISIBLE);
        // A new helper is created on each call and wired to the audioPlayer bar before setUp() and
        // start().
        AudioPlayerHelper audioPlayerHelper = new AudioPlayerHelper(this);
        audioPlayerHelper.setController(audioPlayer);
        audioPlayerHelper.setUp(audioUrl, null);
        // 开始播放
        audioPlayerHelper.start();
    }

    /**
     * 更新收藏图标
     */
    private void updateCollectIcon(boolean needToast) {
        if (collectStatus == 1) {
            setRightIcon(R.drawable.icon_collect_true);
            if (needToast) {
                ToastUtils.showToast(getString(R.string.collect_success));
            }
        } else {
            setRightIcon(R.drawable.icon_collect_false);
            if (needToast) {
                ToastUtils.showToast(getString(R.string.collect_cancel));
            }
        }
    }

    /**
     * 更新是否关注按钮
     */
    private void updateFocusButton() {
        // Values other than 0 and 1, such as 2, leave the button's background and text unchanged.
        if (followStatus == 0) {
            tv_focuson.setBackgroundResource(R.drawable.bg_default_green_180);
            tv_focuson.setText(getString(R.string.mine_focuson));
        } else if (followStatus == 1) {
            tv_focuson.setBackgroundResource(R.drawable.bg_default_fasle_180);
            tv_focuson.setText(getString(R.string.user_flow_has));
        }
    }

    /**
     * 显示推荐列表
     */
    private void addRecommendItems(List<FindInfoBean> list) {
        // Clearing first makes a reload replace the rows instead of appending to them.
        items.clear();
        for (int index = 0; index < list.size(); index++) {
            FindInfoBean bean = list.get(index);
            if (bean != null) {
                // Each non-null bean adds two rows: a content row whose kind is the bean's type
                // when it is 1, 2 or 3 and 1 otherwise, then a row of kind 6. For types [2, 5] the
                // kinds become [2, 6, 1, 6]; null beans add nothing.
                int type = StringUtils.toInt(bean.getType());
                if (type == 1) {
                    items.add(new MultipleItemFindInfoBean(1, 1, bean));
                    items.add(new MultipleItemFindInfoBean(6, 1));
                } else if (type == 2) {
                    items.add(new MultipleItemFindInfoBean(2, 1, bean));
                    items.add(new MultipleItemFindInfoBean(6, 1));
                } else if (type == 3) {
                    items.add(new MultipleItemFindInfoBean(3, 1, bean));
                    items.add(new MultipleItemFindInfoBean(6, 1));
                } else {
                    items.add(new MultipleItemFindInfoBean(1, 1, bean));
                    items.add(new MultipleItemFindInfoBean(6, 1));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 加载服务端返回的富文本
     */
    private void loadContent(String html) {
        UiUtils.loadRichHtml(webView, html);
    }

    /**
     * 初始化上个页面传递的数据
     */
    private void readIntentData() {
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            contentId = bundle.getInt("id");

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows whose getFindInfoBean() is null are ignored. A tapped recommendation opens a fresh
        // details screen for its consultation id and finishes this one, so details pages do not
        // pile up on the back stack.
        if (items != null) {
            MultipleItemFindInfoBean bean = items.get(position);
            if (bean != null) {
                FindInfoBean data = bean.getFindInfoBean();
                if (data != null) {
                    start(this, StringUtils.toInt(data.getConsultationId()));
                    finish();
                }
            }

        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The threshold is half the screen height: on a 1920-pixel screen the button shows once
        // scrollY exceeds 960 and hides again at 960 or below.
        if (scrollY > ScreenUtils.getScreenHeight(this) / 2) {
            if (!topButtonShown) {
                imbtn_top.setVisibility(View.VISIBLE);
                topButtonShown = true;
            }
        } else {
            if (topButtonShown) {
                imbtn_top.setVisibility(View.GONE);
                topButtonShown = false;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The shared VideoPlayerManager follows the activity lifecycle: resumed here, paused in
        // onPause() and released in onDestroy().
        VideoPlayerManager.getInstance().resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        VideoPlayerManager.getInstance().pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoPlayerManager.getInstance().release();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Reloads the details for the same contentId.
        loadDetails();
    }
}
