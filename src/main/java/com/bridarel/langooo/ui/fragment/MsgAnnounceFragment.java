/*
 * Shows a refreshable list of notices fetched with getNoticeList. initView builds the adapter over
 * the shared items list, loads the current page and then registers the click and refresh
 * listeners. Each response replaces items when page is 1, or appends to them otherwise; PageView
 * then shows the rows, the empty state or the error state. Pull-to-refresh and a 100/100 result
 * from MsgDetailsActivity both reset page to 1 and reload.
 */
package com.bridarel.langooo.ui.fragment;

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
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.activity.MsgDetailsActivity;
import com.bridarel.langooo.ui.adapter.MsgSelfAdapter;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.MsgSelfListBean;
import com.bridarel.langooo.ui.request.CommonListRequestBean;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息-通知
 */
public class MsgAnnounceFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    @BindView(R.id.pageView)
    PageView pageView;

    private MsgSelfAdapter adapter;
    private List<MsgSelfListBean> items = new ArrayList<>();

    /**
     * Next page to request. It is reset to 1 before every reload and raised by one after each
     * non-empty response.
     */
    private int page = 1;

    public static MsgAnnounceFragment newInstance() {
        Bundle args = new Bundle();
        MsgAnnounceFragment fragment = new MsgAnnounceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted on every resume, not only the first, so default-bus subscribers hear of it each
        // time the fragment comes back.
        EventBus.getDefault().post(new EventMsgBean(27, ""));
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // The adapter must exist before loadData and setListeners, since both use it.
        initRecyclerView();
        loadData();
        setListeners();

    }

    private void setListeners() {
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Load-more is switched off, so every request started from this screen restarts at page 1.
        refreshLayout.setEnableLoadMore(false);
    }

    private void initRecyclerView() {
        adapter = new MsgSelfAdapter(R.layout.item_msg_self, items);
        recycleview.setLayoutManager(new LinearLayoutManager(activity));
        adapter.bindToRecyclerView(recycleview);
    }

    private void loadData() {
        CommonListRequestBean requestBean = new CommonListRequestBean(page, 10);
        apiService.getNoticeList(requestBean).compose(applySchedulers(bindToLifecycle())).subscribe(new BaseObserver<List<MsgSelfListBean>>(activity) {
            @Override
            public void onSuccess(List<MsgSelfListBean> msgSelfListBeans, String msg) throws IOException {
                // A first-page response replaces the list even when it is empty, which clears
                // stale notices after a refresh.
                if (page == 1) {
                    items.clear();
                }
                // A null or empty response adds nothing and leaves page where it was.
                if (msgSelfListBeans != null && !msgSelfListBeans.isEmpty()) {
                    items.addAll(msgSelfListBeans);
                    page++;
                }
                adapter.notifyDataSetChanged();
                finishRefresh();
                // Example: a refresh that returns no rows clears items, so state 1 is shown; one
                // that returns 3 rows leaves 3 items and shows the list.
                if (items == null || items.isEmpty()) {
                    pageView.showState(1);//空数据
                } else {
                    pageView.showContent();
                }
            }

            @Override
            public void onFailure(int code, String msg) throws IOException {
                finishRefresh();
                // A failed load keeps the rows already shown; state 2 appears only when there is
                // nothing to display.
                if (items == null || items.isEmpty()) {
                    pageView.showState(2);
                } else {
                    pageView.showContent();
                }
            }
        });
    }

    private void finishRefresh() {
        // refreshLayout is null once the binding has been cleared, so the guard skips both calls
        // in that case.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_re_recycler;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", items.get(position).getId());
        bundle.putString("content", items.get(position).getName());
        // Request code 100 is checked in onActivityResult so the list can reload when the details
        // screen returns.
        navigateForResult(MsgDetailsActivity.class, bundle, 100);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100; any other result leaves the list as it is.
        if (requestCode == 100 && resultCode == 100) {
            page = 1;
            loadData();
        }
    }
}
