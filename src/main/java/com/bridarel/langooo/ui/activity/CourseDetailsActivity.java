/*
 * Shows one course package: it loads the detail by course id, fills in the title and a
 * buy-or-comment button, and shows a header that is either a video or an image. Outline,
 * introduction and comment tabs sit in a ViewPager. initViews reads the intent, builds the tab
 * titles, wires the listeners and starts loadDetail; the first successful load builds the pager,
 * and every successful load redraws the page through showCourseDetail. Tapping the button opens
 * the comment screen for a bought course; otherwise it checks the wallet balance, confirms in a
 * dialog and pays, after which the detail is reloaded and an event is posted. Playback follows the
 * activity lifecycle through the shared VideoPlayerManager, and EventBus stays registered from
 * onStart until onDestroy.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindArray;
import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.FragmentListPagerAdapter;
import com.bridarel.langooo.ui.bean.CourseDetailBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.TitleBean;
import com.bridarel.langooo.ui.fragment.CourseDetailsCommentFragment;
import com.bridarel.langooo.ui.fragment.CourseDetailsIntroduceFragment;
import com.bridarel.langooo.ui.fragment.CourseDetailsOutLineFragment;
import com.bridarel.langooo.ui.request.CommonIdRequestBean;
import com.bridarel.langooo.ui.request.CommonRequestBean;
import com.bridarel.langooo.ui.request.CoursePayRequestBean;
import com.bridarel.langooo.ui.response.LangoooCurrencyResponseBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.utils.cvideo.CcVideoPlayer;
import com.bridarel.langooo.utils.cvideo.VideoPlayerController;
import com.bridarel.langooo.utils.cvideo.VideoPlayerManager;
import com.bridarel.langooo.views.PageView;
import com.bridarel.langooo_lib.qrcode.AnalyticsEvents;
import com.bridarel.langooo_lib.qrcode.DecimalUtils;
import com.bridarel.langooo_lib.qrcode.FormatUtils;
import com.bridarel.langooo_lib.qrcode.StatisticsUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDetailsActivity extends BaseActivity {

    /**
     * Set from the intent's "falg" extra; when true, exitPage opens a start screen instead of just
     * finishing.
     */
    private boolean fromIntentFlag = false;

    @BindView(R.id.iv_img)
    ImageView iconIv;

    @BindView(R.id.ccVideoPlayer)
    CcVideoPlayer ccVideoPlayer;

    @BindView(R.id.tabLayout)
    MagicIndicator tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewpager;

    @BindArray(R.array.course_details_title)
    String[] tabTitle; //tab标题

    @BindView(R.id.back_iv)
    ImageView backIv;


    @BindView(R.id.btn_buy)
    Button btn_buy;

    @BindView(R.id.rl_buy)
    RelativeLayout rl_buy;

    @BindView(R.id.pageView)
    PageView pageView;

    /**
     * Created in initViewPager, which runs only when a load succeeds with firstLoad true; it stays
     * null until then.
     */
    private FragmentListPagerAdapter pagerAdapter;

    private List<String> tabTitles = new ArrayList<>();
    /**
     * Holds one TitleBean per tab title, indexed from 0. initTabTitles fills it and initViewPager
     * hands it to the tab indicator, so the titles array order must match the fragment order.
     */
    private List<TitleBean> titleBeans = new ArrayList<>();

    //课程详情接收传值
    private int courseId;
    private String title;
    /**
     * Holds the last successful detail response and is null until a load succeeds; the click and
     * buy paths return early while it is null.
     */
    private CourseDetailBean courseDetail;
    /**
     * Parsed from the detail's isBuy string on each showCourseDetail; the value 1 switches the
     * button from buying to commenting.
     */
    private int isBuy;//1已经购买

    /**
     * Packs the course id and the flag into a bundle under "data", the key readIntentData reads.
     * No title is put here, so title reads as "" for intents built by this method.
     */
    public static void start(Context context,int id,boolean falg){
        Intent intent=new Intent();
        Bundle bundle=new Bundle();
        bundle.putInt("id",id);
        bundle.putBoolean("falg",falg);
        intent.putExtra("data",bundle);
        intent.setClass(context,CourseDetailsActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_course_details;
    }

    /**
     * Order matters: courseId must come from the intent before loadDetail, and the tab titles must
     * exist before the pager is built in the load callback.
     */
    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        readIntentData();
        initTabTitles();
        bindListeners();
        loadDetail(true);
    }

    /**
     * Shows the loading state, fetches the detail for courseId and shows content on any success.
     * firstLoad is true from initViews and from the retry button; it is false after a purchase or
     * an event, so the existing pager and its fragments are kept.
     */
    private void loadDetail( boolean firstLoad) {
        pageView.showLoading();
        CommonIdRequestBean bean = new CommonIdRequestBean(courseId);
        apiService.getCoursePackageDetail(bean).compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<CourseDetailBean>(this, false) {
                    @Override
                    public void onSuccess(CourseDetailBean result, String msg) throws IOException {
                        pageView.showContent();
                        if (result != null) {
                            courseDetail = result;
                            // The fragments take courseId, price and title from courseDetail, so
                            // the pager can only be built once a result has arrived.
                            if (firstLoad) {
                                initViewPager();
                            }
                            showCourseDetail();
                        }else if (pageView != null) {
                            pageView.showEmpty();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        if (pageView != null) {
                            pageView.showError(CourseDetailsActivity.this);
                        }
                    }
                });
    }

    /**
     * 给占位进行赋值
     */
    private void showCourseDetail() {
        // Returns without touching any view when no detail has been stored.
        if(courseDetail==null)
            return;
        //设置标题
        setToolbarTitle(StringUtils.nullToEmpty(courseDetail.getTitle()));
        isBuy=StringUtils.toInt(courseDetail.getIsBuy());
        // For an unbought course the button text is the buy label followed by the formatted
        // Android price, then the currency label as a second part; the two text styles and the
        // currency label's length are passed to buildTwoSizeSpan.
        String oldMoney=getString(R.string.buy_course)+ FormatUtils.formatNumber(( StringUtils.nullToEmpty(courseDetail.getAndroidActualValue())));
        String newMoney=getString(R.string.langooo_currency);
        // Example: isBuy "1" parses to 1 and shows the white comment label; any other value shows
        // the price text.
        if(isBuy==1){
            btn_buy.setVisibility(View.VISIBLE);
            rl_buy.setVisibility(View.VISIBLE);
            btn_buy.setText(getString(R.string.to_comments));
            btn_buy.setTextColor(ResourceUtils.getColorById(R.color.white));
        }else{
            btn_buy.setVisibility(View.VISIBLE);
            rl_buy.setVisibility(View.VISIBLE);
            btn_buy.setText(UiUtils.buildTwoSizeSpan(this,oldMoney,newMoney,R.style.tv_fff_18,R.style.tv_fff_14,newMoney.length()));
        }

        // 视频或者图片
        int describtionType = courseDetail.getDescribtionType();
        String describtionVedioUrl = courseDetail.getDescribtionVedioUrl();
        // With no URL the image view is shown and the method returns early, so the back icon's
        // visibility is left as it was.
        if(TextUtils.isEmpty(describtionVedioUrl)){
            ccVideoPlayer.setVisibility(View.GONE);
            iconIv.setVisibility(View.VISIBLE);
            return;
        }
        // 1：视频 其他：图片
        if(describtionType == 1 ){
            ccVideoPlayer.setVisibility(View.VISIBLE);
            iconIv.setVisibility(View.GONE);
            backIv.setVisibility(View.GONE);
            //初始化控制器
            VideoPlayerController videoPlayerController = new VideoPlayerController(this);
            videoPlayerController.setPlayUiType(VideoPlayerController.PlayUiType.TYPE_DETAIL);//设置播放类型
            videoPlayerController.setVideoId(describtionVedioUrl);
            //加载封面图片
            Glide.with(this)
                    .load(courseDetail.getThumbnail())
                    .placeholder(R.drawable.default_ima_bg)
                    .crossFade()
                    .into(videoPlayerController.getCoverImageView());
            ccVideoPlayer.setController(videoPlayerController);
            // Playback starts at once; onPause and the buy dialog pause it through the shared
            // manager.
            ccVideoPlayer.start();
        }else{
            ccVideoPlayer.setVisibility(View.GONE);
            iconIv.setVisibility(View.VISIBLE);
            backIv.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(describtionVedioUrl)
                    .placeholder(R.drawable.default_ima_bg)
                    .crossFade()
                    .into(iconIv);

        }
    }

    /**
     * The buy button is routed to onClick below. The retry button reloads with firstLoad true, so
     * the pager is built if the first request failed.
     */
    private void bindListeners() {
        btn_buy.setOnClickListener(this);
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadDetail(true);
            }
        });
    }

    /**
     * The back icon leaves through exitPage, which honors the intent flag. The buy button first
     * requires a logged-in user, then a loaded detail; a click before the detail arrives does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_iv:
                exitPage();
                break;
            case R.id.btn_buy:
                if (SessionHelper.getUser() == null) {
                    openActivity(LoginPswActivity.class,false);
                } else if(courseDetail!=null){
                    if(isBuy==1){
                        CourseCommentActivity.startCourseComment(this,StringUtils.toInt(courseDetail.getId()),0,0,0);
                    }else{
                        checkBalanceAndBuy();
                    }
                }
                break;
        }
    }

    /**
     * Fetches the wallet, then compares the balance with the course's Android price; both strings
     * must parse as doubles. If subtractScaled returns zero or more, the buy dialog opens;
     * otherwise the recharge dialog shows the balance. A failed wallet request is ignored.
     */
    private void checkBalanceAndBuy(){
        if (courseDetail == null) {
            return;
        }
        CommonRequestBean bean = new CommonRequestBean();
        apiService.getMyWallet(bean).compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<LangoooCurrencyResponseBean>(this) {
                    @Override
                    public void onSuccess(LangoooCurrencyResponseBean result, String msg) throws IOException {
                        if (result != null) {
                            String balance = result.getUserMoney();
                            if (DecimalUtils.subtractScaled(Double.valueOf(balance), Double.valueOf(courseDetail.getAndroidActualValue()),0) >= 0.0) {
                                showBuyDialog();
                            } else {
                                showRechargeDialog(balance);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }

    /**
     * Confirming the low-balance dialog opens WalletActivity; the balance is only used for display
     * in the dialog.
     */
    private void showRechargeDialog(final String balance) {
        DialogUtils.showMoneyLessDialog(this, balance, new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                openActivity(WalletActivity.class, false);
            }
        });
    }

    /**
     * Confirming calls buyCourse. The state listener pauses the shared player while the dialog is
     * shown and resumes it when the dialog is dismissed, the same calls onPause and onResume make.
     */
    private void showBuyDialog(){
        DialogUtils.showCourseBuyDialog(this,getString(R.string.course_buy),courseDetail.getTitle(),courseDetail.getAndroidActualValue(), new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle data) {
                buyCourse();
            }
        }, new DialogUtils.DialogStateListener() {
            @Override
            public void onShown(DialogInterface dialog) {
                //弹出dialog后暂停视频
                VideoPlayerManager.getInstance().pause();
            }

            @Override
            public void onDismissed(DialogInterface dialog) {
                //dialog消失后继续播放
                VideoPlayerManager.getInstance().resume();
            }
        });
    }

    /**
     * Records the purchase analytics event before the request, then pays with courseId in both id
     * positions. On success it reloads with firstLoad false, so isBuy and the button update while
     * the pager is kept, and it posts event 19 for other subscribers. A failure leaves the page
     * unchanged.
     */
    private void buyCourse() {
        StatisticsUtils.trackEvent(this, AnalyticsEvents.excellentPackagePurchase);
        CoursePayRequestBean bean = new CoursePayRequestBean(courseId, 1,courseId);
        apiService.payGoods(bean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(String result, String msg) throws IOException {
                        loadDetail(false);
                        // 通知外面购买成功
                        EventBus.getDefault().post(new EventMsgBean(19, ""));
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                    }
                });
    }

    /**
     * 初始化tabTitle
     */
    private void initTabTitles() {
        // Arrays.asList wraps the bound array in a fixed-size list, replacing the empty list from
        // the field initializer.
        tabTitles = Arrays.asList(tabTitle);
        //设置标题集合
        for (int i = 0; i < tabTitles.size(); i++) {
            // Each title gets its array index; the second title gets 1, which matches the fragment
            // at pager position 1.
            titleBeans.add(new TitleBean(tabTitles.get(i), i));
        }
        backIv.setOnClickListener(this);
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        // The fragments are added as outline, then introduction, then comments; this order must
        // match the titles array.
        pagerAdapter.addFragment(CourseDetailsOutLineFragment.newInstance(courseId,courseDetail.getAndroidActualValue(),courseDetail.getTitle()));
        pagerAdapter.addFragment(CourseDetailsIntroduceFragment.newInstance(courseId));
        pagerAdapter.addFragment(CourseDetailsCommentFragment.newInstance(courseId));

        viewpager.setAdapter(pagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The same outline event is tracked for whichever page is selected.
                StatisticsUtils.trackEvent(CourseDetailsActivity.this, AnalyticsEvents.excellentCourseOutline);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        // A limit of 3 keeps all three fragments alive, so switching tabs does not recreate them.
        viewpager.setOffscreenPageLimit(3);
        //设置ViewPager标题
        UiUtils.setupAdjustTitleIndicator(this, viewpager, tabLayout, titleBeans, false);
        // The pager opens on index 1, the introduction fragment, after the indicator is attached.
        viewpager.setCurrentItem(1);
    }


    /**
     * 读取intent传过来的数据
     */
    private void readIntentData() {
        // Without the bundle, courseId stays 0 and the flag stays false.
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            title = bundle.getString("title", "");
            courseId = bundle.getInt("id", 0);//课程id
            fromIntentFlag = bundle.getBoolean("falg", false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes and pauses the shared manager rather than the view, so whatever it holds follows
        // the activity's visibility.
        VideoPlayerManager.getInstance().resume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        VideoPlayerManager.getInstance().pause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check stops a repeated onStart from registering twice. Because
        // unregistering happens only in onDestroy, events still arrive while the activity is
        // stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs on the main thread. Code 18 reloads the detail and keeps the pager; code 17 and every
     * other code are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean msg) {
        switch (msg.getCode()) {
            case 17:
                break;
            case 18:
                loadDetail(false);
                break;
        }
    }

    /**
     * 重写onDestroy方法
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // VideoPlayerManager is a single shared instance, and releasing it here ends the playback
        // started in showCourseDetail.
        VideoPlayerManager.getInstance().release();

        // Pairs with the registration in onStart.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to the player first, and if the player consumes it nothing else
        // happens. Otherwise exitPage runs and the default key handling still follows.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (VideoPlayerManager.getInstance().onBackPressed()) {
                return true;
            } else {
                exitPage();
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * With the intent flag set, leaving opens WelcomeActivity when SessionHelper reports a first
     * run and MainTabActivity otherwise; without the flag the activity just finishes.
     */
    private void exitPage() {
        if (fromIntentFlag) {
            if (SessionHelper.isFirst()) {
                openActivity(WelcomeActivity.class, true);
            } else {
                openActivity(MainTabActivity.class, true);
            }
        } else {
            finish();
        }
    }

}
