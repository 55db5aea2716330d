/*
 * Shows a paged list of recommendations in a one-column grid, in one of two modes picked by the
 * "id" argument. With id 0 it requests the all-categories index 20 per page and turns each
 * category into a title row, its recommendations and a trailing spacer row; with any other id it
 * requests that category's recommendations 10 per page. Both loaders share the items list, which
 * the adapter holds directly, and the page counter, which a page-1 success uses to clear the list
 * before it advances. Pull-to-refresh and follow or unfollow success reset the page to 1 and call
 * the loader for the mode, while load-more and the page view's retry call it with the current
 * page. initView must read the arguments before building the adapter and loading, since classifyId
 * decides which loader runs.
 */
package com.bridarel.langooo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.call.TraceReporter;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.ui.activity.RecommendClassifyListActivity;
import com.bridarel.langooo.ui.activity.WebViewActivity;
import com.bridarel.langooo.ui.adapter.RecommendClassifyAdapter;
import com.bridarel.langooo.ui.bean.CategroyUserBean;
import com.bridarel.langooo.ui.bean.MultiItemRecommendClassifyBean;
import com.bridarel.langooo.ui.bean.RecommendAllClassifyResponseBean;
import com.bridarel.langooo.ui.bean.RecommendBean;
import com.bridarel.langooo.ui.request.CancelHomeRecommendFocusonRequestBean;
import com.bridarel.langooo.ui.request.CommonListRequestBean;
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

/**
 * Handles row taps, child-view taps, pull-to-refresh and load-more, and routes each back into the
 * loader for the current mode.
 */
public class RecommendClassifyListFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pageView)
    PageView pageView;

    /**
     * The adapter is built around this same list, and the span lookup reads from it, so the grid
     * shows whatever is added here once notifyDataSetChanged is called.
     */
    private List<MultiItemRecommendClassifyBean> items = new ArrayList<>();
    /**
     * 0 selects the all-categories mode, and it stays 0 when there is no arguments bundle.
     */
    private int classifyId;
    /**
     * Next page to request. It starts at 1 and is set back to 1 by refresh and by follow or
     * unfollow success; it advances only in the success callbacks.
     */
    private int page = 1;
    private RecommendClassifyAdapter adapter;

    /**
     * Stores the id under the key "id", which readArguments reads back in initView.
     */
    public static RecommendClassifyListFragment newInstance(int classifyId) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", classifyId);
        RecommendClassifyListFragment fragment = new RecommendClassifyListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view fields are null until binding runs and after unbind clears them, so this check
        // keeps an early or late resume from failing.
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_re_recycler_vp;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View mRoot) {
        // The callbacks call adapter.notifyDataSetChanged, so the adapter must exist before the
        // first request starts.
        readArguments();

        initAdapter();
        if (this.classifyId == 0) {
            requestClassifyList();
        } else {
            loadRecommends();
        }

        setListeners();
    }

    private void setListeners() {
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (classifyId == 0) {
                    requestClassifyList();
                } else {
                    loadRecommends();
                }
            }
        });
    }

    /**
     * 获取单个分类的推荐列表数据
     */
    private void loadRecommends() {
        // Asks for 10 recommendations of the current page in this category.
        RecommendClassifyListRequestBean requestBean = new RecommendClassifyListRequestBean(classifyId, page, 10);
        apiService.getRecommendsByCategory(requestBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<RecommendBean>>(activity, true) {
                    @Override
                    public void onSuccess(List<RecommendBean> response, String result) throws IOException {
                        pageView.showContent();
                        // Clearing only on page 1 makes a refresh replace the rows, while later
                        // pages append to them.
                        if (page == 1) items.clear();
                        finishRefresh();
                        if (response != null && !response.isEmpty()) {
                            addRecommendItems(response);
                            // The counter moves only when the page had rows. An empty page leaves
                            // it as it is, so the next load-more asks for the same page again, and
                            // the empty call below still notifies the adapter and shows the empty
                            // view if nothing is listed.
                            page++;
                        } else {
                            addRecommendItems(new ArrayList<RecommendBean>());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) throws IOException {
                        finishRefresh();
                        // Rows already on screen stay visible on failure; the state view replaces
                        // them only when the list is empty, with state 2 when a network is
                        // connected and state 3 otherwise.
                        if (items.size() == 0) {
                            if (NetworkUtils.isNetworkConnected(RecommendClassifyListFragment.this.getContext())) {
                                pageView.showState(2);
                            } else {
                                pageView.showState(3);
                            }
                        }
                    }
                });
    }

    /**
     * Every recommendation here gets the argument pattern that addClassifyItems gives only to the
     * first recommendation of a category: (4, 1, 4) for type 5 and (2, 1, 2) for any other type.
     */
    private void addRecommendItems(List<RecommendBean> response) {
        for (int i = 0; i < response.size(); i++) {
            RecommendBean recommendBean = response.get(i);
            if (recommendBean.getType() != 5) {
                items.add(new MultiItemRecommendClassifyBean(2, 1, 2, recommendBean));
            } else {
                items.add(new MultiItemRecommendClassifyBean(4, 1, 4, recommendBean));
            }
        }
        adapter.notifyDataSetChanged();
        // This tests the whole list, not just this batch, so an empty later page still shows
        // content when earlier pages had rows.
        if (items != null && !items.isEmpty()) {
            pageView.showContent();
        } else {
            pageView.showEmpty();
        }
    }

    /**
     * 获取所有分类的推荐列表数据
     */
    private void requestClassifyList() {
        // Asks for 20 categories of the current page.
        CommonListRequestBean requestBean = new CommonListRequestBean(page, 20);
        apiService.getRecommendCategoryIndex(requestBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<RecommendAllClassifyResponseBean>(activity, true) {
                    @Override
                    public void onSuccess(RecommendAllClassifyResponseBean response, String result) throws IOException {
                        pageView.showContent();
                        if (page == 1) items.clear();
                        finishRefresh();
                        // Unlike the single-category loader, any non-null response advances the
                        // page, even one with no categories.
                        if (response != null) {
                            addClassifyItems(response);
                            page++;
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) throws IOException {
                        finishRefresh();
                        if (items.size() == 0) {
                            if (NetworkUtils.isNetworkConnected(RecommendClassifyListFragment.this.getContext())) {
                                pageView.showState(2);
                            } else {
                                pageView.showState(3);
                            }
                        }
                    }
                });
    }

    /**
     * 添加数据
     *
     * @param response
     */
    private void addClassifyItems(RecommendAllClassifyResponseBean response) {
        // Example: a category whose recommendations have types 1, 5 and 1 gives a title row, then
        // type 2 for j=0, type 5 for j=1 and type 3 for j=2, then the spacer row of type 6, five
        // rows in all.
        List<CategroyUserBean> categroyUserList = response.getCategroyUserList();
        if (categroyUserList != null && !categroyUserList.isEmpty()) {
            for (int i = 0; i < categroyUserList.size(); i++) {
                CategroyUserBean categroyUserBean = categroyUserList.get(i);
                // A null category adds nothing, not even its title or spacer.
                if (categroyUserBean != null) {
                    // The title row holds the category name, its show-more flag and its id; the
                    // img_more tap later reads the id and title back from this row.
                    items.add(new MultiItemRecommendClassifyBean(
                            1, 1,
                            categroyUserList.get(i).getThirdCategeroyName(),
                            categroyUserList.get(i).isShowMore(),
                            categroyUserList.get(i).getThirdCategroyId()));//添加标题
                    List<RecommendBean> recommendList = categroyUserBean.getThirdUserRecommendResponseVoList();
                    if (recommendList != null && !recommendList.isEmpty()) {
                        for (int j = 0; j < recommendList.size(); j++) {
                            RecommendBean recommendBean = recommendList.get(j);
                            // A null entry is skipped but j still counts it, so if the first entry
                            // is null the next one gets the 3 or 5 variant instead of 2 or 4.
                            if (recommendBean != null) {
                                if (recommendBean.getType() != 5) {
                                    if (j == 0) {
                                        items.add(new MultiItemRecommendClassifyBean(2, 1,
                                                2, recommendBean));
                                    } else {
                                        items.add(new MultiItemRecommendClassifyBean(3,
                                                1, 3, recommendBean));
                                    }
                                } else {
                                    if (j == 0) {
                                        items.add(new MultiItemRecommendClassifyBean(4, 1
                                                , 4, recommendBean));
                                    } else {
                                        items.add(new MultiItemRecommendClassifyBean(5, 1
                                                , 5, recommendBean));
                                    }
                                }
                            }
                        }
                    }
                    items.add(new MultiItemRecommendClassifyBean(6, 1));//添加一个尾部空白，用来隔开两个分类
                }
            }
        }
        adapter.notifyDataSetChanged();
        if (items != null && !items.isEmpty()) {
            pageView.showContent();
        } else {
            pageView.showEmpty();
        }
    }

    /**
     * 完成刷新
     */
    private void finishRefresh() {
        // The same success and failure callbacks serve both refresh and load-more, so both
        // indicators are stopped whichever one started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void initAdapter() {
        adapter = new RecommendClassifyAdapter(items);
        // A grid with a span count of 1, where each row's span comes from the lookup below.
        recycleview.setLayoutManager(new GridLayoutManager(activity, 1));
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Position indexes items directly, since the adapter shows that same list.
                return items.get(position).getSpanSize();
            }
        });
        // Attaches the adapter to the RecyclerView so the list is displayed there.
        adapter.bindToRecyclerView(recycleview);
    }

    /**
     * 取从上一个界面传递过来的数据
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, which selects the all-categories mode.
            classifyId = bundle.getInt("id");
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemRecommendClassifyBean bean = items.get(position);
        if (bean == null) {
            return;
        }
        RecommendBean recommendBean = null;
        switch (view.getId()) {
            case R.id.imbtn_focuson://关注按钮
                recommendBean = bean.getClassifyBean();
                if (recommendBean != null) {
                    // With no logged-in user, the login screen opens with request code 100 and no
                    // follow request is sent.
                    if (SessionHelper.getUser() == null) {
                        LoginPswActivity.startForResult(activity, 100);
                    } else {
                        handleFocusClick(recommendBean);
                    }
                }
                break;
            case R.id.img_more://查看更多
                // The id and title come from the tapped row, normally a category title row, and
                // open that category's own list.
                RecommendClassifyListActivity.start(activity,
                        StringUtils.toInt(items.get(position).getId()),
                        StringUtils.nullToEmpty(items.get(position).getTitle()));
                break;
            default:
                break;
        }
    }

    /**
     * 点击关注按钮
     *
     * @param classifyBean
     */
    private void handleFocusClick(RecommendBean classifyBean) {
        // Status 1 sends cancelRecommendFollow and any other status sends followRecommend, both
        // keyed by the user id parsed to an int.
        if (classifyBean.getStatus() == 1) {
            unfollowUser(StringUtils.toInt(classifyBean.getThirdIdUserId()));
        } else {
            followUser(StringUtils.toInt(classifyBean.getThirdIdUserId()));
        }
    }

    /**
     * 关注用户
     *
     * @param userId 用户id
     */
    private void followUser(int userId) {

        // The int user id is turned back into a string for the request bean.
        CancelHomeRecommendFocusonRequestBean cancelBean = new CancelHomeRecommendFocusonRequestBean(StringUtils.nullToEmpty(userId));
        apiService.followRecommend(cancelBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(activity, true) {
                    @Override
                    public void onSuccess(String response, String result) throws IOException {
                        // Resetting to page 1 reloads from the start, so the list is replaced with
                        // fresh follow states and any pages loaded past the first are dropped.
                        page = 1;
                        if (classifyId == 0) {
                            requestClassifyList();
                        } else {
                            loadRecommends();
                        }
                    }

                    // A failed follow changes nothing on screen.
                    @Override
                    public void onFailure(int errorCode, String errorMessage) throws IOException {

                    }
                });
    }

    /**
     * 取消关注
     */
    private void unfollowUser(int userId) {
        CancelHomeRecommendFocusonRequestBean cancelBean = new CancelHomeRecommendFocusonRequestBean(StringUtils.nullToEmpty(userId));
        apiService.cancelRecommendFollow(cancelBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(activity, true) {
                    @Override
                    public void onSuccess(String response, String result) throws IOException {
                        page = 1;
                        if (classifyId == 0) {
                            requestClassifyList();
                        } else {
                            loadRecommends();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) throws IOException {

                    }
                });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh always starts over from page 1.
        page = 1;
        if (classifyId == 0) {
            requestClassifyList();
        } else {
            loadRecommends();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Types 2 to 5 open the recommendation URL in a web view. Title rows and spacers match no
        // case, so recommendBean stays null and nothing is reported.
        MultiItemRecommendClassifyBean multiItemRecommendClassifyBean = items.get(position);
        RecommendBean recommendBean = null;
        if (multiItemRecommendClassifyBean != null) {
            switch (multiItemRecommendClassifyBean.getItemType()) {
                case 2:
                case 3:
                    recommendBean = multiItemRecommendClassifyBean.getClassifyBean();
                    WebViewActivity.start(activity, StringUtils.nullToEmpty(recommendBean.getUrl()));
                    break;
                case 4:
                case 5:
                    recommendBean = multiItemRecommendClassifyBean.getClassifyBean();
                    WebViewActivity.start(activity, StringUtils.nullToEmpty(recommendBean.getUrl()));
                    break;
            }
            if (recommendBean != null) {
                // Reports a look action with the recommended user's id as the tag.
                TraceReporter.reportActionWithTag(TraceReporter.TracePosition.PERIPHERY, TraceReporter.TraceAction.LOOK, recommendBean.getThirdIdUserId() + "");
            }
        }
    }

    // 加载下一页
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Page is not reset, so this requests the page after the last successful one.
        if (classifyId == 0) {
            requestClassifyList();
        } else {
            loadRecommends();
        }
    }
}
