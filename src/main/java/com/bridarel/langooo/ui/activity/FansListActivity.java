/*
 * Shows a paged list of followers for the user whose id arrives in the intent's "data" bundle,
 * fetched 20 per page from the follower-list API. initViews reads that id, subscribes to EventBus,
 * builds the adapter over the shared fansList, requests page 1 and then attaches the refresh,
 * load-more, item-click and retry listeners. The pageNum field is the next page to ask for.
 * Refresh, retry and event code 12 reset it to 1, and it advances only when a page comes back
 * non-empty. Each response updates fansList, the adapter, the refresh indicators and the PageView
 * state: the content, an empty message that depends on whether the list is the signed-in user's
 * own, or an error state.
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
import com.bridarel.langooo.ui.adapter.FansListAdapter;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.FansListBean;
import com.bridarel.langooo.ui.request.CommonToUidRequestBean;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 粉丝列表
 */
public class FansListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {

    /**
     * Next page to request. onSuccess increments it only when a page brings rows, so after page 1
     * returns 20 rows it is 2. After an empty page it stays put, and load-more asks for that page
     * again.
     */
    private int pageNum = 1;
    /**
     * The same list instance is handed to the adapter in initRecyclerView. loadFans clears and
     * appends to it in place and then notifies, so it must not be reassigned.
     */
    private List<FansListBean> fansList = new ArrayList<>();
    /**
     * Created in initRecyclerView. bindListeners and the loadFans callbacks dereference it, so
     * initRecyclerView has to run before either.
     */
    private FansListAdapter adapter;

    /**
     * 用户id
     * intent 数据 : data  Bundle()
     */
    private int userId;
    /**
     * These three fields are filled and later nulled by FansListActivity_ViewBinding.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pageView)
    PageView pageView;

    /**
     * Packs the id into a nested Bundle under "data", which readIntentExtras reads back.
     */
    public static void start(Context activity, int id) {
        Intent it = new Intent();
        Bundle bp = new Bundle();
        bp.putInt("id", id);
        it.putExtra("data", bp);
        it.setClass(activity, FansListActivity.class);
        activity.startActivity(it);
        slideInFromRight(activity);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // The steps run in order for a reason. userId must be read before loadFans builds its
        // request, and initRecyclerView must create the adapter before loadFans notifies it and
        // bindListeners registers a click on it.
        readIntentExtras();
        EventBus.getDefault().register(this);
        setBackButton();
        setToolbarTitle(getString(R.string.mine_fans));
        initRecyclerView();
        loadFans(pageNum);
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean msgBean) {
        // Only code 12 is handled here. It restarts the list from page 1, and the page-1 branch of
        // onSuccess then replaces the old rows.
        if (msgBean.getCode() == 12) {
            pageNum = 1;
            loadFans(pageNum);
        }
    }

    public void readIntentExtras() {
        Bundle bundle = getIntent().getBundleExtra("data");
        // Without the bundle, userId keeps its default of 0, and that value is what gets
        // requested.
        if (bundle != null) {
            userId = bundle.getInt("id");
        }
    }


    private void bindListeners() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        // Retry from the PageView error state reloads from page 1, the same as a pull-to-refresh.
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum = 1;
                loadFans(pageNum);
            }
        });
    }


    /**
     * The parameter picks the page sent; a response for a page the field no longer expects is
     * dropped. The callbacks read the field through
     * FansListActivity.this, so callers must set the field first. Pages are requested 20 at a
     * time.
     */
    private void loadFans(final int pageNum) {
        // Requests the given page of userId's followers with a fixed page size of 20.
        CommonToUidRequestBean requestBean = new CommonToUidRequestBean(userId, pageNum, 20);
        apiService.getFollowerList(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<FansListBean>>(this) {
                    @Override
                    public void onSuccess(List<FansListBean> details, String msg) throws IOException {
                        // Example: a load-more for page 3 is in flight, then a refresh sets the
                        // field to 1. When page 3 arrives, its parameter 3 no longer equals 1, so
                        // it is ignored and cannot append onto the refreshed list.
                        if (pageNum != FansListActivity.this.pageNum) {
                            return;
                        }
                        // Page 1 replaces the rows instead of appending, so a refresh does not
                        // duplicate entries.
                        if (FansListActivity.this.pageNum == 1) {
                            fansList.clear();
                        }
                        if (details != null && !details.isEmpty()) {
                            fansList.addAll(details);
                            // The page counter advances only after rows are stored, which keeps it
                            // pointing at the first page not yet loaded.
                            FansListActivity.this.pageNum++;
                        }
                        adapter.notifyDataSetChanged();

                        // The binding's unbind sets this field to null, so the indicators are
                        // stopped only while the view is still bound.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }

                        // Chooses the page state from the whole accumulated list, not just this
                        // response, so an empty later page still leaves the earlier rows showing.
                        if (fansList != null && !fansList.isEmpty()) {
                            pageView.showContent();
                        } else {

                            // When the list being viewed belongs to the signed-in user, the empty
                            // state is a tip with a title and body. For anyone else it is a single
                            // message.
                            if (SessionHelper.getUser() != null && SessionHelper.getUser().getUid() == userId) {
                                pageView.showEmptyTip(getString(R.string.empty_fan_tip), getString(R.string.empty_fan_content));
                            } else {
                                pageView.showEmpty(getString(R.string.empty_fan_ta));
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        // On failure the indicators are stopped just as on success. Rows already
                        // loaded stay visible, and PageView state 2 is shown only when there is
                        // nothing to display.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }

                        if (fansList != null && !fansList.isEmpty()) {
                            pageView.showContent();
                        } else {
                            pageView.showState(2);
                        }
                    }
                });
    }

    private void initRecyclerView() {
        // The adapter wraps fansList directly, which is why notifyDataSetChanged alone reflects
        // the changes loadFans makes.
        adapter = new FansListAdapter(R.layout.item_fans, fansList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycleview.setLayoutManager(manager);
        adapter.bindToRecyclerView(recycleview);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain the refreshLayout, recycleview and pageView ids that the
        // binding requires.
        return R.layout.act_re_recycler;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // The field is reset before the call because the response callback compares against it and
        // treats page 1 as a replace.
        pageNum = 1;
        loadFans(pageNum);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Uses the field as it stands, which already points one past the last page that returned
        // rows.
        loadFans(pageNum);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes fansList because the adapter displays that same list. The follow
        // user id is converted to an int before opening that user's page.
        FansListBean fan = fansList.get(position);
        UserCenterActivity.launch(this, StringUtils.toInt(fan.getFollowUserId()));
    }
}
