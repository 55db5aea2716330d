/*
 * Builds one vertical list of home sections from a getLessonIndex answer and keeps it current.
 * initView wires pull-to-refresh and the page view's retry to loadHome. loadHome starts
 * showTrainingMark and getLessonIndex side by side. The tip answer only updates the shared
 * menuBean. The lesson answer clears items and rebuilds them through addSections, addRow and
 * addTitle. items is the one list HomeAdapter draws and onItemClick indexes, so every change to it
 * is followed by notifyDataSetChanged.
 */
package com.bridarel.langooo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.activity.StudyVideoActivity;
import com.bridarel.langooo.ui.adapter.delegate_adapter.HomeAdapter;
import com.bridarel.langooo.ui.bean.BannerBean;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.HomeRecommendClassModuleBean;
import com.bridarel.langooo.ui.bean.ShortVideoBean;
import com.bridarel.langooo.ui.bean.home.HomeDailySentenceBean;
import com.bridarel.langooo.ui.bean.home.HomeMaskTipBean;
import com.bridarel.langooo.ui.bean.home.HomeMenuBean;
import com.bridarel.langooo.ui.request.GengRequestBean;
import com.bridarel.langooo.ui.response.HomeTeacherListResponseBean;
import com.bridarel.langooo.ui.response.HomeTeacherListSingleBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 推荐: the first page of the home tab. The menu row (its tips from showTrainingMark), then the
 * home sections getLessonIndex answers: the daily sentence, the daily selection banners, the
 * recommended lessons and the short videos, each shown by HomeAdapter's delegates.
 */
public class HomeNewRecommendFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.pageView)
    PageView pageView;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rl_search)
    View searchRl;
    @BindView(R.id.ib_home_1)
    ImageView imageButton1;
    @BindView(R.id.ib_home_2)
    ImageButton imageButton2;
    @BindView(R.id.tv_msg_point)
    TextView msgPointTv;

    /**
     * Created in initView, which must run before loadMaskTip's answer arrives, since that callback
     * calls notifyDataSetChanged on it.
     */
    private HomeAdapter adapter;
    /**
     * Edited in place by the callbacks and read by position in onItemClick; the adapter is built
     * on this same list.
     */
    private List<DelegateSuperBean> items = new ArrayList<>();
    /**
     * One menu row for the page's life, so a tip that arrives after the sections still reaches it.
     */
    private HomeMenuBean menuBean = new HomeMenuBean();

    public static HomeNewRecommendFragment newInstance() {
        return new HomeNewRecommendFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_home_new_recommend;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        // Handed the list that later steps clear and refill in place, each time followed by a
        // notify.
        adapter = new HomeAdapter(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(this);
        // Only pull-down refresh is enabled, since the home list is requested whole and has no
        // further pages.
        smartRefreshLayout.setEnableLoadMore(false);
        // A pull-down and a retry tap both rerun the same full load, tip included.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> loadHome());
        pageView.setOnRequestClickListener(v -> loadHome());
        loadHome();
    }

    private void loadHome() {
        // The loading page covers only an empty list; a refresh over rows already shown leaves
        // them visible under the refresh header.
        if (items.isEmpty()) pageView.showLoading();
        // The tip request is not chained to the sections request. Whichever answers first, the tip
        // lands on menuBean, the same object addSections puts into items.
        loadMaskTip();
        apiService.getLessonIndex(new GengRequestBean())
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<HomeTeacherListResponseBean>(getActivity(), false) {
                    @Override
                    public void onSuccess(HomeTeacherListResponseBean data, String msg) throws IOException {
                        // The spinner stops on every success, even when data is null.
                        finishRefresh();
                        // A null answer leaves the rows from the last load untouched rather than
                        // clearing them.
                        if (data != null) {
                            // Clearing first makes a refresh replace the rows rather than append a
                            // second copy of every section.
                            items.clear();
                            addSections(data);
                            adapter.notifyDataSetChanged();
                        }
                        // The answer arrives asynchronously, so the bound view is checked before
                        // it is used.
                        if (pageView != null) {
                            // Example: an answer with every section missing still yields the menu
                            // row, so items has one entry and content is shown. Only a null answer
                            // on a first load reaches showEmpty.
                            if (items.isEmpty()) pageView.showEmpty();
                            else pageView.showContent();
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String errMessage) throws IOException {
                        finishRefresh();
                        // Sections already shown stay; the error page only replaces an empty one.
                        if (pageView != null && items.isEmpty()) pageView.showError(getContext());
                    }
                });
    }

    /**
     * Fetches the menu tips. A failure is ignored, which leaves any tip menuBean already holds in
     * place.
     */
    private void loadMaskTip() {
        apiService.showTrainingMark(new GengRequestBean())
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<HomeMaskTipBean>(getActivity(), false) {
                    @Override
                    public void onSuccess(HomeMaskTipBean tip, String msg) throws IOException {
                        // If the sections have not arrived yet, menuBean is not in items, and the
                        // redraw shows nothing new. The tip still appears once addSections adds
                        // the row.
                        menuBean.setHomeMaskTipBean(tip);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int errCode, String errMessage) throws IOException {
                    }
                });
    }

    /**
     * A section the response lacks, or one with an empty list, adds no rows, not even its title.
     */
    private void addSections(HomeTeacherListResponseBean data) {
        // The menu row always comes first, even when every other section is absent.
        items.add(menuBean);
        HomeDailySentenceBean sentence = data.getDailySentenceVo();
        if (sentence != null) {
            // The sentence is tagged with its item type here so the adapter can choose its
            // delegate.
            sentence.setItemType(DelegateSuperBean.ITEM_TYPE_SIGN_DAY_SENTENCE);
            items.add(sentence);
        }
        HomeTeacherListSingleBean daily = data.getDailyselection();
        // A null daily section, a null banner list and an empty banner list all skip this section.
        if (daily != null && daily.getTblBannerList() != null && !daily.getTblBannerList().isEmpty()) {
            List<DelegateSuperBean> banners = new ArrayList<>();
            for (BannerBean banner : daily.getTblBannerList()) {
                // Every banner is retyped with 83 before joining the row's cards.
                banner.setItemType(83);
                banners.add(banner);
            }
            addRow(daily.getTitle(), banners);
        }
        HomeTeacherListSingleBean lessons = data.getLessonVo();
        if (lessons != null && lessons.getLessonPackageVoList() != null && !lessons.getLessonPackageVoList().isEmpty()) {
            // Copied into a List<DelegateSuperBean> because a list of a subtype cannot be passed
            // where addRow expects that type.
            addRow(lessons.getTitle(), new ArrayList<DelegateSuperBean>(lessons.getLessonPackageVoList()));
        }
        HomeTeacherListSingleBean videos = data.getIndexShowVideoResponseVos();
        if (videos != null && videos.getShortVideoIndexResponseVos() != null && !videos.getShortVideoIndexResponseVos().isEmpty()) {
            // Short videos get no sideways row: after the title, each video becomes its own
            // vertical item. That is why onItemClick can meet a ShortVideoBean at a position.
            addTitle(videos.getTitle());
            items.addAll(videos.getShortVideoIndexResponseVos());
        }
    }

    /**
     * Adds one full-width title item ahead of a section.
     */
    private void addTitle(String title) {
        DelegateSuperBean titleBean = new DelegateSuperBean();
        titleBean.setItemType(DelegateSuperBean.ITEM_TITLE);
        // A null title goes through nullToEmpty, so the title row is still added rather than
        // failing.
        titleBean.setItemTypeTitle(StringUtils.nullToEmpty(title));
        items.add(titleBean);
    }

    /**
     * A title, then one row that scrolls the cards sideways.
     */
    private void addRow(String title, List<DelegateSuperBean> cards) {
        addTitle(title);
        // The row item carries the whole card list; the cards themselves are not entries of items.
        HomeRecommendClassModuleBean row = new HomeRecommendClassModuleBean();
        row.setRecommentList(cards);
        items.add(row);
    }

    /**
     * Guarded like pageView, since it runs from request callbacks after the view may have gone.
     */
    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Banner and lesson cards open from their own delegates; a short video opens its study page.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position is used directly as an index into items, the list the adapter was built on.
        DelegateSuperBean bean = items.get(position);
        // Menu, title and row items are ignored here.
        if (bean instanceof ShortVideoBean) {
            StudyVideoActivity.startWithVideoId(getActivity(), ((ShortVideoBean) bean).getId());
        }
    }
}
