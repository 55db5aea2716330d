/*
 * Shows lesson packages grouped by category in a single-column pull-to-refresh list, with an
 * optional banner header. initView builds the adapter over the shared dataItems list, wires the
 * listeners, then starts the banner and category requests. Each category response rebuilds
 * dataItems as a title row followed by that category's packages, and the adapter is notified
 * afterwards. The banner request creates one HomeBannerView as the adapter header, and the
 * banner's autoplay follows the fragment's hidden state. Click handlers read dataItems by position
 * to open a lesson, a category's full list, the search screen or the purchased list, or the login
 * screen when no user is signed in.
 */
package com.bridarel.langooo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.ui.activity.AlreadyBuyActivity;
import com.bridarel.langooo.ui.activity.LessonsMoreListActivity;
import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.ui.activity.SearchInputActivity;
import com.bridarel.langooo.ui.adapter.delegate_adapter.HomeAdapter;
import com.bridarel.langooo.ui.adapter.delegate_adapter.HomeOtherAdapter;
import com.bridarel.langooo.ui.bean.BannerBean;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.LessonCategoryBean;
import com.bridarel.langooo.ui.bean.LessonsBean;
import com.bridarel.langooo.ui.bean.LessonsQualityBean;
import com.bridarel.langooo.ui.request.GengRequestBean;
import com.bridarel.langooo.views.PageView;
import com.bridarel.langooo.views.HomeBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CourseNewGoodFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, OnRefreshListener {

    private HomeOtherAdapter adapter;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.pageView)
    PageView pageView;
    /**
     * Rows shown by the adapter; the code only changes this list in place and then notifies the
     * adapter, and the click handlers read rows from it by position.
     */
    private List<DelegateSuperBean> dataItems = new ArrayList<>();
    @BindView(R.id.imbtn_collect)
    ImageButton imageButton;
    @BindView(R.id.imbtn_search)
    View searchView;
    /**
     * Stays null until the first non-empty banner response, which is why every use of it is
     * null-checked.
     */
    private HomeBannerView bannerView;

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static CourseNewGoodFragment newInstance() {
        Bundle args = new Bundle();
        CourseNewGoodFragment f = new CourseNewGoodFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * When the fragment is shown, this restores its status bar and resumes banner autoplay; when
     * it is hidden, autoplay stops so the banner does not run off screen.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initStatusBar();
            if (bannerView != null) {
                bannerView.startAutoPlay();
            }
        } else {
            if (bannerView != null) {
                bannerView.stopAutoPlay();
            }
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // Order matters: bindListeners registers listeners on the adapter, and the banner callback
        // adds a header to it, so the adapter must exist first.
        initAdapter();
        bindListeners();
        loadBanners();
        loadCategories();
    }

    private void initAdapter() {
        adapter = new HomeOtherAdapter(dataItems);
        // A span count of 1 gives one full-width row per item.
        recycleview.setLayoutManager(new GridLayoutManager(activity, 1));
        adapter.bindToRecyclerView(recycleview);
    }

    private void bindListeners() {
        imageButton.setOnClickListener(this);
        searchView.setOnClickListener(this);
        // Retrying from the error page reloads both the banner and the categories.
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadBanners();
                loadCategories();
            }
        });
        // Only pull-to-refresh is active; load-more is disabled because all categories arrive in a
        // single response.
        refreshLayout.setOnLoadMoreListener(null);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    private void loadCategories() {
        // The full-page spinner appears only when there are no rows, so a pull-to-refresh keeps
        // the current rows visible while it loads.
        if (dataItems.size() == 0 && pageView != null) {
            pageView.showLoading();
        }
        GengRequestBean bean = new GengRequestBean();
        apiService.getBoutiqueLessonPackages(bean).compose(applySchedulers(bindToLifecycle())).subscribe(new BaseObserver<List<LessonCategoryBean>>(getActivity(), false) {
            @Override
            public void onSuccess(List<LessonCategoryBean> result, String startTime) throws IOException {
                // Ends the pull indicator first, so it stops even when the result turns out empty.
                stopRefreshing();
                if (pageView != null) {
                    pageView.showContent();
                }
                // Every result replaces the previous rows; a null or empty one shows the empty
                // state.
                dataItems.clear();
                if (result != null && result.size() > 0) {
                    appendCategories(result);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Example: two categories whose package lists are both empty add no rows, so the
                // empty state is shown even though the response was not empty.
                if (dataItems.size() == 0 && pageView != null) {
                    pageView.showEmpty();
                }
            }

            @Override
            public void onFailure(int errorCode, String emsg) throws IOException {
                // If a failure happens while rows are already displayed, those rows stay; the
                // error page appears only when there is nothing to show.
                if (dataItems.size() == 0 && pageView != null) {
                    pageView.showError(CourseNewGoodFragment.this.getContext());
                }
                stopRefreshing();
            }
        });
    }

    /**
     * For each category with at least one package, this adds a title row and then that category's
     * packages. Categories with a null or empty list add nothing, not even a title. Example: A
     * with 3 packages and B with 0 give 4 rows: title A followed by its 3 packages.
     */
    private void appendCategories(List<LessonCategoryBean> result) {
        if (result != null && result.size() > 0) {
            for (int j = 0; j < result.size(); j++) {
                LessonCategoryBean bean = result.get(j);
                List<LessonsQualityBean> list = bean.getLessonPackageList();
                if (list != null && list.size() > 0) {
                    DelegateSuperBean titleRow = new DelegateSuperBean();
                    titleRow.setItemTypeTitle(bean.getCategoryTitle());
                    titleRow.setShowMore(bean.isShowMore());
                    // The category id travels on the title row so onItemChildClick can open that
                    // category's full list.
                    titleRow.setItemTypeType(bean.getCategoryId());
                    // title row of a category section
                    titleRow.setItemType(10);
                    dataItems.add(titleRow);
                    dataItems.addAll(list);
                }
            }
        }
    }

    /**
     * Null-checked because a callback can arrive after unbind has cleared the bound views.
     */
    private void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Asks for the banner list with type "5". An empty or failed response leaves any current
     * banner as it is.
     */
    private void loadBanners() {
        GengRequestBean bean = new GengRequestBean();
        bean.setType("5");
        apiService.getCommonBannerList(bean).compose(applySchedulers(bindToLifecycle())).subscribe(new BaseObserver<List<BannerBean>>(activity, false) {
            @Override
            public void onSuccess(List<BannerBean> result, String startTime) throws IOException {
                if (result != null && result.size() > 0) {
                    if (bannerView != null) {
                        bannerView.setData(result);
                    } else {
                        // The banner view is created and added as a header only once; later
                        // responses only replace its data.
                        bannerView = new HomeBannerView(CourseNewGoodFragment.this.getContext());
                        bannerView.setData(result);
                        adapter.addHeaderView(bannerView);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String emsg) throws IOException {
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the "more" link on a title row is handled; that row supplies the category id and
        // title for the full list.
        if (view.getId() == R.id.tv_more) {
            DelegateSuperBean bean = dataItems.get(position);
            if (bean != null) {
                LessonsMoreListActivity.openTopicLessons(getActivity(), bean.getItemTypeType(), bean.getItemTypeTitle());
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadCategories();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_new_course;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (this.adapter != null) {
            DelegateSuperBean entity = dataItems.get(position);
            // Only rows that are LessonsBean open the lesson detail; title rows and rows of other
            // types do nothing.
            if (entity instanceof LessonsBean) {
                LessonsBean bean = (LessonsBean) entity;
                HomeAdapter.openLessonDetail(getActivity(), bean);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The collect button goes to onCollectClick. The search button shakes first and opens the
        // search screen when the animation ends. If loading or starting the animation throws, the
        // screen opens at once, so the tap is never lost.
        int id = v.getId();
        if (id != R.id.imbtn_collect) {
            if (id == R.id.imbtn_search) {
                try {
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.button_shake);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            navigateTo(SearchInputActivity.class, false);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    searchView.startAnimation(animation);
                } catch (Exception e) {
                    navigateTo(SearchInputActivity.class, false);
                }

            }
        } else {
            onCollectClick();
        }
    }

    /**
     * Signed-in users see the same shake-then-navigate behavior, leading to the purchased list.
     * Without a user, the login screen is started for a result with request code 100.
     */
    private void onCollectClick() {
        if (SessionHelper.getUser() != null) {
            try {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.button_shake);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        navigateTo(AlreadyBuyActivity.class, false);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                imageButton.startAnimation(animation);
            } catch (Exception e) {
                navigateTo(AlreadyBuyActivity.class, false);
            }
        } else {
            LoginPswActivity.startForResult(activity, 100);
        }
    }
}
