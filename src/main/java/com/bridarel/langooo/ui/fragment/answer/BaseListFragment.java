/*
 * Base for fragments that show a paged list with pull-to-refresh, load-more and a page view for
 * the loading, empty and error states. initView first runs the subclass's own initView, then
 * builds the adapter and layout manager and wires the refresh layout, and then calls loadData.
 * Subclasses fetch one page in loadData and hand the result to appendData or call showError; both
 * of these end the refresh and load-more indicators.
 */
package com.bridarel.langooo.ui.fragment.answer;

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
import com.bridarel.langooo.ui.adapter.delegate_adapter.BaseDelegateAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        OnLoadMoreListener,
        OnRefreshListener {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.pageView)
    PageView pageView;

    private BaseDelegateAdapter adapter;
    protected LinearLayoutManager layoutManager;
    protected List<DelegateSuperBean> dataList = new ArrayList<>();
    /**
     * The next page to request, starting at 1; refreshData and retry reset it, and appendData
     * advances it.
     */
    protected int page = 1;
    protected int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fm_re_recycler_gray;
    }

    protected void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    protected void incrementPage() {
        page++;
    }

    protected void showLoading() {
        // The loading state is shown only for an empty list, so a refresh or load-more keeps the
        // current items on screen.
        if (dataList.size() == 0) {
            if (pageView != null) {
                pageView.showLoading();
            }
        }
    }

    protected void showContent() {
        if (pageView != null) {
            pageView.showContent();
        }
    }

    protected void showEmpty() {
        if (pageView != null) {
            pageView.showEmpty();
        }
    }

    protected void showError() {
        finishRefreshing();
        // With items already on screen the error page is not shown, and the list stays as it was.
        if (dataList.size() == 0) {
            if (pageView != null) {
                pageView.showError(getContext());
            }
        }
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected <D extends DelegateSuperBean> void appendData(List<D> response) {
        finishRefreshing();
        showContent();

        // The list is replaced only for page 1, so a refresh keeps the old items until its
        // response arrives.
        if (page == 1) {
            dataList.clear();
        }

        // An example with load-more on: page 1 returns 10 items, the list holds them and page
        // becomes 2. An empty page 2 then adds nothing, page stays 2, and the next load-more asks
        // for page 2 again. With load-more off, page stays 1, so every load replaces the list.
        if (response != null && response.size() > 0) {
            dataList.addAll(response);
            if (isLoadMoreEnabled()) {
                incrementPage();
            }
        }
        BaseListFragment.this.notifyAdapter();
        if (dataList.size() == 0) {
            showEmpty();
        }
    }

    protected void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    protected void refreshData() {
        page = 1;
        loadData();
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    // Whether paging by load-more is enabled
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    protected abstract void loadData();

    protected abstract BaseDelegateAdapter createAdapter();

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        // The subclass's initView runs before setupList, so adapter and layoutManager do not exist
        // yet while it runs.
        initView(savedInstanceState);
        setupList();
        loadData();
    }

    private void setupList() {
        adapter = createAdapter();
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(this);
        // These hooks are read only once, here; changing their result later does not change the
        // refresh layout.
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
        pageView.setOnRequestClickListener(this::onRetry);
    }

    private void onRetry(View v) {
        page = 1;
        loadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

}
