/*
 * Shows the user's course packages fetched with status argument 2, ten per page, with
 * pull-to-refresh, load-more and a retry button. A long press sends a status change for a package.
 * As in the course-setting screen, page and courseList drive loadCourses. Refresh, retry, a
 * successful status change and an OK result from CreateCourseActivity reset page to 1, so the list
 * is replaced. Here load-more advances page itself before loading. Tapping a package with a study
 * count of 0 opens CreateCourseActivity for editing.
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
import com.bridarel.langooo.ui.bean.UserCourseBean;
import com.bridarel.langooo.ui.request.CourseSettingListRequestBean;
import com.bridarel.langooo.ui.request.CourseTakeDownRequestBean;
import com.bridarel.langooo.ui.response.CourseSettingListResponseBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.DialogUtils;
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
 *  已下架课程
 */

public class CourseTakeDownListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemLongClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.pageView)
    PageView pageView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    private UcCourseAdatper adapter;
    /**
     * Page to request next. onLoadMore raises it before loading, and the reset paths set it to 1.
     */
    private int page = 1;
    /**
     * The list handed to the adapter; it is mutated in place.
     */
    private List<DelegateSuperBean> courseList = new ArrayList<>();

    /**
     * Request code for CreateCourseActivity, checked in onActivityResult.
     */
    private static final int requestCode = 100;
    private int teacherLinePrice;

    public static void start(Context context) {
        Intent intent = new Intent();
        Bundle mExtras = new Bundle();// 可以包装基类类型，自定义类型等
        intent.putExtra("data", mExtras);
        intent.setClass(context, CourseTakeDownListActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_re_recycler;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setBackButton();
        setToolbarTitle(getString(R.string.takedown_course));

        // initAdapter must come first, because both loadCourses and bindListeners use the
        // adapter.
        initAdapter();
        loadCourses();
        bindListeners();
    }

    private void bindListeners() {
        adapter.setOnItemLongClickListener(this);
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);// 设置刷新监听
        refreshLayout.setOnLoadMoreListener(this);
        // The retry button reloads from page 1.
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadCourses();
            }
        });
    }

    private void initAdapter() {
        adapter = new UcCourseAdatper(courseList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recyclerView);
    }

    private void loadCourses() {
        // Every load, including refresh and load-more, first switches the page view to its loading
        // state.
        pageView.showLoading();
        CourseSettingListRequestBean requestBean = new CourseSettingListRequestBean(SessionHelper.getUserId()
                , 2, page, 10);
        apiService.getUserCoursePackageList(requestBean).compose(this.<CourseSettingListResponseBean>bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<CourseSettingListResponseBean>(this, false) {
                    @Override
                    public void onSuccess(CourseSettingListResponseBean bean, String msg) throws IOException {
                        teacherLinePrice = StringUtils.toInt(bean.getTeacherLinePrice());

                        // Page 1 replaces the list; later pages append to it.
                        if (page == 1)
                            courseList.clear();
                        if(bean != null) {
                            List<UserCourseBean> list = bean.getList();
                            // page is not changed here. An empty later page adds nothing and
                            // leaves page where onLoadMore put it.
                            if (!(null == list || list.isEmpty()))
                                courseList.addAll(list);
                        }

                        // Stops whichever indicator, refresh or load-more, started this load.
                        finishRefresh();
                        if (null == courseList || courseList.isEmpty()) {
                            pageView.showEmpty();
                        } else {
                            pageView.showContent();
                        }

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                        // Items already shown stay. The error state appears only when the list is
                        // empty.
                        finishRefresh();
                        if (null == courseList || courseList.isEmpty())
                            pageView.showError();
                    }
                });
    }

    private void finishRefresh() {
        if (null != refreshLayout) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

        // The popup is opened with 2. Its callback ignores the returned Bundle and sends the
        // status change for the item at the pressed position.
        DialogUtils.showCancelAppointmentPopup(this, 2, new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle data) {
                DelegateSuperBean delegateSuperBean = courseList.get(position);
                if (null != delegateSuperBean && delegateSuperBean instanceof UserCourseBean) {
                    UserCourseBean userCourseBean = (UserCourseBean) delegateSuperBean;
                    takeDownCourse(StringUtils.toInt(userCourseBean.getCoursePackageId()));
                }
            }
        });
        // Returns true, so the long press is reported as consumed.
        return true;
    }

    private void takeDownCourse(int packageId) {
        // Sends status 1, where the course-setting screen sends 2 through the same call. Success
        // reloads from page 1; failure does nothing.
        CourseTakeDownRequestBean requestBean = new CourseTakeDownRequestBean(packageId, 1);
        apiService.toggleCoursePackageStatus(requestBean).compose(this.<Boolean>bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<Boolean>(this, false) {
                    @Override
                    public void onSuccess(Boolean bean, String msg) throws IOException {
                        page = 1;
                        loadCourses();
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        DelegateSuperBean delegateSuperBean = courseList.get(position);
        if (null != delegateSuperBean && delegateSuperBean instanceof UserCourseBean) {
            UserCourseBean userCourseBean = (UserCourseBean) delegateSuperBean;
            // Edit mode 2 opens only when getCourseStudyNmu parses to 0.
            if(StringUtils.toInt(userCourseBean.getCourseStudyNmu()) == 0)
                CreateCourseActivity.start(this, 2, StringUtils.toInt(userCourseBean.getCoursePackageId())
                        , StringUtils.toInt(userCourseBean.getIsUse()), teacherLinePrice, requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this screen's request code triggers a reload. this.requestCode
        // refers to the static field that the parameter hides.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            page = 1;
            loadCourses();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Reset page so the next response replaces the list.
        this.page = 1;
        loadCourses();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Example: after the first load page is 1. A load-more asks for page 2, then 3, whether or
        // not page 2 returned items.
        page++;
        loadCourses();
    }
}
