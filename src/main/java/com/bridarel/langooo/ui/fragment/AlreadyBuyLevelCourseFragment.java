/*
 * Lists the user's bought courses of one kind, ten per page from getMyBoughtLessonCourses, in a
 * RecyclerView, with a PageView that switches between loading, content, empty and error states.
 * The factory methods put the kind into the arguments, and initView reads it before it builds the
 * adapter and sends the first request. Pull-to-refresh, the retry button and an EventBus message
 * with code 32 reset page to 1 and reload, while load-more asks for the current page. Every
 * request path shares the items list and the page counter, and the adapter is built over items.
 * Tapping a row opens the lesson, and tapping the comment label of a row whose comment status is 2
 * reports a trace event and opens the comment screen.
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
import com.bridarel.langooo.call.TraceReporter;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.activity.LevelCourseCommentActivity;
import com.bridarel.langooo.ui.adapter.delegate_adapter.AlreadyBuyAdapter;
import com.bridarel.langooo.ui.adapter.delegate_adapter.HomeAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.LessonsBean;
import com.bridarel.langooo.ui.bean.LessonsBuyBean;
import com.bridarel.langooo.ui.request.GengRequestBean;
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

/**
 * 已购级别课
 */
public class AlreadyBuyLevelCourseFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener {

    /** Tag:公开课 */
    private static final int TYPE_OPEN_CLASS = 1;

    /** Tag:好课推荐 */
    private static final int TYPE_GOOD_CLASS = 2;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pageView)
    PageView pageView;

    private AlreadyBuyAdapter adapter;

    private List<DelegateSuperBean> items = new ArrayList<>();
    /**
     * Holds the next page to request, starting at 1. It advances only after a non-empty page, so a
     * load-more after an empty page asks for the same page again.
     */
    private int page = 1;
    private int courseType = TYPE_OPEN_CLASS;

    /**
     * 功能描述：公开课
     */
    public static AlreadyBuyLevelCourseFragment newOpenClassInstance() {
        Bundle args = new Bundle();
        args.putInt("type", TYPE_OPEN_CLASS);
        AlreadyBuyLevelCourseFragment fragment = new AlreadyBuyLevelCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 功能描述：好课推荐
     */
    public static AlreadyBuyLevelCourseFragment newGoodClassInstance() {
        Bundle args = new Bundle();
        args.putInt("type", TYPE_GOOD_CLASS);
        AlreadyBuyLevelCourseFragment fragment = new AlreadyBuyLevelCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times in the fragment's life, and EventBus refuses to register the
        // same subscriber twice, so this check keeps repeat starts from failing. The subscription
        // lasts until onDestroy, so messages are also handled while the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread, so it can change page, items and the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean event) {
        if (event.getCode() == 32) {
            page = 1;
            loadData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_re_recycler;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        readCourseType();

        // initAdapter has to come first, because bindListeners sets listeners on the adapter it
        // creates and loadData shows its results through that adapter.
        initAdapter();
        bindListeners();
        loadData();
    }

    private void readCourseType() {
        Bundle data = getArguments();
        if (null != data) {
            // If the arguments exist but have no "type" key, getInt returns 0, which matches
            // neither kind, so loadData sends no topic type.
            courseType = data.getInt("type");
        }
    }

    private void loadData() {
        // The loading view only covers an empty list, so a refresh or load-more keeps the listed
        // rows on screen while the request runs.
        if (items.size() == 0) {
            if (null != pageView) {
                pageView.showLoading();
            }
        }

        GengRequestBean bean = new GengRequestBean();
        // Page size and page number are sent as strings, for example "10" and "3" for the third
        // page.
        bean.setPagesize(10 + "");
        bean.setPage(page + "");
        if (courseType == TYPE_OPEN_CLASS) {
            bean.setTopicType("1");
        } else if (courseType == TYPE_GOOD_CLASS) {
            bean.setTopicType("2");
        }

        apiService.getMyBoughtLessonCourses(bean).compose(applySchedulers(bindToLifecycle())).subscribe(new BaseObserver<List<LessonsBuyBean>>(getActivity(), false) {
            @Override
            public void onSuccess(List<LessonsBuyBean> buyBeans, String message) throws IOException {
                // Success and failure both stop the refresh and load-more animations first,
                // whichever gesture started the request.
                finishRefresh();
                if (null != pageView) {
                    pageView.showContent();
                }

                // Page 1 replaces the list, even when empty, and later pages append to it.
                // Clearing happens only on success, so a failed refresh keeps the old rows.
                if (page == 1) {
                    items.clear();
                }
                if (null != buyBeans && buyBeans.size() > 0) {
                    items.addAll(buyBeans);
                    // Example: page 1 returns 10 rows, so page becomes 2. If page 2 then returns
                    // none, page stays 2 and items keeps its 10 rows.
                    page++;
                }
                if (null != adapter) {
                    adapter.notifyDataSetChanged();
                }

                // The empty view appears only when nothing is listed. An empty later page leaves
                // the existing rows.
                if (null != pageView && items.size() == 0) {
                    pageView.showEmpty();
                }
            }

            @Override
            public void onFailure(int code, String msg) throws IOException {
                // The error view replaces the content only when no rows are listed.
                finishRefresh();
                if (null != pageView && items.size() == 0) {
                    pageView.showError(getContext());
                }
            }

        });
    }

    /**
     * loadData serves both pull-to-refresh and load-more and does not record which one started it,
     * so both indicators are finished. The null check covers a response that arrives after the
     * views were unbound.
     */
    private void finishRefresh() {
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    private void bindListeners() {
        adapter.setOnItemChildClickListener(AlreadyBuyLevelCourseFragment.this);
        adapter.setOnItemClickListener(AlreadyBuyLevelCourseFragment.this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // The PageView's retry button restarts from page 1, the same as a pull-to-refresh.
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadData();
            }
        });
    }

    private void initAdapter() {
        if (this.courseType == TYPE_OPEN_CLASS) {
        } else if (this.courseType == TYPE_GOOD_CLASS) {
        }

        // The adapter is built over items, and loadData changes that list in place before it calls
        // notifyDataSetChanged.
        adapter = new AlreadyBuyAdapter(items);
        recycleview.setLayoutManager(new LinearLayoutManager(activity));
        adapter.bindToRecyclerView(recycleview);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only LessonsBean rows respond to the tap, and any other DelegateSuperBean in items is
        // ignored.
        DelegateSuperBean bean = items.get(position);

        if (bean instanceof LessonsBean) {

            LessonsBean lessonsBean = (LessonsBean) bean;
            int status = lessonsBean.getCommentStatus();
            switch (view.getId()) {
                case R.id.tv_comment:
                    // Only comment status 2 opens the comment screen, and any other status ignores
                    // the tap.
                    if (status == 2) {
                        // 点击了评价标签
                        int lessonPackageId = lessonsBean.getLessonPackageId();
                        int lessonType = lessonsBean.getLessonType();

                        // Lesson type 2 is traced under the good-class position, and type 1 or any
                        // other value under the open-class position, each tagged with the package
                        // id as a string.
                        if (lessonType == 1) {
                            TraceReporter.reportActionWithTag(TraceReporter.TracePosition.OPEN_CLASS, TraceReporter.TraceAction.COMMENT, lessonPackageId + "");
                        } else if (lessonType == 2) {
                            TraceReporter.reportActionWithTag(TraceReporter.TracePosition.GOOD_CLASS, TraceReporter.TraceAction.COMMENT, lessonPackageId + "");
                        } else {
                            TraceReporter.reportActionWithTag(TraceReporter.TracePosition.OPEN_CLASS, TraceReporter.TraceAction.COMMENT, lessonPackageId + "");
                        }
                        // 跳转到评论页面
                        LevelCourseCommentActivity.start(activity, lessonPackageId, 2);
                    }
                    break;
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more leaves page as it is, so it fetches the page after the last non-empty one.
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting page makes the next success clear items before it adds the new first page.
        page = 1;
        loadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DelegateSuperBean bean = items.get(position);
        if (bean instanceof LessonsBean) {
            LessonsBean lessonsBean = (LessonsBean) bean;
            HomeAdapter.openLiveLesson(getContext(), lessonsBean);
        }
    }
}
