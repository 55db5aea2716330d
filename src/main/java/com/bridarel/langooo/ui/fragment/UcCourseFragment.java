/*
 * Shows one teacher's courses as a paged list that only grows by load-more, for the teacher id
 * passed in the fragment arguments. initView reads that id, wires the adapter to courseList and
 * requests the first page. Each successful response that holds courses is appended to courseList
 * and advances page, so the next load-more or retry asks for the following page. PageView moves
 * between loading, content, empty and error states, and the load-more spinner is stopped on both
 * success and failure. Tapping a course needs a logged-in user; otherwise the login screen is
 * started for result with request code 100.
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
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.ui.activity.UcCourseDetailActivity;
import com.bridarel.langooo.ui.adapter.UcCourseAdatper;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.UserCourseBean;
import com.bridarel.langooo.ui.request.UserCourseRequestBean;
import com.bridarel.langooo.ui.response.UserCourseListResponseBean;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UcCourseFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener {

    @BindView(R.id.pageView)
    PageView pageView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Adapter for recyclerView
     */
    private UcCourseAdatper adapter;
    /**
     * Data source for this list.
     */
    private ArrayList<DelegateSuperBean> courseList = new ArrayList<>();
    /**
     * One-based page to request next; it only advances when a response brings at least one course,
     * so after an empty or failed load the same page is requested again.
     */
    private int page = 1;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int teacherId;

    /**
     * Stores the id under "id", the key readArguments reads back; a fragment made with the plain
     * constructor requests courses for teacherId 0.
     */
    public static UcCourseFragment newInstance(int teacherId) {
        Bundle args = new Bundle();
        args.putInt("id", teacherId);
        UcCourseFragment fragment = new UcCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // Arguments are read first because the request built in loadCourses sends teacherId.
        readArguments();
        setupList();
        loadCourses();
    }

    /**
     * Initialize layout & list
     */
    private void setupList() {
        // Pull-to-refresh is off, so courseList is never cleared and only load-more appends to it.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);
        if (null != pageView) {
            pageView.setOnRequestClickListener(this::onRetryClick);
        }
        // The adapter is built on courseList itself, so appendCourses only needs addAll plus
        // notifyDataSetChanged for new rows to appear.
        adapter = new UcCourseAdatper(courseList, 1);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter.bindToRecyclerView(recyclerView);
    }

    private void onRetryClick(View view) {
        loadCourses();
    }

    /**
     * 获取数据
     */
    private void loadCourses() {
        // The full-page loading state is shown only while nothing is listed, so a load-more or
        // retry does not hide rows already shown.
        if (null != pageView && courseList.size() == 0){
            pageView.showLoading();
        }
        UserCourseRequestBean requestBean = new UserCourseRequestBean();
        requestBean.setIsUse(1);
        requestBean.setTeacherId(teacherId);
        // Ten items per page; for example, after two non-empty responses page is 3, and the next
        // request asks for page 3.
        requestBean.setPagesize(10);
        requestBean.setPage(page);
        apiService.getUserCourseList(requestBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<UserCourseListResponseBean>(getActivity(), false) {
                    @Override
                    public void onSuccess(UserCourseListResponseBean response, String msg) throws IOException {
                        if (null != pageView) {
                            // Content is shown first and replaced by the empty state below only if
                            // the list is still empty after appending, as when the very first
                            // response has no courses.
                            pageView.showContent();
                        }

                        if (null != refreshLayout) {
                            refreshLayout.finishLoadMore();
                        }

                        appendCourses(response);

                        if (null != pageView && courseList.size() == 0) {
                            pageView.showEmpty();
                        }

                    }

                    @Override
                    public void onFailure(int reCode, String msg) throws IOException {
                        if (null != refreshLayout){
                            refreshLayout.finishLoadMore();
                        }
                        if (null != pageView) {
                            // The error state offers the retry click, which calls loadCourses
                            // again with the unchanged page.
                            pageView.showError(UcCourseFragment.this.getContext());
                        }
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Without a session user the tap only starts login and does not open the course.
        if (SessionHelper.getUser() == null) {
            LoginPswActivity.startForResult(getActivity(), 100);
            return;
        }
        // The position indexes courseList directly because the adapter shows that same list.
        DelegateSuperBean data = courseList.get(position);
        // Only UserCourseBean entries open the detail screen; any other DelegateSuperBean item is
        // ignored.
        if (data != null && data instanceof UserCourseBean) {
            UserCourseBean bean = (UserCourseBean) data;
            UcCourseDetailActivity.startWithTitle(getContext(), bean.getCourseTitle(), bean.getCoursePackageId(), bean.getIsUse());
        }
    }


    /**
     * 解析参数
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (null != arguments) {
            teacherId = arguments.getInt("id");
        }
    }

    /**
     * Appends the loaded courses to the list and advances to the next page.
     */
    private void appendCourses(UserCourseListResponseBean bean) {
        // A null response or an empty or null list leaves both courseList and page unchanged.
        if (null != bean) {
            List<UserCourseBean> courseBeans = bean.getList();
            if (null != courseBeans && courseBeans.size() > 0) {
                courseList.addAll(courseBeans);
                page++;
                if (null != adapter) {
                    adapter.notifyDataSetChanged();
                }

            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Loads whatever page is current, which is the next one after the last non-empty response.
        loadCourses();
    }


}
