/*
 * Shows the signed-in user's questions and answers in three tabs. Each tab is an
 * AnswerListFragment created with type 1, 2 or 3 and shown in a ViewPager, with labels drawn by a
 * MagicIndicator through UiUtils.setupTitleIndicator. When there is no session user, the login
 * screen is started with request code 100 and this activity finishes.
 */
package com.bridarel.langooo.ui.activity.answer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.ui.adapter.FragmentListPagerAdapter;
import com.bridarel.langooo.ui.bean.TitleBean;
import com.bridarel.langooo.ui.fragment.answer.AnswerListFragment;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 我的问答
 */
public class AnswerQueMyActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    MagicIndicator tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * setupTabs appends to this list and never clears it.
     */
    private List<TitleBean> titles = new ArrayList<>();

    public static void launch(Context context) {
        Intent intent = new Intent(context, AnswerQueMyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_alreadbuy;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // finish() does not return from this method, so the toolbar and tabs are still set up
        // while the activity closes.
        if (SessionHelper.getUser() == null) {
            // 未登录,跳转登录
            LoginPswActivity.startForResult(AnswerQueMyActivity.this, 100);
            finish();
        }
        setBackButton();
        setToolbarTitle(getString(R.string.answer_que_my));
        setupTabs();
    }

    /**
     * Titles and fragments are added in the same order, so title i labels the fragment created
     * with type i + 1; changing one list without the other mislabels the tabs.
     */
    private void setupTabs() {
        titles.add(new TitleBean(getString(R.string.answer_que_my_tab1), 1));
        titles.add(new TitleBean(getString(R.string.answer_que_my_tab2), 2));
        titles.add(new TitleBean(getString(R.string.answer_que_my_tab3), 3));
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(AnswerListFragment.newInstance(1));
        adapter.addFragment(AnswerListFragment.newInstance(2));
        adapter.addFragment(AnswerListFragment.newInstance(3));
        viewPager.setAdapter(adapter);
        UiUtils.setupTitleIndicator(this, viewPager, tabLayout, titles);
    }

    @Override
    public void onClick(View v) {
        // Reads the clicked view's id and does nothing else; this screen has no click handling.
        v.getId();
    }
}
