/*
 * Shows a home tab listing online teachers, with a banner header and a category row at the top of
 * the list. loadTeachers fetches all teachers and categories and rebuilds the shared list that the
 * adapter renders. selectCategory later swaps in the teachers of one category when an event bus
 * message picks an index into categoryList. Both responses change the same list instance the
 * adapter was built on and then call notifyDataSetChanged, so the list field must stay the same
 * object. Row clicks open a teacher's profile, and the status buttons start a call request or a
 * booking, with permission results handled by the annotated callbacks.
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
import com.bridarel.langooo.ui.adapter.delegate_adapter.HomeOtherAdapter;
import com.bridarel.langooo.ui.bean.BannerBean;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.TeacherCategoryBean;
import com.bridarel.langooo.ui.bean.TeacherCategoryModuleBean;
import com.bridarel.langooo.ui.bean.TeacherOnlineBean;
import com.bridarel.langooo.ui.request.GengRequestBean;
import com.bridarel.langooo.ui.response.HomeTeacherListResponseBean;
import com.bridarel.langooo.ui.response.HomeTeacherListSingleBean;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.views.PageView;
import com.bridarel.langooo.views.HomeBannerView;
import com.bridarel.langooo_im.event.EventBusLibBean;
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
 * Acts as its own item and item-child click listener for the adapter; both are registered in
 * initViews.
 */
public class HomeNew1to1Fragment  extends BaseEventFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.pageView)
    PageView pageView;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private HomeOtherAdapter adapter;
    /**
     * Rows the adapter renders: at most one category module row first, then TeacherOnlineBean
     * rows; the adapter holds this exact instance.
     */
    private List<DelegateSuperBean> list = new ArrayList<>();
    /**
     * Categories shown in the module row, with the synthetic id-0 entry at index 0 once loaded;
     * event indexes are positions in this list.
     */
    private List<DelegateSuperBean> categoryList = new ArrayList<>();
    private int pageSize = 20;
    /**
     * Read only by loadTeachers to decide whether banners are requested; nothing in this class
     * changes it from 1.
     */
    private int pageIndex = 1;
    /**
     * Created on the first non-empty banner response and added once as the adapter header; later
     * responses only replace its data.
     */
    private HomeBannerView bannerView;

    /**
     * Creates the fragment with an empty argument bundle; its content comes from the network after
     * initView.
     */
    public static HomeNew1to1Fragment newInstance() {
        Bundle bundle = new Bundle();
        HomeNew1to1Fragment fragment = new HomeNew1to1Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        // Views and the adapter must exist before the first load, because the load callbacks touch
        // pageView and adapter.
        initViews();
        loadTeachers();
    }

    @Override
    public void onMessageEvent(EventBusLibBean eventBusLibBean) {
        super.onMessageEvent(eventBusLibBean);
        // category switch event: the type holds the selected category index
        if (StringUtils.nullToEmpty(1131).equals(eventBusLibBean.getCode())) {
            selectCategory(eventBusLibBean.getType());
        }

    }

    /**
     * Index of the category selected last, passed to the module row as its old index so the row
     * can move the selection; each full load resets it to 0.
     */
    private int oldCategoryIndex = 0;

    /**
     * Fetches the teachers of one category and rebuilds the list as a module row plus those
     * teachers. Indexes past the end of categoryList, and entries that are not
     * TeacherCategoryBean, are ignored without a request. Index 0 is the synthetic entry, so
     * choosing it sends category id "0".
     */
    private void selectCategory(int index) {
        if (categoryList == null || index >= categoryList.size()) return;
        DelegateSuperBean delegateSuperBean = categoryList.get(index);
        if (delegateSuperBean == null) return;
        if (!(delegateSuperBean instanceof TeacherCategoryBean)) return;
        TeacherCategoryBean item = (TeacherCategoryBean) delegateSuperBean;

        GengRequestBean gengRequestBean = new GengRequestBean();
        gengRequestBean.setPlatformCategroyId(item.getId() + "");
        apiService.getLineLiveTeachersByCategory(gengRequestBean)
                .compose(applySchedulers(bindToLifecycle())).subscribe(new BaseObserver<List<TeacherOnlineBean>>(activity, true) {
            @Override
            public void onSuccess(List<TeacherOnlineBean> datebean, String desc) throws IOException {

                // A null body keeps the current rows, while an empty list clears them down to the
                // module row alone.
                if (datebean == null) return;

                list.clear();
                // A new module row is needed because list.clear removed the previous one.
                TeacherCategoryModuleBean teacherCategoryModuleBean = new TeacherCategoryModuleBean();
                teacherCategoryModuleBean.setItemType(38);
                list.add(teacherCategoryModuleBean);
                list.addAll(datebean);
                if (adapter != null) {
                    // Example: moving from index 0 to index 2 sets new 2 and old 0, then stores 2
                    // as the old index for the next switch.
                    teacherCategoryModuleBean.setNewIndex(index);
                    teacherCategoryModuleBean.setOldIndex(oldCategoryIndex);
                    teacherCategoryModuleBean.setmTeacherCategoryList(categoryList);
                    oldCategoryIndex = index;
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(int errCode, String errMessage) throws IOException {

            }
        });
    }


    /**
     * Loads all teachers plus the category list and rebuilds the rows from scratch; used for the
     * first load, pull-to-refresh and the page view's retry button. The loading state appears only
     * when nothing is listed, so a refresh keeps old rows visible while waiting.
     */
    private void loadTeachers() {

        if (list.size() == 0)pageView.showLoading();
        if (pageIndex == 1) loadBanners();

        GengRequestBean gengRequestBean = new GengRequestBean();
        apiService.getAllPlatformLineLiveTeachers(gengRequestBean)
                .compose(applySchedulers(bindToLifecycle())).subscribe(new BaseObserver<HomeTeacherListResponseBean>(getActivity(), false) {
            @Override
            public void onSuccess(HomeTeacherListResponseBean datebean, String desc) throws IOException {
                // Stops any refresh spinner first, whatever the body holds.
                finishRefresh();

                if (datebean != null) {
                    // A full reload selects the first category again, so the saved old index goes
                    // back to 0.
                    oldCategoryIndex = 0;
                    list.clear();
                    categoryList.clear();
                    HomeTeacherListSingleBean line1V1Vo = datebean.getLine1V1Vo();
                    if (line1V1Vo != null) {
                        List<TeacherCategoryBean> platformCategroyList = line1V1Vo.getPlatformCategroyList();
                        // The module row is added only when the server sends at least one
                        // category; with none, the list holds teacher rows only.
                        if (platformCategroyList != null && platformCategroyList.size() > 0) {
                            TeacherCategoryModuleBean teacherCategoryModuleBean = new TeacherCategoryModuleBean();
                            teacherCategoryModuleBean.setItemType(38);
                            teacherCategoryModuleBean.setNewIndex(0);
                            teacherCategoryModuleBean.setOldIndex(0);

                            categoryList.clear();
                            // Prepends a synthetic category with id 0, marked selected, so the
                            // first position stands for the unfiltered list loaded here. Example:
                            // server categories A and B become [synthetic, A, B], and an event
                            // index of 2 then selects B.
                            TeacherCategoryBean c = new TeacherCategoryBean();
                            c.setId(0);
                            c.setIsSelect(1);
                            c.setCategroyName("全部");
                            platformCategroyList.add(0, c);

                            categoryList.addAll(platformCategroyList);
                            teacherCategoryModuleBean.setmTeacherCategoryList(categoryList);
                            list.add(teacherCategoryModuleBean);
                        }
                        List<TeacherOnlineBean> dataList = line1V1Vo.getTeacherList();
                        if (dataList != null && dataList.size() > 0) {
                            list.addAll(dataList);
                        }
                    }
                }
                // Notifies even when the body was null, which leaves the rows unchanged.
                if (adapter != null) adapter.notifyDataSetChanged();
                // Any row counts as content, including a lone category row.
                if (pageView != null && list != null && !list.isEmpty()) {
                    pageView.showContent();
                } else if (pageView != null) {
                    pageView.showEmpty();
                }
            }

            @Override
            public void onFailure(int errCode, String errMessage) throws IOException {
                finishRefresh();
                // After a failed refresh the old rows stay on screen; the error page appears only
                // when nothing is listed.
                if (pageView != null && (list == null || list.size() == 0))
                    pageView.showError(getContext());
            }
        });
    }


    /**
     * Binds the adapter to the shared list and wires the retry button and pull-to-refresh to
     * loadTeachers. Load-more is switched off, so only pull-to-refresh reloads; its listener is
     * empty.
     */
    private void initViews() {
        adapter = new HomeOtherAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTeachers();
            }
        });


        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadTeachers();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fm_re_recycler;
    }

    @Override
    public void reload() {

    }


    /**
     * Dispatches the views inside a teacher row by id: the head opens the profile, the first
     * status view requests a call with the teacher id, and the second books through callTeacher by
     * position. The teacher id string is turned into an int with StringUtils.toInt.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DelegateSuperBean delegateSuperBean = list.get(position);
        if (delegateSuperBean == null) return;
        TeacherOnlineBean item = (TeacherOnlineBean) delegateSuperBean;
        switch (view.getId()) {
            case R.id.iv_head:
                UserCenterActivity.launch(getActivity(), StringUtils.toInt(item.getTeacherId()));
                break;
            case R.id.tv_status1:
                requestCall(StringUtils.toInt(item.getTeacherId()));
                break;
            case R.id.tv_status2:
                callTeacher(position);
                break;
            default:

                break;
        }
    }

    /**
     * Looks the row up again by position and books only TeacherOnlineBean rows.
     */
    private void callTeacher(int position) {
        DelegateSuperBean delegateSuperBean = list.get(position);
        if (delegateSuperBean == null) return;
        if(delegateSuperBean instanceof TeacherOnlineBean){
            TeacherOnlineBean teacherOnlineBean = (TeacherOnlineBean) delegateSuperBean;
            appointTeacher(teacherOnlineBean);
        }
    }

    /**
     * Only teacher rows open a profile; taps on the category module row do nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DelegateSuperBean delegateSuperBean = list.get(position);
        if (delegateSuperBean == null) return;
        if (delegateSuperBean instanceof TeacherOnlineBean) {
            TeacherOnlineBean item = (TeacherOnlineBean) delegateSuperBean;
            UserCenterActivity.launch(getActivity(), StringUtils.toInt(item.getTeacherId()));
        }
    }




    /**
     * Finishes both refresh and load-more, since either may be running; the null check covers
     * callbacks that arrive after unbind has cleared the views.
     */
    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }


    /// 权限处理
    @OnMPermissionGranted(REQUEST_CODE)
    public void onPermissionGranted() {
        // The call flow continues only once the grant for REQUEST_CODE arrives.
        startCallToTeacher();
    }

    /// 权限拒绝的处理
    @OnMPermissionDenied(REQUEST_CODE)
    public void onPermissionDenied() {
        PermissionUtils.getDeniedPermissions(this, PERMISSIONS);
        // Only informs the user; no call is started.
        ToastUtils.showToast(getString(R.string.you_refused_permission));
    }

    /// 权限不再询问
    @OnMPermissionNeverAskAgain(REQUEST_CODE)
    public void onPermissionNeverAskAgain() {
        // Once the system will no longer prompt, the dialog's callback sends the user to the app's
        // settings page to grant access there.
        DialogUtils.showTitleContentDialog(getActivity(), "", "", "",
                getString(R.string.permiss_list_live), new DialogUtils.ClickCallback() {
                    @Override
                    public void onClickCallBack(Bundle bundle) {
                        UiUtils.openAppSettings(activity);
                    }
                });
    }

    /**
     * Requests the banner list of type "4" and shows it as the list header. An empty or failed
     * response leaves any existing banner as it is.
     */
    private void loadBanners() {
        GengRequestBean gengRequestBean = new GengRequestBean();
        gengRequestBean.setType("4");
        apiService.getCommonBannerList(gengRequestBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<BannerBean>>(getActivity(), false) {
                    @Override
                    public void onSuccess(List<BannerBean> datebean, String desc) throws IOException {
                        if (datebean != null && datebean.size() > 0 ) {
                            if(bannerView != null){
                                bannerView.setData(datebean);
                            }else{
                                // The header is added only once; reusing bannerView on later
                                // refreshes avoids stacking duplicate headers.
                                bannerView = new HomeBannerView(getContext());
                                bannerView.setData(datebean);
                                adapter.addHeaderView(bannerView);
                            }

                        }
                    }

                    @Override
                    public void onFailure(int errCode, String errMessage) throws IOException {

                    }


                });
    }

}
