/*
 * Lists the signed-in user's course packages ten at a time and lets the user add, edit, take down
 * or delete them. Every data change goes through loadCourses. Pull-to-refresh, the retry button, a
 * successful take-down or delete, and an OK result from CreateCourseActivity all reset page to 1
 * first, so the list is replaced. Load-more keeps page and appends. page and courseList are the
 * shared state: onSuccess advances page itself, and teacherLinePrice from the latest response is
 * passed on whenever CreateCourseActivity opens.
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
import android.widget.Button;

import butterknife.BindArray;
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
import com.bridarel.langooo.ui.request.DeleteCourseRequestBean;
import com.bridarel.langooo.ui.response.CourseSettingListResponseBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.ResourceUtils;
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
 * 课程设置
 */

public class CourseSettingActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemLongClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindArray(R.array.course_setting)
    String[] diaArray;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.button_add)
    Button button_add;
    @BindView(R.id.pageView)
    PageView pageView;
    private UcCourseAdatper adapter;
    /**
     * Next page to request. It starts at 1 and is advanced only in loadCourses' success handler,
     * and only when that page brought items.
     */
    private int page = 1;
    /**
     * The list handed to the adapter; it is mutated in place and never replaced.
     */
    private List<DelegateSuperBean> courseList = new ArrayList<>();

    /**
     * Request code passed to CreateCourseActivity and matched in onActivityResult.
     */
    private static final int requestCode = 100;
    /**
     * Taken from the last non-null list response and forwarded to CreateCourseActivity; it is 0
     * until the first response.
     */
    private int teacherLinePrice;

    public static void start(Context context) {
        Intent intent = new Intent();
        // An empty Bundle is still attached under "data", so the started activity finds that key
        // present.
        Bundle mExtras = new Bundle();// 可以包装基类类型，自定义类型等
        intent.putExtra("data", mExtras);
        intent.setClass(context, CourseSettingActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_course_setting;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {

        setBackButton();
        setToolbarTitle(getString(R.string.tv_mine_coursesetting));

        // initAdapter must run before setListeners, which registers on adapter, and before
        // loadCourses, whose callbacks notify it.
        initAdapter();
        setListeners();
        loadCourses();
    }

    private void loadCourses() {
        // Asks for the current page with ten items. The second argument is 1 here, while the
        // take-down list asks with 2.
        CourseSettingListRequestBean requestBean = new CourseSettingListRequestBean(SessionHelper.getUserId()
                , 1, page, 10);
        apiService.getUserCoursePackageList(requestBean).compose(this.<CourseSettingListResponseBean>bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<CourseSettingListResponseBean>(this, false) {
                    @Override
                    public void onSuccess(CourseSettingListResponseBean bean, String msg) throws IOException {
                        // Only a non-null response updates teacherLinePrice; a null one keeps the
                        // previous value.
                        if (bean != null) teacherLinePrice = StringUtils.toInt(bean.getTeacherLinePrice());
                        // Page 1 means a fresh load, so old items are dropped before new ones are
                        // added; later pages append.
                        if (page == 1) {
                            courseList.clear();
                        }
                        if (bean != null) {
                            List<UserCourseBean> list = bean.getList();
                            if (!(null == list || list.isEmpty())) {
                                courseList.addAll(list);
                                // page moves forward only when items arrived. Example: page 1
                                // returns 10 items and page becomes 2, so the next load-more asks
                                // for page 2. If that returns none, page stays 2 and the next
                                // load-more asks for page 2 again.
                                ++page;
                            }
                        }

                        // Stops both the refresh and load-more indicators, whichever one started
                        // this load.
                        finishRefresh();
                        if (null == courseList || courseList.isEmpty()) {
                            pageView.showEmpty();
                        } else {
                            pageView.showContent();
                        }

                        // courseList is the list given to the adapter in initAdapter, so redrawing
                        // shows the changed items.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                        finishRefresh();
                        // Items already loaded stay on screen. The error page with its retry
                        // button appears only when nothing is loaded.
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

    private void setListeners() {
        button_add.setOnClickListener(this);

        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);

        refreshLayout.setOnRefreshListener(this);// 设置刷新监听
        refreshLayout.setOnLoadMoreListener(this);

        // The page view's request button retries from page 1.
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

    @Override
    public void onClick(View v) {
        // The base activity's handler runs first; only the add button is handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button_add:
                // Mode 1 with zero ids opens an empty course form. Its result comes back through
                // onActivityResult with requestCode.
                CreateCourseActivity.start(this, 1, 0, 0, teacherLinePrice, requestCode);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // this.requestCode reads the static field, which the parameter of the same name hides.
            // Only an OK result for that code reloads from page 1.
            if (requestCode == this.requestCode) {
                page = 1;
                loadCourses();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DelegateSuperBean delegateSuperBean = courseList.get(position);
        if (null != delegateSuperBean && delegateSuperBean instanceof UserCourseBean) {
            UserCourseBean userCourseBean = (UserCourseBean) delegateSuperBean;
            // Edit mode 2 opens only when getCourseStudyNmu parses to 0; otherwise the tap does
            // nothing.
            if(StringUtils.toInt(userCourseBean.getCourseStudyNmu()) == 0)
                CreateCourseActivity.start(this, 2, StringUtils.toInt(userCourseBean.getCoursePackageId())
                        , StringUtils.toInt(userCourseBean.getIsUse()), teacherLinePrice, requestCode);
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        DialogUtils.showCourseTakedownPopup(this, new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle data) {
                if (data != null) {
                    // The item is read at the long-pressed position when the user makes a choice,
                    // not when the popup opens.
                    DelegateSuperBean delegateSuperBean = courseList.get(position);
                    if (null != delegateSuperBean && delegateSuperBean instanceof UserCourseBean) {
                        UserCourseBean userCourseBean = (UserCourseBean) delegateSuperBean;
                        // The popup reports its choice under the key position: 1 takes the course
                        // down and 2 deletes it. A null Bundle or any other value does nothing.
                        switch (data.getInt("position")) {
                            case 1:
                                if (null != userCourseBean) confirmTakeDown(userCourseBean);
                                break;
                            case 2:
                                if (null != userCourseBean) confirmDelete(userCourseBean);
                                break;
                        }
                    }
                }
            }
        });
        // Returns true, so the long press is reported as consumed.
        return true;
    }

    private void confirmDelete(UserCourseBean bean) {

        // The confirm label is red, unlike the dark color in the take-down dialog. The callback
        // runs deleteCourse without reading its Bundle.
        DialogUtils.showColoredDialog(this, getString(R.string.app_cancel), getString(R.string.app_delete),
                getString(R.string.course_delete_noty),
                ResourceUtils.getColorById(R.color.red_text),
                new DialogUtils.ClickCallback() {
                    @Override
                    public void onClickCallBack(Bundle data) {
                        deleteCourse(StringUtils.toInt(bean.getCoursePackageId()), StringUtils.toInt(bean.getCoursePackageRelId()));
                    }
                });
    }

    private void confirmTakeDown(UserCourseBean bean) {

        DialogUtils.showColoredDialog(this, getString(R.string.app_cancel), getString(R.string.take_down),
                getString(R.string.take_down_noty),
                ResourceUtils.getColorById(R.color.color_333),
                new DialogUtils.ClickCallback() {
                    @Override
                    public void onClickCallBack(Bundle data) {
                        takeDownCourse(StringUtils.toInt(bean.getCoursePackageId()));
                    }
                });
    }

    /**
     * Sends the ids parsed from getCoursePackageId and getCoursePackageRelId. On success the list
     * reloads from page 1; a failure leaves it unchanged.
     */
    private void deleteCourse(int packageId, int pkgRelId) {
        DeleteCourseRequestBean requestBean = new DeleteCourseRequestBean(packageId, pkgRelId);
        apiService.deleteCoursePackage(requestBean).compose(this.<Boolean>bindSchedulers(bindToLifecycle()))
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

    private void takeDownCourse(int packageId) {
        // Sends status 2, while the take-down list sends 1 through the same call. Success reloads
        // from page 1; failure does nothing here.
        CourseTakeDownRequestBean requestBean = new CourseTakeDownRequestBean(packageId, 2);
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
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Resetting page makes loadCourses replace the list instead of appending.
        this.page = 1;
        loadCourses();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // page is not advanced here, because loadCourses' success handler already moved it past
        // the last page that brought items.
        loadCourses();
    }
}
