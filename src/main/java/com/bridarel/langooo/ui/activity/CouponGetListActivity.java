/*
 * Shows a paged list of coupons the user can still receive and lets them receive one or open the
 * coupons it applies to. Each load sends the current page and a page size of 10 and merges the
 * response into the shared coupons list that the adapter displays. Pull-to-refresh and the retry
 * button reset page to 1, so the next successful response replaces the list. Load-more keeps the
 * page number, so the response is appended. Receiving a coupon updates that row in place and posts
 * events that other screens use to refresh their coupon counts.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.bridarel.langooo.ui.bean.CouponBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.request.CommonTopicIdRequestBean;
import com.bridarel.langooo.ui.request.GetCouponRequestBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.views.PageView;
import com.bridarel.langooo_lib.qrcode.AnalyticsEvents;
import com.bridarel.langooo_lib.qrcode.StatisticsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 优惠券
 */

public class CouponGetListActivity extends BaseActivity implements BaseQuickAdapter
        .OnItemChildClickListener {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pageView)
    PageView pageView;

    /**
     * Backs the adapter directly; every load mutates this same list instance and then notifies the
     * adapter, so it must never be reassigned.
     */
    private List<CouponBean> coupons = new ArrayList<>();
    /**
     * Next page to request, starting at 1; it only advances after a response that carried at least
     * one coupon.
     */
    private int page = 1;
    private int pageSize = 10;
    private CouponAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.act_re_recycler_gray;
    }


    public static void start(Context context) {
        context.startActivity(new Intent(context, CouponGetListActivity.class));
    }


    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setBackButton();
        setToolbarTitle(getString(R.string.coupon_get_wait));
        setupList();
        loadCoupons();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_right:
                StatisticsUtils.trackEvent(this, AnalyticsEvents.userVoucherInstruction);
                WebViewActivity.start(this, UrlConstants.voucherUseUrl);
                break;
        }
    }


    private void setupList() {
        // GET_YELLOW mode is paired with the same coupons list that loadCoupons fills.
        adapter = new CouponAdapter(CouponAdapter.CouponMode.GET_YELLOW, coupons);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to 1 makes the next success clear the list before adding, so a refresh
                // replaces stale rows instead of duplicating them.
                page = 1;
                loadCoupons();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Page is left as is here, so the response is appended after the rows already
                // shown.
                loadCoupons();
            }
        });
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recycleview);
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry from the empty or error state restarts from the first page, like a
                // refresh.
                page = 1;
                loadCoupons();
            }
        });
        adapter.setOnItemChildClickListener(this);
    }


    private void loadCoupons() {
        // The full-page loading view only covers an empty list, so refresh and load-more keep the
        // current rows visible while they wait.
        if (coupons.size() == 0 && pageView != null) {
            pageView.showLoading();
        }
        CommonTopicIdRequestBean requestBean = new CommonTopicIdRequestBean();
        requestBean.setPage(page);
        requestBean.setPagesize(pageSize);
        apiService.receiveCouponList(requestBean)
                .compose(this.<List<CouponBean>>bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<CouponBean>>(this, false) {
                    @Override
                    public void onSuccess(List<CouponBean> coupons, String msg) throws
                            IOException {
                        if (refreshLayout != null) {
                            // Both indicators are finished because the same callback serves
                            // refresh and load-more, and the code does not track which one started
                            // the request.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // For example, after a refresh page is 1, so the old rows are dropped and
                        // the response becomes the whole list; on page 2 or later the rows are
                        // kept.
                        if (page == 1) {
                            //如果是第一页，则清空列表
                            CouponGetListActivity.this.coupons.clear();
                        }
                        if (pageView != null) {
                            pageView.showContent();
                        }
                        // The parameter shadows the field, so the field is reached through
                        // CouponGetListActivity.this; a page 2 response with 10 items is appended
                        // and moves page to 3, while an empty response leaves page at 2 so the
                        // next load-more asks for page 2 again.
                        if (coupons != null && !coupons.isEmpty()) {
                            CouponGetListActivity.this.coupons.addAll(coupons);
                            page++;
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        // The empty view is chosen after merging, so it appears only when the
                        // whole list, not just this page, is empty.
                        if (pageView != null && CouponGetListActivity.this.coupons.size() == 0){
                            pageView.showEmpty();
                        }
                    }

                    @Override
                    public void onFailure(int code, String error) throws IOException {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // On failure the error view replaces only an empty list; rows that are
                        // already loaded stay on screen.
                        if (pageView != null && CouponGetListActivity.this.coupons.size() == 0){
                            pageView.showError(CouponGetListActivity.this);
                        }
                    }
                });
    }


    private void receiveCoupon(final int position) {
        // Position comes from the adapter, which shows this same list, so it indexes coupons
        // directly.
        final CouponBean coupon = coupons.get(position);
        GetCouponRequestBean requestBean = new GetCouponRequestBean(StringUtils.toInt(coupon
                .getPromotionCouponId()));
        apiService.receiveCoupon(requestBean).compose(this.<CouponBean>bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<CouponBean>(this) {
                    @Override
                    public void onSuccess(CouponBean couponBean, String msg) throws IOException {
                        if (couponBean != null) {
                            // A response whose isReceieve is not 1 marks the local coupon as 2 and
                            // redraws just that row; a response still at 1 shows the server
                            // message as a toast instead.
                            if (couponBean.getIsReceieve() != 1) {
                                coupon.setIsReceieve(2);
                                adapter.notifyItemChanged(position);
                            } else {
                                ToastUtils.showToast(StringUtils.nullToEmpty(msg));
                            }
                            // Both events are posted for any non-null response; CouponListActivity
                            // reacts to 1102 by reloading its tab counts.
                            EventBus.getDefault().post(EventMsgBean.getInstance(1101));
                            EventBus.getDefault().post(EventMsgBean.getInstance(1102));
                        }
                    }

                    @Override
                    public void onFailure(int code, String error) throws IOException {

                    }
                });
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.ll_do:
                handleItemAction(position);
                break;
        }
    }
    private void handleItemAction(int position) {
        final CouponBean coupon = coupons.get(position);
        if (coupon != null) {
            // Only isReceieve 1 triggers a receive request; any other value with use category 3
            // opens the list of items the coupon applies to, and every other case does nothing.
            int validate = coupon.getIsReceieve();
            int useCategory = StringUtils.toInt(coupon.getUseCategory());
            if (validate == 1) {
                receiveCoupon(position);
            } else if ( useCategory == 3) {
                CouponUseListActivity.start(CouponGetListActivity.this, coupon
                        .getUseCategroyIds());
            }
        }
    }
}
