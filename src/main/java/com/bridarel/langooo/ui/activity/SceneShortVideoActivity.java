/*
 * Shows a paged, pull-to-refresh list of short videos taken either from a scene (type 1) or from a
 * word list (type 2), as chosen by the launching intent's "data" bundle. initViews reads the
 * arguments, builds an adapter over the shared videos list, wires the listeners and requests the
 * first page. The two loaders share one page counter and one list: a page-1 success replaces the
 * list, later pages append, and the counter only moves past pages that returned items. The
 * activity is registered on EventBus from initViews until onDestroy, and its lifecycle callbacks
 * pause, resume and release the shared VideoPlayerManager.
 */
package com.bridarel.langooo.ui.activity;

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
import com.bridarel.langooo.base.BaseBottomSheetDialogFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.ShortVideoHomeAdapter;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.ShareBean;
import com.bridarel.langooo.ui.bean.ShortVideoBean;
import com.bridarel.langooo.ui.bean.ShortVideoSuperBean;
import com.bridarel.langooo.ui.dialogfm.DeleteAndReportDialogFragment;
import com.bridarel.langooo.ui.dialogfm.ShareDialogFragment;
import com.bridarel.langooo.ui.request.FlowRequestBean;
import com.bridarel.langooo.ui.request.SceneShortVideoRequestBean;
import com.bridarel.langooo.ui.request.SceneWordListRequsetBean;
import com.bridarel.langooo.ui.request.ShortVideoLikeRequestBean;
import com.bridarel.langooo.ui.response.FocusonResponseBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.PlayCountUpdater;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.cvideo.VideoPlayerManager;
import com.bridarel.langooo.views.PageView;
import com.bridarel.langooo_lib.qrcode.AnalyticsEvents;
import com.bridarel.langooo_lib.qrcode.StatisticsUtils;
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

public class SceneShortVideoActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pageView)
    PageView pageView;
    /**
     * Next page number to request, starting at 1. Refresh and retry reset it to 1, and a success
     * that appends items increments it, so load-more always asks for the first page not yet
     * received.
     */
    private int page = 1;

    private ShortVideoHomeAdapter adapter;
    /**
     * The adapter is built over this same list instance, so changing it and then calling
     * notifyDataSetChanged is how the screen updates. Click positions index straight into it.
     */
    private List<ShortVideoBean> videos = new ArrayList<>();
    /**
     * Read from the "id" extra and used only when sceneType is 1.
     */
    private int sceneId;
    private String title;
    /**
     * Stays 1 when the intent has no "data" bundle. A bundle without a "type" key yields 0, and
     * then neither loader ever runs.
     */
    private int sceneType = 1;

    /**
     * Read from the same "id" extra as sceneId, but used only when sceneType is 2.
     */
    private int wordListId;

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Must run first, because title and sceneType decide the toolbar text and which loader is
        // called below.
        readIntentArgs();
        setBackButton();
        setToolbarTitle(StringUtils.nullToEmpty(title));
        // The adapter has to exist before bindListeners attaches click listeners to it.
        initAdapter();
        bindListeners();
        if (sceneType == 1) {
            loadShortVideos(page);
            StatisticsUtils.trackEvent(this, AnalyticsEvents.sceneSpokenVideo);
        } else if (sceneType == 2) {
            loadWordVideos(page);
        }
        // Paired with the unregister in onDestroy. Only events of code 1110 are acted on, in
        // onMessageEvent.
        EventBus.getDefault().register(this);
    }

    private void bindListeners() {
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Retry from the page view's error state starts again at page 1. The old items are not
        // cleared here, because the success handler clears the list whenever the page field is 1.
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                if (sceneType == 1) {
                    loadShortVideos(page);
                } else if (sceneType == 2) {
                    loadWordVideos(page);
                }
            }
        });
    }


    /**
     * The "type" value decides whether "id" becomes sceneId or wordListId. A missing bundle leaves
     * every field at its default and the title null, which setToolbarTitle receives as an empty
     * string.
     */
    private void readIntentArgs() {
        Intent intent = getIntent();
        Bundle data = intent.getBundleExtra("data");
        if (data != null) {
            sceneType = data.getInt("type");
            if (sceneType == 1) {
                sceneId = data.getInt("id");
            } else if (sceneType == 2) {
                wordListId = data.getInt("id");
            }
            title = data.getString("title");
        }
    }


    /**
     * Runs on the main thread. Events with code 1110 are ignored while the list is empty;
     * otherwise a PlayCountUpdater gets the list, the adapter, the event's id and its noRefresh
     * flag, and runs on a new thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean msg) {
        if (msg.getCode() == 1110 && videos != null && videos.size() > 0) {
            PlayCountUpdater updater = new PlayCountUpdater(this, videos, adapter, msg.getId(), msg.isNoRefresh());
            new Thread(updater).start();
        }
    }

    /**
     * The parameter shadows the field. The response handlers read the field through
     * SceneShortVideoActivity.this.page, and that field is the value that decides between clearing
     * and appending.
     */
    private void loadShortVideos(int page) {
        // The full-screen loading state is shown only on an empty list, so refresh and load-more
        // over existing items leave the content visible.
        if (pageView != null && videos.size() == 0) pageView.showLoading();
        // Each request asks for 15 items of the current scene.
        SceneShortVideoRequestBean requestBean = new SceneShortVideoRequestBean(sceneId, page, 15);
        apiService.searchEasyTalkShortVideos(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<ShortVideoBean>>(this, false) {
                    @Override
                    public void onSuccess(List<ShortVideoBean> shortVideoBeans, String message) throws IOException {
                        if (pageView != null) pageView.showContent();
                        // The page field is 1 on the first load, on refresh and on retry, and
                        // those results replace the list. Example: with 30 items loaded, a refresh
                        // sets page to 1, and its success clears the list, adds 15 items and sets
                        // page to 2.
                        if (SceneShortVideoActivity.this.page == 1) {
                            videos.clear();
                        }
                        if (shortVideoBeans != null && !shortVideoBeans.isEmpty()) {
                            videos.addAll(shortVideoBeans);
                            // The counter moves only when items arrived. If page 3 comes back
                            // empty, page stays 3 and the next load-more requests page 3 again.
                            SceneShortVideoActivity.this.page++;
                        }
                        adapter.notifyDataSetChanged();
                        if (refreshLayout != null) {
                            // Both spinners are finished because this one handler serves the
                            // initial load, refresh and load-more alike.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // After a page-1 replacement that returned nothing, the empty state
                        // replaces the list.
                        if (pageView != null && videos.size() == 0) {
                            pageView.showEmpty();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) throws IOException {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // The error state is shown only when there is nothing to display.
                        // Otherwise the existing items stay and only the spinners stop.
                        if (pageView != null && videos.size() == 0)
                            pageView.showError(SceneShortVideoActivity.this);
                    }
                });
    }

    /**
     * Same flow as loadShortVideos, but keyed by wordListId and without an explicit page size in
     * the request.
     */
    private void loadWordVideos(int page) {
        if (pageView != null && videos.size() == 0) pageView.showLoading();
        SceneWordListRequsetBean wordListRequsetBean = new SceneWordListRequsetBean(wordListId, page);
        apiService.getShortVideosByTopic(wordListRequsetBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<ShortVideoBean>>(this, false) {
                    @Override
                    public void onSuccess(List<ShortVideoBean> shortVideoBeans, String message) throws IOException {
                        if (pageView != null) pageView.showContent();
                        // The same page-1 replacement rule as the scene loader, so a refresh in
                        // word-list mode also replaces the list.
                        if (SceneShortVideoActivity.this.page == 1) {
                            videos.clear();
                        }
                        if (shortVideoBeans != null && !shortVideoBeans.isEmpty()) {
                            videos.addAll(shortVideoBeans);
                            // Pages that return no items do not advance the counter, as in the
                            // scene loader.
                            SceneShortVideoActivity.this.page++;
                        }
                        adapter.notifyDataSetChanged();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        if (pageView != null && videos.size() == 0) {
                            pageView.showEmpty();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) throws IOException {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // A failure with items already shown only stops the spinners.
                        if (pageView != null && videos.size() == 0)
                            pageView.showError(SceneShortVideoActivity.this);
                    }
                });
    }


    private void initAdapter() {
        // The adapter shares the videos list instance instead of holding a copy, which is what
        // lets later list changes show up after a notify call.
        adapter = new ShortVideoHomeAdapter(videos, 1);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recycleview);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position comes from the adapter, which renders this same list, so it indexes videos
        // directly.
        ShortVideoBean shortVideoBean = videos.get(position);
        if (shortVideoBean.getIsStudy()==1)
        {
            StudyVideoActivity.startWithShortVideo(this, shortVideoBean.getId());
        } else {
            StudyVideoActivity.startWithShortVideo(this, shortVideoBean.getId());

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ShortVideoBean video = videos.get(position);
        // A tap on the avatar opens that author's user center, and a tap on the menu opens the
        // delete/report sheet. Clicks on any other child view are ignored.
        switch (view.getId()) {
            case R.id.iv_head:
                UserCenterActivity.launch(SceneShortVideoActivity.this, video.getUserId());
                break;
            case R.id.iv_menu:
                showDeleteReportDialog(video, position);
                break;
        }
    }

    /**
     * The position is captured when the sheet opens. A dismissal bundle whose "type" is 2 removes
     * that entry, except when it is the only one left.
     */
    private void showDeleteReportDialog(ShortVideoBean video, final int position) {
        DeleteAndReportDialogFragment dialogFragment = new DeleteAndReportDialogFragment();
        dialogFragment.setTargetId(video.getId());
        dialogFragment.setDismissListener(new BaseBottomSheetDialogFragment.DismissListener() {
            @Override
            public void onDismiss(Bundle bundle) {
                // A null bundle or any other type leaves the list untouched.
                if (bundle != null && bundle.getInt("type") == 2) {
                    // With one video left the list is not emptied: the user gets a toast and the
                    // item stays.
                    if (videos.size() <= 1) {
                        ToastUtils.showToast(getString(R.string.lose_interest_last_one));
                        return;
                    }
                    // The list can change while the sheet is open, for example after a refresh, so
                    // the index is bounds-checked before removal.
                    if (position >= 0 && position < videos.size()) {
                        videos.remove(position);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "");
    }


    private void followIfNeeded(int position) {
        ShortVideoBean shortVideoBean = videos.get(position);
        int isFollow = shortVideoBean.getIsFollow();
        if (isFollow == 0) {
            followUser(String.valueOf(shortVideoBean.getUserId()), position);
        }
    }

    private void followUser(String userId, final int position) {
        FlowRequestBean bean = new FlowRequestBean(userId);
        apiService.toggleUserFollow(bean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<FocusonResponseBean>(this) {

                    @Override
                    public void onSuccess(FocusonResponseBean focusonResponseBean, String message) throws IOException {
                        ShortVideoBean shortVideo = videos.get(position);
                        int isFollow = shortVideo.getIsFollow();
                        if (isFollow == 0) {
                            shortVideo.setIsFollow(1);
                        } else if (isFollow == 1) {
                            shortVideo.setIsFollow(0);
                        }
                        if (adapter != null) adapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new EventMsgBean(1180, ""));
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) throws IOException {

                    }
                });
    }

    private void showShareDialog(ShortVideoBean shortVideo) {
        ShareBean shareResponse = shortVideo.getShareResponse();
        ShareDialogFragment dialogFragment = new ShareDialogFragment();
        dialogFragment.configureShare(this,
                StringUtils.nullToEmpty(shareResponse.getShareThumbnail()),
                StringUtils.nullToEmpty(shareResponse.getShareTitle()),
                StringUtils.nullToEmpty(shareResponse.getShareUrl()) + "?id=" + shareResponse.getShareTopicId(),
                StringUtils.nullToEmpty(shareResponse.getShareDesc()));
        dialogFragment.show(getSupportFragmentManager(), "");
    }

    private void openDetail(ShortVideoBean video) {
        Bundle bundle = new Bundle();
        bundle.putString("DETAIL_TYPE_ID", "" + video.getId());
        bundle.putInt("DETAIL_TYPE_IS_COMMENT", 1);
        openActivityWithBundle(ShortVideoDetailActivity.class, bundle, false);
    }

    private void likeVideo(int position) {
        ShortVideoBean shortVideo = videos.get(position);
        String id = "" + shortVideo.getId();
        likeRequest(id, position, shortVideo.getIsPraise());
    }


    private void likeRequest(String id, final int position, final int isPraise) {
        ShortVideoLikeRequestBean requestBean = new ShortVideoLikeRequestBean();
        requestBean.setCourseId(StringUtils.toInt(id));
        requestBean.setType(1);
        apiService.praiseCourse(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this) {

                    @Override
                    public void onSuccess(String s, String message) throws IOException {
                        ShortVideoSuperBean item = videos.get(position);
                        if (item instanceof ShortVideoBean) {
                            ShortVideoBean componentShortVideo = (ShortVideoBean) item;
                            if (isPraise == 0) {
                                componentShortVideo.setIsPraise(1);
                                componentShortVideo.setPraiseTotalNum(componentShortVideo.getPraiseTotalNum() + 1);
                            } else if (isPraise == 1) {
                                componentShortVideo.setIsPraise(0);
                                componentShortVideo.setPraiseTotalNum(componentShortVideo.getPraiseTotalNum() - 1);
                            }
                            adapter.notifyDataSetChanged();
                            EventBus.getDefault().post(new EventMsgBean(1180, ""));
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) throws IOException {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        VideoPlayerManager.getInstance().release();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses again when the screen is no longer visible. Pausing in onPause already covers an
        // activity that is covered but still partly visible.
        VideoPlayerManager.getInstance().pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the pauses in onPause and onStop, and also runs when the screen is first
        // shown.
        VideoPlayerManager.getInstance().resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        VideoPlayerManager.getInstance().pause();
    }


    @Override
    protected int getLayoutId() {
        // The layout must contain the refreshLayout, recycleview and pageView ids that the
        // @BindView fields require.
        return R.layout.act_re_recycler;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The list is cleared only when the page-1 response succeeds, so a failed refresh keeps
        // the current items on screen.
        page = 1;
        if (sceneType == 1) {
            loadShortVideos(page);
        } else if (sceneType == 2) {
            loadWordVideos(page);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Passes the page field unchanged, because it already names the next unseen page after the
        // last successful append.
        if (sceneType == 1) {
            loadShortVideos(page);
        } else if (sceneType == 2) {
            loadWordVideos(page);
        }
    }
}
