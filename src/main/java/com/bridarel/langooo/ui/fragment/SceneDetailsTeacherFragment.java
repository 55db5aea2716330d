/*
 * Shows a paged list of teachers for one scene, with the scene id read from the fragment
 * arguments. Pull-to-refresh and load-more both go through requestTeachers and the shared page
 * counter. Row taps and avatar taps open the teacher's user center, and the two status buttons
 * pass the tapped teacher on to requestCall and appointTeacher. The annotated handlers react to
 * the result of a permission request under CALL_REQUEST_CODE for CALL_PERMISSIONS, and a grant
 * calls startCallToTeacher.
 */
package com.bridarel.langooo.ui.fragment;

import android.Manifest;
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
import com.bridarel.langooo.ui.activity.UserCenterActivity;
import com.bridarel.langooo.ui.adapter.HomeTeacherListAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.TeacherOnlineBean;
import com.bridarel.langooo.ui.request.SceneWordListRequsetBean;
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

public class SceneDetailsTeacherFragment extends BaseEventFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener
        , OnLoadMoreListener, OnRefreshListener {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pageView)
    PageView pageView;

    /**
     * Next page to request, starting at 1. Only a non-empty success advances it; onRefresh and
     * resetAndReload set it back to 1.
     */
    private int page = 1;
    private int sceneId;
    /**
     * Set to the tapped row just before requestCall; nothing else in this class assigns it.
     */
    private int clickedPosition;
    /**
     * Typed as DelegateSuperBean, but requestTeachers only ever adds TeacherOnlineBean entries,
     * and the casts in the click handlers depend on that.
     */
    private List<DelegateSuperBean> teachers = new ArrayList<>();
    private HomeTeacherListAdapter adapter;

    public static SceneDetailsTeacherFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        SceneDetailsTeacherFragment fragment = new SceneDetailsTeacherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View fragmentRootView) {

        // loadArguments must run before requestTeachers so the request carries the scene id; with
        // no arguments the id stays 0.
        loadArguments();
        initAdapter();
        requestTeachers();
        initListeners();
    }

    /**
     * The override has an empty body, so calling reload leaves the list as it is. resetAndReload
     * is what starts over from page 1.
     */
    @Override
    public void reload() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initListeners() {
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }


    // 获得传递过来的参数
    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            sceneId = args.getInt("id");
        }
    }

    // 请求老师列表
    private void requestTeachers() {
        // Asks for 15 per page and sends no content string, unlike the study list. Example: two
        // successful loads of 15 leave 30 teachers and page at 3. A refresh then sets page to 1,
        // and the next success replaces all 30.
        SceneWordListRequsetBean requsetBean = new SceneWordListRequsetBean(sceneId,page, 15);
        apiService.getSceneTeachers(requsetBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<TeacherOnlineBean>>(activity, false) {
                    @Override
                    public void onSuccess(List<TeacherOnlineBean> bean, String msg) throws IOException {
                        finishRefresh();
                        // Clearing waits until page 1 arrives, so a failed refresh keeps the rows
                        // already shown.
                        if (page == 1) {
                            teachers.clear();
                        }

                        if (bean != null && !bean.isEmpty()) {
                            teachers.addAll(bean);
                            page++;
                        }


                        // The empty state is decided on the whole list, so a final empty page
                        // after earlier ones keeps the content view.
                        if (teachers == null || teachers.isEmpty()) {
                            pageView.showEmpty();
                        } else {
                            pageView.showContent();
                        }

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) throws IOException {
                        finishRefresh();
                        // Shows the error page only when no teachers are loaded; otherwise a
                        // failure just stops the indicators.
                        if (pageView != null && teachers.isEmpty()) {
                            pageView.showError(activity);
                        }

                    }
                });
    }

    private void finishRefresh() {
        // Stops both indicators because either gesture may have started the request. The null
        // check covers a response that arrives after unbind.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    private void initAdapter() {
        // The adapter holds the teachers list itself, so the clear and addAll in requestTeachers
        // show up after notifyDataSetChanged.
        adapter = new HomeTeacherListAdapter(teachers);
        recycleview.setLayoutManager(new LinearLayoutManager(activity));
        adapter.bindToRecyclerView(recycleview);
    }

    // 下拉刷新, 重置查询
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        page = 1;
        requestTeachers();
    }

    // 主动上啦加载
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Keeps the current page. That is one past the last non-empty page, or the same page again
        // if the last load came back empty.
        requestTeachers();
    }

    /**
     * item View的点击事件
     * 跳转到老师主页
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast relies on every entry being a TeacherOnlineBean. The teacher id goes through
        // StringUtils.toInt before the user center is launched.
        TeacherOnlineBean onlineBean = (TeacherOnlineBean) teachers.get(position);
        if (onlineBean != null) {
            UserCenterActivity.launch(activity, StringUtils.toInt(onlineBean.getTeacherId()));
        }
    }

    /**
     * item View的 Child children点击事件
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // iv_head opens the same page as a row tap. tv_status1 records the row and calls
        // requestCall with the numeric teacher id, and tv_status2 hands the position to
        // applyForTeacher.
        DelegateSuperBean superBean = teachers.get(position);
        int id = view.getId();
        if (superBean != null) {

            TeacherOnlineBean teacherOnlineBean = (TeacherOnlineBean) superBean;
            switch (id) {
                case R.id.iv_head:
                    UserCenterActivity.launch(getActivity(), StringUtils.toInt(teacherOnlineBean.getTeacherId()));
                    break;
                case R.id.tv_status1:
                    clickedPosition = position;
                    requestCall(StringUtils.toInt(teacherOnlineBean.getTeacherId()));
                    break;
                case R.id.tv_status2:
                    applyForTeacher(position);
                    break;
            }
        }
    }


    /**
     * Looks the entry up again by position and passes it on only if it is a TeacherOnlineBean, so
     * a null entry does nothing.
     */
    private void applyForTeacher(int position) {
        DelegateSuperBean superBean = teachers.get(position);
        if (superBean != null) {
            if (superBean instanceof TeacherOnlineBean) {
                TeacherOnlineBean teacherOnlineBean = (TeacherOnlineBean) superBean;
                appointTeacher(teacherOnlineBean);
            }
        }
    }

    /**
     * 权限请求码
     */
    private static final int CALL_REQUEST_CODE = 100;

    /**
     * 所需的权限
     */
    protected static final String[] CALL_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
    };

    /**
     * Runs when every permission in CALL_PERMISSIONS is granted for CALL_REQUEST_CODE. The annotation
     * code must match the code used in the request.
     */
    @OnMPermissionGranted(CALL_REQUEST_CODE)
    public void onPermissionGranted() {
        startCallToTeacher();
    }

    /**
     * Queries the denied permissions and shows a toast; no call is started on this path.
     */
    @OnMPermissionDenied(CALL_REQUEST_CODE)
    public void onPermissionDenied() {
        PermissionUtils.getDeniedPermissions(this, CALL_PERMISSIONS);
        ToastUtils.showToast(getString(R.string.you_refused_permission));
    }

    /**
     * After a permanent denial Android no longer shows the request, so the dialog's callback opens
     * the app settings screen, where the permissions can be granted by hand.
     */
    @OnMPermissionNeverAskAgain(CALL_REQUEST_CODE)
    public void onPermissionNeverAskAgain() {
        DialogUtils.showTitleContentDialog(getActivity(), "", "", "", getString(R.string.permiss_list_live), new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle args) {
                UiUtils.openAppSettings(getActivity());
            }
        });

    }

    /**
     * Same reset as onRefresh but without a refresh gesture. The finishRefresh in requestTeachers
     * still stops the indicators.
     */
    private void resetAndReload() {
        page = 1;
        requestTeachers();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_re_recycler;
    }


}
