/*
 * Builds a two-page pager that holds a conversation list and a question-answer list, with a tab
 * indicator above it. A text link opens AnswerQueMyActivity and is shown only while the second
 * page is selected.
 */
package com.bridarel.langooo.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.ui.activity.answer.AnswerQueMyActivity;
import com.bridarel.langooo.ui.adapter.FragmentListPagerAdapter;
import com.bridarel.langooo.ui.bean.TitleBean;
import com.bridarel.langooo.ui.fragment.ConversationListFragment;
import com.bridarel.langooo.ui.fragment.answer.AnswerQueFragment;
import com.bridarel.langooo.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 发现
 */
public class HomeFindFragment extends BaseFragment {

    @BindView(R.id.tv_answer_que_my)
    TextView myAnswerQueTv;
    @BindView(R.id.tabLayout)
    MagicIndicator tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<TitleBean> titles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fm_home_find;
    }

    public static HomeFindFragment newInstance() {
        return new HomeFindFragment();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        myAnswerQueTv.setOnClickListener(this);
        setupPager();
    }

    /**
     * Reapplies the status bar styling when a fragment transaction shows this fragment again after
     * hiding it, since initView does not run again in that case.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initStatusBar();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_answer_que_my:
                AnswerQueMyActivity.launch(getContext());
                break;
        }
    }

    /**
     * Titles and fragments are added in the same order, so tab 0 labels the conversation list and
     * tab 1 the answer list. The pager adapter uses the child fragment manager because these pages
     * live inside this fragment.
     */
    private void setupPager() {
        titles.add(new TitleBean(getString(R.string.conversation), 1));
        titles.add(new TitleBean(getString(R.string.answer_que), 2));
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager());
        adapter.addFragment(ConversationListFragment.newInstance());
        adapter.addFragment(AnswerQueFragment.newInstance());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Position 1 is the answer page, which was added second. ViewPager does not call this
            // for the first page shown, so the link's visibility on entry comes from the layout.
            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    myAnswerQueTv.setVisibility(View.VISIBLE);
                } else {
                    myAnswerQueTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        UiUtils.setupTitleIndicator(getContext(), viewPager, tabLayout, titles);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
