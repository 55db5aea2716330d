/*
 * Lists conversations from getThemeList in pages, with pull-to-refresh, load-more and a retry
 * button, and opens ConversationDetailActivity with the theme id of a tapped conversation. pageNum
 * holds the next page to fetch. Refresh and retry reset it to 1, and the response then replaces
 * the list. Each time the fragment is shown again after being hidden, it also refreshes from page
 * 1, so the list is reloaded on every return and not only on creation.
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
import com.bridarel.langooo.ui.activity.conversation.ConversationDetailActivity;
import com.bridarel.langooo.ui.adapter.delegate_adapter.ConversationAdapter;
import com.bridarel.langooo.ui.bean.ConversationBean;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.request.GengRequestBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.pageView)
    PageView pageView;

    private ConversationAdapter adapter;
    /**
     * Starts at 1 and is advanced only when a page brings items.
     */
    private int pageNum = 1;//当前页
    private int pageSize = 10;//每页数量
    /**
     * Typed as DelegateSuperBean for the delegate adapter; this fragment adds only
     * ConversationBean items, and onItemClick checks the type before casting.
     */
    private List<DelegateSuperBean> conversations = new ArrayList<>();

    public static ConversationListFragment newInstance() {
        return new ConversationListFragment();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View mContentView) {
        // setupList creates the adapter before the first load, so the response callback has an
        // adapter to notify.
        setupList();
        loadConversations();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_conversation_list;
    }

    /**
     * Runs on show and hide changes, so each time the fragment becomes visible again it reloads
     * page 1. The refreshLayout argument is passed on, but onRefresh does not use it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onRefresh(refreshLayout);
        }
    }

    private void setupList() {
        adapter = new ConversationAdapter(conversations);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Retry starts over from page 1.
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum = 1;
                loadConversations();
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadConversations();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        loadConversations();
    }

    private void loadConversations() {
        // The full-screen loading state appears only when nothing is listed yet.
        if (conversations.size() == 0) {
            pageView.showLoading();
        }
        GengRequestBean bean = new GengRequestBean();
        // Page number and size are set on the request through StringUtils.nullToEmpty. Example:
        // after one non-empty page, the next load-more sends page 2 with page size 10.
        bean.setPage(StringUtils.nullToEmpty(pageNum));
        bean.setPagesize(StringUtils.nullToEmpty(pageSize));
        apiService.getThemeList(bean).compose(applySchedulers(bindToLifecycle())).subscribe(new BaseObserver<List<ConversationBean>>(activity, false) {
            @Override
            public void onSuccess(List<ConversationBean> list, String msg) throws IOException {
                // Indicators stop before the list is updated, whichever action started the load.
                finishRefreshing();
                if (pageView != null) {
                    pageView.showContent();
                }
                // Page 1 replaces the old conversations, even when it is empty.
                if (pageNum == 1) {
                    conversations.clear();
                }
                // A null or empty page leaves pageNum unchanged, so load-more asks for the same
                // page again.
                if (list != null && list.size() > 0) {
                    conversations.addAll(list);
                    pageNum++;
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                // Empty state only when no conversation is listed.
                if (conversations.size() == 0) {
                    pageView.showEmpty();
                }
            }

            @Override
            public void onFailure(int code, String msg) throws IOException {
                finishRefreshing();
                // A failure with items already listed keeps them on screen; only an empty list
                // switches to the error state.
                if (conversations.size() == 0 && pageView != null) {
                    pageView.showError(activity);
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DelegateSuperBean info = conversations.get(position);
        // The cast is guarded because the list type also admits other DelegateSuperBean kinds.
        if (info != null && info instanceof ConversationBean) {
            ConversationBean bean = (ConversationBean) info;
            ConversationDetailActivity.start(activity, bean.getThemeId());
        }
    }

    /**
     * Ends both refresh and load-more, because loadConversations serves both actions.
     */
    private void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

}
