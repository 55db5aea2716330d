/*
 * Shows the user's purchased courses as four swipeable tabs. start passes a course id in a nested
 * Bundle, and initViews reads it into courseId before it builds the tabs, because the third and
 * fourth fragments receive that id when they are created. Tab titles and fragments are appended in
 * the same order, so title i labels page i. UiUtils then ties the MagicIndicator to the ViewPager.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.ui.adapter.FragmentListPagerAdapter;
import com.bridarel.langooo.ui.fragment.AlreadyBuyAppointFragment;
import com.bridarel.langooo.ui.fragment.AlreadyBuyLevelCourseFragment;
import com.bridarel.langooo.ui.fragment.AlreadyBuyUcCourseFragment;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 已购课程
 */
public class AlreadyBuyActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    MagicIndicator tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private FragmentListPagerAdapter tabAdapter;
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Stays 0 when the "data" bundle is missing. Bundle.getInt also yields 0 when "id" is absent,
     * so in either case the fragments get 0.
     */
    private int courseId;

    /**
     * The id is stored under "id" inside a Bundle that is put as the "data" extra; readIntentExtras
     * reads exactly this nesting, so both keys must change together.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        intent.putExtra("data", bundle);
        intent.setClass(context, AlreadyBuyActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_alreadbuy;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setBackButton();
        setToolbarTitle(getString(R.string.already_buy));
        // Must come before setupTabs, or the fragments would be built with courseId still 0.
        readIntentExtras();
        setupTabs();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("data");
        if (bundle != null) {
            courseId = bundle.getInt("id");
        }
    }

    private void setupTabs() {
        // tabTitles is appended to and never cleared, so setupTabs runs once per activity.
        // Reordering the titles needs the matching addFragment lines reordered too.
        tabTitles.add(getString(R.string.cet_bands));
        tabTitles.add(getString(R.string.course_tab_two));
        tabTitles.add(getString(R.string.live_course));
        tabTitles.add(getString(R.string.my_attachment));
        tabAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());

        // The first two tabs use one fragment class through two different factories, and neither
        // takes the course id.
        tabAdapter.addFragment(AlreadyBuyLevelCourseFragment.newOpenClassInstance());
        tabAdapter.addFragment(AlreadyBuyLevelCourseFragment.newGoodClassInstance());
        tabAdapter.addFragment(AlreadyBuyUcCourseFragment.newInstance(courseId));
        tabAdapter.addFragment(AlreadyBuyAppointFragment.newInstance(courseId));
        viewPager.setAdapter(tabAdapter);
        UiUtils.setupStringIndicator(this, tabTitles, tabLayout, viewPager);
    }
}
