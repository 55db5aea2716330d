/*
 * Hosts four tabs in a view pager with a title indicator: a recommendations page, two lesson lists
 * for lesson ids 1 and 2, and the one-to-one teacher page. Titles and fragments are added in the
 * same order, so title i labels fragment i. The collect and search buttons play a shake animation
 * and navigate when it ends, and collect first requires a logged-in user. Setup also checks a
 * start flag in UserCache and, when it is unset, shows a dialog whose callback finishes all
 * activities and exits.
 */
package com.bridarel.langooo.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.application.MyApplication;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.ui.activity.LessonsMoreListActivity;
import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.ui.activity.SearchInputActivity;
import com.bridarel.langooo.ui.adapter.FragmentListPagerAdapter;
import com.bridarel.langooo.ui.bean.TitleBean;
import com.bridarel.langooo.ui.response.UpDateAppReponseBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.user.UserCache;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 首页(课程)
 */
@Deprecated
public class HomeNewFragment extends BaseFragment {
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.imbtn_collect)
    ImageButton imageButton;
    @BindView(R.id.imbtn_search)
    View searchView;

    private FragmentListPagerAdapter pagerAdapter;
    private List<TitleBean> titles = new ArrayList<>();

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        initViews();
        checkStartApp();
    }

    private UpDateAppReponseBean updateInfo;

    /**
     * Nothing else in initView waits on this dialog; the tabs are already set up whether or not it
     * is shown.
     */
    private void checkStartApp() {
        if (!UserCache.getInstance().isStartApp()) {
            DialogUtils.showStartAppDialog(activity, new DialogUtils.ClickCallback() {
                @Override
                public void onClickCallBack(Bundle bundle) {
                    MyApplication.getInstance().finishAllActivities();
                    UiUtils.exitAfterDelay();
                }
            });
        }
    }

    /**
     * Reapplies the status bar setup each time the fragment is shown again through hide and show,
     * since showing a hidden fragment does not recreate its view.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initStatusBar();
        }
    }

    private void initViews() {
        // The fragment itself is the click listener; onClick dispatches by view id.
        imageButton.setOnClickListener(this);
        searchView.setOnClickListener(this);
        titles.add(new TitleBean(getString(R.string.home_tab_title1), 1));
        titles.add(new TitleBean(getString(R.string.home_tab_title2), 2));
        titles.add(new TitleBean(getString(R.string.home_tab_title3), 3));
        titles.add(new TitleBean(getString(R.string.home_tab_title4), 4));

        // The child fragment manager ties the pages to this fragment's lifecycle.
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager());
        pagerAdapter.addFragment(HomeNewRecommendFragment.newInstance());// 推荐
        // Lesson ids 1 and 2 reach HomeNew46Fragment as its lessonId argument.
        pagerAdapter.addFragment(HomeNew46Fragment.newInstance(1));
        pagerAdapter.addFragment(HomeNew46Fragment.newInstance(2));
        pagerAdapter.addFragment(HomeNew1to1Fragment.newInstance());// 一对一
        viewPager.setAdapter(pagerAdapter);
        UiUtils.setupTitleIndicator(activity, viewPager, magicIndicator, titles);
        viewPager.setCurrentItem(0);

    }

    /**
     * Both buttons navigate in onAnimationEnd, so the next screen opens only after the shake
     * finishes; if loading or starting the animation throws, the catch navigates at once.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imbtn_collect:
                // Without a logged-in user, the login screen opens for a result with request code
                // 100 instead.
                if (SessionHelper.getUser() != null) {
                    try {
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.button_shake);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                LessonsMoreListActivity.openRecommendedLessons(getContext());
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        imageButton.startAnimation(animation);
                    } catch (Exception e) {
                        LessonsMoreListActivity.openRecommendedLessons(getContext());
                    }
                } else {
                    LoginPswActivity.startForResult(activity, 100);
                }
                break;
            case R.id.imbtn_search:
                try {
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.button_shake);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            navigateTo(SearchInputActivity.class, false);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    searchView.startAnimation(animation);
                } catch (Exception e) {
                    navigateTo(SearchInputActivity.class, false);
                }

                break;
            default:

                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_new_home;
    }


    private static final int REQUEST_CODE = 100;
    /**
     * Groups the external-storage write and read permissions in one array; being protected and
     * static, it is reachable from the package and from subclasses.
     */
    protected static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };


}
