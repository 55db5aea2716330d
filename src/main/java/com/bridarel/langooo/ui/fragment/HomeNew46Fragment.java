/*
 * Shows a paged list of lessons for the lesson id passed in the arguments. loadLessons requests
 * the page held in pageIndex, which starts at 1. A successful non-empty page is appended and
 * advances pageIndex, while pull-to-refresh resets it to 1 so the next success replaces the list.
 * Tapping a lesson row opens its detail screen.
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
import com.bridarel.langooo.ui.adapter.delegate_adapter.HomeAdapter;
import com.bridarel.langooo.ui.adapter.delegate_adapter.HomeOtherAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.LessonsBean;
import com.bridarel.langooo.ui.bean.LessonsGoodBean;
import com.bridarel.langooo.ui.request.CourseRequestBean;
import com.bridarel.langooo.utils.NetworkUtils;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomeNew46Fragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener {

    @BindView(R.id.pageView)
    PageView pageView;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private HomeOtherAdapter adapter;
    /**
     * Shared with the adapter; rows are changed in place and followed by notifyDataSetChanged.
     */
    private List<DelegateSuperBean> lessons = new ArrayList<>();
    private int lessonId;
    /**
     * Next page to request; only a non-empty success advances it, and onRefresh resets it.
     */
    private int pageIndex = 1;

    /**
     * Stores lessonId under the key "lessonId", which readArguments reads back.
     */
    public static HomeNew46Fragment newInstance(int lessonId) {
        Bundle bundle = new Bundle();
        bundle.putInt("lessonId", lessonId);
        HomeNew46Fragment fragment = new HomeNew46Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        // Arguments must be read before the first request because it sends lessonId, and the
        // adapter must exist before initListeners registers on it.
        readArguments();
        initRecycler();
        initListeners();
        loadLessons();
    }

    private void loadLessons() {
        // Captured so the callback can tell whether pageIndex moved while the request was in
        // flight. Example: a load-more for page 3 is pending, a refresh sets pageIndex to 1, and
        // the page-3 reply is then ignored.
        final int requestPage = pageIndex;
        CourseRequestBean courseRequestBean = new CourseRequestBean(lessonId, pageIndex, 10, 2);
        apiService.getCategoryLessons(courseRequestBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<LessonsGoodBean>>(getActivity(), true) {

                    @Override
                    public void onSuccess(List<LessonsGoodBean> datebean, String desc) throws IOException {
                        // Spinners stop even for replies that are then dropped.
                        finishRefresh();
                        // A response for a page other than the one now expected is outdated.
                        if (requestPage != pageIndex) return;
                        if (pageView != null) pageView.showContent();
                        // On page 1 the list is replaced rather than appended to.
                        if (pageIndex == 1) lessons.clear();
                        if (datebean != null && datebean.size() > 0) {
                            lessons.addAll(datebean);
                            // An empty page leaves pageIndex unchanged, so the next load-more asks
                            // for the same page again. Example: page 1 returning 10 lessons moves
                            // pageIndex to 2.
                            pageIndex++;
                        }
                        adapter.notifyDataSetChanged();
                        if (lessons != null && !lessons.isEmpty()) {
                            pageView.showContent();
                        } else {
                            // State 1 is shown when no lessons are listed after the reply.
                            pageView.showState(1);
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String errMessage) throws IOException {
                        finishRefresh();
                        showErrorPage();
                    }
                });
    }

    /**
     * On failure, rows already listed stay visible; with none, it shows state 2 when a network is
     * connected and state 3 otherwise.
     */
    private void showErrorPage() {
        if (lessons.size() == 0)
            pageView.showState(NetworkUtils.isNetworkConnected(getContext()) ? 2 : 3);
    }

    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }


    private void initRecycler() {
        adapter = new HomeOtherAdapter(lessons);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(recyclerView);
    }

    private void initListeners() {
        adapter.setOnItemClickListener(this);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLessons();
            }
        });
    }

    /**
     * Without arguments lessonId stays 0, and a bundle lacking the key also yields 0 from getInt.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            lessonId = bundle.getInt("lessonId");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fm_re_recycler;
    }

    /**
     * Item types 18 and 28 both open the lesson detail when the row is a LessonsBean; other types
     * are ignored. The field this.adapter is checked, not the parameter of the same name.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DelegateSuperBean delegateSuperBean = lessons.get(position);
        if (delegateSuperBean == null) return;
        int itemType = delegateSuperBean.getItemType();
        if (itemType == 18) {
            if (delegateSuperBean instanceof LessonsBean) {
                LessonsBean lessonsBean = (LessonsBean) delegateSuperBean;
                if (this.adapter != null) {
                    HomeAdapter.openLessonDetail(getActivity(), lessonsBean);
                }
            }
        } else if (itemType == 28) {
            if (delegateSuperBean instanceof LessonsBean) {
                LessonsBean lessonsBean = (LessonsBean) delegateSuperBean;
                if (this.adapter != null) {
                    HomeAdapter.openLessonDetail(getActivity(), lessonsBean);
                }
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadLessons();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarting at page 1 makes the next success clear the list before adding rows.
        pageIndex = 1;
        loadLessons();
    }
}
