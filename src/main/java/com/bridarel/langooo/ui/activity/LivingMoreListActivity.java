/*
 * Shows a two-column grid of live rooms loaded page by page from the API, filtered by a string
 * passed in the intent, which also becomes the toolbar title. Setup reads the intent, builds the
 * adapter over a shared list, requests the first page and only then attaches listeners.
 * Pull-to-refresh resets the page counter to 1 and reloads, so the response replaces the list;
 * load-more requests the current counter, so the response is appended. The pageIndex field is the
 * shared state between the callbacks: it holds the next page to ask for and grows only when a page
 * comes back with items.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.LivenIteractionAdapter;
import com.bridarel.langooo.ui.bean.LiveBean;
import com.bridarel.langooo.ui.request.MoreShortVideoRequestBean;
import com.bridarel.langooo.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LivingMoreListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private LivenIteractionAdapter adapter;
    /**
     * Handed to the adapter at creation and changed in place by the load callback, which then
     * calls notifyDataSetChanged.
     */
    private List<LiveBean> liveList = new ArrayList<>();

    /**
     * Text from the intent's "data" bundle; sent with every page request and given to the adapter;
     * stays null when no bundle was passed.
     */
    private String content;
    /**
     * Next page to request, starting at 1. Example: page 1 returns 10 rooms, so this becomes 2 and
     * the next load-more asks for page 2; if page 2 comes back empty it stays 2, and the next
     * load-more asks for 2 again.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.act_re_recycler;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setBackButton();

        readIntentData();
        // nullToEmpty keeps the title from being null when the intent had no content.
        setToolbarTitle(StringUtils.nullToEmpty(content));
        initAdapter();
        // The first page is requested before the listeners are attached; its callback only touches
        // the list, the adapter and the refresh layout, all of which exist by now.
        loadPage(pageIndex);
        initListener();
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
    }

    /**
     * The parameter only builds the request; the callback reads and updates the field, which can
     * change while the request is in flight.
     */
    private void loadPage(int pageIndex) {
        MoreShortVideoRequestBean requestBean = new MoreShortVideoRequestBean(pageIndex, content);
        apiService.getLiveRooms(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<List<LiveBean>>(this,true) {
            @Override
            public void onSuccess(List<LiveBean> bean, String message) throws IOException {
                // Reads the field, not the parameter, so after onRefresh has reset it to 1 the old
                // rows are dropped before the new page is added.
                if (LivingMoreListActivity.this.pageIndex == 1) {
                    liveList.clear();
                }
                // A null or empty page leaves the list and the counter unchanged, which is how the
                // end of the data shows up.
                if (bean != null && !bean.isEmpty()) {
                    liveList.addAll(bean);
                    LivingMoreListActivity.this.pageIndex++;
                }
                adapter.notifyDataSetChanged();
                // Null check because the response can arrive after the views have been unbound.
                if (refreshLayout != null) {
                    // Both indicators are stopped because this one callback serves refresh and
                    // load-more alike, and the caller is not recorded.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

            }

            @Override
            public void onFailure(int code, String error) throws IOException {
                // On failure only the indicators stop; the list and the counter are kept, so the
                // next load-more or refresh asks for the same page.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

            }
        });
    }

    private void initAdapter() {
        adapter = new LivenIteractionAdapter(R.layout.item_iteractionlive, liveList,content);
        // Span count 2 gives two rooms per row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recycleview.setLayoutManager(manager);
        // Attaches the adapter to the list view; the layout manager is set first.
        adapter.bindToRecyclerView(recycleview);
    }

    private void readIntentData() {
        Intent intent = getIntent();
        Bundle data = intent.getBundleExtra("data");
        // Without a "data" bundle, content stays null.
        if (data != null){
            content=data.getString("content");
        }
    }

    // Load more
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadPage(pageIndex);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Must be reset before loading so the success callback sees page 1 and clears the list.
        pageIndex = 1;
        loadPage(pageIndex);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
