/*
 * Shows a paged list of recommendation entries in a pull-to-refresh RecyclerView. The list holds
 * either the user's followed entries (type 1) or general recommendations, chosen from the launch
 * extras in initViews. Both loaders share the page counter and recommendList, which the adapter
 * displays, so each response changes that list in place and then notifies the adapter. Refresh,
 * the PageView retry button and a successful follow or unfollow all reset page to 1 and reload,
 * while load-more requests the current page. After any successful load, leaving through the back
 * key or the toolbar back button posts an EventBus message with code 28.
 */
package com.bridarel.langooo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.HomeRecommendMoreAdapter;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.RecommendBean;
import com.bridarel.langooo.ui.request.CancelHomeRecommendFocusonRequestBean;
import com.bridarel.langooo.ui.request.CommonListRequestBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeRecommendActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pageView)
    PageView pageView;
    private HomeRecommendMoreAdapter adapter;

    // 1 shows the followed users, anything else the recommendations
    private int pageType = 2;

    /**
     * The loaders clear and append to this same instance, which initAdapter hands to the adapter,
     * and then call notifyDataSetChanged.
     */
    private List<RecommendBean> recommendList = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It advances only when a response brings at least one
     * entry, so after an empty response the next load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Set to true by the first successful load of either list and never reset; it gates the
     * EventBus post when the user leaves.
     */
    private boolean loaded = false;

    /**
     * Wraps the type in a "data" bundle, which readIntent unpacks. It starts the activity with
     * request code 100 so the caller gets a result callback, then applies the slide-in transition.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        intent.putExtra("data", bundle);
        intent.setClass(activity, HomeRecommendActivity.class);
        activity.startActivityForResult(intent, 100);
        slideInFromRight(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_re_recycler;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // readIntent must run first because pageType picks both the title and the loader.
        // initAdapter must come before the load and bindListeners, since both use adapter.
        readIntent();
        setBackButton();
        initAdapter();

        if (pageType == 1) {
            setToolbarTitle(getString(R.string.mine_my_focuson));
            loadFocusedList();
        } else {
            setToolbarTitle(getString(R.string.recommend));
            loadRecommendList();
        }
        bindListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The event is posted only for the back key and only after a load has succeeded; the key
        // still goes to the superclass so normal back handling happens.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && loaded) {
            EventBus.getDefault().post(new EventMsgBean(28, ""));
        }
        return super.onKeyDown(keyCode, event);
    }

    private void bindListeners() {
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The retry button on the PageView reloads from page 1 for whichever list type is shown.
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadList();
            }
        });

    }

    @Override
    public void onClick(View view) {
        // super.onClick runs first so the base class still handles the click; the event is posted
        // only for the left toolbar button.
        super.onClick(view);
        if (view.getId() == R.id.toolbar_left) {
            if (loaded) {
                EventBus.getDefault().post(new EventMsgBean(28, ""));
            }
        }
    }

    private void reloadList() {
        // Resetting page makes the next successful response clear recommendList before it adds the
        // first page.
        page = 1;
        if (pageType == 1) {
            loadFocusedList();
        } else {
            loadRecommendList();
        }
    }

    /**
     * Requests 20 entries for the current page. On success, page 1 replaces the list and later
     * pages append: with page 3 and 20 entries returned, the list grows by 20 and page becomes 4.
     * The PageView shows state 1 while the list is empty and the content otherwise. On failure the
     * error view appears only when nothing is listed yet, so a failed load-more keeps the rows
     * already shown.
     */
    private void loadRecommendList() {
        CommonListRequestBean requestBean = new CommonListRequestBean(page, 20);
        apiService.getAllRecommendations(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<RecommendBean>>(this,true) {
                    @Override
                    public void onSuccess(List<RecommendBean> list, String message) throws IOException {
                        if (page == 1) {
                            recommendList.clear();
                        }
                        if (list != null && !list.isEmpty()) {
                            recommendList.addAll(list);
                            page++;
                        }
                        adapter.notifyDataSetChanged();
                        finishRefresh();
                        if (recommendList == null || recommendList.isEmpty()) {
                            pageView.showState(1);
                        } else {
                            pageView.showContent();
                        }
                        loaded = true;
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {
                        finishRefresh();
                        if (recommendList.isEmpty()) {
                            pageView.showError();
                        }
                    }


                });
    }

    /**
     * Same flow as loadRecommendList, using the followed-entries endpoint. The two success
     * handlers share page, recommendList and loaded, so a change to one usually belongs in both.
     */
    private void loadFocusedList() {
        CommonListRequestBean requestBean = new CommonListRequestBean(page, 20);
        apiService.getMyFollowRecommendPage(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<RecommendBean>>(this,true) {
                    @Override
                    public void onSuccess(List<RecommendBean> list, String message) throws IOException {
                        if (page == 1) {
                            recommendList.clear();
                        }
                        if (list != null && !list.isEmpty()) {
                            recommendList.addAll(list);
                            page++;
                        }
                        adapter.notifyDataSetChanged();
                        finishRefresh();
                        if (recommendList == null || recommendList.isEmpty()) {
                            pageView.showState(1);
                        } else {
                            pageView.showContent();
                        }
                        loaded = true;
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {

                        finishRefresh();
                        if (recommendList.isEmpty()) {
                            pageView.showError();
                        }
                    }

                });
    }


    /**
     * Ends both the refresh and the load-more animation because the loaders do not track which
     * gesture started them. The null check covers a call after the views were cleared.
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    private void initAdapter() {
        adapter = new HomeRecommendMoreAdapter(R.layout.item_home_focuson, recommendList);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recycleview);
    }

    private void readIntent() {
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            // getInt returns 0 when "type" is absent, and 0 selects recommendations, the same as
            // the default 2 that applies when no bundle was sent.
            pageType = bundle.getInt("type");
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the follow button act. A signed-out user is sent to login with request code
        // 100 instead. An entry whose status converts to 1 triggers cancelFocus and any other
        // status triggers followUser, both with the id from getThirdIdUserId.
        RecommendBean recommend = recommendList.get(position);
        //关注
        if (view.getId() == R.id.imbtn_focuson) {
            if (SessionHelper.getUser() == null) {
                LoginPswActivity.startForResult(this, 100);
                return;
            }
           if (StringUtils.toInt(recommend.getStatus()) == 1) {
                cancelFocus(StringUtils.toInt(recommend.getThirdIdUserId()));
            } else {
                followUser(StringUtils.toInt(recommend.getThirdIdUserId()));
            }
        }

    }

    /**
     * On success the whole list reloads from page 1, so the entry's new follow status comes from
     * the server rather than being changed locally.
     */
    private void followUser(int userId) {
        CancelHomeRecommendFocusonRequestBean requestBean = new CancelHomeRecommendFocusonRequestBean(StringUtils.nullToEmpty(userId));
        apiService.followRecommend(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this,true) {
                    @Override
                    public void onSuccess(String data, String message) throws IOException {
                        reloadList();
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {

                    }
                });
    }



    /**
     * Mirror of followUser for unfollowing. It builds the same request bean type and also reloads
     * from page 1 on success.
     */
    private void cancelFocus(int userId) {
        CancelHomeRecommendFocusonRequestBean requestBean = new CancelHomeRecommendFocusonRequestBean(StringUtils.nullToEmpty(userId));
        apiService.cancelRecommendFollow(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this,true) {
                    @Override
                    public void onSuccess(String data, String message) throws IOException {
                        reloadList();
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {

                    }
                });

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes recommendList directly because the adapter shows that same list; a null
        // entry opens nothing.
        RecommendBean bean = recommendList.get(position);
        if (bean != null) {
            WebViewActivity.start(this, StringUtils.nullToEmpty(bean.getUrl()));
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reloadList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more does not reset page, so it requests the page after the last one that returned
        // entries.
        if (pageType == 1) {
            loadFocusedList();
        } else {
            loadRecommendList();
        }
    }
}
