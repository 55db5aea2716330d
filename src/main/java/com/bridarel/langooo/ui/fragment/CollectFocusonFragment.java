/*
 * Shows followed recommendations as a paged list, 20 per request, with pull-to-refresh, load-more
 * and a PageView for the empty and error states. initView builds the adapter over recommendList,
 * starts the first load and then attaches listeners. loadData remembers which page it asked for
 * and drops responses that arrive after page has moved, so a refresh is not mixed with an older
 * load-more. Tapping a row opens its URL in a web view. The follow button unfollows, then either
 * removes that row or reloads from page 1, depending on the item's status.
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
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.ui.activity.WebViewActivity;
import com.bridarel.langooo.ui.adapter.HomeRecommendMoreAdapter;
import com.bridarel.langooo.ui.bean.RecommendBean;
import com.bridarel.langooo.ui.request.CancelHomeRecommendFocusonRequestBean;
import com.bridarel.langooo.ui.request.CommonListRequestBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 关注
 */
public class CollectFocusonFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pageView)
    PageView pageView;

    private HomeRecommendMoreAdapter adapter;//适配器
    /**
     * Handed to the adapter; loadData fills it, refresh clears it, and cancelFocusAndRemove drops
     * single rows through the adapter.
     */
    private List<RecommendBean> recommendList = new ArrayList<>();
    /**
     * Next page to request. It moves on only after a non-empty response and is reset to 1 by
     * refresh and by a plain unfollow.
     */
    private int page = 1;

    /**
     * Factory for a new instance with empty arguments.
     */
    public static CollectFocusonFragment newInstance() {
        Bundle bundle = new Bundle();
        CollectFocusonFragment fragment = new CollectFocusonFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        // The adapter must exist before setListeners attaches listeners to it.
        initAdapter();
        loadData();
        setListeners();
    }

    private void setListeners() {

        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Retry requests the current page, which stays 1 until a non-empty response has arrived,
        // so an empty list retries from the start.
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    private void loadData() {
        // Asks for 20 items of the current page.
        CommonListRequestBean requestBean = new CommonListRequestBean(page, 20);
        // Snapshot of the page this request is for, compared in onSuccess.
        final int requestPage = page;
        apiService.getMyFollowRecommendPage(requestBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<RecommendBean>>(activity, true) {
                    @Override
                    public void onSuccess(List<RecommendBean> response, String oper) throws IOException {
                        // Stale responses are dropped. If a refresh set page back to 1 while a
                        // load for page 3 was pending, requestPage 3 no longer matches, and the
                        // result is ignored without touching the list or the spinner.
                        if (requestPage != page) {
                            return;
                        }
                        // Page 1 clears first, so an empty first page empties the list and shows
                        // the empty state.
                        if (page == 1) {
                            recommendList.clear();
                        }
                        // page advances only when items came back. An empty later page leaves it
                        // unchanged, so the next load-more asks for the same page again.
                        if (response != null && !response.isEmpty()) {
                            recommendList.addAll(response);
                            page++;
                        }
                        adapter.notifyDataSetChanged();
                        finishRefreshing();
                        if (recommendList == null || recommendList.isEmpty()) {
                            pageView.showEmpty();
                        } else {
                            pageView.showContent();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        // Failure keeps existing rows and page unchanged; the error state shows
                        // only when the list is empty.
                        finishRefreshing();
                        if (recommendList == null || recommendList.isEmpty()) {
                            pageView.showError();
                        }

                    }
                });
    }

    private void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }


    /**
     * 初始化适配器，设置滑动方向
     */
    private void initAdapter() {
        adapter = new HomeRecommendMoreAdapter(R.layout.item_home_focuson, recommendList);
        recycleview.setLayoutManager(new LinearLayoutManager(activity));
        adapter.bindToRecyclerView(recycleview);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_re_recycler;
    }



    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        RecommendBean bean = recommendList.get(position);
        // Only the follow button reacts. Signed-out users are sent to login with request code 100.
        if (view.getId() == R.id.imbtn_focuson) {
            if (SessionHelper.getUser() == null) {
                LoginPswActivity.startForResult(activity, 100);
                return;
            } else {
                // Status 1 unfollows and removes just this row; any other status unfollows and
                // reloads the list from page 1.
                if (StringUtils.toInt(bean.getStatus()) == 1) {
                    cancelFocusAndRemove(position, StringUtils.toInt(bean.getThirdIdUserId()));
                } else {
                    cancelFocus(StringUtils.toInt(bean.getThirdIdUserId()));
                }
            }

        }
    }

    /**
     * 进入详情页
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the item's URL in a web view, passing an empty string when the URL is null.
        RecommendBean bean = recommendList.get(position);
        if (bean != null) {
            WebViewActivity.start(activity, StringUtils.nullToEmpty(bean.getUrl()));
        }
    }

    private void cancelFocus(int thirdIdUserId) {
        CancelHomeRecommendFocusonRequestBean requestBean = new CancelHomeRecommendFocusonRequestBean(StringUtils.nullToEmpty(thirdIdUserId));
        apiService.cancelRecommendFollow(requestBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(activity, true) {
                    @Override
                    public void onSuccess(String response, String oper) throws IOException {
                        // After a successful unfollow the list is rebuilt from the first page; on
                        // failure nothing changes.
                        page = 1;
                        loadData();
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });

    }

    /**
     * 取消关注，并移除列表
     *
     * @param thirdIdUserId
     */
    private void cancelFocusAndRemove(int position, int thirdIdUserId) {
        CancelHomeRecommendFocusonRequestBean requestBean = new CancelHomeRecommendFocusonRequestBean(StringUtils.nullToEmpty(thirdIdUserId));
        // The item is captured now because positions can shift before the response arrives, e.g.
        // after a refresh.
        final RecommendBean removed = recommendList.get(position);
        apiService.cancelRecommendFollow(requestBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(activity, true) {
                    @Override
                    public void onSuccess(String response, String oper) throws IOException {
                        // Looks up the clicked item's current position.
                        int index = recommendList.indexOf(removed);
                        // If the item is no longer in the list, for instance because a refresh
                        // replaced it, nothing is removed. A failed request leaves the row in
                        // place.
                        if (index >= 0) {
                            adapter.remove(index);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Continues from the stored page, which already points past the last non-empty page
        // received.
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh resets to page 1, and any load still pending for another page is then ignored by
        // the requestPage check.
        page = 1;
        loadData();
    }
}
