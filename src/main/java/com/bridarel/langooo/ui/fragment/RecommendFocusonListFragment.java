/*
 * Shows one non-paged list in up to two sections, followed users and then recommended users, each
 * with a header row that carries a count and a section type. One home request fills both sections,
 * and the list is rebuilt in full each time. The request runs when the view is first set up, on
 * pull-to-refresh, on the page view's retry, after a follow or unfollow succeeds, and when an
 * EventBus event with code 28 arrives. The fragment registers for events in initView and
 * unregisters in onDestroy. Load-more is switched off because a single response holds the whole
 * list.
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
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.activity.HomeRecommendActivity;
import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.ui.activity.WebViewActivity;
import com.bridarel.langooo.ui.adapter.HomeFocusonAdapter;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.RecommendBean;
import com.bridarel.langooo.ui.bean.SectionHomeFocusonBean;
import com.bridarel.langooo.ui.request.CancelHomeRecommendFocusonRequestBean;
import com.bridarel.langooo.ui.request.CommonRequestBean;
import com.bridarel.langooo.ui.request.HomeRecommendListResponseBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.NetworkUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles header and row taps and pull-to-refresh, and routes each into the single loader.
 */
public class RecommendFocusonListFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, OnRefreshListener {

    /**
     * The section type is stored in each header row and passed to HomeRecommendActivity when that
     * header's more button is tapped.
     */
    private static final int SECTION_MY_FOCUSON = 1;
    private static final int SECTION_RECOMMEND = 2;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pageView)
    PageView pageView;

    private HomeFocusonAdapter adapter;
    /**
     * The adapter is built around this same list, so rows are changed here and then shown through
     * notifyDataSetChanged.
     */
    private List<SectionHomeFocusonBean> items = new ArrayList<>();

    /**
     * The bundle is empty, and this fragment reads no arguments.
     */
    public static RecommendFocusonListFragment newInstance() {
        Bundle bundle = new Bundle();
        RecommendFocusonListFragment fragment = new RecommendFocusonListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_re_recycler_vp;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View mRoot) {
        // The adapter must exist before initListeners attaches listeners to it and before the load
        // callbacks notify it.
        initAdapter(); //初始化界面
        initListeners();//初始化监听器
        loadRecommends();//获取关注界面的数据
        // EventBus rejects registering the same subscriber twice, so the check allows initView to
        // run again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean eventMsgBean) {
        // Runs on the main thread. Only code 28 causes a reload, and every other code is ignored.
        if (eventMsgBean.getCode() == 28) {
            loadRecommends();
        }
    }

    /**
     * 获取关注列表数据
     */
    private void loadRecommends() {
        CommonRequestBean commonRequest = new CommonRequestBean();
        apiService.getRecommendHome(commonRequest)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<HomeRecommendListResponseBean>(activity, true) {
                    @Override
                    public void onSuccess(HomeRecommendListResponseBean response, String result) throws IOException {
                        pageView.showContent();
                        // Each response holds the whole list, so the old rows are always cleared
                        // first.
                        items.clear();
                        refreshLayout.finishRefresh();
                        if (response != null) {
                            addFocusonSections(response);
                        } else {
                            // A null response leaves the cleared list showing the empty view.
                            adapter.notifyDataSetChanged();
                            pageView.showEmpty();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) throws IOException {
                        refreshLayout.finishRefresh();
                        // Rows already on screen stay visible on failure. With an empty list it
                        // shows state 2 when a network is connected and state 3 otherwise.
                        if (items.size() == 0) {
                            if (NetworkUtils.isNetworkConnected(RecommendFocusonListFragment.this.getContext())) {
                                pageView.showState(2);
                            } else {
                                pageView.showState(3);
                            }
                        }
                    }
                });
    }

    /**
     * 添加
     *
     * @param response
     */
    private void addFocusonSections(HomeRecommendListResponseBean response) {
        // The header counts come from the server's count fields, not from the list sizes. For
        // example, 3 followed entries with a count of "12" give a header with the mine_my_focuson
        // text followed by "(12)", then 3 rows.
        List<RecommendBean> focusonBeanList = response.getMyFollowlist();

        int focusedCount = StringUtils.toInt(response.getMyFollowLiistNum());
        int recommendCount = StringUtils.toInt(response.getRecommonedListNum());
        List<RecommendBean> recommendBeanList = response.getRecommonedList();

        // A null or empty list adds no header, so a section can be missing completely.
        if (focusonBeanList != null && !focusonBeanList.isEmpty()) {
            items.add(new SectionHomeFocusonBean(true, getString(R.string.mine_my_focuson) + "(" + focusedCount + ")", SECTION_MY_FOCUSON));
            for (int i = 0; i < focusonBeanList.size(); i++) {
                items.add(new SectionHomeFocusonBean(focusonBeanList.get(i)));
            }
        }
        if (recommendBeanList != null && !recommendBeanList.isEmpty()) {
            items.add(new SectionHomeFocusonBean(true, getString(R.string.recommend) + "(" + recommendCount + ")", SECTION_RECOMMEND));
            for (int i = 0; i < recommendBeanList.size(); i++) {
                items.add(new SectionHomeFocusonBean(recommendBeanList.get(i)));
            }
        }

        adapter.notifyDataSetChanged();
        if (items != null && !items.isEmpty()) {
            pageView.showContent();
        } else {
            pageView.showEmpty();
        }
    }

    private void initListeners() {
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Load-more is disabled because one request returns everything this screen shows.
        refreshLayout.setEnableLoadMore(false);
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRecommends();
            }
        });
    }

    private void initAdapter() {
        // The adapter is given one layout for entry rows and one for section headers.
        adapter = new HomeFocusonAdapter(R.layout.item_home_focuson,
                R.layout.item_focuson_title, items);
        recycleview.setLayoutManager(new LinearLayoutManager(activity));
        adapter.bindToRecyclerView(recycleview);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SectionHomeFocusonBean bean = items.get(position);
        if (bean == null) {
            return;
        }
        // On header rows only imgbtn_more responds, and it opens the full list for that header's
        // section type.
        if (bean.isHeader) {//如果是顶部
            int type = bean.getType();
            switch (view.getId()) {
                case R.id.imgbtn_more:
                    HomeRecommendActivity.start(activity, type);
                    break;
            }
        } else {
            // Field t holds the RecommendBean wrapped by an entry row.
            RecommendBean focusonBean = bean.t;
            if (focusonBean != null) {
                switch (view.getId()) {
                    case R.id.imbtn_focuson://关注按钮
                        // With no logged-in user, the login screen opens with request code 100 and
                        // no follow request is sent.
                        if (SessionHelper.getUser() == null) {
                            LoginPswActivity.startForResult(activity, 100);
                        } else {
                            handleFocusClick(focusonBean);
                        }
                        break;
                }
            }
        }
    }

    /**
     * 点击关注按钮
     *
     * @param focusonBean
     */
    private void handleFocusClick(RecommendBean focusonBean) {
        // Status 1 sends cancelRecommendFollow and any other status sends followRecommend, both
        // keyed by the parsed user id.
        if (focusonBean.getStatus() == 1) {
            unfollowUser(StringUtils.toInt(focusonBean.getThirdIdUserId()));
        } else {
            followUser(StringUtils.toInt(focusonBean.getThirdIdUserId()));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SectionHomeFocusonBean bean = items.get(position);
        // Taps on headers are ignored, and entry rows open their URL in a web view.
        if (bean != null && !bean.isHeader) {
            RecommendBean focusonBean = bean.t;
            if (focusonBean != null) {
                //跳转至详情页
                WebViewActivity.start(activity, StringUtils.nullToEmpty(focusonBean.getUrl()));
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The list has no pages, so a refresh just runs the full request again.
        loadRecommends();
    }

    /**
     * 关注用户
     *
     * @param userId 用户id
     */
    private void followUser(int userId) {

        CancelHomeRecommendFocusonRequestBean cancelBean = new CancelHomeRecommendFocusonRequestBean(StringUtils.nullToEmpty(userId));
        apiService.followRecommend(cancelBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(activity, true) {
                    @Override
                    public void onSuccess(String response, String result) throws IOException {
                        // Reloading rebuilds both sections so the counts and follow states match
                        // the server.
                        loadRecommends();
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
                        loadRecommends();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) throws IOException {

                    }
                });
    }

}
