/*
 * Full-screen photo pager. start passes a starting index and the photo list as a Serializable
 * extra; initViews reads both back, and setupViewPager attaches the adapter, shows a
 * "current/total" counter that follows page changes, and jumps to the starting page.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.ui.adapter.PhotoPagerAdapter;
import com.bridarel.langooo_lib.bean.PhotoBean;

import java.io.Serializable;
import java.util.List;

public class PhotoPreActivity extends BaseActivity {


    private List<PhotoBean> photos;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_index)
    TextView indexTv;
    private PhotoPagerAdapter adapter;

    private int position;


    /**
     * The cast needs a Serializable list implementation such as ArrayList, or it throws
     * ClassCastException.
     */
    public static void start(Context context, int position, List<PhotoBean> photos) {
        Intent intent = new Intent(context, PhotoPreActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("data", (Serializable) photos);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_photo;
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // 0 opens the first photo when the extra is missing.
            position = intent.getIntExtra("position", 0);
            // Null when the extra is missing, and setupViewPager then fails on photos.size().
            photos = (List<PhotoBean>) intent.getSerializableExtra("data");
        }
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        readIntentExtras();
        setupViewPager(position);
    }

    private void setupViewPager(int position) {
        // Creates the adapter only once, so a second call reuses the existing one.
        if (adapter == null) {
            adapter = new PhotoPagerAdapter(this, photos);
        }
        // Counter is one-based: index 0 of 5 photos reads "1/5".
        indexTv.setText((position + 1) + "/" + photos.size());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only page selection matters here; the scroll callbacks are left empty.
                indexTv.setText((i + 1) + "/" + photos.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Comes after setAdapter, because the pager can select a page only once it has an adapter.
        viewPager.setCurrentItem(position);
        adapter.notifyDataSetChanged();
    }
}
