/*
 * Shows the user's bought course packages as a paged list with pull-to-refresh and load-more, and
 * a tap opens the course details screen with the package id and name. initView reads the
 * arguments, builds the adapter over `courses`, wires the listeners and loads the first page. Each
 * refresh or load-more calls loadCourses with the current `page` field, and a successful reply
 * merges the rows into `courses` and advances the field.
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
import com.bridarel.langooo.ui.activity.CourseDetailsActivity;
import com.bridarel.langooo.ui.adapter.AlreadyBuyCourseAdapter;
import com.bridarel.langooo.ui.bean.AlreadyBuyCourseBean;
import com.bridarel.langooo.ui.request.CommonListRequestBean;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AlreadyBuyCourseFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pageView)
    PageView pageView;
    /**
     * Read from "toUid"; it stays 0 when there are no arguments.
     */
    private int uid;
    /**
     * The adapter is created on this list and given it again after each load, so rows are added to
     * this same list object.
     */
    private List<AlreadyBuyCourseBean> courses = new ArrayList<>();
    private AlreadyBuyCourseAdapter adapter;

    /**
     * The 1-based number of the next page. It is set to 1 on refresh and advances only when a page
     * returns rows.
     */
    private int page = 1;

    public static AlreadyBuyCourseFragment newInstance(int uid) {
        Bundle bundle = new Bundle();
        bundle.putInt("toUid", uid);
        AlreadyBuyCourseFragment fragment = new AlreadyBuyCourseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        readArguments();
        initAdapter();
        bindListeners();
        loadCourses(page);
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            uid = arguments.getInt("toUid");
        }
    }

    /**
     * The parameter hides the field, while the success callback reads and increments the field
     * through AlreadyBuyCourseFragment.this.page, so callers must pass the field's current value.
     */
    private void loadCourses(int page) {
        CommonListRequestBean requestBean = new CommonListRequestBean(page);
        apiService.getMyBoughtCoursePackages(requestBean).compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<AlreadyBuyCourseBean>>(activity,true) {
                    @Override
                    public void onSuccess(List<AlreadyBuyCourseBean> data, String msg) throws IOException {
                        // Page 1 replaces the old rows, even when empty. A null or empty response
                        // leaves `page` as it is.
                        if (AlreadyBuyCourseFragment.this.page == 1) {
                            AlreadyBuyCourseFragment.this.courses.clear();
                        }
                        if (data != null && !data.isEmpty()) {
                            AlreadyBuyCourseFragment.this.courses.addAll(data);
                            AlreadyBuyCourseFragment.this.page++;
                        }
                        // Passes the same list back to the adapter so every row is redrawn after
                        // the merge.
                        adapter.setNewData(AlreadyBuyCourseFragment.this.courses);
                        finishRefresh();
                        if (courses == null || courses.isEmpty()) {
                            pageView.showEmpty();
                        } else {
                            pageView.showContent();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) throws IOException {
                        // A failure leaves rows already loaded on screen and shows the error view
                        // only when the list is empty.
                        finishRefresh();
                        if (AlreadyBuyCourseFragment.this.courses == null || AlreadyBuyCourseFragment.this.courses.isEmpty()) {
                            pageView.showError();
                        }
                    }
                });
    }

    /**
     * Stops both the refresh and the load-more indicators, since either gesture may have started
     * the load. The null check covers a reply that arrives after unbind.
     */
    private void finishRefresh() {
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }


    private void bindListeners() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
    }


    private void initAdapter() {
        adapter = new AlreadyBuyCourseAdapter(R.layout.item_course_gc_item, courses);
        recycleview.setLayoutManager(new LinearLayoutManager(activity));
        adapter.bindToRecyclerView(recycleview);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fm_re_recycler;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadCourses(page);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the page stored after the last non-empty reply. If the last reply was empty,
        // the same page is requested again.
        loadCourses(page);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows match `courses` one to one, so the adapter position indexes it directly.
        AlreadyBuyCourseBean courseBean = courses.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("id", courseBean.getCoursePackageId());
        bundle.putString("title", courseBean.getCourseName());
        navigateWithBundle(CourseDetailsActivity.class, bundle, false);
    }
}
