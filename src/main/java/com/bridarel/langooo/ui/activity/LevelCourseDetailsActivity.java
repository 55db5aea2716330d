/*
 * Shows the details page of one course package fetched by id. The id comes from a deep-link query
 * or a launch bundle; the page requests the details from the API and fills a header, a price bar,
 * a coupon row, a buy button and a four-page tabbed pager from the response. loadDetails is the
 * one refresh path: it runs at start, after the login screen returns code 100, and when an
 * EventBus message with code 30 arrives. The response sets shared state (lessonPackage,
 * lessonType, authorStatus, priceType, todayLive) that click handlers and tracking calls read
 * later, so the download, buy and coupon taps do nothing until a load succeeds. An empty response
 * or a failed request shows an error toast and closes the page.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bridarel.langooo.R;
import com.bridarel.langooo.api.UrlConstants;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.call.TraceReporter;
import com.bridarel.langooo.ui.activity.course.CourseShareActivity;
import com.bridarel.langooo.ui.activity.download.DownLoadSelActivity;
import com.bridarel.langooo.ui.adapter.FragmentListPagerAdapter;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.LessonsBean;
import com.bridarel.langooo.ui.bean.ShareBean;
import com.bridarel.langooo.ui.bean.TitleBean;
import com.bridarel.langooo.ui.dialogfm.CouponDialogFragment;
import com.bridarel.langooo.ui.fragment.ImgListFragment;
import com.bridarel.langooo.ui.fragment.LevelCourseCatalogueFragment;
import com.bridarel.langooo.ui.fragment.LevelCourseCommentFragment;
import com.bridarel.langooo.ui.request.LevelDetailsRequestBean;
import com.bridarel.langooo.ui.response.LevelDetailsResponseBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.DateTimeUtils;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UiUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LevelCourseDetailsActivity extends CourseShareActivity {
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.btn_back)
    ImageButton btn_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.img_bg)
    ImageView img_bg;
    @BindView(R.id.tv_course_title)
    TextView tv_course_title;
    @BindView(R.id.tv_course_date)
    TextView tv_course_date;
    @BindView(R.id.tv_yxq)
    TextView tv_yxq;
    @BindView(R.id.ll_yxq)
    LinearLayout ll_yxq;
    @BindView(R.id.tv_course_price)
    TextView tv_course_price;
    @BindView(R.id.tv_course_person)
    TextView tv_course_person;
    @BindView(R.id.rl_kf)
    RelativeLayout rl_kf;
    @BindView(R.id.tv_needpay)
    TextView tv_needpay;
    @BindView(R.id.tv_pay_num)
    TextView tv_pay_num;
    @BindView(R.id.tv_old_price)
    TextView tv_old_price;
    @BindView(R.id.tv_needpayold_price)
    TextView tv_needpayold_price;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_getcoupon)
    TextView tv_getcoupon;
    @BindView(R.id.rl_coupon)
    RelativeLayout rl_coupon;
    @BindView(R.id.imgbtn_download)
    ImageButton imgbtn_download;


    /**
     * Recreated on every successful load in setupTitles, so a reload builds a new set of pages
     * rather than appending to the old adapter.
     */
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Tab titles, cleared and refilled on each load; their order must match the fragment order
     * added in setupPager.
     */
    private List<TitleBean> titles = new ArrayList<>();
    /**
     * Sent in the details request, the order screen, the coupon dialog and every pager fragment;
     * stays 0 when neither the URI nor the bundle supplies an id.
     */
    private int courseId;
    private boolean fromIntent = false;
    /**
     * Passed to OrderConfirmActivity; updatePriceViews resets it to 1 and sets it to 3 only for
     * rule type 3.
     */
    private int priceType = 1;
    /**
     * Taken from the response; 2 selects GOOD_CLASS tracking and hides the validity row, and every
     * other value, including 0 before any load, is tracked as OPEN_CLASS.
     */
    private int lessonType;
    /**
     * 1 hides the purchase bar and allows download; 0 makes the download tap show a "buy first"
     * toast.
     */
    private int authorStatus;
    private LessonsBean lessonPackage;
    /**
     * True when the response flags a lesson or live room today; handed to the tab indicator in
     * setupPager.
     */
    private boolean todayLive = false;
    /**
     * The layout's own text colors, captured once so a reload can undo the green used for free
     * courses.
     */
    private ColorStateList coursePriceColors;
    private ColorStateList needPayColors;


    /**
     * Packs the id and flag into a bundle under "data" with the keys "id" and "falg", which
     * parseIntent reads back.
     */
    public static void start(Context c, int id, boolean flag) {
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putInt("id", id);
        b.putBoolean("falg", flag);
        intent.putExtra("data", b);
        intent.setClass(c, LevelCourseDetailsActivity.class);
        c.startActivity(intent);
        slideInFromRight(c);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_level_course_details;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // parseIntent must run first because loadDetails sends courseId. Listeners are bound while
        // the request is still pending, so the handlers guard against a null lessonPackage.
        parseIntent();
        loadDetails();
        bindClickListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, and EventBus throws when the same
        // subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The LEAVE event uses the same type mapping as the LOOK event in loadDetails, but tags it
        // with courseId rather than the package id from the response.
        if (lessonType == 1) {
            TraceReporter.reportActionWithTag(TraceReporter.TracePosition.OPEN_CLASS, TraceReporter.TraceAction.LEAVE, courseId + "");
        } else if (lessonType == 2) {
            TraceReporter.reportActionWithTag(TraceReporter.TracePosition.GOOD_CLASS, TraceReporter.TraceAction.LEAVE, courseId + "");
        } else {
            TraceReporter.reportActionWithTag(TraceReporter.TracePosition.OPEN_CLASS, TraceReporter.TraceAction.LEAVE, courseId + "");
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean msgBean) {
        // Only code 30 triggers a reload; this page itself posts code 31, which this handler
        // ignores.
        if (msgBean.getCode() == 30) {
            loadDetails();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The 100/100 pair matches LoginPswActivity.startForResult(this, 100) in onClick; the
        // reload makes ownership and the buttons reflect the newly logged-in user.
        if (requestCode == 100 && resultCode == 100) {//登录成功
            loadDetails();
        }
    }

    private void loadDetails() {
        LevelDetailsRequestBean levelDetailsRequestBean = new LevelDetailsRequestBean(courseId);
        // The request is bound to the activity lifecycle, and the observer's callbacks run the
        // rendering below.
        apiService.getLessonDetail(levelDetailsRequestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(
                new BaseObserver<LevelDetailsResponseBean>(this) {

                    @Override
                    public void onSuccess(LevelDetailsResponseBean bean, String statusMsg) throws IOException {
                        if (bean != null) {
                            lessonPackage = bean.getLessonPackageVo();
                            setShareBean(bean.getShareResponseVo());
                            // Computed before setupPager, which passes todayLive to the tab
                            // indicator.
                            updateTodayFlags(StringUtils.toInt(bean.getTodayLessonFlag()), StringUtils.toInt(bean.getLiveRoomStatus()));
                            if (lessonPackage != null) {
                                lessonType = StringUtils.toInt(lessonPackage.getLessonType());
                                if (lessonType == 1) {
                                    TraceReporter.reportActionWithTag(TraceReporter.TracePosition.OPEN_CLASS, TraceReporter.TraceAction.LOOK, lessonPackage.getLessonPackageId() + "");
                                } else if (lessonType == 2) {
                                    TraceReporter.reportActionWithTag(TraceReporter.TracePosition.GOOD_CLASS, TraceReporter.TraceAction.LOOK, lessonPackage.getLessonPackageId() + "");
                                } else {
                                    TraceReporter.reportActionWithTag(TraceReporter.TracePosition.OPEN_CLASS, TraceReporter.TraceAction.LOOK, lessonPackage.getLessonPackageId() + "");
                                }

                                // setupTitles creates the adapter that setupPager fills, so it
                                // must be called first.
                                setupTitles();
                                setupPager();
                                showCoupon(StringUtils.nullToEmpty(bean.getConditionDesc()));
                                // showLessonInfo sets authorStatus and then calls
                                // updatePriceViews, which reads the lessonPackage field assigned
                                // above.
                                showLessonInfo(lessonPackage, StringUtils.toInt(bean.getOriginButton()));

                            } else {
                                ToastUtils.showToast(getString(R.string.error_data));
                                finish();
                            }

                        } else {
                            ToastUtils.showToast(getString(R.string.error_data));
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) throws IOException {
                        ToastUtils.showToast(getString(R.string.error_data));
                        finish();
                    }
                });

    }

    private void updateTodayFlags(int todayLiveFlag, int todayLiveRoomStatus) {
        // Either flag being 1 is enough: (0, 1) gives true, and (0, 0) gives false.
        if(todayLiveFlag==1 || todayLiveRoomStatus==1){
            todayLive = true;
        }else{
            todayLive = false;
        }
    }

    private void showCoupon(String conditionDesc) {

        // Callers pass nullToEmpty output, so a null description also hides the coupon row.
        if (TextUtils.isEmpty(conditionDesc)) {
            rl_coupon.setVisibility(View.GONE);
        } else {
            rl_coupon.setVisibility(View.VISIBLE);
            tv_coupon.setText(conditionDesc);
        }
    }

    private void showLessonInfo(LessonsBean lesson, int originButton) {
        authorStatus = StringUtils.toInt(lesson.getAuthorStatus());
        // Code 31 broadcasts the ownership status as text to other subscribers.
        EventBus.getDefault().post(new EventMsgBean(31, StringUtils.nullToEmpty(authorStatus)));
        Glide.with(this)
                .load(StringUtils.nullToEmpty(lesson.getCoverImage()))
                .placeholder(R.drawable.default_ima_bg)
                .into(img_bg);
        tv_course_title.setText(StringUtils.nullToEmpty(lesson.getLessonPackageName()));
        // Type 2 shows only the chapter count and hides the validity row. Other types show the
        // lesson date range plus the count, and a validity range.
        if (lessonType == 2) {
            tv_course_date.setText(getString(R.string.all_lesson_number, StringUtils.nullToEmpty(lesson.getChapterNum())));
            ll_yxq.setVisibility(View.GONE);
        } else {
            // A zero start or end fills the template with a single space rather than formatting a
            // date from 0.
            if ((lesson.getValidStartTime() == 0) || (lesson.getValidEndTime() == 0)) {

                tv_yxq.setText(getString(R.string.srt_course_validity_period, " "));
            } else {
                tv_yxq.setText(getString(R.string.srt_course_validity_period, DateTimeUtils.getInstance()
                        .formatDate(StringUtils.toDate(lesson.getValidStartTime()), "yyyy-MM-dd") +
                        "\t--\t" +
                        DateTimeUtils.getInstance()
                                .formatDate(StringUtils.toDate(lesson.getValidEndTime()), "yyyy-MM-dd")));
            }
            ll_yxq.setVisibility(View.VISIBLE);
            tv_course_date.setText(DateTimeUtils.getInstance()
                    .formatDate(StringUtils.toDate(lesson.getLessonStartTime()), "yyyy-MM-dd") +
                    "\t--\t" +
                    DateTimeUtils.getInstance()
                            .formatDate(StringUtils.toDate(lesson.getLessonEndTime()), "yyyy-MM-dd") +
                    "\t\t\t" + getString(R.string.all_lesson_number, StringUtils.nullToEmpty(lesson.getChapterNum())));
        }

        tv_course_person.setText(getString(R.string.course_limit_person, StringUtils.nullToEmpty(lesson.getMaxCapacity())));
        int num = StringUtils.toInt(lesson.getTotalBuyNum());
        int totalNum = StringUtils.toInt(lesson.getMaxCapacity());
        // Remaining seats are capacity minus purchases: capacity 30 with 12 bought shows 18.
        tv_pay_num.setText(StringUtils.nullToEmpty(totalNum - num));
        updateBuyButton(originButton);
        // Owners get no purchase bar; the download icon appears only for types other than 2, and
        // it is hidden for non-owners.
        if (authorStatus == 1) {
            rl_bottom.setVisibility(View.GONE);
            if (lessonType != 2) {
                imgbtn_download.setVisibility(View.VISIBLE);
            }
        } else {
            rl_bottom.setVisibility(View.VISIBLE);
            imgbtn_download.setVisibility(View.GONE);
        }
        updatePriceViews(StringUtils.toInt(lesson.getRuleType()));
    }

    private void updatePriceViews(int ruleType) {
        //计费规则 1:原价 2:免费  3:付费优惠
        if (coursePriceColors == null) {
            coursePriceColors = tv_course_price.getTextColors();
            needPayColors = tv_needpay.getTextColors();
        }
        // Every call first restores the default state (original colors, old prices hidden,
        // priceType 1), because a reload can switch a free course to a paid one. Rule types
        // outside 1–3 leave the price texts as they were.
        tv_course_price.setTextColor(coursePriceColors);
        tv_needpay.setTextColor(needPayColors);
        tv_old_price.setVisibility(View.GONE);
        tv_needpayold_price.setVisibility(View.GONE);
        priceType = 1;
        if (ruleType == 1) {
            tv_course_price.setText(UiUtils.formatDecimal(lessonPackage.getRmbsellPrice()));
            tv_needpay.setText(UiUtils.formatDecimal(lessonPackage.getRmbsellPrice()));
        } else if (ruleType == 2) {
            tv_course_price.setText(getString(R.string.money_free));
            UiUtils.setCompoundIcon(this, R.drawable.transparent_bg_point, tv_course_price, 1);
            tv_course_price.setTextColor(ResourceUtils.getColorById(R.color.color_05D228));
            tv_needpay.setText(getString(R.string.money_free));
            UiUtils.setCompoundIcon(this, R.drawable.transparent_bg_point, tv_needpay, 1);
            tv_needpay.setTextColor(ResourceUtils.getColorById(R.color.color_05D228));
        } else if (ruleType == 3) {
            tv_old_price.setVisibility(View.VISIBLE);
            tv_needpayold_price.setVisibility(View.VISIBLE);
            priceType = 3;
            tv_course_price.setText(UiUtils.formatDecimal(lessonPackage.getRmbsellPrice()));
            tv_needpay.setText(UiUtils.formatDecimal(lessonPackage.getRmbsellPrice()));
            tv_needpayold_price.setText(UiUtils.formatDecimal(lessonPackage.getRmboriginalPrice()));
            tv_old_price.setText(UiUtils.formatDecimal(lessonPackage.getRmboriginalPrice()));
            // OR-ing keeps the view's existing paint flags while adding strike-through.
            tv_needpayold_price.setPaintFlags(tv_needpayold_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_old_price.setPaintFlags(tv_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

    }

    private void updateBuyButton(int originButton) {
        /**
         *    购买按钮状态 3:已停售  4:已售完  其余:可购买
         */
        if (originButton == 3) {
            tv_buy.setBackgroundColor(ResourceUtils.getColorById(R.color.color_9d9d9d));
            tv_buy.setEnabled(false);
            tv_buy.setText(getString(R.string.stop_sell));
        } else if (originButton == 4) {
            tv_buy.setBackgroundColor(ResourceUtils.getColorById(R.color.color_9d9d9d));
            tv_buy.setEnabled(false);
            tv_buy.setText(getString(R.string.sell_out));
        } else {
            tv_buy.setBackgroundColor(ResourceUtils.getColorById(R.color.color_FF4515));
            tv_buy.setEnabled(true);
            tv_buy.setText(getString(R.string.buy_now));
        }
    }

    private void bindClickListeners() {
        // All five views route to this activity's onClick, which switches on the view id.
        btn_back.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
        rl_kf.setOnClickListener(this);
        tv_getcoupon.setOnClickListener(this);
        imgbtn_download.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_back:
                exitPage();
                break;
            case R.id.btn_share:
                // Sharing uses courseId and does not depend on lessonPackage having loaded.
                showShareDialog(courseId);
                break;

            case R.id.imgbtn_download:
                // Before the first successful load there is nothing to download, so the tap is
                // ignored.
                if (lessonPackage == null) {
                    return;
                }
                if (SessionHelper.getUser() != null) {
                    // A logged-in user with authorStatus 0 gets a toast; any other status opens
                    // the download selection.
                    if(authorStatus==0){ //未拥有课程不支持下载
                        ToastUtils.showToast(getString(R.string.level_course_buyfirst));
                        return;
                    }
                    DownLoadSelActivity.start(this,lessonPackage.getLessonPackageId(),lessonPackage.getLessonPackageName());
                } else {
                    // A user who is not logged in goes to login; a result of 100 reloads the page
                    // in onActivityResult.
                    LoginPswActivity.startForResult(this, 100);
                }
                break;

            case R.id.rl_kf:
                WebViewActivity.start(this, UrlConstants.contactKfUrl);
                break;

            case R.id.tv_buy:
                if (lessonPackage == null) {
                    return;
                }
                if (SessionHelper.getUser() != null) {
                    if (lessonType == 1) {
                        TraceReporter.reportActionWithTag(TraceReporter.TracePosition.OPEN_CLASS, TraceReporter.TraceAction.BUY, lessonPackage.getLessonPackageId() + "");
                    } else if (lessonType == 2) {
                        TraceReporter.reportActionWithTag(TraceReporter.TracePosition.GOOD_CLASS, TraceReporter.TraceAction.BUY, lessonPackage.getLessonPackageId() + "");
                    } else {
                        TraceReporter.reportActionWithTag(TraceReporter.TracePosition.OPEN_CLASS, TraceReporter.TraceAction.BUY, lessonPackage.getLessonPackageId() + "");
                    }
                    // Passes the priceType set by updatePriceViews, 1 or 3, along with lessonType.
                    OrderConfirmActivity.start(this, courseId, priceType, lessonType);
                } else {
                    LoginPswActivity.startForResult(this, 100);
                }
                break;

            case R.id.tv_getcoupon:
                if (lessonPackage == null) {
                    return;
                }
                if (SessionHelper.getUser() != null) {
                    // The dialog is keyed by courseId and shown with an empty fragment tag.
                    CouponDialogFragment dialogFragment = CouponDialogFragment.newInstance(courseId);
                    dialogFragment.show(getSupportFragmentManager(), "");
                } else {
                    LoginPswActivity.startForResult(this, 100);
                }
                break;
        }
    }

    private void setupTitles() {
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());

        /**初始化界面头部指示器*/
        titles.clear();
        // Ids 1–4 follow the page order in setupPager. The comment tab shows the count from the
        // response, for example "(12)".
        titles.add(new TitleBean(getString(R.string.level_course_intro), 1));
        titles.add(new TitleBean(getString(R.string.level_course_catalogue), 2));
        titles.add(new TitleBean(getString(R.string.level_course_teacherintro), 3));
        titles.add(new TitleBean(getString(R.string.comment) +
                (lessonPackage == null ? "(0)" : "(" + StringUtils.nullToEmpty(lessonPackage.getCommentNum()) + ")"), 4));

    }

    private void setupPager() {
        /**初始化界面的ViewPager内容 添加到适配器*/
        pagerAdapter.addFragment(ImgListFragment.newInstance(1, courseId));
        pagerAdapter.addFragment(LevelCourseCatalogueFragment.newInstance(courseId, lessonType));
        pagerAdapter.addFragment(ImgListFragment.newInstance(2, courseId));
        pagerAdapter.addFragment(LevelCourseCommentFragment.newInstance(courseId));
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps all four pages alive, the current page plus three others, so
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(3);


        UiUtils.setupBadgeIndicator(this, titles, magicIndicator, viewPager,todayLive);

    }


    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A deep link supplies the id as the courseId query parameter; for example,
            // "?courseId=42" with no bundle gives courseId 42 and fromIntent true.
            Uri data = intent.getData();
            if (data != null) {
                String id = data.getQueryParameter("courseId");
                if (!TextUtils.isEmpty(id)) {
                    courseId = StringUtils.toInt(id);
                    fromIntent = true;
                }
            }
        }

        // When a launch bundle from start is present, it overrides the URI values, including
        // fromIntent, which is set to the bundle's flag.
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            courseId = bundle.getInt("id", 0);
            fromIntent = bundle.getBoolean("falg", false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the page and still passes the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitPage() {
        finish();
    }

    @Override
    protected void applyShareBean(ShareBean shareResponseVo) {
        // Reports a SHARE event with the same type-to-position mapping used for LOOK, BUY and
        // LEAVE.
        if (lessonType == 1) {
            TraceReporter.reportActionWithTag(TraceReporter.TracePosition.OPEN_CLASS, TraceReporter.TraceAction.SHARE, lessonPackage.getLessonPackageId() + "");
        } else if (lessonType == 2) {
            TraceReporter.reportActionWithTag(TraceReporter.TracePosition.GOOD_CLASS, TraceReporter.TraceAction.SHARE, lessonPackage.getLessonPackageId() + "");
        } else {
            TraceReporter.reportActionWithTag(TraceReporter.TracePosition.OPEN_CLASS, TraceReporter.TraceAction.SHARE, lessonPackage.getLessonPackageId() + "");
        }
    }

}
