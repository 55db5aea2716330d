/*
 * Shows a paged list of recommendations for one category, whose id and title come from the bundle
 * built by start. loadData fetches pages of 10 for classId. The page counter begins at 1, is reset
 * to 1 by pull-to-refresh and after a follow change, and only grows when a page returns entries.
 * Entries are wrapped in MultiItemRecommendClassifyBean objects in items, the list read by both
 * the adapter and its span lookup. Tapping an entry opens its url in WebViewActivity, and the
 * follow button sends a follow or unfollow, or first sends a user without a session to login.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.RecommendClassifyAdapter;
import com.bridarel.langooo.ui.bean.MultiItemRecommendClassifyBean;
import com.bridarel.langooo.ui.bean.RecommendBean;
import com.bridarel.langooo.ui.request.CancelHomeRecommendFocusonRequestBean;
import com.bridarel.langooo.ui.request.RecommendClassifyListRequestBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.NetworkUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/*
 * 推荐分类, 分类列表;
 *
 * */
public class RecommendClassifyListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.pageView)
    PageView pageView;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private RecommendClassifyAdapter adapter;

    private String title;

    /**
     * Next page to request; 1 means the list is replaced rather than extended.
     */
    private int page = 1;
    private int classId;
    /**
     * Shared with the adapter and the span lookup, so it is changed in place and never reassigned.
     */
    private List<MultiItemRecommendClassifyBean> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.act_re_recycler;
    }

    /**
     * Packs id and title into a Bundle under the data extra, the key readIntentData reads.
     */
    public static void start(Context context, int id, String title) {
        Intent inent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("title", title);
        inent.putExtra("data", bundle);
        inent.setClass(context, RecommendClassifyListActivity.class);

        context.startActivity(inent);
        slideInFromRight(context);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Must run first, because the toolbar title and loadData use the title and classId it
        // sets.
        readIntentData();
        setBackButton();
        setToolbarTitle(title);

        initAdapter();
        initListeners();
        loadData();
    }

    private void initListeners() {
        // The page view's retry control reloads the current page.
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    private void loadData() {
        // Category id, the current page and a fixed page size of 10.
        RecommendClassifyListRequestBean requestBean = new RecommendClassifyListRequestBean(
                classId, page, 10
        );
        apiService
                .getRecommendsByCategory(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<RecommendBean>>(this) {
                    @Override
                    public void onSuccess(List<RecommendBean> result, String message) throws IOException {
                        pageView.showContent();
                        // On page 1 the old entries are dropped before the new ones are added,
                        // which turns a refresh into a replace.
                        if (page == 1) {
                            items.clear();
                            adapter.notifyDataSetChanged();
                        }
                        finishRefresh();
                        // page advances only after a non-empty result, so an empty page is
                        // requested again on the next load-more. When page 1 comes back empty, the
                        // list stays cleared and appendItems, which holds the showEmpty call, is
                        // skipped.
                        if (result != null && !result.isEmpty()) {
                            appendItems(result);
                            page++;
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {

                        finishRefresh();
                        // A failure changes the page view only when nothing is listed: state 2
                        // when the network is connected, state 3 when not. Entries already shown
                        // stay visible.
                        if (items.size() == 0) {
                            if (NetworkUtils.isNetworkConnected(RecommendClassifyListActivity.this)) {
                                pageView.showState(2);
                            } else {
                                pageView.showState(3);
                            }

                        }
                    }
                });
    }

    private void appendItems(List<RecommendBean> result) {
        for (int i = 0; i < result.size(); i++) {
            RecommendBean bean = result.get(i);
            // Type 5 entries get the wrapper built with (4, 1, 4, bean) and every other type gets
            // (2, 1, 2, bean).
            if (bean.getType() != 5) {
                items.add(new MultiItemRecommendClassifyBean(2, 1, 2, bean));
            } else {
                items.add(new MultiItemRecommendClassifyBean(4, 1, 4, bean));
            }
        }

        adapter.notifyDataSetChanged();

        if (items != null && !items.isEmpty()) {
            pageView.showContent();
        } else {
            pageView.showEmpty();
        }
    }

    private void initAdapter() {
        adapter = new RecommendClassifyAdapter(items);
        // A single-span grid; the lookup asks each wrapper for its span size by position.
        recycleview.setLayoutManager(new GridLayoutManager(this, 1));
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return items.get(position).getSpanSize();
            }
        });
        adapter.bindToRecyclerView(recycleview);
    }

    private void readIntentData() {
        // Without the bundle, title stays null and classId stays 0.
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            title = bundle.getString("title");
            classId = bundle.getInt("id");
        }

    }


    private void finishRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemRecommendClassifyBean item = items.get(position);

        // 打开页面
        if (null != item) {
            RecommendBean bean = item.getClassifyBean();
            if (bean != null) {
                // A null url is passed on as an empty string.
                WebViewActivity.start(this, StringUtils.nullToEmpty(bean.getUrl()));
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the next response replace the list.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more requests the current page, which the last non-empty load has already advanced.
        loadData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemRecommendClassifyBean item = items.get(position);
        if (item == null) {
            return;
        }


        switch (view.getId()) {
            case R.id.imbtn_focuson:
                //关注
                RecommendBean bean = item.getClassifyBean();

                if (bean != null) {
                    // Without a logged-in user the follow request is not sent; the login screen
                    // opens with request code 100 instead.
                    if (SessionHelper.getUser() == null) {
                        LoginPswActivity.startForResult(this, 100);
                        return;
                    }
                    toggleFocus(bean);
                }
                break;
            default:
                break;
        }
    }

    private void toggleFocus(RecommendBean bean) {
        // Status 1 (followed, the cancel icon) sends an unfollow and any other status a follow. The
        // id is parsed from a string and formatted back for the request.
        if (bean.getStatus() == 1) {
            cancelFocus(StringUtils.toInt(bean.getThirdIdUserId()));
        } else {
            focus(StringUtils.toInt(bean.getThirdIdUserId()));
        }
    }

    private void cancelFocus(int id) {
        CancelHomeRecommendFocusonRequestBean requestBean = new CancelHomeRecommendFocusonRequestBean(StringUtils.nullToEmpty(id));
        apiService
                .cancelRecommendFollow(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(String result, String message) throws IOException {
                        // After an unfollow the list reloads from page 1 to show the new status; a
                        // failure changes nothing.
                        page = 1;
                        loadData();
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {

                    }
                });
    }

    private void focus(int id) {
        CancelHomeRecommendFocusonRequestBean requestBean = new CancelHomeRecommendFocusonRequestBean(StringUtils.nullToEmpty(id));
        apiService
                .followRecommend(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(String result, String message) throws IOException {
                        // A successful follow triggers the same reload from page 1.
                        page = 1;
                        loadData();
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {

                    }
                });
    }

}
