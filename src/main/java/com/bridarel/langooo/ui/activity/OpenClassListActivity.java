/*
 * Shows a paged list of open classes for one category and opens a class's detail screen when a row
 * is tapped. start() packs the category id and title into a nested bundle, and readIntentData()
 * reads them back. initViews() then builds the adapter on dataList and requests the first page.
 * Pull-to-refresh and the page view's retry button reset pageIndex to 1. Load-more reuses the
 * current pageIndex. The shared dataList and pageIndex are updated only in the response callback:
 * page 1 replaces the list, and each later page appends to it.
 */
package com.bridarel.langooo.ui.activity;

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
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.HomeOnlineAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.OpenClassBean;
import com.bridarel.langooo.ui.request.OpenClassListRequestBean;
import com.bridarel.langooo.ui.response.OpenClassHomeDataResponseBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OpenClassListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pageView)
    PageView pageView;

    /**
     * Rows shown by the adapter, built up across pages. onSuccess mutates it in place and then
     * calls notifyDataSetChanged.
     */
    private List<DelegateSuperBean> dataList = new ArrayList<>();
    private HomeOnlineAdapter adapter;
    //当前请求第几页数据
    private int pageIndex = 1;

    private String title;
    private int classId;

    /**
     * Both values travel inside one bundle stored under the extra "data", using the keys "id" and
     * "title" that readIntentData() expects.
     */
    public static void start(Context context, int classId, String title) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("id", classId);
        bundle.putString("title", title);
        intent.putExtra("data", bundle);
        intent.setClass(context, OpenClassListActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_re_recycler;
    }

    /**
     * Order matters: readIntentData() must run before setToolbarTitle() and the request so that
     * title and classId are set. initAdapter() must come before loadData() and initListeners(),
     * since both use adapter.
     */
    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setBackButton();
        readIntentData();
        setToolbarTitle(title);
        initAdapter();
        loadData();
        initListeners();

    }

    private void initListeners() {
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Retry restarts from page 1. The next successful response clears whatever the list still
        // holds.
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                loadData();
            }
        });

    }

    private void loadData() {
        // The full-screen loading state appears only while no rows are shown, so refresh and
        // load-more keep the current list visible.
        if (pageView != null && dataList.size() == 0) {
            pageView.showLoading();
        }
        // Requests 10 items from page pageIndex. With classId 0 (no intent data), the request is
        // sent for id 0.
        OpenClassListRequestBean OpenClassListRequestBean = new OpenClassListRequestBean(classId, pageIndex, 10);

        apiService.getOpenClassCategories(OpenClassListRequestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<OpenClassHomeDataResponseBean>(this, false) {

                    @Override
                    public void onSuccess(OpenClassHomeDataResponseBean classifyOpenClassBeans, String message) throws IOException {
                        //请求第一页时清空旧数据
                        if (pageIndex == 1) {
                            // The list is cleared only when the response arrives, not when refresh
                            // starts. Old rows therefore stay on screen until new data replaces
                            // them.
                            dataList.clear();
                        }
                        // Ends whichever indicator is running, refresh or load-more, before the
                        // list is updated.
                        finishRefresh();
                        if (classifyOpenClassBeans != null) {
                            List<OpenClassBean> classOpenClassBeans = classifyOpenClassBeans.getOpenClassList();
                            if (classOpenClassBeans != null && !classOpenClassBeans.isEmpty()) {
                                dataList.addAll(classOpenClassBeans);
                                // The page counter advances only when items came back. For
                                // example, after pages 1 and 2 both return items, pageIndex is 3;
                                // if page 3 comes back empty, it stays 3, and the next load-more
                                // asks for page 3 again.
                                pageIndex++;
                            }
                        }
                        // An empty or absent page 1 leaves the list empty and shows the empty
                        // state. An empty later page keeps the content showing.
                        if (dataList == null || dataList.isEmpty()) {
                            pageView.showEmpty();
                        } else {
                            pageView.showContent();
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        finishRefresh();
                        // A failure swaps the page view to its error state only when no page
                        // is listed.
                        if (dataList.isEmpty()) {
                            pageView.showError(OpenClassListActivity.this);
                        }
                    }
                });


    }

    /**
     * Calls both finish methods, because the caller cannot tell whether the request came from
     * refresh or load-more.
     */
    private void finishRefresh() {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    private void initAdapter() {
        adapter = new HomeOnlineAdapter(dataList);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recycleview);

    }

    /**
     * Without the "data" bundle, classId stays 0 and title stays null.
     */
    private void readIntentData() {
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            classId = bundle.getInt("id");
            title = bundle.getString("title");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes dataList directly, which relies on the adapter displaying that same
        // list in the same order.
        DelegateSuperBean bean = dataList.get(position);
        if (bean != null) {
            // Only OpenClassBean rows open the detail screen, passing the class id under "id".
            // Other non-null row types are ignored, and a null row shows an error toast.
            if (bean instanceof OpenClassBean) {
                OpenClassBean OpenClassBean = (OpenClassBean) bean;
                Bundle bundle = new Bundle();
                bundle.putInt("id", StringUtils.toInt(OpenClassBean.getOpenClassId()));
                openActivityWithBundle(OpenClassDetailActivity.class, bundle, false);
            }
        } else {
            ToastUtils.showToast(getString(R.string.error_data));
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        //重新请求第一页
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        //下一页
        loadData();
    }

}
