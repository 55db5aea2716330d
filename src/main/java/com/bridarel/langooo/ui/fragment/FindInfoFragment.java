/*
 * Shows a pull-to-refresh list of consultation entries, fetched fifteen per page from
 * getConsultationList. Each fetched FindInfoBean becomes two adapter entries in items: one whose
 * view type follows the bean's type, then one of type 6. Pull-down and the page view's retry click
 * reset page to 1, while pull-up asks for the next page; each response updates items in place
 * before notifyDataSetChanged. Tapping an entry that holds a bean opens its details screen and
 * raises its play count locally.
 */
package com.bridarel.langooo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.activity.FindInfoDetailsActivity;
import com.bridarel.langooo.ui.adapter.FindInfoAdapter;
import com.bridarel.langooo.ui.bean.FindInfoBean;
import com.bridarel.langooo.ui.bean.MultipleItemFindInfoBean;
import com.bridarel.langooo.ui.request.SearchRequestBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FindInfoFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pageView)
    PageView pageView;

    /**
     * Multi-type adapter built over items in initAdapter; bindListeners uses it, so initAdapter
     * must run first.
     */
    private FindInfoAdapter adapter;
    /**
     * Shared with the adapter by reference and only cleared or appended, holding two entries per
     * fetched bean.
     */
    private List<MultipleItemFindInfoBean> items = new ArrayList<>();
    /**
     * Next page to request; it advances by one only after a non-empty response.
     */
    private int page = 1;

    public static FindInfoFragment newInstance() {
        Bundle args = new Bundle();
        FindInfoFragment fragment = new FindInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_re_recycler;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View contentView) {
        initAdapter();
        loadData();
        bindListeners();
    }

    private void bindListeners() {
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadData();
            }
        });
    }

    private void loadData() {
        // Asks for the current page with 15 rows and an empty search string.
        SearchRequestBean requestBean = new SearchRequestBean(page,15,"");
        apiService.getConsultationList(requestBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<FindInfoBean>>(activity,false) {
                    @Override
                    public void onSuccess(List<FindInfoBean> infoBeans, String message) throws IOException {
                        // Cleared only once the first page arrives, so a refresh keeps the old
                        // rows on screen until it succeeds.
                        if (page==1) {
                            items.clear();
                        }

                        finishRefresh();

                        // Example: 15 beans on page 1 become 30 entries and page moves to 2; an
                        // empty page adds nothing and page stays the same.
                        if (infoBeans!=null && !infoBeans.isEmpty()) {
                            appendItems(infoBeans);
                            page+=1;
                        }

                        // Covers responses that skip appendItems; appendItems itself chooses
                        // between the content and empty views.
                        if (items == null || items.isEmpty()) {
                            pageView.showEmpty();
                        }

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {
                        finishRefresh();
                        // A failed load-more keeps the loaded rows; the error view appears only
                        // when nothing is shown.
                        if (items.isEmpty()) {
                            pageView.showError(activity);
                        }
                    }
                });
    }


    /**
     * Maps each bean's type to a view type: 1, 2 and 3 keep their value, and any other value falls
     * back to 1. Null beans are skipped. Every kept bean is followed by a type 6 entry, so items
     * grows by two per bean.
     */
    private void appendItems(List<FindInfoBean> infoBeans) {
        for (int i=0;i<infoBeans.size();i++) {
            FindInfoBean findInfoBean = infoBeans.get(i);
            if (findInfoBean != null) {
                int type = StringUtils.toInt(findInfoBean.getType());
                if (type == 1) {
                    items.add(new MultipleItemFindInfoBean(1, 1, findInfoBean));
                    items.add(new MultipleItemFindInfoBean(6, 1));
                } else if (type == 2) {
                    items.add(new MultipleItemFindInfoBean(2, 1, findInfoBean));
                    items.add(new MultipleItemFindInfoBean(6, 1));
                } else if (type == 3) {
                    items.add(new MultipleItemFindInfoBean(3, 1, findInfoBean));
                    items.add(new MultipleItemFindInfoBean(6, 1));
                } else {
                    items.add(new MultipleItemFindInfoBean(1, 1, findInfoBean));
                    items.add(new MultipleItemFindInfoBean(6, 1));
                }
            }
        }

        // Chooses content or empty after appending, which is why loadData only needs to handle the
        // empty case.
        if (items == null || items.isEmpty()) {
            pageView.showEmpty();
        } else {
            pageView.showContent();
        }
    }

    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 初始adapter
     */
    private void initAdapter(){
        adapter = new FindInfoAdapter(items);
        // A one-column grid lays the entries out as a single vertical list.
        recycleview.setLayoutManager(new GridLayoutManager(activity,1));
        adapter.bindToRecyclerView(recycleview);
    }

    /**
     * 详情跳转
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // items also holds the type 6 entries, so the bean null check below skips any entry whose
        // bean is null.
        MultipleItemFindInfoBean multipleItemFindInfoBean = items.get(position);
        if (multipleItemFindInfoBean != null) {
            FindInfoBean findInfoBean = multipleItemFindInfoBean.getFindInfoBean();
            if (findInfoBean != null) {
                FindInfoDetailsActivity.start(activity, StringUtils.toInt(findInfoBean.getConsultationId()));
                // The play count is raised only in memory and the row is redrawn, so the new count
                // shows without a reload.
                findInfoBean.setPlayNum(findInfoBean.getPlayNum() + 1);
                adapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Fetches the page after the last non-empty one, appending to items.
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets paging so that the next successful response replaces the list.
        page = 1;
        loadData();
    }
}
