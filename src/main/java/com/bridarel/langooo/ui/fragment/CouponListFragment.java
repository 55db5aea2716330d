/*
 * Shows one category of the user's coupons, chosen by the type and useCategory arguments, with
 * pull-to-refresh but no paging: every response replaces the whole list. The fragment is
 * registered with EventBus from onCreate until onDestroy, and an event with code 1101 reloads the
 * list. For type 1 it also fetches a count and, when that count is positive, shows a tappable
 * banner with the number highlighted that opens CouponGetListActivity. Tapping an item's ll_do
 * child view in a type 1 list can open CouponUseListActivity with that coupon's category ids.
 */
package com.bridarel.langooo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.activity.CouponGetListActivity;
import com.bridarel.langooo.ui.activity.CouponListActivity;
import com.bridarel.langooo.ui.activity.CouponUseListActivity;
import com.bridarel.langooo.ui.adapter.CouponAdapter;
import com.bridarel.langooo.ui.bean.CouponBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.request.CouponListRequestBean;
import com.bridarel.langooo.ui.request.GengRequestBean;
import com.bridarel.langooo.ui.response.CouponNumCanGetResponseBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class CouponListFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.pageView)
    PageView pageView;
    @BindView(R.id.rl_coupon_num)
    View couponNumLayout;
    @BindView(R.id.tv_coupon_num)
    TextView couponNumTv;

    /**
     * Shared with the adapter, which is built on this list, so it is only changed in place.
     */
    private ArrayList<CouponBean> coupons = new ArrayList<>();
    private CouponAdapter adapter;
    /**
     * Read from the "type" argument. Without arguments it stays 0, none of the type branches in
     * loadCoupons match, and valid and isUsed are left unset on the request.
     */
    private int couponType;// 1:可用，2：已用，3：不可用
    /**
     * Copied unchanged into every list request.
     */
    private int useCategory;

    /**
     * The keys "type" and "useCategory" must match those read in readArguments.
     */
    public static CouponListFragment newInstance(int type, int useCategory) {
        CouponListFragment fragment = new CouponListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("useCategory", useCategory);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate until onDestroy, so reload events are received for the
        // whole life of the fragment, not only while its view exists.
        EventBus.getDefault().register(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fm_coupon_list;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View mContentView) {
        // Arguments are read first because couponType and useCategory decide what loadCoupons
        // requests.
        readArguments();
        setupList();
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads the same single request; there is no page number to reset.
                loadCoupons();
            }
        });
        loadCoupons();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from being called for a subscriber that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN delivery runs the handler on the UI thread, which it needs because the reload touches
     * views. Only code 1101 acts; every other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean messageBean) {
        if (messageBean != null) {
            switch (messageBean.getCode()) {
                case 1101:
                    loadCoupons();
                    break;
                default:
                    break;
            }

        }
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            couponType = args.getInt("type");
            useCategory = args.getInt("useCategory");
        }
    }

    private void setupList() {
        // Casting the host activity to CouponListActivity means this fragment can only be hosted
        // by that activity; any other host throws ClassCastException here.
        adapter = new CouponAdapter(CouponAdapter.CouponMode.COUPON_LIST, (CouponListActivity) getActivity(), coupons);
        recycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(recycleview);
        refreshLayout.setOnRefreshListener(this);
        // Load-more is turned off because the request carries no page, so a single response is the
        // whole list.
        refreshLayout.setEnableLoadMore(false);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadCoupons();
    }

    private void loadCoupons() {
        if (coupons.size() == 0) {
            pageView.showLoading();
        }
        if (couponType == 1) {//我的可用优惠券，显示可领取的优惠券数量
            loadCouponCount();
        }
        CouponListRequestBean bean = new CouponListRequestBean();
        // Type maps to request flags: 1 gives valid 1 and isUsed 0, 2 gives valid 1 and isUsed 1,
        // 3 gives valid 0 and isUsed 0.
        if (couponType == 1) {
            bean.setValid(1);
            bean.setIsUsed(0);
        } else if (couponType == 2) {
            bean.setValid(1);
            bean.setIsUsed(1);
        } else if (couponType == 3) {
            bean.setValid(0);
            bean.setIsUsed(0);
        }
        bean.setUseCategory(useCategory);
        apiService.getMyCoupons(bean).compose(applySchedulers(bindToLifecycle())).subscribe(new BaseObserver<List<CouponBean>>(getActivity(), false) {
            @Override
            public void onSuccess(List<CouponBean> couponBeans, String msg) throws IOException {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // Every response replaces the list; an empty one shows the empty state.
                if (coupons.size() > 0) {
                    coupons.clear();
                }
                if (couponBeans != null && couponBeans.size() > 0) {
                    // Content is shown only for a non-empty response; otherwise the empty state
                    // below takes over.
                    if (pageView != null) {
                        pageView.showContent();
                    }
                    coupons.addAll(couponBeans);
                }
                refreshAdapter();
                if (coupons.size() == 0 && pageView != null) {
                    pageView.showEmpty();
                }
            }

            @Override
            public void onFailure(int code, String msg) throws IOException {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // Unlike the other lists, a failure shows the error state even when coupons from
                // an earlier load are listed.
                if (pageView != null) {
                    pageView.showError(getContext());
                }

            }
        });

    }

    /**
     * 加载优惠券数量/
     */
    private void loadCouponCount() {
        // Sent with no fields set.
        GengRequestBean bean = new GengRequestBean();
        apiService.getCenterCouponNum(bean).compose(applySchedulers(bindToLifecycle())).subscribe(new BaseObserver<CouponNumCanGetResponseBean>(getActivity(), false) {
            @Override
            public void onSuccess(CouponNumCanGetResponseBean couponNumBean, String msg) throws IOException {
                if (couponNumBean != null) {
                    showCouponCount(couponNumBean);
                }
            }

            // Failures are ignored, so the banner keeps whatever visibility it had before.
            @Override
            public void onFailure(int code, String msg) throws IOException {

            }
        });
    }

    private void showCouponCount(CouponNumCanGetResponseBean couponNumBean) {
        // Only a positive count shows the banner; any other value hides it, so a stale banner
        // disappears once the count drops to zero.
        int availablereceieveNum = StringUtils.toInt(couponNumBean.getAvailablereceieveNum());
        if (availablereceieveNum > 0) {
            couponNumLayout.setVisibility(View.VISIBLE);
            showCouponNumText(availablereceieveNum + "");
            // Replaces any earlier listener, so repeated loads do not stack click handlers.
            couponNumLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CouponGetListActivity.start(getContext());
                }
            });
        } else {
            couponNumLayout.setVisibility(View.GONE);
        }
    }

    private void showCouponNumText(String num) {
        // The number is made from an int, so this check passes for every call made from
        // showCouponCount.
        if (TextUtils.isEmpty(num)) {
            return;
        }
        String prevStr = getString(R.string.coupon_num_can_get1);
        String laterStr = getString(R.string.coupon_num_can_get2);
        String content = prevStr + num + laterStr;
        SpannableString spannableString = new SpannableString(content);
        // The span covers only the number between the two resource strings. Example: with a
        // 5-character prefix and num "12", start is 5 and the end is 7, so just "12" is drawn in
        // the span's fixed color.
        int start = TextUtils.isEmpty(prevStr) ? 0 : prevStr.length();
        int length = start + (TextUtils.isEmpty(num) ? 0 : num.length());
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(0xfff24724);
            }

            @Override
            public void onClick(View widget) {

            }
        };
        spannableString.setSpan(span, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        couponNumTv.setMovementMethod(LinkMovementMethod.getInstance());
        couponNumTv.setText(spannableString);
    }

    private void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the ll_do child view act; other child views fall through.
        if (view.getId() == R.id.ll_do) {
            useCoupon(position);
        }

    }

    private void useCoupon(int position) {
        // Only type 1 lists react, and only for an unused, valid coupon whose use category parses
        // to 3. Any other coupon ignores the tap.
        if (couponType == 1) {
            CouponBean bean = coupons.get(position);
            int isUsed = bean.getIsUsed();
            int valid = bean.getValid();
            int couponUseCategory = StringUtils.toInt(bean.getUseCategory());
            if (isUsed == 0 && valid == 1 && couponUseCategory == 3) {
                CouponUseListActivity.start(getActivity(),bean.getUseCategroyIds());
            }
        }

    }
}
