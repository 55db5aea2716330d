/*
 * Runs a paged vertical list screen. Subclasses supply the adapter and loadData, then pass each
 * fetched page back through appendData. appendData clears the shared data list when page is 1,
 * adds the new rows, redraws the adapter and advances page when load-more is on. initViews fixes
 * the startup order: subclass setup first, then the list and refresh-layout wiring, then the first
 * load. Pull-to-refresh and the page view's retry button both reset page to 1 before loading,
 * while load-more loads the current page.
 */
package com.bridarel.langooo.ui.activity.answer;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.ui.adapter.delegate_adapter.BaseDelegateAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener
        , OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.pageView)
    PageView pageView;

    /**
     * Rows kept across pages: appendData empties this list only when page is 1 and otherwise
     * appends to it. notifyAdapter only redraws, so changes show only through an adapter reading
     * these rows.
     */
    protected List<DelegateSuperBean> data = new ArrayList<>();
    /**
     * 1-based page to request. reloadData and the retry button reset it to 1, and it rises by one
     * after each non-empty page, but only when load-more is enabled.
     */
    protected int page = 1;
    protected int pageSize = 10;
    private BaseDelegateAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_re_recycler_gray;
    }

    /**
     * Off by default, so page never advances and initRecyclerView disables load-more unless a
     * subclass overrides this.
     */
    protected boolean isLoadMoreEnabled() {
        return false;
    }


    /**
     * The null check covers calls made after unbind, which sets the bound view fields to null.
     */
    protected void finishRefreshAndLoad() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    protected void nextPage() {
        if (isLoadMoreEnabled()) {
            page++;
        }
    }

    protected void showEmptyState() {
        if (data.size() == 0 && pageView != null) {
            pageView.showLoading();
        }
    }

    protected void showContent() {
        if (pageView != null) {
            pageView.showContent();
        }

    }

    protected void showError() {
        if (pageView != null) {
            pageView.showEmpty();
        }

    }
    /**
     * Stops both spinners, then shows the page view's error state, passing this activity. This
     * happens only while no rows are loaded; with rows present the list stays as it is.
     */
    protected void showLoadingOrEmpty() {
        finishRefreshAndLoad();
        if (data.size() == 0) {
            if (pageView != null) {
                pageView.showError(this);
            }
        }
    }


    /**
     * Example with load-more on: on page 1, a 10-row result empties data, fills it with 10 rows
     * and sets page to 2. A later empty result leaves data and page unchanged, and since rows
     * exist the empty state is not shown.
     */
    protected <D extends DelegateSuperBean> void appendData(List<D> list) {
        finishRefreshAndLoad();
        showContent();
        if (page == 1) {
            data.clear();
            // Redrawn right after clearing, so old rows disappear even when the new list is empty.
            notifyAdapter();
        }
        if (list != null && list.size() > 0) {
            data.addAll(list);
            notifyAdapter();
            if (isLoadMoreEnabled()) {
                nextPage();
            }
        }
        // Reached only when page 1 brought no rows and nothing was kept, and it shows the page
        // view's empty state.
        if (data.size() == 0) {
            showError();
        }
    }

    protected void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    protected abstract void loadData();

    protected void reloadData() {
        page = 1;
        loadData();
    }


    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // loadData runs last, so the adapter and listeners already exist when the first results
        // come back.
        onInitViews(savedInstanceState);
        initRecyclerView();
        loadData();
    }

    protected abstract void onInitViews(Bundle savedInstanceState);

    protected abstract BaseDelegateAdapter createAdapter();

    /**
     * Features that are switched off are disabled on the refresh layout, not just left without a
     * listener, so their gestures do nothing.
     */
    private void initRecyclerView() {
        adapter = createAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(this);
        if (isRefreshEnabled()) {
            refreshLayout.setOnRefreshListener(this);
        } else {
            refreshLayout.setEnableRefresh(false);
        }
        if (isLoadMoreEnabled()) {
            refreshLayout.setOnLoadMoreListener(this);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        pageView.setOnRequestClickListener(view -> onPageRetry(view));
    }

    protected boolean isRefreshEnabled() {
        return true;
    }


    private void onPageRetry(View view) {
        page = 1;
        loadData();
    }


    /**
     * Does nothing by default; subclasses override it to react to row taps.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reloadData();
    }

    // Load-more callback
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Unlike onRefresh, this keeps the current page, which appendData has already moved past
        // the last non-empty page.
        loadData();
    }
}
