/*
 * Shows the user's booked appointments as a paged list grouped under date header rows, with
 * pull-to-refresh and load-more. initView reads the arguments, builds the adapter over the shared
 * `sections` list, wires the listeners and then loads the first page. Each successful load
 * flattens the day groups into header and entry rows and advances `page`. Tapping an entry opens
 * the teacher's profile, and the class button calls requestCall with the teacher id. The more
 * button runs a cancel flow: an option popup, a reason dialog, a server confirmation message, and
 * then the cancel request, which reloads from page one on success.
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
import com.bridarel.langooo.ui.activity.UserCenterActivity;
import com.bridarel.langooo.ui.adapter.AlreadyBuyAppointAdapter;
import com.bridarel.langooo.ui.bean.AlBuyAppointmentBean;
import com.bridarel.langooo.ui.bean.AlBuyAppointmentTimeBean;
import com.bridarel.langooo.ui.bean.SectionAlreadyAppintBean;
import com.bridarel.langooo.ui.request.AppointmentDiaMsgRequestBean;
import com.bridarel.langooo.ui.request.CommonTypeRequestBean;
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
 * 已购预约
 */


public class AlreadyBuyAppointFragment extends BaseEventFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener
        , OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pageView)
    PageView pageView;

    /**
     * Set from the "toUid" argument; it stays 0 when the fragment has no arguments.
     */
    private int uid;
    /**
     * The adapter is built on this list, and loads later change it in place before calling
     * notifyDataSetChanged, so it must never be reassigned. Header and entry rows sit side by side
     * in it, so adapter positions index straight into it.
     */
    private List<SectionAlreadyAppintBean> sections = new ArrayList<>();
    private AlreadyBuyAppointAdapter adapter;

    /**
     * The 1-based number of the next page to request. It is reset to 1 for pull-to-refresh and
     * after a successful cancel.
     */
    private int page = 1;
    /**
     * Set by the reason dialog and read later by submitCancel, so the typed text carries across
     * the confirmation request that runs between them.
     */
    private String cancelReason;

    /**
     * Stores uid under "toUid", the same key that readArguments reads back.
     */
    public static AlreadyBuyAppointFragment newInstance(int uid) {
        Bundle bundle = new Bundle();
        bundle.putInt("toUid", uid);
        AlreadyBuyAppointFragment fragment = new AlreadyBuyAppointFragment();
        fragment.setArguments(bundle);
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
        loadAppointments();
    }


    private void loadAppointments() {
        // The spinner appears only on a first or emptied load, so a refresh or load-more keeps the
        // current rows on screen.
        if (sections.size() == 0) {
            pageView.showLoading();
        }
        CommonTypeRequestBean requestBean = new CommonTypeRequestBean(1, page, 10);
        apiService.getMyAppointments(requestBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<AlBuyAppointmentTimeBean>>(activity,false) {
                    @Override
                    public void onSuccess(List<AlBuyAppointmentTimeBean> timesList, String msg) throws IOException {
                        // Page 1 clears the old rows first, so a refresh replaces the list instead
                        // of appending to it.
                        if (page == 1) sections.clear();
                        // Only a null list leaves `page` unchanged. An empty list still advances
                        // it: if page 2 comes back as [], the next load-more asks for page 3.
                        if (timesList != null) {
                            appendSections(timesList);
                            page++;
                        }
                        adapter.notifyDataSetChanged();

                        finishRefresh();
                        if (sections == null || sections.isEmpty()) {
                            pageView.showEmpty();
                        } else {
                            pageView.showContent();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) throws IOException {
                        // A failed load keeps any rows already shown and shows the error view only
                        // when nothing has loaded.
                        finishRefresh();
                        if (sections == null || sections.isEmpty()) {
                            pageView.showError();
                        }
                    }
                });
    }

    /**
     * Ends both indicators whichever gesture started the load. The null check covers a reply that
     * arrives after unbind has cleared the view fields.
     */
    private void finishRefresh() {
        if (null != refreshLayout) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Adds one header per day, labelled time + "(" + weekDays + ")", followed by one row per
     * timetable entry. For example, two days with 2 and 1 entries add 5 rows: header, entry,
     * entry, header, entry. Each day's timetable list must be non-null.
     */
    private void appendSections(List<AlBuyAppointmentTimeBean> timesList) {
        for (int i = 0; i < timesList.size(); i++) {
            sections.add(new SectionAlreadyAppintBean(true,
                    timesList.get(i).getTime() + "(" + timesList.get(i).getWeekDays() + ")"));
            for (int j = 0; j < timesList.get(i).getTimetableList().size(); j++) {
                sections.add(new SectionAlreadyAppintBean(timesList.get(i).getTimetableList().get(j)));
            }
        }
    }

    private void bindListeners() {
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void initAdapter() {
        adapter = new AlreadyBuyAppointAdapter(R.layout.item_albuy_appoint, R.layout.item_title, sections);
        recycleview.setLayoutManager(new LinearLayoutManager(activity));
        // bindToRecyclerView attaches the adapter to the list, which the item-click callbacks
        // depend on.
        adapter.bindToRecyclerView(recycleview);
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            uid = arguments.getInt("toUid");
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.imbtn_more:
                showCancelDialog(position);
                break;
            case R.id.tv_btn_toclass:
                // A row without a `t` entry, such as a header row, ignores the class button.
                SectionAlreadyAppintBean sectionAlreadyAppintBean = sections.get(position);
                AlBuyAppointmentBean t = sectionAlreadyAppintBean.t;
                if (t == null) return;
                requestCall(t.getTeacherId());
                break;
        }
    }

    /**
     * The appointment `t` is captured from the tapped row before any dialog opens, so a reload
     * during the dialogs does not change which appointment is cancelled.
     */
    private void showCancelDialog(int position) {
        SectionAlreadyAppintBean sectionAlreadyAppintBean = sections.get(position);
        if (sectionAlreadyAppintBean == null) return;
        AlBuyAppointmentBean t = sectionAlreadyAppintBean.t;
        if (t == null) return;
        DialogUtils.showCancelAppointmentPopup(activity, 1, new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                //原因
                DialogUtils.showBlacklistReasonDialog(activity, getString(R.string.cancel_reason), getString(R.string.input_cancel_reason), new DialogUtils.ClickCallback() {
                    @Override
                    public void onClickCallBack(Bundle bundle) {
                        // A null bundle from the reason dialog ends the flow without any request.
                        if (bundle != null) {
                            cancelReason = bundle.getString("content");
                            confirmCancel(1, StringUtils.toInt(t.getId()));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SectionAlreadyAppintBean sectionAlreadyAppintBean = sections.get(position);
        if (sectionAlreadyAppintBean == null) return;
        // Header rows have no teacher to open, so taps on them are ignored.
        if (sectionAlreadyAppintBean.isHeader) return;
        AlBuyAppointmentBean t = sectionAlreadyAppintBean.t;
        if (t == null) return;
        // The teacher id is converted with StringUtils.toInt before launching the profile screen.
        UserCenterActivity.launch(activity, StringUtils.toInt(t.getTeacherId()));
    }



    /**
     * First step of the cancel: fetches a message from the server and shows it in a confirmation
     * dialog. Only a result of 1 under "key" goes on to submitCancel, and a failure ends the flow
     * with no feedback here.
     */
    private void confirmCancel(int type, int id) {
        AppointmentDiaMsgRequestBean requestBean = new AppointmentDiaMsgRequestBean(id, type);
        apiService.getCancelLiveAppointMessage(requestBean).compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(activity) {
                    @Override
                    public void onSuccess(String data, String msg) throws IOException {
                        DialogUtils.showTitleContentDialogWithResult(activity, getString(R.string.appointment_cancel_sure)
                                , getString(R.string.app_sure), getString(R.string.think_again), msg, new DialogUtils.ClickCallback() {
                                    @Override
                                    public void onClickCallBack(Bundle bundle) {
                                        if (bundle != null) {
                                            int result = bundle.getInt("key");
                                            if (result == 1) {
                                                submitCancel(type, id);
                                            }
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                    }
                });
    }


    private void submitCancel(int type, int id) {
        // Unlike the confirmation request, this one also carries the stored cancelReason.
        AppointmentDiaMsgRequestBean requestBean = new AppointmentDiaMsgRequestBean(id, type, cancelReason);
        apiService.cancelLiveAppoint(requestBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(activity) {
                    @Override
                    public void onSuccess(String data, String msg) throws IOException {
                        ToastUtils.showToast(msg);
                        // Resets to page 1 and reloads, so the cancelled appointment drops out of
                        // the list.
                        page = 1;
                        loadAppointments();
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                    }
                });
    }


    //    授权成功
    @OnMPermissionGranted(REQUEST_CODE)
    public void onPermissionGranted() {
        startCallToTeacher();
    }

    //    授权失败
    @OnMPermissionDenied(REQUEST_CODE)
    public void onPermissionDenied() {
        PermissionUtils.getDeniedPermissions(this, PERMISSIONS);
        ToastUtils.showToast(getString(R.string.you_refused_permission));
    }

    //    永久性拒绝
    @OnMPermissionNeverAskAgain(REQUEST_CODE)
    public void onPermissionNeverAskAgain() {
        // After a permanent denial the permission can only be granted from the system settings, so
        // the dialog's callback opens the app settings screen.
        DialogUtils.showTitleContentDialog(activity, "", "", "", getString(R.string.permiss_list_live), new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                UiUtils.openAppSettings(activity);
            }
        });
    }


    @Override
    public void reload() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh starts again from page 1, and loadAppointments clears the old rows when that
        // page arrives.
        page = 1;
        loadAppointments();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more reuses the current `page`, which was advanced by the last successful load.
        loadAppointments();
    }
}
