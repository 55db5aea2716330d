/*
 * Shows a paged, expandable list of chapters fetched for one id and type, each chapter carrying
 * its questions as sub-items. The static starters pack id, title and an optional type into a
 * "data" bundle. initViews reads that bundle, builds the adapter over the shared items list, wires
 * pull-to-refresh, load-more and the retry button, then requests the first page. Every load goes
 * through loadChapters, which requests page pageIndex, clears items when that page is 1, appends
 * the converted chapters and advances pageIndex. An EventBus event with code 34 also restarts from
 * page one, so the activity registers in initViews and unregisters in onDestroy.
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

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.TestFoldAdapter;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.ExercisesBean;
import com.bridarel.langooo.ui.bean.ExercisesChapterBean;
import com.bridarel.langooo.ui.request.TeachingchapterRequestBean;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class TrainFoldActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pageView)
    PageView pageView;
    /**
     * The adapter holds this same list object, and loads change it in place before calling
     * notifyDataSetChanged, so it must never be reassigned.
     */
    private ArrayList<MultiItemEntity> items = new ArrayList<>();
    private TestFoldAdapter adapter;
    /**
     * 1-based number of the next page to request. It advances only after a non-empty page: page 1
     * with 10 chapters sets it to 2, and an empty page 2 leaves it at 2, so the next load-more
     * asks for page 2 again.
     */
    private int pageIndex = 1;

    private static final int pageSize = 10;
    private String title;
    private int id;
    private int type = 0;

    public static void start(Context context, int id, String title) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("title", title);
        intent.putExtra("data", bundle);
        intent.setClass(context, TrainFoldActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }

    /**
     * Same as start but also stores type; start omits it, so such launches read type as 0, the
     * value Bundle.getInt returns for a missing key.
     */
    public static void startWithType(Context context, int id, String title, int type) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("type", type);
        bundle.putString("title", title);
        intent.putExtra("data", bundle);
        intent.setClass(context, TrainFoldActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }


    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // The guard matters because EventBus throws when an already registered subscriber is
        // registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Arguments must be read first: the toolbar needs title, and loadChapters sends id and
        // type.
        readArguments();
        setBackButton();
        setToolbarTitle(title);
        initAdapter();
        bindListeners();
        loadChapters();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean msg) {
        // Only events with this code cause a reload; all others are ignored. The reload restarts
        // at page 1 so the list is replaced rather than appended to.
        if (msg.getCode() == 34) {
            LogUtils.logVerbose("=====" + msg.toString());
            pageIndex = 1;
            loadChapters();
        }
    }

    /**
     * 释放activity,注销下
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void loadChapters() {
        TeachingchapterRequestBean requestBean = new TeachingchapterRequestBean(id, pageIndex, pageSize, type);
        apiService.getTeachingChapterList(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<ExercisesChapterBean>>(this, true) {
                    @Override
                    public void onSuccess(List<ExercisesChapterBean> list, String message) throws IOException {
                        // Clearing happens in the callback, not before the request, so the old
                        // rows stay visible while a refresh is in flight.
                        if (pageIndex == 1) {
                            items.clear();
                        }
                        finishRefresh();
                        if (list != null && !list.isEmpty()) {
                            ArrayList<MultiItemEntity> lists = buildItems(list);
                            items.addAll(lists);
                            // Advancing only on a non-empty page keeps the next load-more pointing
                            // at a page that has not yet returned data.
                            pageIndex++;
                        }
                        // items is never null here; the empty check decides between the empty
                        // placeholder and the list.
                        if (items == null || items.isEmpty()) {
                            pageView.showEmpty();
                        } else {
                            pageView.showContent();
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        finishRefresh();
                        // The error view is shown only when no page is loaded.
                        if (items.isEmpty()) {
                            pageView.showError(TrainFoldActivity.this);
                        }
                    }
                });
    }

    /**
     * 构建集合数据列表
     */
    public ArrayList<MultiItemEntity> buildItems(List<ExercisesChapterBean> list) {
        // Turns each chapter into an expandable parent whose sub-items are its questions. The
        // chapters come back in server order and are appended to items by the caller.
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ExercisesChapterBean chapter = list.get(i);
            List<ExercisesBean> beans = chapter.getUserEvaluationQuestionResponses();
            if (beans != null) {
                for (int k = 0; k < beans.size(); k++) {
                    // Sets the title flag on the chapter's first question; this runs on every pass
                    // of the loop, but it always targets index 0, so only that question is
                    // flagged.
                    beans.get(0).setShowTitle(true);
                    chapter.addSubItem(beans.get(k));
                }
            }
            // A chapter whose question list is null is still added, just with no sub-items.
            res.add(chapter);
        }

        return res;
    }


    private void finishRefresh() {
        if (refreshLayout != null) {
            // Both indicators are stopped because the same callback ends both pull-to-refresh and
            // load-more requests.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }


    private void bindListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button on the page view restarts from page 1, like a pull-to-refresh.
                pageIndex = 1;
                loadChapters();
            }
        });
    }

    private void initAdapter() {

        // The adapter wraps the items field itself, which is why loadChapters only needs to change
        // items and notify.
        adapter=new TestFoldAdapter(items);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter.openLoadAnimation();
        adapter.bindToRecyclerView(recycleview);
    }


    private void readArguments() {
        Bundle data = getIntent().getBundleExtra("data");
        if (data != null) {
            title = data.getString("title");
            id = data.getInt("id");
            type = data.getInt("type");
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more leaves pageIndex as it is, so it requests the page after the last non-empty
        // one.
        loadChapters();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadChapters();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_re_recycler;
    }
}
