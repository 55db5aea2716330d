/*
 * Shows the short-video home list: a horizontal header of category labels above a vertical list of
 * videos grouped under title rows. `initView` registers for EventBus, builds the adapter and
 * listeners, then requests the labels and the first page of videos. Each page of categories is
 * flattened into the shared list `shortVideos`, with a title row (type 10) before each category's
 * videos, and the adapter draws that list after each notify call. Pull-to-refresh resets
 * `pageIndex` to 1, and load-more requests the current `pageIndex`. The delete/report dialog
 * removes rows from the same list and also drops a title that would be left without videos.
 */
package com.bridarel.langooo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseBottomSheetDialogFragment;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.activity.SceneShortVideoActivity;
import com.bridarel.langooo.ui.activity.StudyVideoActivity;
import com.bridarel.langooo.ui.activity.UserCenterActivity;
import com.bridarel.langooo.ui.adapter.HeaderSVClassifyAdapter;
import com.bridarel.langooo.ui.adapter.ShortVideoHomeAdapter;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.ShortVideoBean;
import com.bridarel.langooo.ui.bean.ShortVideoClassifyBean;
import com.bridarel.langooo.ui.dialogfm.DeleteAndReportDialogFragment;
import com.bridarel.langooo.ui.request.CommonListRequestBean;
import com.bridarel.langooo.ui.request.CommonRequestBean;
import com.bridarel.langooo.ui.response.ShortVideoCatagoryResponseBean;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.NetworkUtils;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.PlayCountUpdater;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 短视频首页
 */
public class HomeShortVideoFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener
        , OnLoadMoreListener, OnRefreshListener {
    public static boolean isActive = true;
    @BindView(R.id.pageView)
    PageView pageView;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private ShortVideoHomeAdapter adapter;
    /**
     * Flat backing list of the adapter, mixing title rows (type 10) and video rows. The code
     * mutates it in place and then calls notify, so its indexes are the click positions used
     * below.
     */
    private List<ShortVideoBean> shortVideos = new ArrayList<>();
    /**
     * The header adapter is built on this same instance, so `clear`/`addAll` on a refresh is
     * enough to update the header.
     */
    private List<ShortVideoClassifyBean> classifyList = new ArrayList<>();
    private HeaderSVClassifyAdapter headerAdapter;
    /**
     * Next page to request. It is reset to 1 on refresh and advanced only after a non-empty page.
     */
    private int pageIndex = 1;//默认页码为1
    private int pageSize = 15;//首页每页加载条数

    public static HomeShortVideoFragment newInstance() {
        Bundle args = new Bundle();
        HomeShortVideoFragment fragment = new HomeShortVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initStatusBar();
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        // Guards against double registration, which EventBus rejects, in case `initView` runs
        // again for this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The adapter must exist before `initListeners` attaches to it, and before either
        // request's callback touches it.
        initAdapter();
        initListeners();
        loadLabels();
        loadVideoList();
    }

    private void loadLabels() {
        CommonRequestBean requestBean = new CommonRequestBean();
        apiService.getShortVideoIndexLabels(requestBean).compose(applySchedulers(bindToLifecycle())).subscribe(new BaseObserver<List<ShortVideoClassifyBean>>(activity, false) {
            @Override
            public void onSuccess(List<ShortVideoClassifyBean> classifyBeans, String message) throws IOException {
                // A null or empty reply leaves the current labels and header unchanged.
                if (classifyBeans != null && !classifyBeans.isEmpty()) {
                    classifyList.clear();
                    classifyList.addAll(classifyBeans);
                    // The header is added only once; later label loads reuse it and only notify
                    // its adapter.
                    if (adapter.getHeaderLayoutCount() == 0) {
                        adapter.addHeaderView(createHeaderView(classifyList));
                    } else if (headerAdapter != null) {
                        headerAdapter.notifyDataSetChanged();
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, String message) throws IOException {

            }
        });
    }

    /**
     * GridLayoutManager with one span and HORIZONTAL orientation gives a single sideways-scrolling
     * row of labels. The new adapter is kept in `headerAdapter` so later label loads can notify
     * it.
     */
    private View createHeaderView(List<ShortVideoClassifyBean> classifyList) {
        View view = ResourceUtils.inflateViewById(R.layout.fm_svideo_top);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycleview);
        HeaderSVClassifyAdapter mAdapter = new HeaderSVClassifyAdapter(R.layout.item_header_sv, classifyList);
        headerAdapter = mAdapter;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.notifyDataSetChanged();
        // The lambda captures the `classifyList` passed in, which is the field instance, so clicks
        // see labels replaced by later loads.
        mAdapter.setOnItemClickListener((adapter, view12, position) -> onHeaderItemClick(classifyList, adapter, view12, position));
        return view;
    }

    private void onHeaderItemClick(List classifyList, BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Sends the same id/title/type=2 bundle as the "more" link on a title row.
        bundle.putInt("id", StringUtils.toInt(((ShortVideoClassifyBean) classifyList.get(position)).getLabelId()));
        bundle.putString("title", StringUtils.nullToEmpty(((ShortVideoClassifyBean) classifyList.get(position)).getLabelName()));
        bundle.putInt("type", 2);
        navigateWithBundle(SceneShortVideoActivity.class, bundle, false);
    }


    private void initListeners() {
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // Retry from the PageView re-requests the current `pageIndex`.
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadVideoList();
            }
        });
    }

    private void loadVideoList() {
        // State 0 is shown only for the first page with an empty list, so refresh and load-more
        // never cover existing rows.
        if (pageIndex == 1 && shortVideos.size() == 0) {
            pageView.showState(0);
        }
        // For example, the first call asks for page 1 with 15 items.
        CommonListRequestBean requestBean = new CommonListRequestBean(pageIndex, pageSize);
        apiService.getIndexShortVideos(requestBean).compose(applySchedulers(bindToLifecycle())).subscribe(new BaseObserver<List<ShortVideoCatagoryResponseBean>>(activity, false) {
            @Override
            public void onSuccess(List<ShortVideoCatagoryResponseBean> shortVideoBeans, String message) throws IOException {
                // Ends both the refresh and the load-more indicator, whichever started this
                // request.
                finishRefresh();
                // On page 1 the old rows are cleared only when the reply arrives, so they stay
                // visible while a refresh is in flight.
                if (pageIndex == 1) {
                    shortVideos.clear();
                }
                if (shortVideoBeans != null && !shortVideoBeans.isEmpty()) {
                    addCategorizedVideos(shortVideoBeans);
                    // An empty page leaves `pageIndex` as it is, so the next load-more asks for
                    // the same page again.
                    pageIndex++;
                }
                adapter.notifyDataSetChanged();
                if (shortVideos == null || shortVideos.isEmpty()) {
                    pageView.showState(1);
                } else {
                    pageView.showContent();
                }
            }

            @Override
            public void onFailure(int code, String message) throws IOException {
                finishRefresh();
                // A failure changes the PageView only when nothing is shown yet: state 2 if a
                // network is connected, state 3 if not.
                if (pageIndex == 1 && shortVideos.size() == 0) {
                    if (NetworkUtils.isNetworkConnected(getContext())) {
                        pageView.showState(2);
                    } else {
                        pageView.showState(3);
                    }
                }
            }
        });
    }

    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();//结束刷新
            smartRefreshLayout.finishLoadMore();//结束加载/更多
        }
    }

    /**
     * Example: categories A with [a1, a2] and B with [b1] append [titleA(10), a1(7), a2,
     * titleB(10), b1(7)]. Rows after a category's first keep their item type and carry no label id
     * or name from here.
     */
    private void addCategorizedVideos(List<ShortVideoCatagoryResponseBean> shortVideoBeans) {
        for (ShortVideoCatagoryResponseBean shortVideoBean : shortVideoBeans) {
            List<ShortVideoBean> list = shortVideoBean.getList();
            if (list != null && list.size() > 0) {
                // This is the same object that `addAll` appends below, so tagging it 7 marks the
                // first video row of the category.
                ShortVideoBean itemTitle = list.get(0);
                ShortVideoBean title = new ShortVideoBean();
                title.setItemType(10);//标题type
                title.setItemTypeType(shortVideoBean.getLabelId());
                title.setItemTypeTitle(shortVideoBean.getLabelName());
                title.setShowMore(shortVideoBean.isShowMore());
                shortVideos.add(title);
                itemTitle.setItemType(7);//内容type
                itemTitle.setItemTypeType(shortVideoBean.getLabelId());
                itemTitle.setItemTypeTitle(shortVideoBean.getLabelName());
                itemTitle.setShowMore(shortVideoBean.isShowMore());
                shortVideos.addAll(list);
            }
        }
        LogUtils.logValue("====首页===" + shortVideos.toString());
    }

    private void initAdapter() {
        // The adapter is built on `shortVideos` itself rather than on a copy of its contents.
        adapter = new ShortVideoHomeAdapter(shortVideos);
        recycleview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter.bindToRecyclerView(recycleview);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets paging, then reloads videos and labels. The two requests run independently and
        // may finish in either order.
        pageIndex = 1;
        loadVideoList();
        loadLabels();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Appends the page at the current `pageIndex`; `onSuccess` does not clear unless that is
        // 1.
        loadVideoList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean event) {
        // Event code 1110 starts a PlayCountUpdater on a new thread with this list, the adapter,
        // the event's id and its noRefresh flag. Nothing happens while the list is empty.
        if (event.getCode() == 1110 && shortVideos != null && shortVideos.size() > 0) {
            new Thread(new PlayCountUpdater(getActivity(), shortVideos, adapter, event.getId(), event.isNoRefresh())).start();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // BaseQuickAdapter passes positions without the header, so `position` indexes
        // `shortVideos` directly.
        ShortVideoBean shortVideoBean = shortVideos.get(position);
        // Title rows (type 10) ignore taps.
        if (shortVideoBean.getItemType() != 10) {
            if (StringUtils.toInt(shortVideoBean.getIsStudy()) == 1) {

                StudyVideoActivity.startWithShortVideo(getContext(), shortVideoBean.getId());
            } else {
                StudyVideoActivity.startWithShortVideo(getContext(), shortVideoBean.getId());
            }
            // Bumps the shown count locally, e.g. "12" becomes 13. Adding the header count back
            // turns list index 3 into adapter row 4 when one header is present.
            shortVideoBean.setPlayNum(StringUtils.toInt(shortVideoBean.getPlayNum()) + 1);
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ShortVideoBean shortVideoBean = shortVideos.get(position);
        switch (view.getId()) {
            case R.id.iv_head:
                UserCenterActivity.launch(getContext(), shortVideoBean.getUserId());
                break;
            case R.id.iv_menu:
                showDeleteDialog(shortVideoBean, position);
                break;
            // Reads the label id and name that `addCategorizedVideos` stored on the tapped row.
            case R.id.tv_more: {
                int typeType = shortVideoBean.getItemTypeType();
                String title = shortVideoBean.getItemTypeTitle();
                Bundle bundle = new Bundle();
                bundle.putInt("id", StringUtils.toInt(typeType));
                bundle.putString("title", StringUtils.nullToEmpty(title));
                bundle.putInt("type", 2);
                navigateWithBundle(SceneShortVideoActivity.class, bundle, false);
            }
            default:
                break;
        }
    }

    /**
     * Opens the delete/report sheet for one video. When it is dismissed with type 2, the video is
     * dropped from the list, and its title goes too if it was the category's only video.
     */
    private void showDeleteDialog(ShortVideoBean shortVideoBean, int position) {
        DeleteAndReportDialogFragment dialogFragment = new DeleteAndReportDialogFragment();
        dialogFragment.setTargetId(shortVideoBean.getId());
        dialogFragment.setDismissListener(new BaseBottomSheetDialogFragment.DismissListener() {
            @Override
            public void onDismiss(Bundle savedBundle) {
                // Any other dismissal, or a null bundle, leaves the list unchanged.
                if (savedBundle != null && savedBundle.getInt("type") == 2) {
                    // Refuses to remove the last remaining video, which with its title is two items.
                    if (shortVideos.size() <= 2) {
                        ToastUtils.showToast(getString(R.string.lose_interest_last_one));
                        return;
                    }
                    if (adapter != null) {
                        // Example list [T1, a1, T2, b1, b2]. Removing a1 (index 1, type 7) with T2
                        // next removes index 0 twice, dropping T1 and a1. Removing b1 (index 3)
                        // with b2 next removes only index 3.
                        if (getVideoAt(position).getItemType() == 7) {//点击的是分类下的第一条内容
                            ShortVideoBean nextVideo = getVideoAt(position + 1);
                            if (nextVideo != null) {//后面的可能是内容，可能是标题
                                if (nextVideo.getItemType() == 10) {//后面的是标题
                                    // Removing at `position - 1` twice works because the first
                                    // removal shifts the video into the title's slot.
                                    removeItem(position - 1);//移除标题
                                    removeItem(position - 1);//移除内容
                                } else {//后面是内容，直接删除
                                    removeItem(position);//移除该内容
                                }
                            } else {//后面是null，那这个是最后一个，需删除前面标题
                                removeItem(position - 1);//移除标题
                                removeItem(position - 1);//移除内容
                            }
                        } else {//点击的是分类下的其他内容
                            // A title just above means this row is now the first in its category,
                            // for example after the row before it was deleted, so the same title
                            // check applies.
                            ShortVideoBean previousVideo = getVideoAt(position - 1);
                            if (previousVideo != null) {//上面的可能是内容，可能是标题
                                if (previousVideo.getItemType() == 10) {//上面的是标题
                                    ShortVideoBean nextVideo = getVideoAt(position + 1);//判断下面的是内容还是标题
                                    if (nextVideo != null) {
                                        if (nextVideo.getItemType() == 10) {//是标题
                                            removeItem(position - 1);//移除标题
                                            removeItem(position - 1);//移除内容
                                        } else {
                                            removeItem(position);//移除当前内容
                                        }
                                    } else {
                                        removeItem(position - 1);//移除标题
                                        removeItem(position - 1);//移除内容
                                    }
                                } else {//上面是内容，直接移除
                                    removeItem(position);//移除当前内容
                                }
                            }
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        dialogFragment.show(getFragmentManager(), "");
    }

    /**
     * Out-of-range indexes are ignored, so the double removals above cannot throw at the list
     * edges.
     */
    private void removeItem(int position) {
        if (position >= 0 && position < shortVideos.size())
            shortVideos.remove(position);
    }

    /**
     * Returns null outside the list, which the dismiss logic reads as the start or end of the
     * list.
     */
    private ShortVideoBean getVideoAt(int position) {
        if (position >= 0 && position < shortVideos.size()) {
            return shortVideos.get(position);
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in `onDestroy`, matching the registration in `initView`.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_home_sv;
    }


}
