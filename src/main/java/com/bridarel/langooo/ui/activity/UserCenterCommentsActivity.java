/*
 * Shows a paged list of comments for one user id, with pull-to-refresh and load-more. initViews
 * reads the id from the intent, builds the adapter over the comments list, attaches the listeners
 * and requests page 1. A non-null response is appended to comments, after clearing the list when
 * the page is 1, and pageNum is advanced, so pageNum names the next page to fetch. Refresh resets
 * pageNum to 1. After every response the refresh indicators are stopped and the page view shows
 * either the list or an empty or error state.
 */
package com.bridarel.langooo.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.UserCenterCommentAdapter;
import com.bridarel.langooo.ui.bean.UserCenterCommentsBean;
import com.bridarel.langooo.ui.request.CommonToUidRequestBean;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UserCenterCommentsActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pageView)
    PageView pageView;
    /**
     * Next page to request; it starts at 1, grows by one only after a non-null successful
     * response, and is reset to 1 by onRefresh.
     */
    private int pageNum = 1;
    /**
     * Stays 0 when the intent carries no "data" bundle.
     */
    private int userId;
    /**
     * Mutated in place and never reassigned; setupRecyclerView hands this same list object to the
     * adapter.
     */
    private List<UserCenterCommentsBean> comments = new ArrayList<>();
    private UserCenterCommentAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_re_recycler;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setBackButton();
        setToolbarTitle(getString(R.string.all_comments));
        // The order matters: userId must be read before the first request, and the adapter must
        // exist before bindListeners sets its click listener.
        readIntentData();
        setupRecyclerView();
        bindListeners();
        loadComments(pageNum);
    }

    private void bindListeners() {
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * 获取全部评价列表
     * @param pageNum
     */
    private void loadComments(int pageNum) {
        CommonToUidRequestBean requestBean = new CommonToUidRequestBean(userId, pageNum, 10, 2);
        apiService.getUserComments(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<UserCenterCommentsBean>>(this) {
                    @Override
                    public void onSuccess(List<UserCenterCommentsBean> response, String message) throws IOException {
                        if (response != null) {
                            // The parameter shadows the field, so the outer reference is needed
                            // here. Example: after a refresh the field is 1, so the list is
                            // cleared, page 1 is added and the field becomes 2; the next load-more
                            // then asks for page 2 and appends it.
                            if (UserCenterCommentsActivity.this.pageNum == 1) {
                                comments.clear();
                            }
                            comments.addAll(response);
                            // A null response leaves pageNum unchanged, so the next load-more asks
                            // for the same page again.
                            UserCenterCommentsActivity.this.pageNum++;
                            adapter.notifyDataSetChanged();
                        }
                        if (refreshLayout != null) {
                            // Both indicators are stopped whichever gesture started the load.
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        if (comments == null || comments.isEmpty()) {
                            // State 1 is shown when a successful load leaves the list empty; the
                            // failure handler uses state 2 instead.
                            pageView.showState(1);
                        } else {
                            pageView.showContent();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) throws IOException {
                        // A failure leaves both the list and pageNum as they were, so a retry
                        // requests the same page.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        if (comments == null || comments.isEmpty()) {
                            pageView.showState(2);
                        } else {
                            pageView.showContent();
                        }
                    }
                });
    }

    private void setupRecyclerView() {
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserCenterCommentAdapter(R.layout.item_uc_home_comments, comments);
        // bindToRecyclerView attaches the adapter to the recycler view, so no separate setAdapter
        // call is made.
        adapter.bindToRecyclerView(recycleview);
    }

    private void readIntentData() {
        // The extras are nested in a bundle under "data", with the user id stored under "id".
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            userId = bundle.getInt("id");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Passes the field, which already points at the page after the last one loaded.
        loadComments(pageNum);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the success handler clear the old items before adding the first
        // page.
        pageNum = 1;
        loadComments(pageNum);
    }
}
