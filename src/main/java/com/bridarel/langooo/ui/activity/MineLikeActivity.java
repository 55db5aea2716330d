/*
 * Shows the user's liked items in a titled pager that holds a single video tab. initViews sets up
 * the toolbar, then initData creates the adapter and the tab title list, then setupViewPager adds
 * the one fragment and connects the title indicator. This order matters because setupViewPager
 * uses the adapter that initData creates.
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
import com.bridarel.langooo.ui.bean.TitleBean;
import com.bridarel.langooo.ui.fragment.CollectVideoFragment;
import com.bridarel.langooo.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 描述：我的喜欢
 */
public class MineLikeActivity extends BaseActivity {
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private FragmentListPagerAdapter pagerAdapter;
    private List<TitleBean> titles = new ArrayList<>();

    /**
     * Puts an empty bundle under the data extra and plays the slide-in-from-right transition after
     * starting the activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.putExtra("data", bundle);
        intent.setClass(context, MineLikeActivity.class);
        context.startActivity(intent);
        BaseActivity.slideInFromRight(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_collect;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setBackButton();
        setToolbarTitle(getString(R.string.mine_like));
        initData();
        setupViewPager();
    }

    private void initData() {
        pagerAdapter = new FragmentListPagerAdapter(this.getSupportFragmentManager());
        // Holds the indicator's tab labels in page order; this single title matches the single
        // fragment added in setupViewPager.
        titles.add(new TitleBean(getString(R.string.video), 2));

    }

    private void setupViewPager() {

        pagerAdapter.addFragment(CollectVideoFragment.newInstance());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(3);
        UiUtils.setupTitleIndicator(this, viewPager, magicIndicator, titles);
    }

}
