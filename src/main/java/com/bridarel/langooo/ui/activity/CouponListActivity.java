/*
 * Shows the user's coupons in one of two modes chosen from the launch intent. In list mode,
 * entered through the startWith and startForResult helpers, a refreshable list shows either the
 * coupons available for an order (type 3) or the user's coupons filtered by type, and tapping a
 * coupon returns it to the caller. In tab mode, entered through start, the count request is sent
 * first, and its response builds three tabs (not used, used, expired), each backed by a
 * CouponListFragment. An EventBus message with code 1102 marks the tab titles stale and reloads
 * the counts, so only the labels are rebuilt.
 */
package com.bridarel.langooo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.api.UrlConstants;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.ui.adapter.CouponAdapter;
import com.bridarel.langooo.ui.adapter.FragmentListPagerAdapter;
import com.bridarel.langooo.ui.bean.CouponBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.TitleBean;
import com.bridarel.langooo.ui.fragment.CouponListFragment;
import com.bridarel.langooo.ui.request.CommonRequestBean;
import com.bridarel.langooo.ui.request.CouponListRequestBean;
import com.bridarel.langooo.ui.request.OrderIdRequestBean;
import com.bridarel.langooo.ui.response.CouponNumberResponseBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.views.PageView;
import com.bridarel.langooo_lib.qrcode.AnalyticsEvents;
import com.bridarel.langooo_lib.qrcode.StatisticsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponListActivity extends BaseActivity implements BaseQuickAdapter
        .OnItemClickListener, OnRefreshListener {


    @BindView(R.id.pageView)
    PageView pageView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.tabLayout)
    MagicIndicator tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_coupon)
    View couponLl;

    /**
     * Read from the "id" extra: 1 selects list mode; anything else, including a missing extra (0),
     * selects tab mode.
     */
    private int valid = 0;

    private String orderId;
    private ArrayList<CouponBean> coupons = new ArrayList<>();
    private CouponAdapter adapter;
    /**
     * Read from the "type" extra: 3 makes list mode load order coupons, any value above 0 makes
     * item taps return a result, and the value is passed to every tab fragment.
     */
    public int useCategory = 0;
    private List<TitleBean> titles = new ArrayList<>();
    private FragmentListPagerAdapter fragmentAdapter;
    /**
     * Updated whenever the pager settles on a new tab.
     */
    private int selectedPage = 0;
    //优惠券数量
    private CouponNumberResponseBean couponNumber;
    /**
     * Set by the 1102 event so that the next count response only relabels the existing tabs
     * instead of building a new pager adapter.
     */
    private boolean titlesDirty = false;

    @Override
    protected int getLayoutId() {
        return R.layout.act_coupon_list;
    }


    public static void start(Context context) {
        // No extras are sent, so valid stays 0 and the screen opens in tab mode.
        context.startActivity(new Intent(context, CouponListActivity.class));
    }


    public static void startWithType(Activity activity, int type) {
        Intent intent = new Intent(activity, CouponListActivity.class);
        // An "id" of 1 forces list mode; request code 110 pairs with the result code 111 set in
        // onItemClick.
        intent.putExtra("id", 1);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 110);
    }


    /**
     * order_id is used only when type is 3, where loadOrderCoupons loads that order's coupons.
     */
    public static void startWithOrder(Activity activity, String orderId, int type) {
        // Same extras as startWithType plus order_id, which readIntent copies into orderId.
        Intent intent = new Intent(activity, CouponListActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("id", 1);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 110);
    }


    public static void startForResult(Fragment fragment, Activity activity, int type) {
        // Started from the fragment, so the result with code 111 is delivered to that fragment
        // rather than to the activity.
        Intent intent = new Intent(activity, CouponListActivity.class);
        intent.putExtra("id", 1);
        intent.putExtra("type", type);
        fragment.startActivityForResult(intent, 110);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onMessageEvent receive the coupon events; it is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked first because unregistering an object that is not registered makes EventBus
        // complain.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean eventBean) {
        // Code 1102 is posted by CouponGetListActivity after a coupon is received; MAIN delivery
        // keeps the view changes made by loadCouponCount on the UI thread.
        if (eventBean != null && eventBean.getCode() == 1102) {
            titlesDirty = true;
            loadCouponCount();
        }

    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setBackButton();
        setToolbarTitle(getString(R.string.coupon));
        readIntent();
        // Retry repeats whichever first request the current mode made.
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (valid == 1) {
                    loadData();
                } else {
                    loadCouponCount();
                }

            }
        });

        // List mode shows the refresh layout and wires the adapter and refresh before loading; tab
        // mode hides the list and waits for the counts before building any tabs.
        if (valid == 1) {
            refreshLayout.setVisibility(View.VISIBLE);
            couponLl.setVisibility(View.GONE);
            setupList();
            setupRefresh();
            loadData();
        } else {
            refreshLayout.setVisibility(View.GONE);
            couponLl.setVisibility(View.VISIBLE);
            loadCouponCount();
        }
    }


    /**
     * Loads the coupons for orderId. The list is replaced with each response, so an empty
     * response clears it and shows the empty state.
     */
    private void loadOrderCoupons() {
        // The order id comes from the intent and is null when the screen was not opened through
        // startWithOrder.
        OrderIdRequestBean requestBean = new OrderIdRequestBean(orderId);
        apiService.getAvailableCoupons(requestBean).compose(this.<List<CouponBean>>bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<CouponBean>>(this, true) {
                    @Override
                    public void onSuccess(List<CouponBean> coupons, String msg) throws
                            IOException {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        if (pageView != null) {
                            pageView.showContent();
                        }
                        CouponListActivity.this.coupons.clear();
                        if (coupons != null) {
                            CouponListActivity.this.coupons.addAll(coupons);
                        }
                        refreshList();
                        if (CouponListActivity.this.coupons.size() == 0 && pageView != null) {
                            pageView.showEmpty();
                        }
                    }

                    @Override
                    public void onFailure(int code, String error) throws IOException {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        // Unlike the empty check above, the error view is shown even when earlier
                        // rows exist.
                        if (pageView != null) {
                            pageView.showError(CouponListActivity.this);
                        }
                    }
                });
    }


    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras fall back to 0 for both ints and null for the order id.
            valid = intent.getIntExtra("id", 0);
            orderId = intent.getStringExtra("order_id");
            useCategory = intent.getIntExtra("type", 0);
        }
    }


    private void setupTabs() {
        // Each label is the tab name followed by its count in parentheses, e.g. a not-used count
        // of 3 gives the not-used label followed by (3).
        titles.add(new TitleBean(getString(R.string.coupon_nouse) + "(" + StringUtils.nullToEmpty(couponNumber
                .getNotUsedCount()) + ")", 1));
        titles.add(new TitleBean(getString(R.string.coupon_alreadyuse) + "(" +
                StringUtils.nullToEmpty(couponNumber.getIsUsedCount()) + ")", 2));
        titles.add(new TitleBean(getString(R.string.coupon_timepass) + "(" + StringUtils.nullToEmpty
                (couponNumber.getIsValidCount()) + ")", 3));
        fragmentAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        // Fragment arguments 1, 2 and 3 match the ids of the three titles, in the same order, so
        // each tab shows its own state filtered by useCategory.
        fragmentAdapter.addFragment(CouponListFragment.newInstance(1, useCategory));
        fragmentAdapter.addFragment(CouponListFragment.newInstance(2, useCategory));
        fragmentAdapter.addFragment(CouponListFragment.newInstance(3, useCategory));
        viewPager.setAdapter(fragmentAdapter);
        UiUtils.setupTitleIndicator(this, viewPager, tabLayout, titles);
        // One page on each side of the current tab is kept alive, so switching to a neighbouring
        // tab does not recreate it.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }


            @Override
            public void onPageSelected(int position) {
                selectedPage = position;
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void loadData() {
        // The full loading view is shown for every load here, including pull-to-refresh, even when
        // rows are already displayed.
        pageView.showLoading();
        // Type 3 lists coupons for the given order; any other type lists the user's own coupons.
        if (useCategory == 3) {
            loadOrderCoupons();
        } else {
            loadCouponList();
        }
    }


    private void loadCouponCount() {
        pageView.showLoading();
        CommonRequestBean requestBean = new CommonRequestBean();
        apiService.getMyCouponNum(requestBean)
                .compose(this.<CouponNumberResponseBean>bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<CouponNumberResponseBean>(this, false) {
                    @Override
                    public void onSuccess(CouponNumberResponseBean couponNumber,
                                             String msg) throws IOException {
                        // Only a non-null response updates the screen; otherwise the page view
                        // keeps its loading state.
                        if (couponNumber != null) {
                            if (pageView != null) {
                                pageView.showContent();
                            }
                            CouponListActivity.this.couponNumber = couponNumber;
                            // When the flag is set, the titles are rebuilt in place and the
                            // indicator is rebound to the existing pager, so the fragments and
                            // their loaded lists are kept; without the flag setupTabs builds the
                            // pager.
                            if (titlesDirty) {
                                titlesDirty = false;
                                titles.clear();
                                titles.add(new TitleBean(getString(R.string.coupon_nouse) + "(" +
                                        StringUtils.nullToEmpty(CouponListActivity.this.couponNumber
                                                .getNotUsedCount()) + ")", 1));
                                titles.add(new TitleBean(getString(R.string.coupon_alreadyuse) + "(" +
                                        StringUtils.nullToEmpty(CouponListActivity.this.couponNumber
                                                .getIsUsedCount()) + ")", 2));
                                titles.add(new TitleBean(getString(R.string.coupon_timepass) + "(" +
                                        StringUtils.nullToEmpty(CouponListActivity.this.couponNumber
                                                .getIsValidCount()) + ")", 3));
                                UiUtils.setupTitleIndicator(CouponListActivity.this, viewPager, tabLayout,
                                        titles);
                            } else {
                                setupTabs();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String error) throws IOException {
                        if (pageView != null) {
                            pageView.showError(CouponListActivity.this);
                        }
                    }
                });
    }


    private void loadCouponList() {
        CouponListRequestBean requestBean = new CouponListRequestBean();
        // loadCouponList is reached only through loadData, which runs only in list mode, so valid
        // is 1 here.
        requestBean.setValid(valid);
        requestBean.setUseCategory(useCategory);
        apiService.getMyCoupons(requestBean)
                .compose(this.<List<CouponBean>>bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<CouponBean>>(this, false) {
                    @Override
                    public void onSuccess(List<CouponBean> coupons, String msg) throws
                            IOException {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        if (pageView != null) {
                            pageView.showContent();
                        }
                        // Same replace rule as for order coupons: every response replaces the
                        // previous items.
                        CouponListActivity.this.coupons.clear();
                        if (coupons != null) {
                            CouponListActivity.this.coupons.addAll(coupons);
                        }
                        refreshList();
                        if (CouponListActivity.this.coupons.size() == 0 && pageView != null) {
                            pageView.showEmpty();
                        }
                    }

                    @Override
                    public void onFailure(int code, String error) throws IOException {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        if (pageView != null) {
                            pageView.showError(CouponListActivity.this);
                        }
                    }
                });
    }


    /**
     * In tab mode no adapter is created, so it can be null.
     */
    private void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }


    private void setupList() {
        // The adapter shares the coupons list that both load methods clear and refill.
        adapter = new CouponAdapter(CouponAdapter.CouponMode.COUPON_LIST, this, coupons);
        adapter.setOnItemClickListener(this);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recycleview);
    }


    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(this);
        // Load-more is off because each request returns the whole list, which replaces the current
        // rows.
        refreshLayout.setEnableLoadMore(false);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // A pull-to-refresh reruns the same load as the first display.
        loadData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_right:
                // The toolbar's right action logs an analytics event before opening the voucher
                // instructions page.
                StatisticsUtils.trackEvent(this, AnalyticsEvents.userVoucherInstruction);
                WebViewActivity.start(this, UrlConstants.voucherUseUrl);
                break;
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps pick a coupon only when a type was passed in; the coupon id is sent as an int, the
        // value as a string, with result code 111, and the screen finishes, while with type 0 a
        // tap does nothing.
        if (useCategory > 0) {
            CouponBean bean = coupons.get(position);
            Intent intent = new Intent();
            intent.putExtra("couponId", StringUtils.toInt(bean.getCouponId()));
            intent.putExtra("couponMoney", StringUtils.nullToEmpty(bean.getCouponValue()));
            setResult(111, intent);
            finish();
        }
    }
}
