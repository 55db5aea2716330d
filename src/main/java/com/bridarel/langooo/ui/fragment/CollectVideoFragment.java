/*
 * Shows the short videos returned by getUserPraisedShortVideos as a paged list with
 * pull-to-refresh and load-more, and opens StudyVideoActivity for a tapped item. initView creates
 * the adapter over the shared videos list, starts the first load, then wires the listeners.
 * Pull-to-refresh and the PageView retry button reset pageNum to 1, while load-more keeps it, so
 * pageNum always names the next page to fetch. Each response either replaces the list (page 1) or
 * appends to it. PageView switches between loading, content, empty and error states depending on
 * whether videos is empty.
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
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.ui.activity.StudyVideoActivity;
import com.bridarel.langooo.ui.adapter.FindInfoAdapter;
import com.bridarel.langooo.ui.bean.MultipleItemFindInfoBean;
import com.bridarel.langooo.ui.bean.ShortVideoBean;
import com.bridarel.langooo.ui.request.CommonToUidRequestBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CollectVideoFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pageView)
    PageView pageView;

    /**
     * The adapter is built on this same list, so it is changed in place and followed by a notify
     * call; assigning a new list would disconnect it from the adapter.
     */
    private List<MultipleItemFindInfoBean> videos = new ArrayList<>();
    private FindInfoAdapter adapter;
    /**
     * Advanced only after a non-empty page, so an empty or null page is requested again on the
     * next load-more.
     */
    private int pageNum = 1;

    /**
     * Passes an empty arguments bundle; the fragment reads nothing from it.
     */
    public static CollectVideoFragment newInstance() {
        Bundle args = new Bundle();
        CollectVideoFragment fragment = new CollectVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fm_re_recycler;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View mContentView) {
        // The adapter must exist before loadVideos, because the response callback calls
        // adapter.notifyDataSetChanged; bindListeners also needs it.
        initRecycler();
        loadVideos();
        bindListeners();

    }

    private void loadVideos() {
        // The full-screen loading state appears only while nothing is listed; with items on
        // screen, only the refresh layout's own indicator shows progress.
        if (videos.size() == 0) {
            pageView.showLoading();
        }
        // Requests page pageNum with a page size of 10 for the current session user.
        CommonToUidRequestBean request = new CommonToUidRequestBean(SessionHelper.getUserId(), pageNum, 10);
        // bindToLifecycle ties the request to the fragment's lifecycle so the callback is not
        // delivered after it ends.
        apiService.getUserPraisedShortVideos(request).compose(applySchedulers(bindToLifecycle())).subscribe(new BaseObserver<List<ShortVideoBean>>(activity, true) {
            @Override
            public void onSuccess(List<ShortVideoBean> videoList, String msg) throws IOException {
                // Clearing happens only when the response arrives, so old items stay visible
                // during a refresh. Example: with 20 items from pages 1 and 2, a pull refresh sets
                // pageNum to 1, and the 20 items stay until the new page 1 replaces them.
                if (pageNum == 1) {
                    videos.clear();
                }
                // View fields can be null here once the views have been unbound before the
                // callback runs.
                if (pageView != null) {
                    pageView.showContent();
                }
                // A null or empty page leaves pageNum unchanged, so the next load-more asks for
                // the same page again.
                if (videoList != null && !videoList.isEmpty()) {
                    appendVideos(videoList);
                    pageNum++;
                }
                adapter.notifyDataSetChanged();
                finishRefreshing();
                // Checked after the content is shown, so an empty first page ends in the empty
                // state, not a blank list.
                if (pageView != null && videos.size() == 0) {
                    pageView.showEmpty();
                }
            }

            @Override
            public void onFailure(int code, String msg) throws IOException {
                finishRefreshing();
                // With items already listed, a failure only stops the indicators and keeps the
                // list; the error state appears only when nothing is shown.
                if (pageView != null && videos.size() == 0) {
                    pageView.showError(activity);
                }
            }
        });
    }

    /**
     * Null entries are skipped, so every position in videos holds a wrapper around a non-null
     * ShortVideoBean.
     */
    private void appendVideos(List<ShortVideoBean> shortVideos) {
        for (int i = 0; i < shortVideos.size(); i++) {
            ShortVideoBean video = shortVideos.get(i);
            if (video != null) {
                videos.add(new MultipleItemFindInfoBean(4, 1, video));
            }
        }
    }

    /**
     * Stops both indicators, because the same load serves refresh, load-more and retry, and either
     * one may be running.
     */
    private void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    private void bindListeners() {
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from the first page, as a pull refresh does.
                pageNum = 1;
                loadVideos();
            }
        });
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
    }

    private void initRecycler() {
        adapter = new FindInfoAdapter(videos);
        recycleview.setLayoutManager(new LinearLayoutManager(activity));
        adapter.bindToRecyclerView(recycleview);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadVideos();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes videos directly because the adapter shows this exact list.
        MultipleItemFindInfoBean info = videos.get(position);
        if (info != null) {
            ShortVideoBean video = info.getShortVideoBean();
            if (video != null) {
                StudyVideoActivity.startWithShortVideo(activity,StringUtils.toInt(video.getId()));
                // The play count is raised only in the local bean, and notifyItemChanged redraws
                // that one row to show it; nothing is sent to the server here.
                int playNum = video.getPlayNum();
                video.setPlayNum(playNum + 1);
                adapter.notifyItemChanged(position);
            }
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset to page 1 so the response replaces the list instead of appending to it.
        pageNum = 1;
        loadVideos();
    }
}
