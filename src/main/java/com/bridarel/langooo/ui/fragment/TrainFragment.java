/*
 * Shows training categories as tabs above a pager. initView requests the category list once. On
 * success, the reply replaces trainTitles, titles is rebuilt from each category's name, and a new
 * pager adapter gets one TrainListFragment per category, built from that category's id, type and
 * banner type. The indicator is then tied to the pager with the same titles. A failed request does
 * nothing, so the tabs and pager stay empty.
 */
package com.bridarel.langooo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.FragmentListPagerAdapter;
import com.bridarel.langooo.ui.bean.TrainTitleBean;
import com.bridarel.langooo.ui.request.CommonRequestBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.UiUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 培训页
 */
public class TrainFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    MagicIndicator tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private FragmentListPagerAdapter pagerAdapter;
    private List<String> titles = new ArrayList<>();
    /**
     * Kept parallel to titles: index i of each list describes the same category and the same pager
     * page.
     */
    private List<TrainTitleBean> trainTitles = new ArrayList<>();

    /**
     * A factory. It passes an empty argument bundle.
     */
    public static TrainFragment newInstance() {
        final Bundle args = new Bundle();
        final TrainFragment fragment = new TrainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_train;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        loadCategories();
    }

    private void loadCategories() {
        CommonRequestBean requestBean = new CommonRequestBean();
        apiService.getTeachingCategoryList(requestBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<TrainTitleBean>>(getActivity(), false) {
                    @Override
                    public void onSuccess(List<TrainTitleBean> result, String message) throws IOException {
                        // A null or empty reply leaves both lists empty, so the pager gets no
                        // pages.
                        trainTitles.clear();
                        if (result != null && !result.isEmpty()) {
                            trainTitles.addAll(result);
                        }
                        buildTitles();
                        setupPager();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) throws IOException {

                    }
                });
    }

    private void buildTitles() {
        // Clearing first keeps titles in the same order and count as trainTitles on every rebuild.
        titles.clear();
        //build titles
        for (int i = 0; i < trainTitles.size(); i++) {
            titles.add(trainTitles.get(i).getCategroyName());
        }
    }

    /**
     * 配置viewpager
     */
    private void setupPager() {
        // A new adapter is made on each successful load. It uses the child fragment manager
        // because its pages are nested inside this fragment.
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager());
        //build fragment
        for (int i = 0; i < titles.size(); i++) {
            new TrainListFragment();
            // The index matches trainTitles because buildTitles has already run, making
            // titles.size() equal to trainTitles.size().
            pagerAdapter.addFragment(TrainListFragment.newInstance(StringUtils.toInt(trainTitles.get(i).getId()), StringUtils.toInt(trainTitles.get(i).getType()), StringUtils.toInt(trainTitles.get(i).getBannerType())));
        }
        viewPager.setAdapter(pagerAdapter);
        // The indicator is set up after the adapter is attached, using the same titles list that
        // built the pages.
        UiUtils.setupStringIndicator(activity, titles, tabLayout, viewPager);
    }

}
