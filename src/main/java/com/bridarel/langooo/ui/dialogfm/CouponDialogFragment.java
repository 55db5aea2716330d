/*
 * Shows a bottom sheet listing the coupons available for one topic, fetched ten at a time with
 * load-more, and lets the user claim a coupon from its row. newInstance stores the topic id in the
 * arguments, and initViews reads it, builds the adapter over the shared coupons list and fetches
 * the first page. pageIndex carries the paging position between loadCoupons calls. A successful
 * claim updates the row's isReceieve flag in place, and the OK button dismisses the sheet.
 */
package com.bridarel.langooo.ui.dialogfm;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseBottomSheetDialogFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.CouponAdapter;
import com.bridarel.langooo.ui.bean.CouponBean;
import com.bridarel.langooo.ui.request.CommonTopicIdRequestBean;
import com.bridarel.langooo.ui.request.GetCouponRequestBean;
import com.bridarel.langooo.utils.ScreenUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CouponDialogFragment extends BaseBottomSheetDialogFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.button_ok)
    Button button_ok;
    /**
     * The adapter displays this same list instance, so changes here appear after a notify call.
     */
    private List<CouponBean> coupons = new ArrayList<>();
    private CouponAdapter couponAdapter;
    private int topicId;
    /**
     * One-based page to fetch next; it advances only when a page brings items.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.dia_recycler;
    }

    public static CouponDialogFragment newInstance(int topicId) {
        Bundle args = new Bundle();
        args.putInt("id", topicId);
        CouponDialogFragment fragment = new CouponDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View view) {
        // The collapsed sheet starts at a third of the screen height.
        setPeekHeight(ScreenUtils.getScreenHeight(hostActivity)/3);
        setCallbackDisabled(true);
        // Order matters: topicId must be read before the first fetch, and the adapter must exist
        // before loadCoupons and bindListeners use it.
        readArguments();
        initAdapter();
        loadCoupons();
        bindListeners();
    }

    private void bindListeners() {
        couponAdapter.setOnItemChildClickListener(this);
        button_ok.setOnClickListener(this);
        // Binding load-more to recyclerView lets the adapter call onLoadMoreRequested when the
        // list nears its end.
        couponAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button_ok:
                dismiss();
                break;
            default:
                break;
        }
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // With no arguments or no "id" key, topicId stays 0.
            topicId = arguments.getInt("id");

        }
    }

    private void loadCoupons() {
        // Asks for page pageIndex with 10 items per page; the final 0 is passed as it stands.
        CommonTopicIdRequestBean requestBean = new CommonTopicIdRequestBean(topicId, pageIndex, 10, 0);
        apiService.receiveCouponList(requestBean)
                .compose(applySchedulers())
                .subscribe(new BaseObserver<List<CouponBean>>(getActivity()) {
                    @Override
                    public void onSuccess(List<CouponBean> couponBeans, String msg) throws IOException {
                        // Load-more is marked ended on a short or empty page and on failure.
                        if (couponBeans == null || couponBeans.size() < 10) {
                            couponAdapter.loadMoreEnd();
                        } else {
                            couponAdapter.loadMoreComplete();
                        }
                        // Only the first page replaces the list; later pages append.
                        if (pageIndex == 1) {
                            coupons.clear();
                        }
                        // Example: page 1 returns 10 items, so load-more stays open, the list is
                        // refilled and pageIndex becomes 2. Page 2 then returns 4, so load-more
                        // ends, the 4 are appended and pageIndex becomes 3.
                        if (couponBeans != null && !couponBeans.isEmpty()) {
                            coupons.addAll(couponBeans);
                            pageIndex++;
                        }
                        couponAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        couponAdapter.loadMoreEnd();
                    }
                });
    }

    private void initAdapter() {
        couponAdapter = new CouponAdapter(CouponAdapter.CouponMode.GET_RED, coupons);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        couponAdapter.bindToRecyclerView(recyclerView);
    }

    private void receiveCoupon(CouponBean coupon, int position) {
        // The claim is sent by promotion coupon id. position is the row index captured at click
        // time and is used to redraw only that row.
        GetCouponRequestBean requestBean = new GetCouponRequestBean(coupon.getPromotionCouponId());
        apiService.receiveCoupon(requestBean)
                .compose(applySchedulers())
                .subscribe(new BaseObserver<CouponBean>(getActivity()) {
                    @Override
                    public void onSuccess(CouponBean couponBean, String msg) throws IOException {
                        if (couponBean != null) {
                            // Any returned flag other than 1 marks the local coupon with 2 and
                            // redraws its row. A 1 shows the server message instead and leaves the
                            // row as it is.
                            if (couponBean.getIsReceieve() != 1) {
                                coupon.setIsReceieve(2);//置为已领取
                                couponAdapter.notifyItemChanged(position);
                            } else {
                                ToastUtils.showToast(StringUtils.nullToEmpty(msg));
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_do:
                // Rows already flagged 2 send no request.
                CouponBean coupon = coupons.get(position);
                if (coupon != null) {
                    if (coupon.getIsReceieve() == 2) {//已领取
                        return;
                    }
                    receiveCoupon(coupon, position);
                }
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Fetches whatever page pageIndex now holds, as advanced by the last non-empty page.
        loadCoupons();
    }
}
