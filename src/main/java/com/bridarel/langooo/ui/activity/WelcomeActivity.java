/*
 * Full-screen, three-page introduction shown in a ViewPager with a dot indicator. The pages are
 * WelcomeFragment instances numbered 1 to 3 and held in an adapter. The back key is consumed, so
 * the pager cannot be left by pressing back.
 */
package com.bridarel.langooo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.ui.adapter.FragmentArrayPagerAdapter;
import com.bridarel.langooo.ui.fragment.WelcomeFragment;
import com.bridarel.langooo.utils.UiUtils;

import java.util.ArrayList;

public class WelcomeActivity extends BaseActivity {

    private ArrayList<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_point)
    LinearLayout ll_point;


    @Override
    protected int getLayoutId() {
        return R.layout.act_welcome;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        fragments.add(WelcomeFragment.newInstance(1));
        fragments.add(WelcomeFragment.newInstance(2));
        fragments.add(WelcomeFragment.newInstance(3));

        // The indicator is bound to the pager before the adapter is attached.
        UiUtils.bindPagerIndicator(viewPager, ll_point);
        viewPager.setAdapter(new FragmentArrayPagerAdapter(getSupportFragmentManager(), fragments));
    }


    @Override
    protected void preInit() {
        super.preInit();
        // Android requires requestWindowFeature to be called before the content view is set, so
        // this window setup is placed in preInit.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so it neither closes nor navigates this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 处理back按钮

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
