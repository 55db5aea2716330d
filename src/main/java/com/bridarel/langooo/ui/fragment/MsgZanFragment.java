/*
 * Shows a paged list of like messages fetched with getNoticeMessages, with pull-to-refresh,
 * load-more and a retry action on PageView. initView builds the adapter and its row-click
 * listener, requests the current page and then attaches the refresh and retry listeners. A
 * response replaces items when page is 1, or otherwise appends to them and advances page. PageView
 * then shows the rows, the empty state or the error state, and a tapped row with a link URL goes
 * to PageUrlLogic.
 */
package com.bridarel.langooo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.api.PageUrlLogic;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.MsgZanAdapter;
import com.bridarel.langooo.ui.bean.MsgListBean;
import com.bridarel.langooo.ui.request.MsgListRequestBean;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息-赞
 */
public class MsgZanFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    @BindView(R.id.pageView)
    PageView pageView;

    private MsgZanAdapter adapter;

    private List<MsgListBean> items = new ArrayList<>();

    private int page = 1;


    public static MsgZanFragment newInstance() {
        Bundle args = new Bundle();
        MsgZanFragment fragment = new MsgZanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View rootView) {
        initRecyclerView();
        loadLikes(page);
        setListeners();
    }

    private void setListeners() {
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadLikes(page);
            }
        });
    }

    private void loadLikes(int pageNewNumber) {
        // The third value, 4, is all that separates this request from the comments list, which
        // sends 3 to the same endpoint.
        MsgListRequestBean requestBean = new MsgListRequestBean(pageNewNumber, 10, 4);
        apiService.getNoticeMessages(requestBean).compose(applySchedulers(bindToLifecycle())).subscribe(new BaseObserver<List<MsgListBean>>(activity) {
            @Override
            public void onSuccess(List<MsgListBean> list, String msg) throws IOException {
                // Page 1 replaces the earlier items, even when it is empty.
                if (page == 1) {
                    items.clear();
                }
                // Example: page 1 brings 10 rows, so items has 10 and page becomes 2; an empty
                // page 2 then adds nothing and page stays 2.
                if (list != null && !list.isEmpty()) {
                    items.addAll(list);
                    page++;
                }
                adapter.notifyDataSetChanged();

                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // An empty list after a successful load shows state 1 instead of the list.
                if (items == null || items.isEmpty()) {
                    pageView.showState(1);//空数据
                } else {
                    pageView.showContent();
                }
            }

            @Override
            public void onFailure(int code, String msg) throws IOException {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

                // On failure, existing rows stay visible, and state 2 appears only when items is
                // empty.
                if (items == null || items.isEmpty()) {
                    pageView.showState(2);
                } else {
                    pageView.showContent();
                }
            }
        });
    }

    private void initRecyclerView() {
        adapter = new MsgZanAdapter(R.layout.item_msg_zan, items);
        recycleview.setLayoutManager(new LinearLayoutManager(activity));
        adapter.bindToRecyclerView(recycleview);
        // The row-click listener is registered here, with the adapter, rather than in
        // setListeners.
        adapter.setOnItemClickListener(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fm_re_recycler;
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // There is no reset, so the next page is appended after the rows already loaded.
        loadLikes(page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the response replace the list instead of appending to it.
        page = 1;
        loadLikes(page);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions beyond the current list are ignored, and so are rows whose link URL is empty.
        if (items != null && items.size() > position) {
            String url = items.get(position).getLinkUrl();
            if (!TextUtils.isEmpty(url)) {
                PageUrlLogic.getInstance().handleInnerUrl(getContext(), url);
            }
        }
    }
}
