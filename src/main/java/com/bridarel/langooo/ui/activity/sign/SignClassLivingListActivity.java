/*
 * Shows a paged list of live lessons fetched from getLivingLessons, with pull-to-refresh,
 * load-more and a PageView that switches between loading, content, empty and error states.
 * initViews wires the adapter and listeners before the first request, so the shared items list and
 * the page counter are already bound to the RecyclerView when results arrive. Refresh and the
 * retry button reset page to 1; load-more resends the current page, and page only advances after a
 * page comes back with rows. Tapping a lesson opens its live room when it has a room id, otherwise
 * the lesson detail screen.
 */
package com.bridarel.langooo.ui.activity.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.activity.cc.CcLiveLoginActivity;
import com.bridarel.langooo.ui.adapter.delegate_adapter.HomeAdapter;
import com.bridarel.langooo.ui.adapter.delegate_adapter.HomeOtherAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.LessonsBean;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.ui.request.GengRequestBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SignClassLivingListActivity extends BaseActivity implements BaseQuickAdapter
        .OnItemClickListener, OnLoadMoreListener, OnRefreshListener {


    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    private HomeOtherAdapter otherAdapter;
    @BindView(R.id.pageView)
    PageView pageView;
    /**
     * Next page to request: it starts at 1, is reset to 1 by refresh and retry, and moves up only
     * after a non-empty page has been merged into items.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Backing list shared with otherAdapter, which is built over this same instance, so it is
     * cleared and appended in place rather than reassigned.
     */
    private List<DelegateSuperBean> items = new ArrayList<>();



    public static void start(Context context) {
        Intent intent = new Intent(context, SignClassLivingListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setBackButton();
        setToolbarTitle(getString(R.string.sign_task_share_class));
        setupViews();
        // Views are wired before the first request so the adapter is already attached to items
        // when the first page lands.
        loadLessons();
    }

    private void loadLessons() {
        // The full-screen loading state appears only while nothing is listed; refreshes and
        // load-more over existing rows rely on the refresh layout's own indicator.
        if (items.size() == 0) {
            pageView.showLoading();
        }

        GengRequestBean gengRequestBean = new GengRequestBean();
        gengRequestBean.setPagesize(pageSize + "");
        gengRequestBean.setPage(page + "");

        apiService.getLivingLessons(gengRequestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<LessonsBean>>(this, false) {
                    @Override
                    public void onSuccess(List<LessonsBean> data, String alert) throws IOException {
                        // Both the refresh and the load-more indicator are stopped, because this
                        // one callback answers both gestures.
                        finishRefresh();

                        if (pageView != null) {
                            pageView.showContent();
                        }
                        if (data != null && data.size() > 0) {
                            // Page 1 replaces the list and later pages append: with pageSize 10, a
                            // refresh sets page to 1, clears the old rows, adds ten new ones and
                            // leaves page at 2 for the next load-more.
                            if (page == 1) {
                                items.clear();
                            }
                            items.addAll(data);
                            page++;
                            if (otherAdapter != null) {
                                otherAdapter.notifyDataSetChanged();
                            }

                        } else if (page == 1 && items.size() > 0) {
                            items.clear();
                            if (otherAdapter != null) {
                                otherAdapter.notifyDataSetChanged();
                            }
                        }
                        if (items.size() == 0) {
                            pageView.showEmpty();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        // On failure page is left as it was and rows already shown stay; the error
                        // screen replaces the list only when it is empty.
                        finishRefresh();
                        if (items.size() == 0) {
                            if (pageView != null) {
                                pageView.showError(getBaseContext());
                            }
                        }
                    }
                });

    }

    private void setupViews() {
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadLessons();
            }
        });
        otherAdapter = new HomeOtherAdapter(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        otherAdapter.bindToRecyclerView(recyclerView);
        otherAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
        page = 1;
        loadLessons();
    }

    @Override
    public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
        // Load-more does not raise page itself, because the current value already names the next
        // page not yet fetched.
        loadLessons();
    }

    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_re_recycler;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The bounds check ignores taps past the data list, and only LessonsBean rows react.
        if (position < items.size()) {
            DelegateSuperBean delegateSuperBean = items.get(position);
            if (delegateSuperBean != null && delegateSuperBean instanceof LessonsBean) {
                LessonsBean lessonsBean = (LessonsBean) delegateSuperBean;
                String liveRoomId = lessonsBean.getLiveRoomId();
                // A non-empty live room id opens the live room with the lesson's share data and
                // the stored user's nickname, or a fixed placeholder name when no user is stored;
                // otherwise the lesson detail screen opens.
                if (!TextUtils.isEmpty(liveRoomId)) {
                    UserBean userBean = SessionHelper.getUser();
                    CcLiveLoginActivity.startLiveWithShare(this, liveRoomId, userBean != null ? userBean
                                    .getNickName() :
                                    "无",
                            lessonsBean.getShareResponseVo());
                } else {
                    HomeAdapter.openLessonDetail(this, lessonsBean);
                }
            }
        }
    }
}
