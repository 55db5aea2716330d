/*
 * Shows a paged list of exercise chapters for the course whose id comes from the intent, and opens
 * the exercise list of a tapped chapter. Every load goes through loadChapters. Pull-to-refresh,
 * the page view's retry click and an EventBus message with code 34 each reset page to 1 before
 * calling it, while load-more calls it with the current page. Results collect in chapters, which
 * is given to the adapter as its data, so the list is changed in place and notifyDataSetChanged
 * redraws it. EventBus registration in initViews is paired with unregistration in onDestroy.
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
import com.bridarel.langooo.ui.adapter.FindExercisesCourseAdapter;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.ExercisesChapterBean;
import com.bridarel.langooo.ui.request.TeachingchapterRequestBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindExercisesCourseActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        OnRefreshLoadMoreListener {

    @BindView(R.id.pageView)
    PageView pageView;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private String title;
    private FindExercisesCourseAdapter adapter;
    /**
     * Passed to the adapter in initAdapter and changed in place by loadChapters. Assigning a new
     * list here would leave the adapter showing the old one.
     */
    private List<ExercisesChapterBean> chapters=new ArrayList<>();
    /**
     * Next page to request, counted from 1. It is advanced only after a non-empty page arrives.
     */
    private int page = 1;
    private int pageSize = 10;
    private int courseId;
    /**
     * Sent with every chapter request. It stays 0 when the screen is opened through launch, which
     * puts no "type" in the bundle.
     */
    private int type=0;

    /**
     * The keys "id" and "title", wrapped under the "data" extra, must match what readArguments
     * reads.
     */
    public static void launch(Context context, int id, String title) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("title", title);
        intent.putExtra("data", bundle);
        intent.setClass(context, FindExercisesCourseActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }

    /**
     * Same as launch, plus a "type" value that loadChapters sends with each request.
     */
    public static void launchWithType(Context context, int id, String title,int type) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("type", type);
        bundle.putString("title", title);
        intent.putExtra("data", bundle);
        intent.setClass(context, FindExercisesCourseActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_re_recycler;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Checked first because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        // Arguments are read first: setToolbarTitle needs title, and loadChapters needs courseId
        // and type.
        readArguments();
        setBackButton();
        setToolbarTitle(title);
        // The adapter must exist before setListeners attaches the item click listener to it and
        // before loadChapters notifies it.
        initAdapter();
        setListeners();
        loadChapters();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean eventMsgBean) {
        // Code 34 reloads the list from its first page. Other codes are ignored.
        if (eventMsgBean.getCode() == 34){
            page = 1;
            loadChapters();
        }
    }

    private void loadChapters() {
        TeachingchapterRequestBean requestBean = new TeachingchapterRequestBean(courseId,page,pageSize,type);
        apiService.getTeachingChapterList(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<ExercisesChapterBean>>(this,true) {
                    @Override
                    public void onSuccess(List<ExercisesChapterBean> chapterBeans, String msg) throws IOException {
                        // A first-page result replaces the rows and later pages append. Clearing
                        // happens in the callback rather than before the request, so old rows stay
                        // visible while a refresh runs.
                        if (page == 1){
                            chapters.clear();
                        }
                        finishRefresh();
                        // A null or empty page leaves page unchanged, so the next load-more asks
                        // for the same page again. Example: with pageSize 10 and three full pages
                        // loaded, page is 4; if page 4 comes back empty it stays 4.
                        if (chapterBeans!=null&&!chapterBeans.isEmpty()){
                            chapters.addAll(chapterBeans);
                            page++;
                        }

                        if(chapters!=null&&!chapters.isEmpty()){
                            pageView.showContent();
                        } else {
                            pageView.showEmpty();
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        finishRefresh();
                        // The error screen appears only when nothing is listed. Otherwise the
                        // existing rows stay, and the failure only stops the refresh indicators.
                        if (chapters.isEmpty()) {
                            pageView.showError(FindExercisesCourseActivity.this);
                        }
                    }
                });
    }

    /**
     * Stops both indicators because the same callbacks serve refresh and load-more. The call is
     * skipped when refreshLayout is null.
     */
    private void finishRefresh(){
        if (refreshLayout!=null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    private void setListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadChapters();
            }
        });
    }

    private void initAdapter() {
        adapter = new FindExercisesCourseAdapter(R.layout.item_exercises_course, chapters);

        recycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recycleview);
    }

    private void readArguments() {

        Bundle data = getIntent().getBundleExtra("data");
        if (data != null) {
            title = data.getString("title");
            courseId = data.getInt("id");
            // Bundle.getInt returns 0 for a missing key, which is the case for intents built by
            // launch.
            type = data.getInt("type");

        }
    }

    /**
     * Keeps the current page, which onSuccess has already moved past the last loaded page.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadChapters();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadChapters();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ExercisesChapterBean itemBean = chapters.get(position);
        if (itemBean!=null){
            // The chapter id is passed in both the first and the last position, with the chapter
            // name (empty when null) and the lesson id between them.
            FindExercisesListActivity.start(this,itemBean.getId(),StringUtils.nullToEmpty(itemBean.getChapterName()),itemBean.getLessonId(),itemBean.getId());
        }
    }
}
