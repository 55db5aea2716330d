/*
 * Shows a paged, pull-to-refresh list of courses for the one category id passed in the launch
 * intent, and opens a course's detail screen when a row is tapped. The first request, a swipe
 * refresh and each load-more all go through loadCourses, which sends the shared page counter and
 * the category id. The success callback clears the list when the counter is 1 and appends the
 * returned courses as wrapped rows. It advances the counter only when data came back. The adapter
 * is built on the same list object, so it redraws from that list after each response.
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
import com.bridarel.langooo.ui.adapter.CourseCategoryAdapter;
import com.bridarel.langooo.ui.bean.CourseListBean;
import com.bridarel.langooo.ui.bean.MultipleItemCourseDcBean;
import com.bridarel.langooo.ui.request.CommonCategoryIdListRequestBean;
import com.bridarel.langooo.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CourseMoreVideoActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private CourseCategoryAdapter adapter;
    /**
     * The adapter is built on this exact list instance, so rows appear once notifyDataSetChanged
     * runs; assigning a new list here would leave the adapter showing the old one.
     */
    private List<MultipleItemCourseDcBean> courseList = new ArrayList<>();
    /**
     * Next page to request: starts at 1, is raised only after a non-empty response, and is put
     * back to 1 by a refresh.
     */
    private int page = 1;
    private String title;
    /**
     * Stays 0 when there is no intent, because getIntExtra's default is 0.
     */
    private int categoryId;

    /**
     * The extra keys "title" and "id" must match the ones read in readIntentExtras.
     */
    public static void start(Context context ,String title, int categoryId) {
        Intent intent = new Intent(context, CourseMoreVideoActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("id",categoryId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_recycler_padding;
    }


    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        readIntentExtras();
        setBackButton();
        setToolbarTitle(this.title);
        initRecyclerView();
        setListeners();
        // The counter is still 1 here, so the first request also takes the clearing branch in
        // onSuccess.
        loadCourses(this.page);
    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            this.title = intent.getStringExtra("title");
            this.categoryId = intent.getIntExtra("id", 0);
        }
    }
    private void setListeners() {
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
    }
    private void initRecyclerView() {
        adapter = new CourseCategoryAdapter(courseList);
        adapter.setOnItemClickListener(this);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recycleview);

    }

    /**
     * 请求获取分类下课程
     */
    private void loadCourses(int page) {
        CommonCategoryIdListRequestBean requestBean = new CommonCategoryIdListRequestBean(page, categoryId);
        this.apiService.getMoreCoursePackages(requestBean).compose(this.bindSchedulers(this.bindToLifecycle())).subscribe(new BaseObserver<List<CourseListBean>>(this) {
            @Override
            public void onSuccess(List<CourseListBean> courses, String msg) throws IOException {

                // Reads the field, not the page parameter. The field only changes after a
                // response, so a value of 1 means a first load or refresh. Example: after a swipe
                // sets page to 1, old rows are dropped before the new first page is added.
                if (CourseMoreVideoActivity.this.page == 1) {
                    CourseMoreVideoActivity.this.courseList.clear();
                }

                // A null or empty page leaves the counter unchanged, so the next load-more asks
                // for the same page again. On page 1 the list has already been cleared, so an
                // empty result shows an empty list.
                if (courses != null && !courses.isEmpty()) {

                    CourseMoreVideoActivity.this.addCourses(courses);
                    CourseMoreVideoActivity.this.page += 1;
                }

                adapter.notifyDataSetChanged();

                // The view binding's unbind sets this field to null, so the check covers a
                // response that lands after unbinding. Both finish calls are made because either a
                // refresh or a load-more may have started this request.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFailure(int faildCode, String message) throws IOException {

                // On failure the list and counter are left as they were, so a retry asks for the
                // same page.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }

            }
        });
    }


    private void addCourses(List<CourseListBean> courses) {

        for (int i = 0; i < courses.size(); i++) {
            // Every course is wrapped with the same fixed arguments 2 and 1 and appended in the
            // order the server returned it.
            MultipleItemCourseDcBean item = new MultipleItemCourseDcBean(2, 1, courses.get(i));
            courseList.add(item);
        }

    }

    /**
     * Reached through the OnLoadMoreListener registration. It requests this.page, the page after the last one
     * that returned data.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadCourses(this.page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting before the request makes the success callback take the clearing branch and
        // rebuild the list from page 1.
        this.page = 1;
        loadCourses(this.page);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The position indexes courseList directly, which matches the adapter's rows because both
        // use the same list.
        MultipleItemCourseDcBean multipleItemCourseDc = courseList.get(position);

        if (multipleItemCourseDc != null) {
            CourseListBean category = multipleItemCourseDc.getCategoryBean();
            if (category != null) {
                // Opens the detail screen with the wrapped course's id and the flag false.
                CourseDetailsActivity.start(this, category.getId(), false);
            }

        }

    }
}
