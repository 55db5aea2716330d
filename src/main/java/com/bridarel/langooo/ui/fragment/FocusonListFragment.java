/*
 * Shows a paged follow list, fetched for the user id and list type passed in, with
 * pull-to-refresh, load-more and a state view for empty and error. newInstance stores the id and
 * type as arguments. initView reads them, builds the adapter over fansList, loads page 1 and wires
 * the listeners. The pageIndex field is the paging state: refresh and retry reset it to 1 so the
 * next success clears the list, and each non-empty page raises it. Tapping a row opens that user's
 * page; the row's follow button sends a follow toggle and removes the row on success.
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
import com.bridarel.langooo.ui.activity.UserCenterActivity;
import com.bridarel.langooo.ui.adapter.FocusonListAdapter;
import com.bridarel.langooo.ui.bean.FansListBean;
import com.bridarel.langooo.ui.request.CommonToUidRequestBean;
import com.bridarel.langooo.ui.request.FlowRequestBean;
import com.bridarel.langooo.ui.response.FocusonResponseBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FocusonListFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pageView)
    PageView pageView;

    private int pageIndex = 1;
    private List<FansListBean> fansList = new ArrayList<>();
    private FocusonListAdapter adapter;
    /**
     * listType and userId come from the arguments and are sent with every page request; both stay
     * 0 when no arguments were set.
     */
    private int listType;
    private int userId;

    /**
     * The "id" and "type" keys must match the ones readArguments reads.
     */
    public static FocusonListFragment newInstance(int type, int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("type", type);
        FocusonListFragment fragment = new FocusonListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_re_recycler;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View v) {
        readArguments();
        initAdapter();
        // The first load uses the initial pageIndex of 1.
        loadFansList(pageIndex);
        setListeners();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getInt("id");
            listType = bundle.getInt("type");
        }
    }

    private void setListeners() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                loadFansList(pageIndex);
            }
        });
    }

    /**
     * The parameter shadows the field, so the request uses the value passed in, while the
     * callbacks reach the paging state through FocusonListFragment.this.
     */
    private void loadFansList(int pageIndex) {
        CommonToUidRequestBean requestBean = new CommonToUidRequestBean(userId, pageIndex, 20, listType);
        apiService.getMyFollowList(requestBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<FansListBean>>(activity) {
                    @Override
                    public void onSuccess(List<FansListBean> fansListBeans, String msg) throws IOException {
                        finishRefresh();

                        // Checks the field, not the parameter; both are 1 for a refresh or retry.
                        if (FocusonListFragment.this.pageIndex == 1) {
                            FocusonListFragment.this.fansList.clear();
                        }

                        if (fansListBeans != null && !fansListBeans.isEmpty()) {
                            fansList.addAll(fansListBeans);
                            // The page advances only when the page held items, so after an empty
                            // page the next load-more asks for the same page again.
                            FocusonListFragment.this.pageIndex++;
                        }

                        adapter.notifyDataSetChanged();
                        // With no rows, a viewer whose session uid equals userId gets the tip for
                        // their own empty list, and anyone else gets the other empty message.
                        updateEmptyView();
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        finishRefresh();
                        // On failure a non-empty list stays visible; only an empty list switches
                        // the page view to another state.
                        updateContentState();
                    }
                });
    }

    private void updateContentState() {
        if (fansList == null || fansList.isEmpty()) {
            pageView.showState(2);
        } else {
            pageView.showContent();
        }
    }

    private void updateEmptyView() {
        if (fansList == null || fansList.isEmpty()) {
            if (SessionHelper.getUser() != null && SessionHelper.getUser().getUid() == userId) {
                pageView.showEmptyTip(getString(R.string.empty_focuson_tip), getString(R.string.empty_focuson_content));
            } else {
                pageView.showEmpty(getString(R.string.empty_focuson_ta));
            }
        } else {
            pageView.showContent();
        }
    }

    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    private void initAdapter() {
        // The adapter is built on fansList, so rows change by editing that list and notifying the
        // adapter.
        adapter = new FocusonListAdapter(R.layout.item_focuson, fansList);
        recycleview.setLayoutManager(new LinearLayoutManager(activity));
        adapter.bindToRecyclerView(recycleview);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadFansList(pageIndex);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadFansList(pageIndex);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FansListBean bean = fansList.get(position);
        if (bean == null) {
            return;
        }

        // followUserId is a string, converted with StringUtils.toInt for the user page.
        UserCenterActivity.launch(activity, StringUtils.toInt(bean.getFollowUserId()));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FansListBean bean = fansList.get(position);
        // The item is read before the id switch, and a null entry makes the follow button do
        // nothing.
        switch (view.getId()) {
            case R.id.tv_focuson:
                if (bean == null) {
                    return;
                }
                unfollowItem(position);
                break;
        }
    }

    /**
     * The entry for the user clicked is looked up and removed only after the request succeeds.
     * Failures are ignored.
     */
    private void unfollowItem(final int position) {
        final String followUserId = StringUtils.nullToEmpty(fansList.get(position).getFollowUserId());
        FlowRequestBean followRequestBean = new FlowRequestBean(followUserId);
        apiService.toggleUserFollow(followRequestBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<FocusonResponseBean>(activity) {
                    @Override
                    public void onSuccess(FocusonResponseBean focusonResponseBean, String msg) throws IOException {
                        // Matching by id rather than by the saved position removes the right row
                        // even if the list was refreshed while the request was pending. Only the
                        // first match is removed, and nothing is removed if the entry is gone.
                        for (int i = 0; i < fansList.size(); i++) {
                            FansListBean item = fansList.get(i);
                            if (item != null && followUserId.equals(StringUtils.nullToEmpty(item.getFollowUserId()))) {
                                adapter.remove(i);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }
}
