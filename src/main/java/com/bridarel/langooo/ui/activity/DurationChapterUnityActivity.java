/*
 * Lists study-time records for one chapter, page by page, in a pull-to-refresh list. The chapter
 * id comes in as the int extra "id" set by start, and each request sends that id along with the
 * current page number. Pull-down resets to page one and reloads, pull-up asks for the next page,
 * and both end the refresh indicator when the server answers. Items are held in one list shared
 * with the adapter, so changes to it show after notifyDataSetChanged.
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
import com.bridarel.langooo.ui.adapter.DurationLeangthUnityAdapter;
import com.bridarel.langooo.ui.bean.DurationLeangthUnityBean;
import com.bridarel.langooo.ui.request.DurationListRequestBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DurationChapterUnityActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    private DurationLeangthUnityAdapter adapter;
    /**
     * The next page to request. It starts at 1 and moves up only after a page that returned rows.
     */
    private int pageNum = 1;
    private List<DurationLeangthUnityBean> items = new ArrayList<>();
    private int chapterId;

    @Override
    protected int getLayoutId() {
        return R.layout.act_re_recycler;
    }

    public static void start(Context ctx, int chapterId) {
        Intent intent = new Intent();
        intent.putExtra("id", chapterId);
        intent.setClass(ctx, DurationChapterUnityActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setupStatusBar();

        setToolbarTitle(getString(R.string.study_timeleangth_unity_details));

        readIntent();

        setupAdapter();

        loadData();

        bindListeners();
    }

    private void bindListeners() {
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);//接收refresh and loadmore事件
    }

    private void loadData() {
        // Fixed arguments are 15 rows per page and type 2, followed by the chapter id read from
        // the intent.
        DurationListRequestBean mRequest = new DurationListRequestBean(pageNum, 15, 2, chapterId);

        apiService.getUserOnlineTime(mRequest).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<List<DurationLeangthUnityBean>>(this, true) {

            @Override
            public void onSuccess(List<DurationLeangthUnityBean> vo, String msg) throws IOException {
                // Page one replaces the list rather than adding to it, so a refresh does not
                // duplicate rows. For example, after pages 1 and 2, pageNum is 3; onRefresh sets
                // it to 1, and this answer clears items, adds page 1 and leaves pageNum at 2.
                if (pageNum == 1) {
                    items.clear();
                }

                finishRefresh();
                // A null or empty page keeps pageNum unchanged, so a later load-more asks for the
                // same page again.
                if (vo != null && !vo.isEmpty()) {
                    items.addAll(vo);
                    pageNum++;
                }

                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(int code, String msg) throws IOException {
                finishRefresh();
            }
        });
    }

    private void setupAdapter() {

        adapter = new DurationLeangthUnityAdapter(R.layout.item_duration_leangthunity_details, items, 1);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recycleview);
    }

    //刷新UI
    private void finishRefresh() {
        //刷新结束状态处理
        if (refreshLayout != null) {
            // Both states are ended because one response handler serves both refresh and
            // load-more. The null check skips this once the bound view field has been cleared.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    private void readIntent() {
        // A missing extra gives chapter id 0.
        chapterId = getIntent().getIntExtra("id", 0);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        loadData();
    }

    @Override//刷新
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pageNum = 1;
        loadData();
    }

}
