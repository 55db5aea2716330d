/*
 * Shows a paged, searchable list of online teachers loaded with getTeacherList, with
 * pull-to-refresh, load-more and retry. initViews reads the title, sets up the toolbar and
 * adapter, wires the listeners and loads the first page. Every loadData call sends pageNum,
 * pageSize and the current searchKeyword and stamps the request with a sequence number, so only
 * the newest response changes the list or the page counter. A row tap opens the teacher's profile,
 * while its child views start an appointment, a call request or the profile. Call permission
 * results arrive in the annotated REQUEST_CODE callbacks.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseEventActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.HomeTeacherListAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.TeacherOnlineBean;
import com.bridarel.langooo.ui.request.SearchTeacherRequestBean;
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
 * description：主页的在线老师展示界面
 */
public class HomeOnlineMoreActivity extends BaseEventActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pageView)
    PageView pageView;

    private HomeTeacherListAdapter adapter;
    private String title;
    /**
     * Rows requested per page; it is sent unchanged with every request.
     */
    private int pageSize = 20;
    /**
     * Next page to request, starting at 1; it advances only when a page returns rows, so after an
     * empty page the next load-more asks for the same page again.
     */
    private int pageNum = 1;
    /**
     * Counts requests made by loadData; only the response to the latest one is applied.
     */
    private int loadSeq;
    /**
     * Shared with the adapter, which renders it directly; positions from click callbacks index
     * into it.
     */
    private List<DelegateSuperBean> dataList = new ArrayList<>();
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_search)
    TextView tv_search;
    /**
     * Null until the first search; once set, it applies to every later refresh, load-more and
     * retry until the next search tap.
     */
    private String searchKeyword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public static void start(Context context, String title) {
        Intent intent = new Intent(context, HomeOnlineMoreActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
        slideInFromRight(context);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        readIntent();
        initView();
        initListeners();
        loadData();
    }

    private void initListeners() {
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // Retry keeps the current pageNum and searchKeyword, unlike refresh and search, which
        // reset the page.
        pageView.setOnRequestClickListener(this::onRetryClick);
        tv_search.setOnClickListener(this);
    }

    private void onRetryClick(View view) {
        loadData();
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first, so it can handle ids that are not matched here.
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.tv_search:
                // The trimmed text replaces the keyword, and the page resets so results replace
                // the current list instead of being appended to it.
                searchKeyword = et_search.getText().toString().trim();
                pageNum = 1;
                loadData();
                break;
            default:

                break;
        }
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
        }
    }

    private void initView() {
        // When the extra is missing or empty, the title falls back to a string resource.
        if (TextUtils.isEmpty(title)) {
            setToolbarTitle(getString(R.string.langooo_online));
        } else {
            setToolbarTitle(title);
        }
        setBackButton();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeTeacherListAdapter(dataList);
        adapter.openLoadAnimation(5);
        adapter.bindToRecyclerView(recyclerView);
    }

    private void loadData() {
        // The full-page loading state appears only when there are no rows yet, so paging keeps the
        // list visible.
        if (dataList.size() == 0)
            pageView.showLoading();
        SearchTeacherRequestBean searchTeacherRequestBean = new SearchTeacherRequestBean(pageNum, pageSize, searchKeyword);
        // Example: a load-more is pending as request 3 when a search tap sends request 4; when the
        // reply to 3 arrives, seq 3 no longer equals loadSeq 4, so that page is dropped instead of
        // being appended to the new search results.
        final int seq = ++loadSeq;
        apiService.getTeacherList(searchTeacherRequestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<List<TeacherOnlineBean>>(this, false) {
            @Override
            public void onSuccess(List<TeacherOnlineBean> list, String msg) throws IOException {
                if (seq != loadSeq) {
                    return;
                }
                finishRefresh();
                // Page 1 replaces the rows, which covers refresh and new searches; later pages
                // append.
                if (pageNum == 1) {
                    dataList.clear();
                }
                // An empty or null page leaves both the rows and pageNum unchanged.
                if (list != null && list.size() > 0) {
                    dataList.addAll(list);
                    pageNum++;
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // The empty view depends on the merged list, so a later empty page does not hide
                // rows already shown.
                if (dataList != null && !dataList.isEmpty())
                    pageView.showContent();
                else
                    pageView.showEmpty();
            }

            @Override
            public void onFailure(int code, String msg) throws IOException {
                if (seq != loadSeq) {
                    return;
                }
                finishRefresh();
                // Loaded rows stay on failure; the error view with this activity as its listener
                // appears only when there is nothing to show.
                if (dataList == null || dataList.size() == 0) {
                    pageView.showError(HomeOnlineMoreActivity.this);
                }

            }
        });

    }

    @Override
    public void reload() {
        loadData();

    }

    /**
     * Both finishers run because a response does not record whether a refresh or a load-more
     * started it.
     */
    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData();

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DelegateSuperBean bean = dataList.get(position);
        if (null != bean) {
            TeacherOnlineBean typeBean = (TeacherOnlineBean) bean;
            int viewId = view.getId();
            // tv_status2 starts an appointment, tv_status1 asks for a call using the teacher id
            // converted with StringUtils.toInt, and iv_head opens that teacher's profile.
            switch (viewId) {
                case R.id.tv_status2:
                    onApplyClick(position);
                    break;
                case R.id.tv_status1:
                    requestCall(StringUtils.toInt(typeBean.getTeacherId()));
                    break;
                case R.id.iv_head:
                    UserCenterActivity.launch(this, StringUtils.toInt(typeBean.getTeacherId()));
                    break;


                default:
                    break;
            }

        }
    }

    private void onApplyClick(int position) {

        DelegateSuperBean bean = dataList.get(position);
        // The type check ensures that only teacher rows are passed to the base class's
        // appointTeacher.
        if (null != bean && bean instanceof TeacherOnlineBean) {
            TeacherOnlineBean typeBean = (TeacherOnlineBean) bean;
            appointTeacher(typeBean);
        }


    }

    /**
     * 权限申请成功
     */
    @OnMPermissionGranted(REQUEST_CODE)
    public void onPermissionGranted() {
        // When permission is granted, the call to the teacher goes ahead through the base class.
        startCallToTeacher();
    }

    /**
     * 权限拒绝
     */
    @OnMPermissionDenied(REQUEST_CODE)
    public void onPermissionDenied() {
        PermissionUtils.getDeniedPermissions(this, PERMISSIONS);
        // After a denial it only shows a toast; the user can tap the call control again to be
        // asked once more.
        ToastUtils.showToast(getString(R.string.you_refused_permission));
    }

    /**
     * 权限拒绝且勾选不再提示
     */
    @OnMPermissionNeverAskAgain(REQUEST_CODE)
    public void onPermissionNeverAskAgain() {
        // The dialog carries only the permission explanation, and its confirm callback opens the
        // app's system settings so the permission can be granted by hand.
        DialogUtils.showTitleContentDialog(this, "", "", "", getString(R.string.permiss_list_live), new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                UiUtils.openAppSettings(HomeOnlineMoreActivity.this.activity);

            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping a teacher row opens that teacher's profile, using the teacher id converted to an
        // int.
        DelegateSuperBean bean = dataList.get(position);
        if (null != bean && bean instanceof TeacherOnlineBean) {

            TeacherOnlineBean typeBean = (TeacherOnlineBean) bean;
            UserCenterActivity.launch(this, StringUtils.toInt(typeBean.getTeacherId()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_home_online;
    }
}
