/*
 * Shows paged search results for one topic type and keyword in a pull-to-refresh list. Type 0 puts
 * five kinds of results into one list with load-more turned off, and types 1 to 6 each load a
 * single kind with load-more turned on. The request path, its two response handlers and the
 * gesture listeners share the `page` counter, the `reloading` and `loadingMore` flags and the
 * `items` list that the adapter displays. Taps are routed by each item's type to a detail screen,
 * and follow buttons change an item only after the server confirms. EventBus events received
 * between onStart and onDestroy can swap the keyword or update play counts.
 */
package com.bridarel.langooo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseEventFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.activity.FindInfoDetailsActivity;
import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.ui.activity.SearchActivity;
import com.bridarel.langooo.ui.activity.StudyVideoActivity;
import com.bridarel.langooo.ui.activity.UserCenterActivity;
import com.bridarel.langooo.ui.activity.WebViewActivity;
import com.bridarel.langooo.ui.adapter.delegate_adapter.HomeAdapter;
import com.bridarel.langooo.ui.adapter.delegate_adapter.SearchAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.FindInfoBean;
import com.bridarel.langooo.ui.bean.FindInfoChildBean;
import com.bridarel.langooo.ui.bean.LessonsBean;
import com.bridarel.langooo.ui.bean.LessonsGoodBean;
import com.bridarel.langooo.ui.bean.RecommendBean;
import com.bridarel.langooo.ui.bean.ShortVideoBean;
import com.bridarel.langooo.ui.bean.ShortVideoChildBean;
import com.bridarel.langooo.ui.bean.TeacherOnlineBean;
import com.bridarel.langooo.ui.request.CancelHomeRecommendFocusonRequestBean;
import com.bridarel.langooo.ui.request.GengRequestBean;
import com.bridarel.langooo.ui.response.SingleSearchResponseBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.PlayCountUpdater;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 综合搜索结果
 */
public class SearchFragment extends BaseEventFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {


    /**
     * SearchFragment_ViewBinding fills these views from the layout and sets them back to null on
     * unbind, so the response handlers check them for null before use.
     */
    @BindView(R.id.pageView)
    PageView pageView;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * One-based page number sent with each request. It goes back to 1 on pull-to-refresh, on a
     * keyword event while showLoading is set, and in refreshIfKeywordChanged. It moves up by one
     * only after a response that leaves items non-empty, so after a first page of 10 results it
     * becomes 2.
     */
    private int page = 1;
    /**
     * Topic type taken from the arguments and sent as a string; dispatchResult and initListeners
     * both branch on it.
     */
    private int type;
    /**
     * Keyword sent with each request; a code-1120 event can replace it.
     */
    private String content;
    /**
     * Set to content each time a non-null response arrives, so it holds the keyword behind the
     * results on screen.
     */
    private String searchKeyword;
    private SearchAdapter adapter;
    /**
     * The same list instance is given to SearchAdapter, so appending to it or clearing it changes
     * what the adapter shows once it is notified.
     */
    private List<DelegateSuperBean> items = new ArrayList<>();
    /**
     * Set from outside the fragment. A keyword event reloads only while this is true, and it is
     * also part of the observer flag in requestData.
     */
    private boolean showLoading = false;
    /**
     * Set by the retry button and by pull-to-refresh before their requests; both response handlers
     * clear it.
     */
    private boolean reloading = false;
    /**
     * Set by the load-more listener before its request; both response handlers clear it.
     */
    private boolean loadingMore = false;

    public boolean getShowLoading() {
        return this.showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    /**
     * Stores type and content in the arguments bundle, and readArguments reads them back in
     * initView.
     */
    public static SearchFragment newInstance(int type, String content) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("content", content);
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        // Arguments must be read first because initListeners turns load-more on or off by type,
        // and requestData sends type and content.
        readArguments();
        initListeners();
        requestData();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // With no arguments, type stays 0 and content stays null.
        if (args != null) {
            type = args.getInt("type");
            content = args.getString("content");
        }
    }

    @Override
    public void reload() {

    }

    /**
     * Requests the current page for type and content, then appends the results to items through
     * dispatchResult.
     */
    private void requestData() {
        // The full-page loading view is shown only while the list is empty, so a refresh or
        // load-more keeps the existing rows on screen.
        if (pageView != null && items.size() == 0) {
            pageView.showLoading();
        }
        GengRequestBean requestBean = new GengRequestBean();
        requestBean.setTopicType(type + "");
        requestBean.setKeyWords(content);
        requestBean.setPagesize("10");
        requestBean.setPage(page + "");
        apiService.searchByTopic(requestBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<SingleSearchResponseBean>(getActivity(), showLoading && !reloading && !loadingMore && items.size() > 0) {
                    @Override
                    public void onSuccess(SingleSearchResponseBean singleSearchResponseBean, String s) throws IOException {
                        if (smartRefreshLayout != null) {
                            // Both indicators are stopped because the same handler answers
                            // refresh, load-more and plain requests alike.
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                        reloading = false;
                        loadingMore = false;
                        dismissProgressDialog();
                        if (pageView != null) {
                            pageView.showContent();
                        }
                        // A page-1 response replaces the list instead of adding to it, so
                        // refreshing does not duplicate rows; the old rows stay visible until the
                        // response arrives.
                        if (page == 1) {
                            items.clear();
                        }
                        dispatchResult(singleSearchResponseBean);
                        // When the list is still empty after the results are added, the empty view
                        // is shown and page stays the same.
                        if (items.size() == 0 && pageView != null) {
                            pageView.showEmpty();
                        } else if (items.size() > 0) {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            // Example: a load-more response for page 2 that leaves items non-empty
                            // moves page to 3.
                            page++;
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        // On failure the list and page are left unchanged, so a retry asks for the
                        // same page; the error view appears only when there is nothing to show.
                        reloading = false;
                        loadingMore = false;
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                        if (items.size() == 0) {
                            if (pageView != null) {
                                pageView.showError(getContext());
                            }
                        }
                    }
                });
    }

    /**
     * 分析结果
     */
    private void dispatchResult(SingleSearchResponseBean bean) {
        // A null bean adds nothing, and onSuccess then shows the empty view if the list is empty.
        if (bean != null) {
            searchKeyword = content;
            FragmentActivity activity = getActivity();
            // The keyword is also passed to the host through setLastKeyword, but only when the
            // host is a SearchActivity.
            if (activity != null && activity instanceof SearchActivity) {
                ((SearchActivity) activity).setLastKeyword(searchKeyword);
            }
            // Type 0 appends lessons, teachers, find-info, short videos and recommendations in
            // that order; types 1 and 2 both append lessons; any type outside 0 to 6 appends
            // nothing.
            if (type == 0) {
                addLessonItems(bean.getLessonPackageList());
                addTeacherItems(bean.getTeacherList());
                addFindInfoItems(bean.getConsultationList());
                addShortVideoItems(bean.getShortVideoInfoList());
                addRecommendItems(bean.getThirdUserRecommendList());
            } else if (type == 1) {
                addLessonItems(bean.getLessonPackageList());
            } else if (type == 2) {
                addLessonItems(bean.getLessonPackageList());
            } else if (type == 3) {
                addTeacherItems(bean.getTeacherList());
            } else if (type == 4) {
                addFindInfoItems(bean.getConsultationList());
            } else if (type == 5) {
                addShortVideoItems(bean.getShortVideoInfoList());
            } else if (type == 6) {
                addRecommendItems(bean.getThirdUserRecommendList());
            }
        }
    }

    /**
     * Like the other add helpers below, this skips a null or empty list and otherwise appends the
     * elements in the order the server sent them.
     */
    private void addRecommendItems(List<RecommendBean> list) {
        if (list != null && list.size() > 0) {
            items.addAll(list);
        }
    }

    private void addShortVideoItems(List<ShortVideoChildBean> list) {
        if (list != null && list.size() > 0) {
            items.addAll(list);
        }
    }

    private void addFindInfoItems(List<FindInfoChildBean> list) {
        if (list != null && list.size() > 0) {
            items.addAll(list);
        }
    }

    private void addTeacherItems(List<TeacherOnlineBean> list) {
        if (list != null && list.size() > 0) {
            items.addAll(list);
        }
    }

    private void addLessonItems(List<LessonsGoodBean> list) {
        if (list != null && list.size() > 0) {
            items.addAll(list);
        }
    }

    private void initListeners() {
        if (pageView != null) {
            // The retry button sets reloading and requests the current page without resetting it
            // to 1.
            pageView.setOnRequestClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reloading = true;
                    requestData();
                }
            });
        }

        // Load-more is offered only for single-kind types; for type 0 it is turned off, so that
        // combined list never requests later pages.
        if (type > 0) {
            smartRefreshLayout.setEnableLoadMore(true);
            smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    loadingMore = true;
                    requestData();
                }
            });
        } else {
            smartRefreshLayout.setEnableLoadMore(false);
        }
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh starts again from page 1, and the page-1 branch in onSuccess
                // then clears the old rows.
                reloading = true;
                page = 1;
                requestData();
            }
        });
        // The adapter wraps items itself, so later changes need only notifyDataSetChanged and no
        // new adapter.
        adapter = new SearchAdapter(items);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_re_recycler;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times, so the fragment registers only when it is not already
        // registered. It unregisters only in onDestroy, so events still arrive while the fragment
        // is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//主线程回调
    public void onMessageEvent(EventMsgBean msgBean) {
        // Code 1120 replaces the keyword, with a null message becoming an empty string. The search
        // runs again from page 1 only if showLoading is set. Otherwise the new content differs
        // from searchKeyword, so a later refreshIfKeywordChanged call will reload.
        if (msgBean.getCode() == 1120) {
            content = StringUtils.nullToEmpty(msgBean.getMsg());
            if (showLoading) {
                page = 1;
                requestData();
            }
        } else if (msgBean.getCode() == 1110) {
            //增加播放数
            if (type == 0 || type == 5) {
                if (items != null && items.size() > 0) {
                    new Thread(new PlayCountUpdater(getActivity(), items, adapter, msgBean.getId(), msgBean.isNoRefresh())).start();
                }
            }
        }
    }

    /**
     * Reloads from page 1 only when a search has already succeeded and the keyword has changed
     * since. Example: searchKeyword "a" and content "b" give a reload, and an empty searchKeyword
     * gives none.
     */
    public void refreshIfKeywordChanged() {
        if (!TextUtils.isEmpty(searchKeyword) && !searchKeyword.equals(content)) {
            page = 1;
            requestData();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes items directly because the adapter shows that same list.
        DelegateSuperBean object = items.get(position);
        int itemType = object.getItemType();
        // Item types 28 and 18 open the lesson detail only when the item is a LessonsBean. An item
        // whose type has no branch, or whose class does not match its branch, is ignored.
        if (itemType == 28) {
            if (object instanceof LessonsBean) {
                LessonsBean bean = (LessonsBean) object;
                if (this.adapter != null) {
                    HomeAdapter.openLessonDetail(getActivity(), bean);
                }
            }
        } else if (itemType == 18) {
            if (object instanceof LessonsBean) {
                LessonsBean bean = (LessonsBean) object;
                if (this.adapter != null) {
                    HomeAdapter.openLessonDetail(getActivity(), bean);
                }
            }
        } else if (itemType == 13) {
            if (object != null && object instanceof TeacherOnlineBean) {
                TeacherOnlineBean bean = (TeacherOnlineBean) object;
                // The teacher id is a string and is turned into an int with StringUtils.toInt.
                UserCenterActivity.launch(getActivity(), StringUtils.toInt(bean.getTeacherId()));
            }
        } else if (itemType == 29) {
            if (object != null && object instanceof ShortVideoBean) {
                ShortVideoBean bean = (ShortVideoBean) object;
                StudyVideoActivity.startWithShortVideo(getContext(), bean.getId());
            }
        } else if (itemType == 30) {
            // Types 30, 31 and 32 all open the same find-info detail, using the parsed
            // consultation id.
            if (object != null && object instanceof FindInfoBean) {
                FindInfoBean findInfoBean = (FindInfoBean) object;
                FindInfoDetailsActivity.start(activity, StringUtils.toInt(findInfoBean.getConsultationId()));
            }
        } else if (itemType == 31) {
            if (object != null && object instanceof FindInfoBean) {
                FindInfoBean findInfoBean = (FindInfoBean) object;
                FindInfoDetailsActivity.start(activity, StringUtils.toInt(findInfoBean.getConsultationId()));
            }
        } else if (itemType == 32) {
            if (object != null && object instanceof FindInfoBean) {
                FindInfoBean findInfoBean = (FindInfoBean) object;
                FindInfoDetailsActivity.start(activity, StringUtils.toInt(findInfoBean.getConsultationId()));
            }
        } else if (itemType == 33) {
            if (object != null && object instanceof RecommendBean) {
                RecommendBean recommendBean = (RecommendBean) object;
                // A null URL is passed on as an empty string.
                WebViewActivity.start(activity, StringUtils.nullToEmpty(recommendBean.getUrl()));
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Handles taps on child views: it first branches on the item type and then on the id of
        // the view that was tapped.
        DelegateSuperBean object = items.get(position);
        int itemType = object.getItemType();
        if (itemType == 13) {
            if (object != null && object instanceof TeacherOnlineBean) {
                TeacherOnlineBean bean = (TeacherOnlineBean) object;
                switch (view.getId()) {
                    // For a teacher row, the avatar opens the user center, tv_status2 starts an
                    // appointment and tv_status1 starts a call.
                    case R.id.iv_head:
                        UserCenterActivity.launch(getActivity(), StringUtils.toInt(bean.getTeacherId()));
                        break;
                    case R.id.tv_status2:
                        appointTeacher(bean);
                        break;
                    case R.id.tv_status1:
                        requestCall(StringUtils.toInt(bean.getTeacherId()));
                        break;
                }
            }
        } else if (itemType == 29) {
            if (object != null && object instanceof ShortVideoBean) {
                ShortVideoBean bean = (ShortVideoBean) object;
                switch (view.getId()) {
                    case R.id.iv_head:
                        UserCenterActivity.launch(getContext(), bean.getUserId());
                        break;
                }
            }
        } else if (itemType == 32) {
            if (object != null && object instanceof FindInfoBean) {
                FindInfoBean findInfoBean = (FindInfoBean) object;
                switch (view.getId()) {
                    case R.id.recyclerView:
                        if (findInfoBean != null) {
                            FindInfoDetailsActivity.start(activity, StringUtils.toInt(findInfoBean.getConsultationId()));
                        }
                        break;
                }
            }
        } else if (itemType == 33) {
            if (object != null && object instanceof RecommendBean) {
                RecommendBean recommendBean = (RecommendBean) object;
                switch (view.getId()) {
                    case R.id.imbtn_focuson:
                        if (recommendBean != null) {
                            // A user who is not logged in is sent to the login screen with request
                            // code 100, and the follow state is not changed.
                            if (SessionHelper.getUser() == null) {
                                LoginPswActivity.startForResult(activity, 100);
                            } else {
                                toggleFocus(recommendBean, position);
                            }
                        }
                        break;

                }
            }
        }
    }

    private void toggleFocus(RecommendBean recommendBean, int position) {
        // Status 1 counts as followed and leads to an unfollow; any other status leads to a
        // follow.
        if (recommendBean.getStatus() == 1) {
            unfollowUser(StringUtils.toInt(recommendBean.getThirdIdUserId()), position);
        } else {
            followUser(StringUtils.toInt(recommendBean.getThirdIdUserId()), position);
        }
    }

    /**
     * 关注用户
     */
    private void followUser(int thirdIdUserId, int position) {
        // The int id is turned back into a string for the request body.
        CancelHomeRecommendFocusonRequestBean requestBean = new CancelHomeRecommendFocusonRequestBean(StringUtils.nullToEmpty(thirdIdUserId));
        apiService.followRecommend(requestBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(activity, true) {
                    @Override
                    public void onSuccess(String result, String msg) throws IOException {
                        // The item is fetched again by position when the response arrives and
                        // changed only if it is still a RecommendBean of the same user. A failure
                        // leaves the status as it was.
                        DelegateSuperBean object = position >= 0 && position < items.size() ? items.get(position) : null;
                        if (object != null && object instanceof RecommendBean
                                && StringUtils.toInt(((RecommendBean) object).getThirdIdUserId()) == thirdIdUserId) {
                            RecommendBean recommendBean = (RecommendBean) object;
                            recommendBean.setStatus(1);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }

    /**
     * 取消关注
     */
    private void unfollowUser(int thirdIdUserId, int position) {
        CancelHomeRecommendFocusonRequestBean requestBean = new CancelHomeRecommendFocusonRequestBean(StringUtils.nullToEmpty(thirdIdUserId));
        apiService.cancelRecommendFollow(requestBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(activity, true) {
                    @Override
                    public void onSuccess(String result, String msg) throws IOException {
                        // Sets status 0 only after the same position and user check that
                        // followUser makes, so a list that changed during the request is left
                        // alone.
                        DelegateSuperBean object = position >= 0 && position < items.size() ? items.get(position) : null;
                        if (object != null && object instanceof RecommendBean
                                && StringUtils.toInt(((RecommendBean) object).getThirdIdUserId()) == thirdIdUserId) {
                            RecommendBean recommendBean = (RecommendBean) object;
                            recommendBean.setStatus(0);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }

    /**
     * Android 设备申请运行时权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionUtils first routes the result to the methods below that are annotated with
        // REQUEST_CODE, and then the superclass handles it.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 允许权限回掉
     */
    @OnMPermissionGranted(REQUEST_CODE)
    public void onPermissionGranted() {
        // The call goes ahead only after the permission has been granted.
        startCallToTeacher();
    }

    /**
     * 权限未允许
     */
    @OnMPermissionDenied(REQUEST_CODE)
    public void onPermissionDenied() {
        PermissionUtils.getDeniedPermissions(SearchFragment.this, PERMISSIONS);
        ToastUtils.showToast(getString(R.string.you_refused_permission));
    }

    /**
     * 权限总是拒绝的回调  需再次提醒开户 手动设置
     */
    @OnMPermissionNeverAskAgain(REQUEST_CODE)
    public void onPermissionNeverAskAgain() {
        // Once the user has chosen never to be asked again, the system will not prompt, so the
        // dialog's callback opens the app settings screen instead.
        DialogUtils.showTitleContentDialog(activity, "", "", "", getString(R.string.permiss_list_live), new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                UiUtils.openAppSettings(activity);
            }
        });
    }

}
