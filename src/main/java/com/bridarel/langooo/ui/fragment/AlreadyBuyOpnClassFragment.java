/*
 * Lists the user's bought open classes page by page from getMyBoughtOpenClasses in a RecyclerView,
 * with a PageView for the empty and error states. initView builds the adapter over items, wires
 * the refresh, load-more and row-click listeners, then requests page 1. Refresh resets the shared
 * page counter before it loads, and load-more asks for its current value. Tapping a row opens the
 * open class detail screen with that row's id.
 */
package com.bridarel.langooo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.activity.OpenClassDetailActivity;
import com.bridarel.langooo.ui.adapter.AlreadyBuyOpenClassAdapter;
import com.bridarel.langooo.ui.bean.AlreadyBuyOpenClassBean;
import com.bridarel.langooo.ui.request.CommonListRequestBean;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：  已购公开课
 *
 */
public class AlreadyBuyOpnClassFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        OnLoadMoreListener, OnRefreshListener {

    private int userId;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pageView)
    PageView pageView;
    private AlreadyBuyOpenClassAdapter adapter;
    private List<AlreadyBuyOpenClassBean> items = new ArrayList<>();

    /**
     * Holds the next page to fetch. It advances only after a non-empty response, so after an empty
     * page load-more sends the same number again.
     */
    private int page = 1;

    public static AlreadyBuyOpnClassFragment newInstance(int userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("toUid", userId);
        AlreadyBuyOpnClassFragment fragment = new AlreadyBuyOpnClassFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_re_recycler;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        readArguments();
        initAdapter();
        bindListeners();
        loadData(page);
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getInt("toUid");
        }
    }

    /**
     * The parameter only builds the request. The response handler reads and advances the field
     * page instead.
     */
    private void loadData(int page) {
        CommonListRequestBean bean = new CommonListRequestBean(page);
        apiService.getMyBoughtOpenClasses(bean).compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<AlreadyBuyOpenClassBean>>(activity, true) {
                    @Override
                    public void onSuccess(List<AlreadyBuyOpenClassBean> buyOpenClassBeanList, String msg) throws IOException {
                        // Page 1 replaces the list, even when empty, and later pages append to
                        // it. An empty or null response leaves the page as it is.
                        if (AlreadyBuyOpnClassFragment.this.page == 1) {
                            items.clear();
                        }
                        if (buyOpenClassBeanList != null && !buyOpenClassBeanList.isEmpty()) {
                            items.addAll(buyOpenClassBeanList);
                            // Example: page 1 brings rows, so page becomes 2 and the next
                            // load-more sends 2.
                            AlreadyBuyOpnClassFragment.this.page++;
                        }
                        // Hands items back to the adapter, which redraws every row after a page is
                        // cleared or appended.
                        adapter.setNewData(items);
                        // 告知SmartRefreshLayout加载是否成功 已完成/失败
                        stopRefreshing();
                        // This runs after every success, so an empty later page still shows the
                        // rows listed before.
                        if (!(items != null && !items.isEmpty())) {
                            pageView.showEmpty();
                        } else {
                            pageView.showContent();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        // 告知SmartRefreshLayout加载是否成功 已完成/失败
                        stopRefreshing();
                        // The error view only replaces an empty list, so a failed refresh or
                        // load-more keeps the listed rows visible.
                        if (items == null || items.isEmpty()) {
                            pageView.showError();
                        }
                    }

                });
    }

    /**
     * Both indicators are finished because loadData does not track whether a refresh or a
     * load-more started it. The null check covers views that were already unbound.
     */
    private void stopRefreshing() {
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    private void bindListeners() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Each row is inflated from item_oc_bigclass, and the adapter is built over items.
     */
    private void initAdapter() {
        adapter = new AlreadyBuyOpenClassAdapter(R.layout.item_oc_bigclass, items);
        recycleview.setLayoutManager(new LinearLayoutManager(activity));
        adapter.bindToRecyclerView(recycleview);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting page first makes the next success clear items before it adds the new first
        // page.
        page = 1;
        loadData(page);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData(page);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes items directly, and the detail screen receives the row's open class id
        // under the "id" key.
        AlreadyBuyOpenClassBean openClassBean = items.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("id", openClassBean.getOpenClassId());
        navigateWithBundle(OpenClassDetailActivity.class, bundle, false);
    }


}
