/*
 * Shows a paged feed of spoken-practice scenes as a practice section and a study section, in a
 * list with refresh and load-more. loadScenes requests the page given by page, 10 items per page.
 * On success it clears items for page 1, appends rows through addScenes and increments page.
 * onRefresh resets page to 1 first, while onLoadMore requests the already-advanced page, so page
 * is the state that orders the requests. Click handlers read items by position to open a study
 * scene's details, a practice scene's web link, a section's full list or a share dialog.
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
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.activity.MoreSceneTestActivity;
import com.bridarel.langooo.ui.activity.SceneDetailsActivity;
import com.bridarel.langooo.ui.activity.WebViewActivity;
import com.bridarel.langooo.ui.adapter.CourseSpokenAdapter;
import com.bridarel.langooo.ui.bean.MultipleItemCourseSpokenBean;
import com.bridarel.langooo.ui.bean.ScenePracticeBean;
import com.bridarel.langooo.ui.bean.SceneTestBean;
import com.bridarel.langooo.ui.bean.ShareBean;
import com.bridarel.langooo.ui.dialogfm.ShareDialogFragment;
import com.bridarel.langooo.ui.request.CommonListRequestBean;
import com.bridarel.langooo.ui.response.CourseSecneResponseBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CourseSpokenFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.pageView)
    PageView pageView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CourseSpokenAdapter adapter;
    /**
     * The next 1-based page to request; it advances only after a non-null successful response.
     */
    private int page = 1;
    private List<MultipleItemCourseSpokenBean> items = new ArrayList<>();

    public static CourseSpokenFragment newInstance() {
        Bundle args = new Bundle();
        CourseSpokenFragment f = new CourseSpokenFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View rootView) {
        setupAdapter();
        bindListeners();
        loadScenes();
    }

    private void loadScenes() {
        CommonListRequestBean requestBean = new CommonListRequestBean(page, 10);
        apiService.getSceneFeeds(requestBean).compose(applySchedulers(bindToLifecycle())).subscribe(new BaseObserver<CourseSecneResponseBean>(getActivity(), true) {
            @Override
            public void onSuccess(CourseSecneResponseBean result, String startTime) throws IOException {
                stopRefreshing();
                // The list is cleared before addScenes runs while page is still 1, so title rows
                // are rebuilt. Example: the first load clears items, adds the titles and sets page
                // to 2; load-more then appends scenes without titles and sets page to 3.
                if (page == 1) {
                    items.clear();
                }
                if (result != null) {
                    addScenes(result);
                    page++;
                } else {
                    // With a null result, page does not advance and the empty state is shown.
                    pageView.showEmpty();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String emsg) throws IOException {
                stopRefreshing();
                // The error page appears only when nothing is listed; after a failed load-more,
                // the earlier pages stay visible.
                if (pageView != null && items.isEmpty()) {
                    pageView.showError(CourseSpokenFragment.this.getContext());
                }
            }
        });
    }

    // item types: 1 section title, 2 practice scene, 3 closing row of the practice section, 4 study scene
    private void addScenes(CourseSecneResponseBean result) {
        // The practice section adds a title on page 1, one type-2 row per scene, and a type-3
        // closing row, which is added again on every page that has practice scenes. The study
        // section adds a title on page 1 and then type-4 rows. A section with no scenes adds
        // nothing.
        ScenePracticeBean scenePractice = result.getScenePractice();
        ScenePracticeBean sceneStudy = result.getSceneStudy();
        if (scenePractice != null) {
            List<SceneTestBean> sceneVos = scenePractice.getSceneVos();
            if (sceneVos != null && !sceneVos.isEmpty()) {
                if (page == 1) {
                    items.add(new MultipleItemCourseSpokenBean(1, 1, StringUtils.nullToEmpty(scenePractice.getTitle()), scenePractice.isShowMore()));
                }
                for (int i = 0; i < sceneVos.size(); i++) {
                    items.add(new MultipleItemCourseSpokenBean(2, 1, sceneVos.get(i)));
                }
                items.add(new MultipleItemCourseSpokenBean(3, 1));
            }
        }
        if (sceneStudy != null) {
            List<SceneTestBean> sceneVos = sceneStudy.getSceneVos();
            if (sceneVos != null && !sceneVos.isEmpty()) {
                if (page == 1) {
                    items.add(new MultipleItemCourseSpokenBean(1, 1, StringUtils.nullToEmpty(sceneStudy.getTitle()), sceneStudy.isShowMore()));
                }
                for (int i = 0; i < sceneVos.size(); i++) {
                    items.add(new MultipleItemCourseSpokenBean(4, 1, sceneVos.get(i)));
                }
            }
        }
        // This checks the whole accumulated list, so a later page with no scenes keeps the content
        // view visible.
        if (items == null || items.isEmpty()) {
            pageView.showEmpty();
        } else {
            pageView.showContent();
        }
    }

    /**
     * Ends both indicators, because either a refresh or a load-more may have started the request.
     */
    private void stopRefreshing() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void bindListeners() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadScenes();
            }
        });
    }

    private void setupAdapter() {
        adapter = new CourseSpokenAdapter(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Each row reports its own span size, read from items at the same position.
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                return items.get(i).getSpanSize();
            }
        });
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting page makes the response clear the list and add the section titles again.
        page = 1;
        loadScenes();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultipleItemCourseSpokenBean courseSpokenBean = items.get(position);
        if (courseSpokenBean != null) {
            // Type-4 study rows open scene details with the id, label ids, name and 0. Type-2
            // practice rows open their web link. Title and closing rows do nothing.
            switch (StringUtils.toInt(courseSpokenBean.getItemType())) {
                case 4:
                    SceneTestBean sceneTestBean = courseSpokenBean.getSceneTestBean();
                    if (sceneTestBean != null){
                        SceneDetailsActivity.start(activity, StringUtils.toInt(sceneTestBean.getId()), StringUtils.nullToEmpty(sceneTestBean.getLabelIds()), StringUtils.nullToEmpty(sceneTestBean.getSceneName()), 0);
                    }
                    break;
                case 2:
                    WebViewActivity.start(activity, StringUtils.nullToEmpty(courseSpokenBean.getSceneTestBean().getWebLink()));
                    break;

            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MultipleItemCourseSpokenBean courseSpokenBean = items.get(position);
        ShareBean shareBean;
        ShareDialogFragment shareDialogFragment;
        switch (view.getId()) {
            case R.id.img_more:
                // The "more" icon opens the full scene list with the section title, but only when
                // the row is flagged to show more.
                if (courseSpokenBean.isShowMore()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", StringUtils.nullToEmpty(courseSpokenBean.getTitle()));
                    navigateWithBundle(MoreSceneTestActivity.class, bundle, false);
                }
                break;
            case R.id.img_share:
                shareBean = courseSpokenBean.getSceneTestBean().getShareResponse();
                if (shareBean != null){
                    shareDialogFragment = new ShareDialogFragment();
                    // The shared link is the share URL with "?id=" and the topic id appended; for
                    // example, URL "a" and id 7 give "a?id=7".
                    shareDialogFragment.configureShare(activity, StringUtils.nullToEmpty(shareBean.getShareThumbnail()), StringUtils.nullToEmpty(shareBean.getShareTitle()),
                            StringUtils.nullToEmpty(shareBean.getShareUrl()) + "?id=" + shareBean.getShareTopicId(), StringUtils.nullToEmpty(shareBean.getShareDesc()));
                    shareDialogFragment.show(getChildFragmentManager(), "");
                }

                break;

        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the current value of page, which the last successful load already advanced.
        loadScenes();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_course_spoken;
    }
}
