/*
 * Shows a tabbed page that holds five child fragments under a title indicator. initView calls
 * initTitles and then initPager: the first creates the pager adapter and the titles, and the
 * second fills the adapter in the same order, so tab i's title matches page i. Pages belong to the
 * child fragment manager, and the ViewPager keeps up to three pages on each side of the current
 * one alive. The status bar is set up again each time the fragment becomes visible after being
 * hidden.
 */
package com.bridarel.langooo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.ui.adapter.FragmentListPagerAdapter;
import com.bridarel.langooo.ui.bean.TitleBean;
import com.bridarel.langooo.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 发现页
 */
public class StudyFragment extends BaseFragment {

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Tab titles, each paired with an int that is passed to TitleBean; their order must match the
     * order in which pages are added in initPager.
     */
    private List<TitleBean> titles = new ArrayList<>();
    private FragmentListPagerAdapter pagerAdapter;

    public static StudyFragment newInstance() {
        Bundle args = new Bundle();
        StudyFragment fragment = new StudyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only showing the fragment again re-applies the status bar; hiding it does nothing extra.
        if (!hidden)
            initStatusBar();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fm_find;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        initTitles();
        initPager();
    }

    private void initTitles() {
        // The adapter is created here, not in initPager, so initTitles must run first or initPager
        // would use a null adapter.
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager());
        titles.add(new TitleBean(getString(R.string.tab_live_course), 2));
        titles.add(new TitleBean(getString(R.string.home_tab_title4), 3));
        titles.add(new TitleBean(getString(R.string.find_tab_two), 4));
        titles.add(new TitleBean(getString(R.string.video), 5));
        titles.add(new TitleBean(getString(R.string.find_train), 7));
    }

    private void initPager() {
        // Pages are added in the same order as the titles: live course, one-to-one, find-info,
        // short video and training.
        pagerAdapter.addFragment(LiveCourseFragment.newInstance());
        pagerAdapter.addFragment(HomeNew1to1Fragment.newInstance());
        pagerAdapter.addFragment(FindInfoFragment.newInstance());
        pagerAdapter.addFragment(HomeShortVideoFragment.newInstance());
        pagerAdapter.addFragment(TrainFragment.newInstance());
        viewPager.setAdapter(pagerAdapter);
        // With a limit of 3, up to three pages on each side of the current one stay created, so
        // with five tabs nearly all of them stay alive.
        viewPager.setOffscreenPageLimit(3);
        // The indicator is connected after the adapter is set, so it can follow the pager's pages.
        UiUtils.setupTitleIndicator(activity, viewPager, magicIndicator, titles);
    }
}
