/*
 * Shows a paged, pull-to-refresh list of lessons that can be bought with a coupon, filtered by the
 * category ids passed in through the "ids" extra. Each request goes through loadData. Refresh,
 * load-more and the retry button all share the page counter and the items list, and the list is
 * owned jointly with the adapter. The success handler appends or replaces rows, moves the page
 * counter forward and switches pageView between content and empty. The failure handler only shows
 * the error view when nothing has been loaded yet.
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

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.delegate_adapter.HomeAdapter;
import com.bridarel.langooo.ui.adapter.delegate_adapter.HomeOtherAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.LessonsBean;
import com.bridarel.langooo.ui.bean.LessonsGoodBean;
import com.bridarel.langooo.ui.request.GengRequestBean;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CouponUseListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pageView)
    PageView pageView;

    /**
     * Handed to the adapter at construction, so the activity mutates this same list and then calls
     * notifyDataSetChanged instead of passing new data.
     */
    private List<DelegateSuperBean> items = new ArrayList<>();
    private HomeOtherAdapter homeAdapter;
    /**
     * One-based number of the next page to request; it only advances after a non-empty batch
     * arrives.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * Stays null when the extra is missing, and is sent unchanged with every request.
     */
    private String useCategoryIds;

    /**
     * The "ids" key must match the one read in readIntentExtras().
     */
    public static void start(Context context, String ids){
        Intent intent = new Intent(context,CouponUseListActivity.class);
        intent.putExtra("ids",ids);
        context.startActivity(intent);
    }

    /**
     * readIntentExtras must run before loadData so the first request carries the category ids, and
     * setupViews must run before it so the response has an adapter to notify.
     */
    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setBackButton();
        setToolbarTitle(getString(R.string.coupon_can_use_course));
        readIntentExtras();
        setupViews();
        loadData();
    }

    private void readIntentExtras(){
        Intent intent = getIntent();
        if(intent != null){
            useCategoryIds = intent.getStringExtra("ids");
        }
    }

    private void setupViews(){
        homeAdapter = new HomeOtherAdapter(items);

        // Resetting page to 1 makes the success handler clear the old rows before adding the new
        // batch.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });
        // Leaves page as it is, so this requests the page after the last non-empty batch. If the
        // previous batch was empty, the same page is asked for again.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });

        recycleview.setLayoutManager(new LinearLayoutManager(this));
        homeAdapter.bindToRecyclerView(recycleview);
        homeAdapter.setOnItemClickListener(this);

        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadData();
            }
        });

    }

    /**
     * The full-screen loading state is shown only while the list is empty, so refresh and
     * load-more keep the existing rows visible. Example: page 1 returns 10 lessons, giving
     * items=10 and page=2; a load-more that returns 0 leaves items=10 and page=2.
     */
    private void loadData(){
        if (items.size() == 0 && pageView != null){
            pageView.showLoading();
        }
        GengRequestBean bean = new GengRequestBean();
        bean.setUseCategroyIds(useCategoryIds);
        bean.setPage(""+page);
        bean.setPagesize(""+pageSize);
        apiService.getLessonListPage(bean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<List<LessonsGoodBean>>(this,false) {
            @Override
            public void onSuccess(List<LessonsGoodBean> bean, String message) throws IOException {
                // Both indicators are stopped because the handler cannot tell whether a refresh or
                // a load-more started the request.
                if (refreshLayout != null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Clearing on page 1 only after the response arrives lets a refresh replace the
                // rows rather than append to them, without blanking the screen while it waits.
                if (page == 1)
                    items.clear();

                if (pageView != null){
                    pageView.showContent();
                }

                // A null or empty batch adds nothing and does not move page forward.
                if (bean != null && !bean.isEmpty()){
                    items.addAll(bean);
                    page ++;
                }
                if (homeAdapter != null){
                    homeAdapter.notifyDataSetChanged();
                }

                // Runs after showContent, so with zero rows the empty state wins.
                if(pageView != null && items.size() == 0){
                    pageView.showEmpty();
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) throws IOException {
                if(refreshLayout != null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // When rows are already shown, a failure only stops the indicators and keeps the
                // content on screen.
                if(pageView != null && items.size() == 0){
                    pageView.showError(CouponUseListActivity.this);
                }


            }
        });
    }



    @Override
    protected int getLayoutId() {
        return R.layout.act_re_recycler_gray;
    }

    /**
     * position indexes the same list the adapter displays.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(homeAdapter == null)return;
        DelegateSuperBean superBean = items.get(position);
        if(superBean == null || superBean == null)return;
        // Only LessonsBean rows open a detail screen; other DelegateSuperBean types ignore the
        // click.
        if( superBean instanceof LessonsBean){
            HomeAdapter.openLessonDetail(this, (LessonsBean) superBean);
        }
    }
}
