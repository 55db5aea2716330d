/*
 * Shows a paged list of read-mode training topics for the category chosen in the inherited menu,
 * and opens a topic's detail screen on tap. loadData requests page pageIndex of type 2, filtered
 * by selectedId. Pull to refresh, the page view's retry button and a category change all reset
 * pageIndex to 1, while load more keeps it. items backs the adapter, so each change to it is
 * followed by notifyDataSetChanged.
 */
package com.bridarel.langooo.ui.activity.read;

import android.app.Activity;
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
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.delegate_adapter.ReadListenAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.ListenBean;
import com.bridarel.langooo.ui.request.CommonTypeRequestBean;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ReadListenListActivity extends ReadListenMenuActivity
        implements BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {


    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.pageView)
    PageView pageView;

    private ReadListenAdapter adapter;

    /**
     * Next page to request; it advances only after a non-empty page arrives.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * Passed to the adapter, which is refreshed after each change; loadData only ever adds
     * ListenBean rows to it.
     */
    private List<DelegateSuperBean> items = new ArrayList<>();


    public static void startForResult(Activity context, int requestCdoe) {
        Intent intent = new Intent(context, ReadListenListActivity.class);
        context.startActivityForResult(intent, requestCdoe);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ReadListenListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_read_listen_list;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Read mode must be set before initMenu, which picks the category names and ids from it.
        setRead(true);
        initMenu();
        setBackButton();
        setToolbarTitle(getString(R.string.home_menu_2));
        initViews();
        loadData();
    }

    private void initViews() {
        pageView.setOnRequestClickListener(v -> {
            pageIndex = 1;
            loadData();
        });

        adapter = new ReadListenAdapter(items);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void loadData() {
        // The full-page spinner appears only while nothing is shown yet; later pages rely on the
        // refresh layout's own indicator.
        if (items.size() == 0) {
            pageView.showLoading();
        }
        CommonTypeRequestBean requestBean = new CommonTypeRequestBean(2, pageIndex, pageSize);
        requestBean.setTopicType(selectedId);
        apiService.getTrainingList(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<ListenBean>>(this, isLoading() && items.size() > 0) {
                    @Override
                    public void onSuccess(List<ListenBean> result, String msg) throws IOException {
                        finishRefresh();
                        if (pageView != null) {
                            pageView.showContent();
                        }
                        // A first page replaces the rows, even when empty. A null or empty page
                        // leaves pageIndex unchanged, so the next load more asks for the same
                        // page again.
                        if (pageIndex == 1) {
                            items.clear();
                        }
                        if (result != null && result.size() > 0) {
                            items.addAll(result);
                            pageIndex++;
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        if (items.size() == 0) {
                            pageView.showEmpty();
                        }
                        // A category change sets loading, so the first page of the new category
                        // also scrolls the list back to the top.
                        if (isLoading()) {
                            setLoading(false);
                            recyclerView.scrollToPosition(0);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        // Loading is cleared and both animations stop, but pageIndex stays
                        // unchanged, so a retry asks for the same page.
                        setLoading(false);
                        finishRefresh();
                        // Existing rows stay on screen after a failed load; the error view appears
                        // only over an empty list.
                        if (items.size() == 0) {
                            if (pageView != null) {
                                pageView.showError(getBaseContext());
                            }
                        }
                    }
                });
    }

    /**
     * Called by the menu after a category change has already updated selectedId.
     */
    @Override
    public void reloadFirstPage() {
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // No reset here: pageIndex already points past the last page received, for example 3 after
        // two non-empty loads.
        loadData();
    }

    private void finishRefresh() {
        // Stops both animations, because the same success and failure paths serve both refresh and
        // load more.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < items.size()) {
            DelegateSuperBean bean = items.get(position);
            if (bean != null) {
                // The cast holds because items only receives ListenBean rows from loadData.
                ListenBean listenBean = (ListenBean) bean;
                ReadListenDetailActivity.startWithTopic(this, listenBean.getId(), listenBean.getIndex(),selectedId);
            }
        }
    }
}
