/*
 * Shows the signed-in user's total study time in a header, above a paged list of per-lesson
 * study-time rows with pull-to-refresh and load-more. One request method serves both parts: type 0
 * fills the header text and type 1 fills the list. Tapping a row opens
 * DurationChapterUnityActivity for that row's lesson package id. createHeader assigns timeText
 * before it starts the type 0 request whose answer showWatchTime writes into it.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.ui.adapter.DurationLeangthUnityAdapter;
import com.bridarel.langooo.ui.bean.DurationLeangthUnityBean;
import com.bridarel.langooo.ui.request.DurationListRequestBean;
import com.bridarel.langooo.utils.ImageLoader2;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/* 单课时学习时常
* */
public class DurationLeangthUnityActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    private DurationLeangthUnityAdapter adapter;
    /**
     * The next list page to request. It starts at 1 and grows only when a page returns rows.
     */
    private int pageNum = 1;
    private List<DurationLeangthUnityBean> items = new ArrayList<>();
    private String dataId;

    @Override
    protected int getLayoutId() {
        return R.layout.act_re_recycler;
    }

    public static void start(Context ctx, String chapterId) {
        Intent intent = new Intent();
        intent.putExtra("data", chapterId);
        intent.setClass(ctx, DurationLeangthUnityActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setupStatusBar();

        setToolbarTitle(getString(R.string.study_timeleangth_unity));

        readIntent();

        setupAdapter();

        loadList(1);

        bindListeners();
    }

    private void bindListeners() {
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);//接收refresh and loadmore事件

    }

    /**
     * type chooses how the response is used: 0 writes the total time into the header, any other
     * value is a list page. Both kinds send the current pageNum and 15 rows.
     */
    private void loadList(int type) {
        DurationListRequestBean mRequest = new DurationListRequestBean(pageNum, 15, type);

        apiService.getUserOnlineTime(mRequest).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<List<DurationLeangthUnityBean>>(this, true) {

            @Override
            public void onSuccess(List<DurationLeangthUnityBean> vo, String msg) throws IOException {
                // This header branch neither touches the list nor ends the refresh indicator.
                if (type == 0) {//总时长

                    showWatchTime(vo);

                } else {
                    //列表

                    if (pageNum == 1) {
                        // Page one replaces the list. For example, after two loaded pages pageNum
                        // is 3; onRefresh sets it to 1, and this answer clears items, adds page 1
                        // and leaves pageNum at 2.
                        items.clear();
                    }

                    finishRefresh();
                    // An empty or null page keeps pageNum, so the next load-more repeats the same
                    // request.
                    if (vo != null && !vo.isEmpty()) {
                        items.addAll(vo);
                        pageNum++;
                    }

                    adapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailure(int code, String msg) throws IOException {
                finishRefresh();
            }
        });
    }

    /**
     * Uses only the first returned row's watch time. A null or empty answer shows the zero-minutes
     * string instead.
     */
    private void showWatchTime(List<DurationLeangthUnityBean> vo) {
        if (vo != null && !vo.isEmpty())
            UiUtils.setDurationText(this, vo.get(0).getWatchTime(), timeText);
        else
            timeText.setText(getString(R.string.str_min, "0"));
    }

    private void finishRefresh() {
        //刷新结束状态处理
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    private void setupAdapter() {

        adapter = new DurationLeangthUnityAdapter(R.layout.item_duration_leangthunity, items);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        // The header is added before the adapter is bound to the list. Creating the header already
        // sends the total-time request.
        adapter.addHeaderView(createHeader());
        adapter.bindToRecyclerView(recycleview);
    }

    /**
     * Holds the header text for the total time. It is set in createHeader and written by
     * showWatchTime.
     */
    private TextView timeText;

    //动态设置添加HeaderView
    private View createHeader() {
        View headerView = ResourceUtils.inflateViewById(R.layout.header_duration_leangthunity);
        timeText = headerView.findViewById(R.id.tv_time);
        ImageView userImage = headerView.findViewById(R.id.img_header);

        loadList(0);

        // The avatar url is read from SessionHelper's current user.
        ImageLoader2.loadCircleAvatar(this, SessionHelper.getUser().getHeadImg(), userImage);

        return headerView;
    }

    private void readIntent() {
        dataId = getIntent().getStringExtra("data");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DurationLeangthUnityBean itemInfo = items.get(position);
        if (itemInfo != null) {
            // The lesson package id is converted with StringUtils.toInt before it is passed on as
            // the chapter id.
            DurationChapterUnityActivity.start(this, StringUtils.toInt(itemInfo.getLessonPackageId()));
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {//加载
        // Load-more fetches only the next list page and leaves the header total as it is.
        loadList(1);
    }

    @Override//刷新
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Refresh restarts from page one and reloads both the header total and the list. pageNum
        // is reset first, so both requests send page 1, and the two answers are handled
        // independently.
        pageNum = 1;
        loadList(0);
        loadList(1);
    }

}
