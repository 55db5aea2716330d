/*
 * Builds a three-page message screen: a ViewPager holds the notice, comment and like fragments,
 * and a MagicIndicator tab strip built from the msg_tabs string array follows it. UiUtils links
 * the strip to the pager, so a tab and its page share one index.
 */
package com.bridarel.langooo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.ui.adapter.FragmentListPagerAdapter;
import com.bridarel.langooo.ui.fragment.MsgAnnounceFragment;
import com.bridarel.langooo.ui.fragment.MsgCommentsFragment;
import com.bridarel.langooo.ui.fragment.MsgZanFragment;
import com.bridarel.langooo.utils.UiUtils;

import java.util.Arrays;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 消息：通知、评论、赞三页
 */
public class MsgListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.act_msg;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setBackButton();
        setToolbarTitle(getString(R.string.msg_title));
        ViewPager viewPager = findViewById(R.id.viewPager);
        // The page order matches the titles in msg_tabs: notices, comments, likes.
        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        // All three pages are added before setAdapter, so the pager reads the full count when the
        // adapter is attached.
        pagerAdapter.addFragment(MsgAnnounceFragment.newInstance());
        pagerAdapter.addFragment(MsgCommentsFragment.newInstance());
        pagerAdapter.addFragment(MsgZanFragment.newInstance());
        viewPager.setAdapter(pagerAdapter);
        UiUtils.setupStringIndicator(this, Arrays.asList(getResources().getStringArray(R.array.msg_tabs)),
                (MagicIndicator) findViewById(R.id.tabLayout), viewPager);
    }
}
