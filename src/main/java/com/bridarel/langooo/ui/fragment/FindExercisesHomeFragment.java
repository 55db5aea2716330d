/*
 * Shows a pull-to-refresh list of teaching lessons, fetched ten per page, with a banner header
 * above it. initView registers for EventBus messages, builds the adapter, wires the listeners and
 * starts both the banner and lesson requests. Pull-down, the page view's retry click and an event
 * with code 34 all reset page to 1 and reload both. Pull-up loads only the next lesson page. The
 * exercises list is shared with the adapter, so each response changes it in place and then calls
 * notifyDataSetChanged; tapping a row opens TrainFoldActivity with that lesson's id and name.
 */
package com.bridarel.langooo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.activity.TrainFoldActivity;
import com.bridarel.langooo.ui.adapter.FindExercisesHomeAdapter;
import com.bridarel.langooo.ui.bean.BannerBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.ExercisesHomeBean;
import com.bridarel.langooo.ui.request.CommonListRequestBean;
import com.bridarel.langooo.ui.request.GengRequestBean;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.views.HomeBannerView;
import com.bridarel.langooo.views.PageView;
import com.bridarel.langooo.views.RoundedCornersTransformation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class FindExercisesHomeFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pageView)
    PageView pageView;

    /**
     * Built once in initAdapter over the exercises list; bindListeners and the load callbacks
     * dereference it, so initAdapter must run before them.
     */
    private FindExercisesHomeAdapter adapter;
    /**
     * Handed to the adapter by reference; it is only cleared and refilled, never replaced, so the
     * adapter always sees the current rows.
     */
    private List<ExercisesHomeBean> exercises = new ArrayList<>();
    /**
     * Next page number to request. It starts at 1 and advances only after a non-empty response, so
     * an empty load-more asks for the same page again next time.
     */
    private int page = 1;
    /**
     * Created on the first non-empty banner response and added as an adapter header; later
     * responses reuse it instead of adding another.
     */
    private HomeBannerView bannerView;

    private int selectedIndex = -1;

    public static FindExercisesHomeFragment newInstance() {
        Bundle args = new Bundle();
        FindExercisesHomeFragment fragment = new FindExercisesHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_re_recycler;
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View contentView) {
        // EventBus throws if the same subscriber registers twice, hence the check before
        // registering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initAdapter();
        bindListeners();

        loadBanners();
        loadExercises();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean msgBean) {
        // Only code 34 triggers a full reload from page 1; every other event is ignored here.
        if (msgBean.getCode() == 34) {
            page = 1;
            loadBanners();
            loadExercises();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding and calling this fragment after it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void loadExercises() {
        // Requests the current page with a page size of 10.
        CommonListRequestBean bean = new CommonListRequestBean(page, 10);
        apiService.getTeachingLessonList(bean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<ExercisesHomeBean>>(activity, false) {
                    @Override
                    public void onSuccess(List<ExercisesHomeBean> exercisesHomeBeans, String message) throws IOException {
                        // Clearing here rather than before the request keeps the old rows visible
                        // until a first-page reload succeeds. Example: a refresh with 25 rows
                        // shown that returns 10 leaves 10 rows and sets page to 2.
                        if (page == 1) exercises.clear();
                        finishRefresh();
                        // An empty or null page adds nothing and leaves page unchanged.
                        if (exercisesHomeBeans != null && !exercisesHomeBeans.isEmpty()) {
                            exercises.addAll(exercisesHomeBeans);
                            page++;
                        }
                        if (exercises == null || exercises.isEmpty()) {
                            pageView.showEmpty();
                        } else {
                            pageView.showContent();
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {
                        finishRefresh();
                        // The error view replaces the list only when there is nothing to show, so
                        // a failed load-more keeps the rows already loaded.
                        if (exercises.isEmpty()) {
                            pageView.showError(activity);
                        }
                    }
                });
    }

    private void finishRefresh() {
        // refreshLayout is nulled when the bindings are cleared, so a late response must not touch
        // it. Both finish calls are made because this method is shared by refresh and load-more.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadBanners();
                loadExercises();
            }
        });
    }

    /**
     * Adapter
     */
    private void initAdapter(){
        adapter = new FindExercisesHomeAdapter(R.layout.item_exercises_home,exercises);
        recycleview.setLayoutManager(new LinearLayoutManager(activity));
        adapter.bindToRecyclerView(recycleview);
    }

    private View createHeaderView() {
        View headView = ResourceUtils.inflateViewById(R.layout.header_img);
        ImageView imgHeader = (ImageView) headView.findViewById(R.id.img_header);
        Glide.with(activity)
                .load(Integer.valueOf(R.drawable.find_exercises_header))
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(activity), new RoundedCornersTransformation(activity, 5)})
                .dontAnimate()
                .into(imgHeader);
        return headView;
    }

    private void loadBanners() {
        GengRequestBean requestBean = new GengRequestBean();
        requestBean.setType("8");
        apiService.getCommonBannerList(requestBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<BannerBean>>(getActivity(), false) {
                    @Override
                    public void onSuccess(List<BannerBean> s, String message) throws IOException {
                        showBanners(s);
                    }

                    // A failed banner request is ignored, so the list and any existing banner stay
                    // as they are.
                    @Override
                    public void onFailure(int code, String message) throws IOException {

                    }
                });
    }

    private void showBanners(List<BannerBean> bannerBeans) {
        // A null or empty result leaves any existing banner unchanged rather than removing it.
        if (bannerBeans != null && bannerBeans.size() > 0) {
            // Reusing the view keeps a single banner header in the adapter across reloads.
            if (bannerView != null) {
                bannerView.setData(bannerBeans);
            } else {
                bannerView = new HomeBannerView(getContext());
                bannerView.setData(bannerBeans);
                adapter.addHeaderView(bannerView);
            }
        }

    }

    /**
     * adapter点击事件
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks up the tapped lesson in the same list the adapter displays.
        ExercisesHomeBean exercisesHomeBean = exercises.get(position);
        if (exercisesHomeBean != null) {
            selectedIndex = selectedIndex;
            TrainFoldActivity.start(activity, exercisesHomeBean.getId(), exercisesHomeBean.getLessonName());
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more does not reset page, so it fetches the page after the last non-empty one.
        loadExercises();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-down resets paging and reloads the banner too; the lesson list is cleared only when
        // the first page succeeds.
        page = 1;
        loadBanners();
        loadExercises();
    }
}
