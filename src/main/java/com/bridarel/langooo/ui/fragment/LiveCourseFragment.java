/*
 * Builds a five-page tabbed screen. initView fills the title list and then builds a pager from the
 * same positions, and UiUtils ties both to the MagicIndicator tab strip. Pages 0 to 3 are
 * HomeNew46Fragment instances created with the matching index, and page 4 is
 * CourseHomeBuyFragment. Titles and pages pair up by position, so adding, removing or reordering
 * one list means changing the other in the same way.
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
import com.bridarel.langooo.ui.fragment.course.CourseHomeBuyFragment;
import com.bridarel.langooo.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveCourseFragment extends BaseFragment {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tabLayout)
    MagicIndicator tabLayout;

    private FragmentListPagerAdapter pagerAdapter;

    public static LiveCourseFragment newInstance() {
        Bundle args = new Bundle();
        LiveCourseFragment fragment = new LiveCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Refilled by initTitles, which clears it first, so it always holds exactly five titles.
     */
    private List<String> titles = new ArrayList<>();

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // Titles must be filled first, because setupViewPager hands the list to the indicator
        // straight away.
        initTitles();
        setupViewPager();
    }


    private void initTitles() {
        titles.clear();
        titles.add(getString(R.string.all));
        titles.add(getString(R.string.home_tab_title2));
        titles.add(getString(R.string.home_tab_title3));
        titles.add(getString(R.string.home_tab_title5));
        titles.add(getString(R.string.home_tab_title6));
    }

    private void setupViewPager() {
        // The child fragment manager is used because the pages live inside this fragment, not
        // directly in the activity.
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager());
        pagerAdapter.addFragment(HomeNew46Fragment.newInstance(0));
        pagerAdapter.addFragment(HomeNew46Fragment.newInstance(1));
        pagerAdapter.addFragment(HomeNew46Fragment.newInstance(2));
        pagerAdapter.addFragment(HomeNew46Fragment.newInstance(3));
        pagerAdapter.addFragment(CourseHomeBuyFragment.newInstance());
        viewPager.setAdapter(pagerAdapter);
        // Runs after setAdapter, so the pager already holds all five pages when the indicator is
        // attached to it.
        UiUtils.setupStringIndicator(activity, titles, tabLayout, viewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_home_recommend;
    }
}
