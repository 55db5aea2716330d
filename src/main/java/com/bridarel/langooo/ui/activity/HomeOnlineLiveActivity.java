/*
 * Shows a paged feed of live rooms and upcoming live notices loaded with getMoreLiveShows, with
 * pull-to-refresh and load-more. initViews sets the toolbar title, builds the adapter over the
 * shared dataList, wires the listeners and then requests the first page. Each loadLiveList call
 * sends the current pageNum. On success it clears the list for page 1, lets fillData append rows,
 * advances pageNum and switches the PageView between content and its other states. Row taps need a
 * logged-in user and may open the row's web URL, while avatar taps on notice rows open that user's
 * center.
 */
package com.bridarel.langooo.ui.activity;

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
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.ui.adapter.HomeOnlineAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.TeacherOnlineBean;
import com.bridarel.langooo.ui.bean.YxHomeBean;
import com.bridarel.langooo.ui.bean.YxHomePreBean;
import com.bridarel.langooo.ui.bean.YxHomePreCategoryBean;
import com.bridarel.langooo.ui.request.CommonListRequestBean;
import com.bridarel.langooo.ui.response.HomeLiveMoreResponseBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 展示直播界面
 */
public class HomeOnlineLiveActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {
    /**
     * Renders dataList directly, so every change to the list must be followed by
     * notifyDataSetChanged to reach the screen.
     */
    private HomeOnlineAdapter adapter;
    /**
     * Mixed feed: live rooms (YxHomeBean), header rows (TeacherOnlineBean with item type 10) and
     * notices (YxHomePreBean); adapter positions index straight into it.
     */
    private List<DelegateSuperBean> dataList = new ArrayList<>();
    /**
     * Next page to request, starting at 1; refresh and retry reset it to 1, and each non-null
     * response advances it by one.
     */
    private int pageNum = 1;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.pageView)
    PageView pageView;

    @Override
    protected int getLayoutId() {
        return R.layout.act_re_recycler;
    }

    /**
     * Puts the title into the "title" extra, which initViews reads back, then starts the activity
     * with the base class's slide-in transition.
     */
    public static void start(Context mContext, String title) {
        Intent intent = new Intent();
        intent.setClass(mContext, HomeOnlineLiveActivity.class);
        intent.putExtra("title", title);
        mContext.startActivity(intent);
        BaseActivity.slideInFromRight(mContext);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        Intent intent=  getIntent();
        String title = getString(R.string.live_inact);
        // The string resource is used only when there is no intent; with an intent, the extra
        // replaces it even when that extra is absent.
        if (null != intent) {
            title = intent.getStringExtra("title");
        }
        setBackButton();
        setToolbarTitle(title);
        // The adapter must exist before initListeners, which registers click listeners on it, and
        // the first load comes last so its callbacks find everything wired.
        initAdapter();
        initListeners();
        loadLiveList();
    }

    private void loadLiveList() {
        // The full-page loading state appears only when nothing is listed, so refresh and
        // load-more keep the existing rows visible.
        if (dataList.size() == 0 && pageView != null)
            pageView.showLoading();
        CommonListRequestBean requestBean = new CommonListRequestBean(pageNum);
        apiService.getMoreLiveShows(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<HomeLiveMoreResponseBean>(this, false) {
            @Override
            public void onSuccess(HomeLiveMoreResponseBean response, String msg) throws IOException {
                if (null != response) {
                    // Only page 1 replaces the list; later pages append. Example: a refresh sets
                    // pageNum to 1, the list is cleared and refilled, pageNum becomes 2, and the
                    // next load-more requests page 2.
                    if (pageNum == 1)
                        dataList.clear();
                    // fillData runs before the increment, so its own pageNum == 1 check still
                    // refers to the page that was just received.
                    fillData(response);
                    pageNum++;
                }

                if (adapter != null) adapter.notifyDataSetChanged();
                // Both finishers are called because either a refresh or a load-more gesture may
                // have started this request.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }

                // The PageView state follows whether any rows exist after the merge, not whether
                // this page brought new ones.
                if (null != dataList && !dataList.isEmpty())
                    pageView.showContent();
                else
                    pageView.showState(1);
            }

            @Override
            public void onFailure(int code, String msg) throws IOException {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                // On failure, rows that are already loaded stay on screen; the PageView state
                // changes only when the list is empty.
                if (null == dataList || dataList.isEmpty())
                    pageView.showState(2);
            }
        });
    }

    /**
     * On page 1 the currently playing rooms go first. Then, for each notice category, a header row
     * (item type 10, subtype 14, no "more" link) titled with the category time is added, followed
     * by that category's notices. Later pages add only notice groups, so any rooms they carry are
     * not shown.
     */
    private void fillData(HomeLiveMoreResponseBean response) {
        if (pageNum == 1) {
            List<YxHomeBean> currentPlayngLiveRoomList = response.getCurrentPlayngLiveRoomList();
            if (null != currentPlayngLiveRoomList && currentPlayngLiveRoomList.size() > 0) {
                dataList.addAll(currentPlayngLiveRoomList);
            }
            List<YxHomePreCategoryBean> noticeList = response.getNoticeList();
            if (null != noticeList && noticeList.size() > 0) {
                for (YxHomePreCategoryBean item : noticeList) {
                    TeacherOnlineBean bean = new TeacherOnlineBean();
                    bean.setItemType(10);
                    // nullToEmpty keeps the header title non-null when a category has no time.
                    bean.setItemTypeTitle(StringUtils.nullToEmpty(item.getTime()));
                    bean.setItemTypeType(14);
                    bean.setShowMore(false);
                    dataList.add(bean);
                    List<YxHomePreBean> liveNoticeList = item.getYunxinLiveNoticeList();
                    if (null != liveNoticeList && liveNoticeList.size() > 0) {
                        dataList.addAll(liveNoticeList);
                    }
                }
            }
        } else {
            List<YxHomePreCategoryBean> noticeList = response.getNoticeList();
            if (null != noticeList && noticeList.size() > 0) {
                for (YxHomePreCategoryBean item : noticeList) {
                    TeacherOnlineBean bean = new TeacherOnlineBean();
                    bean.setItemType(10);
                    bean.setItemTypeTitle(StringUtils.nullToEmpty(item.getTime()));
                    bean.setItemTypeType(14);
                    bean.setShowMore(false);
                    dataList.add(bean);
                    List<YxHomePreBean> liveNoticeList = item.getYunxinLiveNoticeList();
                    if (null != liveNoticeList && liveNoticeList.size() > 0) {
                        dataList.addAll(liveNoticeList);
                    }

                }
            }


        }
    }

    private void initListeners() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        pageView.setOnRequestClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retry starts over from page 1, like a pull-to-refresh.
                pageNum = 1;
                loadLiveList();
            }
        });
    }

    private void initAdapter() {
        adapter = new HomeOnlineAdapter(dataList, 1);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        // Attaches the adapter to the RecyclerView; the item and child click listeners registered
        // afterwards work through this binding.
        adapter.bindToRecyclerView(recycleview);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting pageNum makes the success callback clear and rebuild the feed.
        pageNum = 1;
        loadLiveList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the page after the last one received, keeping pageNum as it is.
        loadLiveList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Without a logged-in user, the tap starts the login screen for result code 100 instead of
        // acting on the row.
        if (null == SessionHelper.getUser()) LoginPswActivity.startForResult(this, 100);
        else {
            if (null == SessionHelper.getUser()) LoginPswActivity.startForResult(this, 100);
            else {
                // Positions reported by the adapter index dataList directly, because the adapter
                // was built on this same list.
                DelegateSuperBean bean = dataList.get(position);
                int itemType = bean.getItemType();
                switch (itemType) {
                    // Item type 15 is a live room. It opens its web URL unless its status,
                    // converted with StringUtils.toInt, equals 3. For example, status "3" leads to
                    // no navigation.
                    case 15:
                        if (bean instanceof YxHomeBean) {
                            YxHomeBean typeBean = (YxHomeBean) bean;
                            if (null != typeBean) {
                                int statusInt = StringUtils.toInt(typeBean.getStatus());
                                if (statusInt != 3) {
                                    String webUrl = typeBean.getWebUrl();
                                    if (!TextUtils.isEmpty(webUrl))
                                        WebViewActivity.start(this, StringUtils.nullToEmpty(webUrl));

                                }
                            } else
                                ToastUtils.showToast(getString(R.string.error_data));

                        }
                        break;

                    // Item type 16 is a notice and opens its web URL when the URL is not empty.
                    case 16:
                        if (bean instanceof YxHomePreBean) {
                            YxHomePreBean typeBean = (YxHomePreBean) bean;
                            String webUrl = typeBean.getWebUrl();
                            if (!TextUtils.isEmpty(webUrl))
                                WebViewActivity.start(this, StringUtils.nullToEmpty(webUrl));
                        }
                        break;
                    // Header rows (type 10) and any other type ignore taps.
                    default:

                        break;
                }
            }
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the iv_icon child on a notice row reacts. It opens the user center for the notice's
        // uid and, unlike row taps, does not check for a login.
        DelegateSuperBean bean = dataList.get(position);
        int itemType = bean.getItemType();
        int id = view.getId();
        switch (id) {
            case R.id.iv_icon:
                if (itemType == 16 && bean instanceof YxHomePreBean) {
                    YxHomePreBean liveBean = (YxHomePreBean) bean;
                    UserCenterActivity.launch(this, liveBean.getUid());
                }
                break;
        }
    }
}
