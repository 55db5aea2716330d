/*
 * Shows a paged, pull-to-refresh list of listening items for the topic picked in the inherited
 * menu, and opens a detail screen when a row is tapped. initViews builds the adapter, starts the
 * first request and then wires the listeners. loadData is the one fetch path, used by the first
 * load, refresh, load-more, the retry button and reloadFirstPage. The page counter and the items
 * list are shared state: every path except load-more resets page to 1, so its result replaces the
 * rows, while load-more keeps page so its result is appended.
 */
package com.bridarel.langooo.ui.activity.listen;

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
import com.bridarel.langooo.ui.activity.read.ReadListenMenuActivity;
import com.bridarel.langooo.ui.adapter.delegate_adapter.ReadListenAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.ListenBean;
import com.bridarel.langooo.ui.request.CommonTypeRequestBean;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ListenListActivity extends ReadListenMenuActivity
                                implements BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pageView)
    PageView pageView;

    private ReadListenAdapter adapter;

    /**
     * Next page to request. It advances only when a page returns at least one item, so after an
     * empty page the next load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * The same list instance is handed to the adapter in initAdapter, so it is cleared and filled
     * in place and never reassigned.
     */
    private List<DelegateSuperBean> items = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, ListenListActivity.class);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ListenListActivity.class), requestCode);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setRead(false);
        initMenu();
        setBackButton();
        setToolbarTitle(getString(R.string.home_menu_1));
        // Must run before bindListeners, which calls adapter.setOnItemClickListener and would fail
        // on a null adapter.
        initAdapter();
        loadData();
        bindListeners();

    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The full-page loading placeholder appears only while no rows exist; refresh and
        // load-more keep the current rows and use the refresh layout's own indicator.
        if (items.size() == 0) {
            pageView.showLoading();
        }
        CommonTypeRequestBean requestBean = new CommonTypeRequestBean(1, page, 15);
        // selectedId is inherited from the menu base class, so a menu change followed by
        // reloadFirstPage fetches the list for the new topic.
        requestBean.setTopicType(selectedId);
        apiService.getTrainingList(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<ListenBean>>(this, isLoading() && items.size() > 0) {
                    @Override
                    public void onSuccess(List<ListenBean> result, String msg) throws IOException {
                        // Both indicators are stopped because this one callback serves refresh and
                        // load-more alike.
                        finishRefreshing();
                        // Page 1 (refresh, retry, menu reload) replaces the list, even when
                        // empty, and later pages append.
                        if (page == 1) {
                            items.clear();
                        }
                        // Example: page 1 returns 15 rows, so items holds 15 and page becomes 2. A
                        // load-more returning nothing leaves both unchanged, and because items is
                        // not empty the content view stays.
                        if (result != null && !result.isEmpty()) {
                            items.addAll(result);
                            page++;
                        }
                        adapter.notifyDataSetChanged();
                        // The empty view appears only when the merged list has no rows, for
                        // example when a refresh returns nothing after the list was cleared above.
                        if (pageView != null && (items == null || items.isEmpty())) {
                            pageView.showEmpty();
                        } else if (pageView != null) {
                            pageView.showContent();
                        }
                        // When the base class's loading flag is set, it is cleared here and the
                        // list jumps to its first row, so a reloaded list is seen from the top.
                        if (isLoading()) {
                            setLoading(false);
                            if (recycleview != null) {
                                recycleview.scrollToPosition(0);//滚动到顶部
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        // On failure the rows already shown stay and page is unchanged, so the
                        // next attempt requests the same page; the error placeholder appears only
                        // when there is nothing to show.
                        setLoading(false);
                        finishRefreshing();
                        if (items.size() == 0 && pageView != null) {
                            pageView.showError(ListenListActivity.this.getBaseContext());
                        }
                    }
                });
    }

    /**
     * The null check covers callbacks that arrive after the view binding's unbind has set the
     * bound views to null.
     */
    private void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    private void bindListeners() {
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry starts again from the first page, so a success replaces the list.
                page = 1;
                loadData();
            }
        });
    }

    private void initAdapter() {
        adapter = new ReadListenAdapter(items, 101);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recycleview);
    }

    /////////////////////////////////////////////////////////////////////  event
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // items may hold other DelegateSuperBean types; only ListenBean rows open the detail
        // screen, and any other row is ignored.
        DelegateSuperBean readBean = items.get(position);
        if(readBean==null||!(readBean instanceof ListenBean))
            return;
        ListenBean bean = (ListenBean) readBean;
        // The selected topic is passed along with the item's id and index.
        ListenerDetailsActivity.start(this, bean.getId(), bean.getIndex(), selectedId);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is left as it is here, so this fetches the page after the last non-empty one and
        // appends it.
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadData();
    }

    @Override
    public void reloadFirstPage() {
        // The menu reload starts from the first page, like a refresh.
        page = 1;
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_read_listen_list;
    }
}
