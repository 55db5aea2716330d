/*
 * Shows a paged list of collection entries loaded from the API, with pull-to-refresh, load-more,
 * and removal of an entry by long press. pageIndex is the state that every load shares. loadData
 * requests page pageIndex, clears dataList when that page is 1, appends each returned entry
 * followed by a divider row, and advances pageIndex only after a non-empty page. Refresh, the page
 * view's retry button and a successful removal all reset pageIndex to 1 before reloading, while
 * load-more keeps the current value. dataList is the same list the adapter displays, so it is
 * changed in place and then followed by a notify call.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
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
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.ui.adapter.FindInfoAdapter;
import com.bridarel.langooo.ui.bean.FindInfoBean;
import com.bridarel.langooo.ui.bean.MultipleItemFindInfoBean;
import com.bridarel.langooo.ui.request.CollectRequestBean;
import com.bridarel.langooo.ui.response.CollectInfoResponseBean;
import com.bridarel.langooo.ui.response.CollectResponseBean;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MineCollectActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemLongClickListener,
        OnRefreshLoadMoreListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pageView)
    PageView pageView;

    private FindInfoAdapter adapter;

    /**
     * This is the list handed to FindInfoAdapter, so the adapter shows whatever is put here. Each
     * loaded entry takes two slots: the entry itself and a type-6 divider.
     */
    private List<MultipleItemFindInfoBean> dataList = new ArrayList<>();

    /**
     * Holds the 1-based number of the next page to request. A value of 1 makes the next successful
     * load replace the list instead of appending to it.
     */
    private int pageIndex = 1;


    /**
     * Packs an empty Bundle under the "data" extra and starts this activity from the given
     * context.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.putExtra("data", bundle);
        intent.setClass(context, MineCollectActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setBackButton();
        setToolbarTitle(getString(R.string.collect));

        // The adapter must exist before bindListeners runs, because that method registers
        // listeners on it.
        initAdapter();
        loadData();
        bindListeners();
    }

    private void bindListeners() {
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        // A retry from the error page starts again from the first page.
        pageView.setOnRequestClickListener(v -> {
            pageIndex = 1;
            loadData();
        });


    }

    private void initAdapter() {
        adapter = new FindInfoAdapter(dataList);
        // A GridLayoutManager with a span count of 1 lays the rows out in a single column.
        recycleview.setLayoutManager(new GridLayoutManager(this, 1));
        adapter.bindToRecyclerView(recycleview);
    }

    private void loadData() {
        // Passes the current pageIndex together with the fixed values 15 and 1.
        CollectRequestBean collectRequestBean = new CollectRequestBean(pageIndex, 15, 1);
        apiService.getUserCollectionsByType(collectRequestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<CollectInfoResponseBean>(this) {
                    @Override
                    public void onSuccess(CollectInfoResponseBean collectInfoResponseBean, String msg) throws IOException {
                        // The list is cleared only on success, so a failed refresh leaves the old
                        // rows in place.
                        if (pageIndex == 1) {
                            dataList.clear();
                        }
                        // This stops both the refresh and the load-more indicators, whichever of
                        // them started the request.
                        finishRefresh();
                        if (collectInfoResponseBean != null) {
                            List<FindInfoBean> consultationList = collectInfoResponseBean.getConsultationList();
                            if (consultationList != null && !consultationList.isEmpty()) {
                                appendItems(consultationList);
                                // pageIndex moves on only when rows came back. For example, after
                                // pages 1 and 2 have loaded pageIndex is 3, and if page 3 is empty
                                // it stays at 3, so the next load-more asks for page 3 again.
                                pageIndex++;
                            }
                        }
                        if (dataList == null || dataList.isEmpty()) {
                            // The empty page shows when there is nothing to list, for example when
                            // the first page comes back empty.
                            pageView.showEmpty();
                        } else {
                            pageView.showContent();
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) throws IOException {
                        // On failure the current rows stay in the list; the error page shows
                        // only when no page had loaded.
                        finishRefresh();
                        if (dataList.isEmpty()) {
                            pageView.showError(MineCollectActivity.this);
                        }
                    }
                });
    }

    /**
     * Converts each entry's type string with StringUtils.toInt. Types 1, 2 and 3 map to the row
     * types of the same number, and any other value falls back to type 1. Null entries are
     * skipped, and every kept entry adds two rows, so three entries add six rows.
     */
    private void appendItems(List<FindInfoBean> consultationList) {
        for (int i = 0; i < consultationList.size(); i++) {
            FindInfoBean consultationListBean = consultationList.get(i);
            if (consultationListBean != null) {
                int ierctlType = StringUtils.toInt(consultationListBean.getType());
                // each item is followed by a divider item of type 6
                if (ierctlType == 1) {
                    dataList.add(new MultipleItemFindInfoBean(1, 1, consultationListBean));
                    dataList.add(new MultipleItemFindInfoBean(6, 1));
                } else if (ierctlType == 2) {
                    dataList.add(new MultipleItemFindInfoBean(2, 1, consultationListBean));
                    dataList.add(new MultipleItemFindInfoBean(6, 1));
                } else if (ierctlType == 3) {
                    dataList.add(new MultipleItemFindInfoBean(3, 1, consultationListBean));
                    dataList.add(new MultipleItemFindInfoBean(6, 1));
                } else {
                    dataList.add(new MultipleItemFindInfoBean(1, 1, consultationListBean));
                    dataList.add(new MultipleItemFindInfoBean(6, 1));
                }
            }
        }
    }

    /**
     * unbind in the view binding sets refreshLayout to null, so a response that arrives after that
     * skips the indicator calls.
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes dataList directly, which is the list the adapter displays, so
        // divider rows are included in the count.
        MultipleItemFindInfoBean item = dataList.get(position);
        if (item != null) {
            FindInfoBean consultationListBean = item.getFindInfoBean();
            if (consultationListBean != null) {
                int consultationId = StringUtils.toInt(consultationListBean.getConsultationId());
                // An id of 0 opens nothing, and the play count is left unchanged.
                if (consultationId == 0) {
                    return;
                }
                FindInfoDetailsActivity.start(this, consultationId);
                //进入详情计数加1
                consultationListBean.setPlayNum(consultationListBean.getPlayNum() + 1);
                adapter.notifyItemChanged(position);
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_re_recycler;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadData();
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        final MultipleItemFindInfoBean item = dataList.get(position);
        // Divider rows (type 6) are not offered for removal. The press is still consumed below.
        if (item != null && item.getItemType() != 6) {
            // The removal request is sent only after the user confirms in the dialog.
            DialogUtils.showTitleContentDialog(this, "", "", "", getString(R.string.delete_sure_to_data), new DialogUtils.ClickCallback() {
                @Override
                public void onClickCallBack(Bundle bundle) {
                    FindInfoBean findInfoBean = item.getFindInfoBean();
                    if (findInfoBean != null) {
                        int id = StringUtils.toInt(findInfoBean.getConsultationId());
                        cancelCollect(id, position);
                    }
                }
            });
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    private void cancelCollect(int id, int position) {
        // Sends the entry's id with the value 1 to addUserCollection.
        CollectRequestBean cancelCollectBean = new CollectRequestBean(id, 1);
        apiService.addUserCollection(cancelCollectBean).compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<CollectResponseBean>(this) {
                    @Override
                    public void onSuccess(CollectResponseBean cancelCollectResponseBean, String msg) throws IOException {
                        // After a successful removal the whole list is reloaded from page 1 rather
                        // than the row being dropped locally, so the rows match the server's data.
                        pageIndex = 1;
                        loadData();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) throws IOException {

                    }
                });
    }
}
