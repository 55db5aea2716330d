/*
 * Shows one teacher's students as a paged list, fetched either as a flat student list (type 1 or
 * any type other than 2) or as course groups, each led by a title row (type 2). The factories put
 * the teacher id and type into the arguments; initView reads them, builds the adapter, wires the
 * listeners and then loads the first page. Both request paths share page and items: a reply for
 * page 1 clears items, a non-empty reply appends rows and advances page, and the PageView then
 * shows empty or content. Refresh and the retry button reset page to 1, while load-more keeps the
 * current page. Tapping a student row opens that user's center, and tapping the more view on a
 * title row opens that course's full student list.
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
import com.bridarel.langooo.ui.activity.UcCourseStudentListActivity;
import com.bridarel.langooo.ui.activity.UserCenterActivity;
import com.bridarel.langooo.ui.adapter.UcCourseAdatper;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.UserCourseStudentBean;
import com.bridarel.langooo.ui.request.UserCourseRequestBean;
import com.bridarel.langooo.ui.response.UserCourseStudentResponseBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 老师学员界面
 */

public class TeacherStudentFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pageView)
    PageView pageView;
    private UcCourseAdatper courseAdapter;
    private int teacherId;
    /**
     * Next 1-based page to request. It advances only after a non-empty reply, so an empty page
     * leaves it unchanged and the next load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Set to 1 or 2 by the factories; it stays 0 only until readArguments runs.
     */
    private int listType = 0;
    /**
     * Holds student rows and, for type 2, the course title rows that head them; DelegateSuperBean
     * is the common row type.
     */
    private List<DelegateSuperBean> items = new ArrayList<>();

    public static TeacherStudentFragment newGridInstance(final int id) {
        final Bundle args = new Bundle();
        args.putInt("teacher_id", id);
        args.putInt("type", 1);
        final TeacherStudentFragment fragment = new TeacherStudentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static TeacherStudentFragment newListInstance(final int id) {
        final Bundle args = new Bundle();
        args.putInt("teacher_id", id);
        args.putInt("type", 2);
        final TeacherStudentFragment fragment = new TeacherStudentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_re_recycler;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        readArguments();
        initAdapter();
        bindListeners();
        loadData();
    }

    /**
     * Requires creation through one of the factories, because getArguments returns null when no
     * arguments were set.
     */
    private void readArguments() {
        final Bundle data = getArguments();
        teacherId = data.getInt("teacher_id");
        listType = data.getInt("type");
    }

    private void initAdapter() {
        // Type 1 and any unknown type both build the adapter with the extra argument 3, and only
        // type 2 uses the one-argument constructor.
        if (listType == 1) {
            courseAdapter = new UcCourseAdatper(items, 3);
        } else if (listType == 2) {
            courseAdapter = new UcCourseAdatper(items);
        } else {
            courseAdapter = new UcCourseAdatper(items, 3);
        }
        // The layout is a vertical linear list for every type.
        recycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        courseAdapter.bindToRecyclerView(recycleview);
    }

    /**
     * Only type 2 loads course groups; every other value loads the flat student list.
     */
    private void loadData() {
        if (listType == 1) {
            requestStudents();
        } else if (listType == 2) {
            requestTeacherCourses();
        } else {
            requestStudents();
        }
    }

    private void requestTeacherCourses() {
        // The full-screen loading view appears only when the list is empty, so a refresh or
        // load-more keeps the current rows visible.
        if (items.size() == 0 && pageView != null) {
            pageView.showLoading();
        }
        UserCourseRequestBean bean = new UserCourseRequestBean();
        bean.setPage(page);
        bean.setTeacherId(teacherId);
        bean.setPagesize(20);
        apiService.getTeacherCourseStudents(bean).compose(applySchedulers(bindToLifecycle())).subscribe(new BaseObserver<List<UserCourseStudentResponseBean>>(getActivity(), false) {
            @Override
            public void onSuccess(List<UserCourseStudentResponseBean> result, String message) throws IOException {
                // Clearing waits for the reply rather than happening before the request, so a
                // refresh that fails leaves the old rows on screen.
                if (page == 1) items.clear();
                if (result != null && !result.isEmpty()) {
                    appendCourseGroups(result);
                    page++;
                }
                courseAdapter.notifyDataSetChanged();
                finishRefreshing();
                // For example, if page 1 comes back empty, items was just cleared, so the empty
                // view is shown.
                if (items == null || items.isEmpty()) {
                    pageView.showEmpty();
                } else {
                    pageView.showContent();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) throws IOException {
                finishRefreshing();
                // When rows are already shown, a failure only stops the spinners and the rows
                // stay.
                if (items == null || items.isEmpty()) {
                    pageView.showError();
                }
            }
        });
    }

    /**
     * For each course with at least one student, adds a title row (item type 10) followed by that
     * course's students, in reply order. Courses whose student list is null or empty add nothing,
     * not even a title. The title row stores the course package id in itemTypeType, which
     * openCourseStudentList later reads.
     */
    private void appendCourseGroups(List<UserCourseStudentResponseBean> result) {
        for (UserCourseStudentResponseBean bean : result) {
            List<UserCourseStudentBean> studentList = bean.getCourseUserInfoList();
            String name = bean.getCourseTitle();
            int total = StringUtils.toInt(bean.getTotal());
            if (studentList != null && studentList.size() > 0) {
                DelegateSuperBean titles = new DelegateSuperBean();
                titles.setItemTypeTitle(StringUtils.nullToEmpty(getActivity().getString(R.string.uc_course_student_list_title, StringUtils.nullToEmpty(name), "" + total)));
                // The more flag is set when the total is larger than the number of students sent;
                // for example, a total of "25" with 20 students shows it, and a total of 20 with
                // 20 students does not.
                titles.setShowMore(total > studentList.size());
                titles.setItemType(10);
                titles.setItemTypeType(StringUtils.toInt(bean.getCoursePackageId()));
                items.add(titles);
                items.addAll(studentList);
            }
        }
    }

    /**
     * Works like requestTeacherCourses, except that the reply rows are appended to items directly
     * with no title rows.
     */
    private void requestStudents() {
        if (items.size() == 0 && pageView != null) {
            pageView.showLoading();
        }
        UserCourseRequestBean bean = new UserCourseRequestBean();
        bean.setPage(page);
        bean.setPagesize(20);
        bean.setTeacherId(teacherId);
        apiService.getAllStudents(bean).compose(applySchedulers(bindToLifecycle())).subscribe(new BaseObserver<List<UserCourseStudentBean>>(getActivity(), false) {
            @Override
            public void onSuccess(List<UserCourseStudentBean> result, String message) throws IOException {
                if (page == 1) items.clear();
                if (result != null && !result.isEmpty()) {
                    items.addAll(result);
                    page++;
                }
                courseAdapter.notifyDataSetChanged();
                finishRefreshing();
                if (items == null || items.isEmpty()) {
                    pageView.showEmpty();
                } else {
                    pageView.showContent();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) throws IOException {
                finishRefreshing();
                if (items == null || items.isEmpty()) {
                    pageView.showError();
                }
            }
        });
    }

    /**
     * The PageView retry button resets to page 1 and reloads whichever type this fragment shows.
     */
    private void bindListeners() {
        courseAdapter.setOnItemClickListener(this);
        courseAdapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadData();
            }
        });
    }

    /**
     * Both spinners are stopped because either gesture may have started the request. The null
     * check matters because the binding's unbind sets refreshLayout to null.
     */
    private void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes items directly. Only student rows respond; title rows are plain
        // DelegateSuperBean objects and are ignored.
        DelegateSuperBean item = items.get(position);
        if (item != null && item instanceof UserCourseStudentBean) {
            UserCourseStudentBean bean = (UserCourseStudentBean) item;
            UserCenterActivity.launch(getContext(), StringUtils.toInt(bean.getUid()));
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Items are cleared only when the page-1 reply arrives, not here.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Page already points past the last non-empty reply, so this fetches the next page without
        // resetting.
        loadData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // Only the more view inside a row acts; taps on other child views are ignored.
        if (id == R.id.tv_more) {
            openCourseStudentList(items.get(position));
        }
    }

    /**
     * The value passed on is the course package id that appendCourseGroups stored on the title
     * row.
     */
    private void openCourseStudentList(DelegateSuperBean bean) {
        if (bean != null) {
            // the "more" entry is a course title row, which is a plain DelegateSuperBean
            UcCourseStudentListActivity.start(getActivity(), bean.getItemTypeType());
        }
    }
}
