/*
 * Shows one page of the welcome sequence, chosen by the page number passed to newInstance. Pages 1
 * to 3 each set their own background, and only page 3 shows the open button. Tapping that button
 * records through SessionHelper that the first run is over and moves to MainTabActivity.
 */
package com.bridarel.langooo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.ui.activity.MainTabActivity;
import com.bridarel.langooo.user.SessionHelper;

public class WelcomeFragment extends BaseFragment {
    public static WelcomeFragment newInstance(int page) {
        Bundle bundle = new Bundle();
        WelcomeFragment fragment = new WelcomeFragment();
        bundle.putInt("key", page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.ima_wel)
    ImageView ima_bg;
    @BindView(R.id.tv_open)
    TextView tv_open;

    private int page;
    private float offsetX;
    private float offsetY;

    @Override
    protected int getLayoutId() {
        return R.layout.fm_welcome;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        // The arguments come from newInstance; any page number other than 1, 2 or 3 leaves the
        // layout's default background and button visibility.
        page = getArguments().getInt("key");
        showPage();

    }

    private void showPage() {
        if (page == 1) {
            ima_bg.setBackgroundResource(R.drawable.wel_first);
            tv_open.setVisibility(View.GONE);
        } else if (page == 2) {
            ima_bg.setBackgroundResource(R.drawable.wel_sec);
            tv_open.setVisibility(View.GONE);
        } else if (page == 3) {
            ima_bg.setBackgroundResource(R.drawable.wel_thi);
            tv_open.setVisibility(View.VISIBLE);
            // The click listener is attached only on page 3, so the open button does not react on
            // the other pages.
            tv_open.setOnClickListener(this);

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_open) {
            SessionHelper.setFirst(false);
            navigateTo(MainTabActivity.class, true);

        }
    }


}
