/*
 * Lists the students of one course package, ten per page, with pull-to-refresh, load-more and an
 * error view whose button retries from page 1. start packs the package id and a title from
 * resources into a nested bundle, and readIntentExtras unpacks it before the toolbar is titled.
 * loadStudents fills studentList in place for the adapter and advances pageIndex only past pages
 * that returned rows. Tapping a row opens an open-class detail screen only when the row is an
 * OpenClassBean.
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
import com.bridarel.langooo.ui.adapter.UcCourseAdatper;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.OpenClassBean;
import com.bridarel.langooo.ui.bean.UserCourseStudentBean;
import com.bridarel.langooo.ui.request.UserCourseRequestBean;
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

public class UcCourseStudentListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleView;
    @BindView(R.id.pageView)
    PageView pageView;
    /**
     * Course package id sent as coursePackageId. It is 0 when the launch bundle is missing.
     */
    private int id;
    /**
     * Toolbar title. It is the student string resource when the screen is launched through start.
     */
    private String title;
    private UcCourseAdatper courseAdapter;
    /**
     * Shared with courseAdapter. Server rows of UserCourseStudentBean are appended directly, so
     * that type must be a DelegateSuperBean.
     */
    private List<DelegateSuperBean> studentList = new ArrayList<>();
    /**
     * Next page to request, starting at 1.
     */
    private int pageIndex = 1;
    /**
     * Builds the layout readIntentExtras expects: a bundle "data" holding "id" and "title".
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("title", context.getString(R.string.student));
        intent.putExtra("data", bundle);
        intent.setClass(context, UcCourseStudentListActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }


    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setBackButton();
        readIntentExtras();
        setToolbarTitle(title);
        initAdapter();
        // The adapter must exist before this call notifies it. Listeners are attached only
        // afterwards, in bindListeners.
        loadStudents();
        bindListeners();
    }

    private void bindListeners() {
        courseAdapter.setOnItemClickListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageIndex = 1;
                loadStudents();
            }
        });
    }

    /**
     * Requests page pageIndex with page size 10 and isUse 1 for the package. The loading view is
     * shown only when pageView is bound and no rows are on screen yet.
     */
    private void loadStudents() {
        if (pageView != null && studentList.size() == 0) {
            pageView.showLoading();
        }
        final int requestedPage = pageIndex;
        UserCourseRequestBean bean = new UserCourseRequestBean();
        bean.setCoursePackageId(id);
        bean.setPage(requestedPage);
        bean.setPagesize(10);
        bean.setIsUse(1);
        apiService.getBuyCourseStudents(bean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<List<UserCourseStudentBean>>(this, false) {
            @Override
            public void onSuccess(List<UserCourseStudentBean> userCourseStudentBeans, String message) throws IOException {
                // Only a response to page 1 clears the list, so refresh and retry replace the rows
                // while load-more appends to them.
                if (requestedPage == 1) {
                    studentList.clear();
                }
                finishRefresh();
                // pageIndex is set to requestedPage + 1 rather than incremented; for example, page
                // 2 with rows sets it to 3. An empty page leaves it unchanged, so load-more asks
                // for the same page again.
                if (userCourseStudentBeans != null && userCourseStudentBeans.size() > 0) {
                    studentList.addAll(userCourseStudentBeans);
                    pageIndex = requestedPage + 1;
                }
                // The empty view appears only when no rows remain after this response, for example
                // when the first page has no students.
                if (studentList != null && !studentList.isEmpty()) {
                    pageView.showContent();
                } else {
                    pageView.showEmpty();
                }
                if (courseAdapter != null) {
                    courseAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, String message) throws IOException {
                finishRefresh();
                // Failure over an empty list shows the error view, whose request button restarts
                // from page 1; rows already shown stay.
                if (studentList.isEmpty()) {
                    pageView.showError(UcCourseStudentListActivity.this);
                }
            }
        });
    }

    /**
     * Ends both indicators, because either refresh or load-more may have started the request.
     */
    private void finishRefresh() {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    private void initAdapter() {
        courseAdapter = new UcCourseAdatper(studentList);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        courseAdapter.bindToRecyclerView(recycleView);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_re_recycler;
    }

    /**
     * Unpacks the bundle written by start. If it is absent, id stays 0 and title stays null.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
        }
    }

    /**
     * Only OpenClassBean rows open OpenClassDetailActivity, passing their open-class id as "id".
     * Other row types do nothing, and a null row shows an error toast.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DelegateSuperBean superBean = studentList.get(position);
        if (superBean != null) {
            if (superBean instanceof OpenClassBean) {
                OpenClassBean bean = (OpenClassBean) superBean;
                Bundle bundle = new Bundle();
                bundle.putInt("id", StringUtils.toInt(bean.getOpenClassId()));
                openActivityWithBundle(OpenClassDetailActivity.class, bundle, false);
            }
        } else {
            ToastUtils.showToast(getString(R.string.error_data));
        }
    }


    /**
     * Refresh restarts at page 1. The first page then clears the list before adding rows.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadStudents();
    }

    /**
     * Requests pageIndex as last advanced by a non-empty page.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadStudents();
    }
}
