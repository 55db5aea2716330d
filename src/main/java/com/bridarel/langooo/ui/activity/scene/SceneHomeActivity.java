/*
 * Lists scene-training categories in pages of 15, with pull-to-refresh and load-more, and opens a
 * category's scene list when one is tapped. page holds the next page to request: refresh and the
 * retry button reset it to 1, load-more reuses it, and loadData advances it only when a page comes
 * back non-empty. Page 1 replaces the list and later pages append to it, and after each reply
 * pageView shows empty, error or content depending on what the list holds. Tapping while signed
 * out opens the login screen instead.
 */
package com.bridarel.langooo.ui.activity.scene;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.ui.adapter.SceneHomeAdapter;
import com.bridarel.langooo.ui.bean.SceneHomeBean;
import com.bridarel.langooo.ui.request.CommonListRequestBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 场景训练-首页
 */
public class SceneHomeActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pageView)
    PageView pageView;
    private List<SceneHomeBean> items = new ArrayList<>();
    private SceneHomeAdapter adapter;
    /**
     * For example, after page 1 returns 15 items this becomes 2; if page 2 then comes back empty
     * it stays at 2, so the next load-more asks for page 2 again.
     */
    private int page = 1;

    public static void launch(Context context) {
        context.startActivity(new Intent().setClass(context, SceneHomeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_re_recycler_gray;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setBackButton();
        setToolbarTitle(getString(R.string.sceen_train));

        setupAdapter();
        bindListeners();
        loadData();
    }

    private void bindListeners() {
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Retry from the error or empty state reloads from the first page.
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                loadData();
            }
        });
    }

    private void setupAdapter() {
        adapter = new SceneHomeAdapter(R.layout.item_scene_home, items);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recycleview);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Signed-out users are sent to login with request code 100 instead of opening the scene.
        if (SessionHelper.getUser() == null) {
            LoginPswActivity.startForResult(this, 100);
        } else {
            SceneHomeBean bean = items.get(position);
            if (bean != null) {
                // The id string is converted with StringUtils.toInt, and the name is guarded
                // against null before both are passed on.
                SceneListActivity.start(this, StringUtils.toInt(bean.getId()), StringUtils.nullToEmpty(bean.getName()));
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        page = 1;
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        CommonListRequestBean bean = new CommonListRequestBean(page, 15);
        apiService.getSceneCategories(bean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<SceneHomeBean>>(this, true) {

                    @Override
                    public void onSuccess(List<SceneHomeBean> result, String msg) throws IOException {
                        finishRefresh();

                        // Page 1 clears the old items so a refresh replaces them rather than
                        // duplicating them; the clear happens only on success, so a failed refresh
                        // keeps the old list.
                        if (page == 1) {
                            items.clear();
                        }
                        if (result != null && !result.isEmpty()) {
                            items.addAll(result);
                            page++;
                        }

                        adapter.notifyDataSetChanged();

                        // The empty state shows only when no items are listed.
                        if (items == null || items.isEmpty()) {
                            pageView.showEmpty();
                        } else {
                            pageView.showContent();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        finishRefresh();
                        // The error page replaces the list only when nothing is loaded yet;
                        // otherwise the existing items stay and only the loading indicators stop.
                        if (items == null || items.isEmpty()) {
                            pageView.showError(SceneHomeActivity.this);
                        }
                    }
                });
    }

    /**
     * Stops both indicators, because the same loadData call answers both refresh and load-more.
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }
}
