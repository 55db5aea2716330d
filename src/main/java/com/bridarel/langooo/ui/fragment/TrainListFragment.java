/*
 * Shows one training category's lessons as a paged list, with an optional banner header. The
 * factory stores the category id, list type and banner key. initView registers for events, reads
 * the arguments, builds the adapter, wires listeners, then starts the banner request and the first
 * lesson request. Each lesson reply for page 1 clears items, and each non-null reply appends rows
 * tagged by list type and advances page. Refresh, the retry button and an event with code 34 all
 * reset page to 1; refresh and retry also refetch the banners.
 */
package com.bridarel.langooo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.TrainListAdapter;
import com.bridarel.langooo.ui.bean.BannerBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.TrainBean;
import com.bridarel.langooo.ui.bean.TrainListMultiBean;
import com.bridarel.langooo.ui.request.CommonTypeRequestBean;
import com.bridarel.langooo.ui.request.GengRequestBean;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.HomeBannerView;
import com.bridarel.langooo.views.PageView;
import com.bridarel.langooo_lib.qrcode.ViewClickHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 培训页二级列表
 */
public class TrainListFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pageView)
    PageView pageView;

    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    private int categoryId;
    /**
     * Defaults to 1 when no arguments are present. It picks the row kind in appendTrainItems and
     * the banner style in showBanners.
     */
    private int listType = 1;
    private int bannerKey;
    private TrainListAdapter adapter;
    /**
     * Null until the first non-empty banner reply creates the header.
     */
    private HomeBannerView bannerView;
    private List<TrainListMultiBean> items = new ArrayList<>();
    private int page = 1;

    public static TrainListFragment newInstance(int categoryId, int listType, int bannerKey) {
        final Bundle args = new Bundle();
        args.putInt("id", categoryId);
        args.putInt("type", listType);
        args.putInt("key", bannerKey);
        final TrainListFragment fragment = new TrainListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_re_recycler;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        registerEventBus();
        initBackground();
        readArguments();
        setupRecyclerView();
        bindListeners();
        requestBanners();
        loadLessons();
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in initView, so no events reach this fragment after it is
        // destroyed.
        super.onDestroy();
        unregisterEventBus();
    }

    private void initBackground() {
        ll_bg.setBackgroundColor(ResourceUtils.getColorById(R.color.color_f5f5f5));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean msg) {
        // Only code 34 reloads the list, from page 1; every other code is ignored. The banners are
        // not refetched here.
        if (msg.getCode() == 34) {
            page = 1;
            loadLessons();
        }
    }

    private void loadLessons() {
        // The full-screen loading view appears only when the list is empty, so a refresh keeps the
        // current rows in view.
        if (items.size() == 0) {
            pageView.showLoading();
        }
        // The request is built from the category id, the current page and 10.
        CommonTypeRequestBean requestBean = new CommonTypeRequestBean(this.categoryId, page, 10);
        apiService.getTeachingLessons(requestBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<TrainBean>>(getActivity(), false) {
                    @Override
                    public void onSuccess(List<TrainBean> result, String message) throws IOException {
                        finishRefreshing();
                        pageView.showContent();
                        // On page 1 the rows are cleared and the adapter is notified at once, so
                        // stale rows are gone before the new ones are appended.
                        if (page == 1) {
                            items.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // Page advances on any non-null reply, even an empty one. For example, an
                        // empty page 3 still moves the next request to page 4.
                        if (result != null) {
                            appendTrainItems(result);
                            page++;
                        }
                        if (items.isEmpty()) {
                            pageView.showEmpty();
                        } else {
                            pageView.showContent();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) throws IOException {
                        finishRefreshing();
                        // The network error view replaces the list only when nothing is on screen.
                        if (items.isEmpty()) {
                            pageView.showError(activity);
                        }
                    }
                });
    }

    private void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Wraps each lesson with a row kind taken from listType: 1 gives 1, 2 gives 2, and any other
     * value gives 3; for example, listType 5 gives 3. The second argument is always 1. It then
     * updates the page view and notifies the adapter.
     */
    private void appendTrainItems(List<TrainBean> result) {
        for (int i = 0; i < result.size(); i++) {
            if (listType == 1) {
                items.add(new TrainListMultiBean(1, 1, result.get(i)));
            } else if (listType == 2) {
                items.add(new TrainListMultiBean(2, 1, result.get(i)));
            } else {
                items.add(new TrainListMultiBean(3, 1, result.get(i)));
            }
        }
        if (items == null || items.isEmpty()) {
            pageView.showEmpty();
        } else {
            pageView.showContent();
        }
        adapter.notifyDataSetChanged();
    }

    private void bindListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated fast taps, as judged per view id by ViewClickHelper, are dropped so a
                // single retry fires once.
                if (ViewClickHelper.isFastClick(v.getId())) {
                    return;
                }
                page = 1;
                requestBanners();
                loadLessons();
            }
        });
    }

    private void setupRecyclerView() {
        // Cleared so that showBanners builds a new header for the new adapter instead of updating
        // one attached to no adapter.
        bannerView = null;
        adapter = new TrainListAdapter(items, listType);
        // A grid with a span count of 1, so each lesson takes a full row.
        recycleview.setLayoutManager(new GridLayoutManager(activity, 1));
        adapter.bindToRecyclerView(recycleview);
    }

    private void readArguments() {
        Bundle data = getArguments();
        // Without arguments the defaults stay: category 0, type 1 and banner key 0.
        if (data != null) {
            this.categoryId = data.getInt("id");
            this.listType = data.getInt("type");
            this.bannerKey = data.getInt("key");
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Uses the current page and leaves the banners alone.
        loadLessons();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        requestBanners();
        loadLessons();
    }

    private void requestBanners() {
        GengRequestBean bannerReq = new GengRequestBean();
        // The integer banner key is turned into the string type the banner request carries.
        bannerReq.setType(StringUtils.nullToEmpty(bannerKey));
        apiService.getCommonBannerList(bannerReq)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<BannerBean>>(getActivity(), false) {
                    @Override
                    public void onSuccess(List<BannerBean> result, String message) throws IOException {
                        showBanners(result);
                    }

                    // A failed banner request is ignored, and any existing header keeps its old
                    // data.
                    @Override
                    public void onFailure(int errorCode, String msg) throws IOException {

                    }
                });
    }

    private void showBanners(List<BannerBean> result) {
        // A null or empty reply changes nothing, so an existing header keeps its previous banners.
        if (result != null && result.size() > 0) {
            if (bannerView != null) {
                bannerView.setData(result);
            } else {
                // The header is created once per adapter, on the first non-empty result. Later results only
                // update its data.
                bannerView = new HomeBannerView(getContext());
                // Style 10 is used for list type 1, and 0 for every other type.
                bannerView.setDataWithStyle(result, listType == 1 ? 10 : 0);
                adapter.addHeaderView(bannerView);
            }
        }
    }
}
