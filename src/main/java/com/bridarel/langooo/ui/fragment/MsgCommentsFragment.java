/*
 * Shows a paged list of comment messages fetched with getNoticeMessages, with pull-to-refresh,
 * load-more and a retry action on PageView. initView builds the adapter over the shared items
 * list, registers the listeners and then loads the current page. Each success replaces items when
 * page is 1, or otherwise appends to them and advances page. PageView then shows the rows, the
 * empty state or the error state. Tapping a row with a link URL passes that URL to PageUrlLogic.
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
import com.bridarel.langooo.ui.adapter.MsgCommentsAdapter;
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
 * 消息-评论
 */
public class MsgCommentsFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    @BindView(R.id.pageView)
    PageView pageView;

    private MsgCommentsAdapter adapter;

    private List<MsgListBean> items = new ArrayList<>();

    /**
     * Next page to request. It starts at 1, is reset to 1 by refresh and retry, and is raised by
     * one after each non-empty response.
     */
    private int page = 1;

    public static MsgCommentsFragment newInstance() {
        Bundle args = new Bundle();
        MsgCommentsFragment fragment = new MsgCommentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View rootView) {
        initRecyclerView();
        setListeners();
        loadComments(page);
    }

    private void setListeners() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from the first page, so the reload replaces whatever was shown
                // before.
                page = 1;
                loadComments(page);
            }
        });
        adapter.setOnItemClickListener(this);
    }

    private void loadComments(int pageNewNumber) {
        // The request uses the argument, but the callback checks and advances the page field;
        // every caller passes page, so the two agree.
        MsgListRequestBean requestBean = new MsgListRequestBean(pageNewNumber, 10, 3);
        apiService.getNoticeMessages(requestBean).compose(applySchedulers(bindToLifecycle())).subscribe(new BaseObserver<List<MsgListBean>>(activity) {
            @Override
            public void onSuccess(List<MsgListBean> list, String msg) throws IOException {
                // Page 1 replaces the earlier items, even when it is empty.
                if (page == 1) {
                    items.clear();
                }
                // Example: page 1 returns 10 rows, so items holds 10 and page becomes 2. Load-more
                // then asks for page 2; if that comes back empty, items keeps its 10 rows and page
                // stays 2.
                if (list != null && !list.isEmpty()) {
                    items.addAll(list);
                    page++;
                }
                adapter.notifyDataSetChanged();
                // Both indicators are stopped, whichever one started the request; the null check
                // skips this once the views are unbound.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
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
                // A failed load keeps the rows already shown; only an empty list switches to state
                // 2.
                if (items == null || items.isEmpty()) {
                    pageView.showState(2);
                } else {
                    pageView.showContent();
                }
            }
        });
    }

    private void initRecyclerView() {
        adapter = new MsgCommentsAdapter(R.layout.item_msg_comments, items);
        recycleview.setLayoutManager(new LinearLayoutManager(activity));
        adapter.bindToRecyclerView(recycleview);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fm_re_recycler;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadComments(page);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // There is no reset here: page already points past the last non-empty page, so the new
        // rows are appended.
        loadComments(page);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The size check keeps a stale position from indexing past the end, and rows without a
        // link do nothing.
        if (items != null && items.size() > position) {
            String url = items.get(position).getLinkUrl();
            if (!TextUtils.isEmpty(url)) {
                PageUrlLogic.getInstance().handleInnerUrl(getContext(), url);
            }
        }
    }
}
