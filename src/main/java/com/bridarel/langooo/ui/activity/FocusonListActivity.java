/*
 * Shows two FocusonListFragment pages for one user id in a pager with a text tab indicator. start
 * passes the id in a bundle under the extra "data". initViews sets the toolbar, reads the id, and
 * then builds the pager. The pager's fragments are created with type codes 1 and 3 and that id,
 * and the indicator is tied to the pager with the two tab titles.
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
import com.bridarel.langooo.ui.fragment.FocusonListFragment;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FocusonListActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    MagicIndicator tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private FragmentListPagerAdapter adapter;
    /**
     * Tab labels: index i labels the fragment added i-th in setupViewPager, so both must be added
     * in the same order.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Stays 0 when the launching intent carries no "data" bundle.
     */
    private int userId;


    public static void start(Context context, int userId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("id", userId);
        intent.putExtra("data", bundle);
        intent.setClass(context, FocusonListActivity.class);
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
        setToolbarTitle(getString(R.string.user_flow));
        // Must run before setupViewPager, which passes userId to each fragment as it is created.
        readIntentData();
        setupViewPager();
    }

    private void readIntentData() {
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            userId = bundle.getInt("id");
        }
    }


    private void setupViewPager() {
        titles.add(getString(R.string.students));
        titles.add(getString(R.string.teacher));
        adapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        // Type code 1 pairs with the students title at index 0, and code 3 with the teacher title
        // at index 1.
        adapter.addFragment(new FocusonListFragment().newInstance(1, userId));
        adapter.addFragment(new FocusonListFragment().newInstance(3, userId));
        viewPager.setAdapter(adapter);
        // Runs once the adapter is set and titles holds both labels, so the indicator has one
        // label for each of the pager's two pages.
        UiUtils.setupStringIndicator(this, titles, tabLayout, viewPager);
    }
}
