/*
 * Lists bought courses in a pull-to-refresh RecyclerView, with a PageView for the loading, empty
 * and error states. initView reads the "toUid" argument, builds the adapter over courseList,
 * attaches listeners and requests page 1. Each later load goes through loadData, whose success
 * callback rewrites courseList and the page field before notifying the adapter. Row clicks open
 * course detail for a signed-in user. A row's two status buttons lead to commenting, a buy dialog,
 * a call request or an appointment, depending on the course's flags. Permission results reach
 * handlers annotated with REQUEST_CODE, and a grant continues to startCallToTeacher.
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
import com.bridarel.langooo.base.BaseEventFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.ui.activity.CourseCommentActivity;
import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.ui.activity.UcCourseDetailActivity;
import com.bridarel.langooo.ui.adapter.UcCourseAdatper;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.TeacherOnlineBean;
import com.bridarel.langooo.ui.bean.UserCourseBuyBean;
import com.bridarel.langooo.ui.request.UserCourseRequestBean;
import com.bridarel.langooo.ui.response.UserCourseListBuyResponseBean;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.views.PageView;
import com.bridarel.langooo_lib.yx.permission.PermissionUtils;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionDenied;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionGranted;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionNeverAskAgain;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 所有课
 */
public class AlreadyBuyUcCourseFragment extends BaseEventFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pageView)
    PageView pageView;

    private UcCourseAdatper adapter;//适配器
    /**
     * Handed to the adapter in initAdapter; loadData mutates it and then calls
     * notifyDataSetChanged, and only UserCourseBuyBean entries react to clicks.
     */
    private List<DelegateSuperBean> courseList = new ArrayList<>();
    /**
     * Set from the "toUid" argument; stays 0 when the fragment has no arguments.
     */
    private int userId;
    /**
     * Next page to request, starting at 1; a successful load sets it to the requested page plus
     * one, and refresh or reload put it back to 1.
     */
    private int page = 1;

    /**
     * The id is kept in the arguments bundle under "toUid", which is where readArguments looks for
     * it when the view is built.
     */
    public static AlreadyBuyUcCourseFragment newInstance(int userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("toUid", userId);
        AlreadyBuyUcCourseFragment fragment = new AlreadyBuyUcCourseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        // The adapter must exist before bindListeners attaches click listeners to it, and the
        // first load uses page 1 because the field has not advanced yet.
        readArguments();
        initAdapter();
        bindListeners();
        loadData(page);
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            userId = arguments.getInt("toUid");
        }
    }

    /**
     * The parameter is what gets sent. The success callback uses the requested page to decide
     * whether to clear and merge.
     */
    private void loadData(int page) {
        // The full-screen loading state appears only when nothing is shown yet, so a
        // pull-to-refresh over existing rows keeps them visible.
        if (pageView != null && courseList.size() == 0) {
            pageView.showLoading();
        }
        UserCourseRequestBean requestBean = new UserCourseRequestBean();
        // Each request asks for 10 entries of the given page.
        requestBean.setPagesize(10);
        requestBean.setPage(page);
        apiService.getUserBoughtLineCourses(requestBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<UserCourseListBuyResponseBean>(activity, false) {
                    @Override
                    public void onSuccess(UserCourseListBuyResponseBean userCourseList, String oper) throws IOException {
                        // Both the refresh and load-more animations are stopped before the result
                        // is examined, so the spinner ends even when the body is null.
                        finishRefreshing();
                        if (userCourseList != null) {
                            // A page 1 response replaces the list entirely; later pages append to
                            // what is there.
                            if (page == 1) {
                                courseList.clear();
                            }
                            List<UserCourseBuyBean> userLineCourseList = userCourseList.getUserLineCourseList();
                            List<UserCourseBuyBean> overTimeLineCourseList = userCourseList.getOverTimeLineCourseList();
                            List<UserCourseBuyBean> doneLineCourseList = userCourseList.getDoneLineCourseList();
                            // Page 1 merges three groups in a fixed order: current courses, then
                            // over-time ones, then done ones. Later pages add only the
                            // current-course group, so the other two come solely from the first
                            // page.
                            if (page == 1) {
                                if (userLineCourseList != null && userLineCourseList.size() > 0) {
                                    courseList.addAll(userLineCourseList);
                                }
                                if (overTimeLineCourseList != null && overTimeLineCourseList.size() > 0) {
                                    courseList.addAll(overTimeLineCourseList);
                                }
                                if (doneLineCourseList != null && doneLineCourseList.size() > 0) {
                                    courseList.addAll(doneLineCourseList);
                                }
                            } else {
                                if (userLineCourseList != null && userLineCourseList.size() > 0) {
                                    courseList.addAll(userLineCourseList);
                                }
                            }
                            // Advances from the requested page, not the field, e.g. a response for
                            // page 1 sets the field to 2.
                            AlreadyBuyUcCourseFragment.this.page = page + 1;
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // Empty versus content is decided from the whole list, so a null body
                        // after earlier pages still shows the existing rows.
                        if (courseList == null || courseList.isEmpty()) {
                            pageView.showEmpty();
                        } else {
                            pageView.showContent();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        // On failure, existing rows stay and page is not advanced, so the next
                        // load asks for the same page; the error state appears only when the list
                        // is empty.
                        finishRefreshing();
                        if (courseList == null || courseList.isEmpty()) {
                            pageView.showError(getContext());
                        }
                    }
                });
    }

    /**
     * Runs on both success and failure; the null check covers a callback arriving after unbind has
     * cleared refreshLayout.
     */
    private void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    private void bindListeners() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more is switched off on the refresh layout, so new data arrives through
        // pull-to-refresh and the PageView retry, both of which restart at page 1.
        refreshLayout.setEnableLoadMore(false);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        //无数据时重试
        pageView.setOnRequestClickListener(v -> onRetryClick(v));
    }

    /**
     * 重新加载
     *
     * @param v
     */
    private void onRetryClick(View v) {
        // Retry reuses reload(), which starts again from page 1.
        reload();
    }

    /**
     * 初始化适配器，设置滑动方向
     */
    private void initAdapter() {
        adapter = new UcCourseAdatper(courseList);
        recycleview.setLayoutManager(new LinearLayoutManager(activity));
        adapter.bindToRecyclerView(recycleview);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_re_recycler;
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh restarts from page 1, which clears and rebuilds courseList when the
        // response arrives.
        page = 1;
        loadData(page);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the page stored by the last successful load.
        loadData(page);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Without a signed-in user, the login screen opens with request code 100 and no detail
        // page is shown.
        if (SessionHelper.getUser() == null) {
            LoginPswActivity.startForResult(getActivity(), 100);
            return;
        }
        DelegateSuperBean bean = courseList.get(position);
        // Only UserCourseBuyBean rows open detail. The page is titled with the course title and
        // gets the package id parsed to int and the isUse flag.
        if (bean != null && bean instanceof UserCourseBuyBean) {
            UserCourseBuyBean courseBean = (UserCourseBuyBean) bean;
            UcCourseDetailActivity.startWithTitle(getContext(), courseBean.getCourseTitle(), StringUtils.toInt(courseBean.getCoursePackageId()), courseBean.getIsUse());
        }

    }

    @Override
    public void reload() {
        // Same effect as a pull-to-refresh: reset to page 1 and request again.
        page = 1;
        loadData(page);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Unlike row clicks, the status buttons do not check for a signed-in user here.
        DelegateSuperBean bean = courseList.get(position);
        if (bean != null && bean instanceof UserCourseBuyBean) {
            UserCourseBuyBean courseBean = (UserCourseBuyBean) bean;
            switch (view.getId()) {
                // tv_status1 maps to type 1 and tv_status2 to type 2 in handleStatusClick; taps on
                // any other child view are ignored.
                case R.id.tv_status1:
                    //去评价
                    handleStatusClick(courseBean, 1);
                    break;
                case R.id.tv_status2:
                    //去购买，去上课，去续费
                    handleStatusClick(courseBean, 2);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 状态
     *
     * @param courseBean
     * @param type
     */
    private void handleStatusClick(UserCourseBuyBean courseBean, int type) {
        if (courseBean != null) {
            if (type == 1) {
                // The comment screen opens only when the consumed duration parses to more than 0,
                // e.g. "0" does nothing. It receives the teacher id and package id as ints.
                if (StringUtils.toInt(courseBean.getConsumedCourseDurtion()) > 0) {
                    //如果课程课时用掉大于0则允许评价
                    CourseCommentActivity.startTopicComment(getActivity(), StringUtils.toInt(courseBean.getTeacherId()), StringUtils.toInt(courseBean.getCoursePackageId()));
                }
            } else if (type == 2) {
                // Type 2 checks the flags in priority order: done wins over over-time, and
                // over-time wins over the line status.
                if (courseBean.getIsDone() == 1) {
                    //已完成
                } else {
                    if (courseBean.getIsOver() == 1) {
                        //如果时间过期，就去提示点击课程，跳到购买界面
                        DialogUtils.showContentDialog(getActivity(), getString(R.string.cancel), getString(R.string.buy), getString(R.string.uc_course_buy_tip), new DialogUtils.ClickCallback() {
                            @Override
                            public void onClickCallBack(Bundle bundle) {
                                //点击购买去课程详情页面
                                UcCourseDetailActivity.startWithTitle(getContext(), courseBean.getTeacherName(), StringUtils.toInt(courseBean.getCoursePackageId()), courseBean.getIsUse());

                            }
                        });
                    } else {
                        // lineStatus 1 requests a call using the ids parsed to int; any other
                        // status books an appointment, passing the ids as strings.
                        if (courseBean.getLineStatus() == 1) {
                            requestTopicCall(StringUtils.toInt(courseBean.getAccId()), StringUtils.toInt(courseBean.getCoursePackageId()));
                        } else {
                            appointTeacherById(String.valueOf(courseBean.getAccId()), courseBean.getTeacherName(), String.valueOf(courseBean.getCoursePackageId()));
                        }
                    }

                }
            }
        }
    }

    /**
     * 将bean转化为界面需要的bean
     *
     * @param bean
     * @return
     */
    private TeacherOnlineBean toTeacherOnlineBean(UserCourseBuyBean bean) {
        // Maps a bought course to a teacher-card bean: accId fills both teacherId and accId, and
        // the ids and price go through nullToEmpty.
        TeacherOnlineBean teacherOnlineBean = new TeacherOnlineBean();
        teacherOnlineBean.setTeacherId(StringUtils.nullToEmpty(bean.getAccId()));
        teacherOnlineBean.setAccId(StringUtils.nullToEmpty(bean.getAccId()));
        teacherOnlineBean.setName(bean.getTeacherName());
        teacherOnlineBean.setLinePrePayment(StringUtils.nullToEmpty(bean.getCoursePrice()));
        teacherOnlineBean.setHeadImg(bean.getTeacherHeadImg());
        teacherOnlineBean.setLineStatus(StringUtils.toInt(bean.getLineStatus()));
        return teacherOnlineBean;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are handed to PermissionUtils together with this fragment before the default
        // handling runs; the handlers below are annotated with REQUEST_CODE.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 权限申请成功
     */
    @OnMPermissionGranted(REQUEST_CODE)
    public void onPermissionGranted() {
        // Permission granted for REQUEST_CODE, so the call flow continues.
        startCallToTeacher();
    }

    /**
     * 权限申请失败
     */
    @OnMPermissionDenied(REQUEST_CODE)
    public void onPermissionDenied() {
//调用此方法再次请求权限
        PermissionUtils.getDeniedPermissions(this, PERMISSIONS);
        // After the denied-permission lookup the user is told the permission was refused, and the
        // call does not proceed.
        ToastUtils.showToast(getString(R.string.you_refused_permission));
    }

    /**
     * 权限申请失败并不再询问
     */
    @OnMPermissionNeverAskAgain(REQUEST_CODE)
    public void onPermissionNeverAskAgain() {
//调用此方法弹出设置框，对项目进行权限设置
        DialogUtils.showTitleContentDialog(activity, "", "", "", getString(R.string.permiss_list_live), new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                // Confirming opens the app's system settings so the permission can be enabled by
                // hand.
                UiUtils.openAppSettings(activity);
            }
        });
    }
}
