/*
 * Shows a paged list of short study videos for one scene. The scene id and a content string come
 * from the fragment arguments. initView reads the arguments, builds the adapter over the shared
 * videos list, requests page 1 and then wires the listeners. Refresh, the page view's retry click
 * and load-more all call requestList, which uses the shared page counter to decide whether to
 * replace or append entries. Tapping a row opens the video player and raises its local play count,
 * and a row's more button opens a dialog whose dismiss result can remove that row.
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
import com.bridarel.langooo.base.BaseBottomSheetDialogFragment;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.activity.StudyVideoActivity;
import com.bridarel.langooo.ui.adapter.SceneDetailsStudyAdapter;
import com.bridarel.langooo.ui.bean.ShortVideoBean;
import com.bridarel.langooo.ui.dialogfm.DeleteAndReportDialogFragment;
import com.bridarel.langooo.ui.request.SceneWordListRequsetBean;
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
 * 功    能：学习视频
 */
public class SceneDetailsStudyFragment extends BaseFragment
        implements BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.pageView)
    PageView pageView;

    /**
     * Built once in initAdapter over the videos list itself, so each change to videos needs a
     * notify call before the list redraws.
     */
    private SceneDetailsStudyAdapter adapter;
    /**
     * The fragment owns this list. requestList, onItemClick and the dialog callback all change it
     * in place, and it is never reassigned, because the adapter keeps this same instance.
     */
    private List<ShortVideoBean> videos = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It advances only after a non-empty page arrives, and
     * refresh and retry reset it to 1.
     */
    private int page = 1;

    private String content;
    private int sceneId;

    /**
     * Both values travel in the arguments so they survive re-creation of the fragment. The keys
     * must match readArguments.
     */
    public static SceneDetailsStudyFragment newInstance(String content,int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putString("content", content);
        SceneDetailsStudyFragment fragment = new SceneDetailsStudyFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View fragmentRootView) {
        // Arguments must be read before requestList, which sends sceneId and content. initAdapter
        // must run before setListeners, which attaches listeners to the adapter.
        readArguments();
        initAdapter();
        requestList();

        setListeners();
    }

    private void setListeners() {
        adapter.setOnItemClickListener(this);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);


        adapter.setOnItemChildClickListener(this);


        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry starts over from the first page, so its success clears whatever is still
                // in videos.
                page = 1;
                requestList();
            }
        });
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Without arguments, sceneId stays 0 and content stays null, and requestList still sends
        // them.
        if (args != null) {
            sceneId = args.getInt("id");
            content = args.getString("content");
        }
    }

    // 请求视频列表
    private void requestList() {
        // Asks for 10 items per page. Example: after the first success, page is 2 and videos holds
        // 10 items. A load-more that returns 10 more makes page 3 and 20 items. One that returns
        // an empty list leaves page at 3, so the next load-more asks for page 3 again.
        SceneWordListRequsetBean requsetBean = new SceneWordListRequsetBean(sceneId, page, 10,content);
        apiService.getShortVideosByTopic(requsetBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<ShortVideoBean>>(activity, false) {
                    @Override
                    public void onSuccess(List<ShortVideoBean> bean, String msg) throws IOException {
                        // Both the refresh and load-more indicators are stopped, on success and on
                        // failure, since either gesture may have started this request.
                        finishRefresh();
                        // Old items are cleared only once page 1 has actually arrived, so a failed
                        // refresh keeps the current rows on screen.
                        if (page == 1) {
                            videos.clear();
                        }

                        if (bean != null && !bean.isEmpty()) {
                            videos.addAll(bean);
                            page++;
                        }


                        // The empty state is judged on the whole list, not the last batch, so an
                        // empty load-more page keeps the existing content visible.
                        if (videos == null || videos.isEmpty()) {
                            pageView.showEmpty();
                        } else {
                            pageView.showContent();
                        }

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) throws IOException {
                        finishRefresh();
                        // The error page replaces the list only when nothing is loaded. Otherwise
                        // a failure just stops the indicators and the old rows stay.
                        if (pageView != null && videos.isEmpty()) {
                            pageView.showError(activity);
                        }

                    }
                });
    }

    private void finishRefresh() {
        // refreshLayout is set to null by unbind, so this check keeps a late response from
        // touching it.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }



    private void initAdapter() {
        // The adapter and this fragment share the videos list by reference, so fetched items
        // appear after notifyDataSetChanged without handing the adapter new data.
        adapter = new SceneDetailsStudyAdapter(R.layout.item_scene_video, videos);
        recycleview.setLayoutManager(new LinearLayoutManager(activity));
        adapter.bindToRecyclerView(recycleview);
    }

    // 下拉刷新, 重置查询
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        page = 1;
        requestList();
    }

    // 主动上啦加载
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Leaves page as it is, so it asks for whatever page the last non-empty success advanced
        // it to.
        requestList();
    }

    // Adapter 点击跳转
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Here adapter is the clicked adapter passed in, not the field. position indexes videos
        // directly, so adapter rows and list entries must stay one-to-one.
        ShortVideoBean bean = videos.get(position);
        if (bean != null) {
            StudyVideoActivity.startWithShortVideo(getContext(), bean.getId());
            // The play count is raised only locally after the player starts, and only this row is
            // redrawn.
            videos.get(position).setPlayNum(videos.get(position).getPlayNum()+1);
            adapter.notifyItemChanged(position);

        }else{
            ToastUtils.showToast(getString(R.string.error_data));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.imgbtn_more:
                // imgbtn_more is the only child view handled here; other child clicks do nothing.
                showMoreDialog(videos.get(position), position);
                break;
        }
    }
    private void showMoreDialog(ShortVideoBean bean, int position) {
        DeleteAndReportDialogFragment friendUserDialogFragment = new DeleteAndReportDialogFragment();
        // position is captured now and used when the dialog closes, so it is the index at the
        // moment the dialog opened.
        friendUserDialogFragment.setTargetId(bean.getId());
        friendUserDialogFragment.setDismissListener(new BaseBottomSheetDialogFragment.DismissListener() {
            @Override
            public void onDismiss(Bundle bundle) {
                // A null bundle leaves the flag at 0, which matches no case, so the list stays
                // unchanged.
                int sortClickFlag = 0;
                if (bundle != null) {
                    sortClickFlag = bundle.getInt("type");
                }

                switch (sortClickFlag) {
                    // Type 2 removes the row from the local list only. Example: with three videos
                    // and position 1, the middle entry goes and two remain. With one video left, a
                    // toast is shown and nothing is removed, so this path never empties the list.
                    case 2: {
                            if (videos.size() <= 1) {
                                ToastUtils.showToast(getString(R.string.lose_interest_last_one));
                                return;
                            }
                            // Guards against a list that changed size while the dialog was open,
                            // for example after a refresh replaced it.
                            if (position >= 0 && position < videos.size()) {
                                videos.remove(position);
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                    }

                    break;
                }
            }
        });
        friendUserDialogFragment.show(getFragmentManager(), "");
    }

    @Override
    protected int getLayoutId() {
        // The teacher and word fragments use the same layout, so all three bind the same three
        // view ids.
        return R.layout.fm_re_recycler;
    }


}
