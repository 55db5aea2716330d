/*
 * Hosts two tabbed pages, a photo page and a video page, both built for the id passed to start.
 * initViews sets up the toolbar, reads the id from the intent's data bundle, and then builds the
 * pager adapter and ties the string indicator to the pager, with the photo_title array as the list
 * of labels.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.ui.adapter.FragmentListPagerAdapter;
import com.bridarel.langooo.ui.fragment.UploadPhotoFragment;
import com.bridarel.langooo.ui.fragment.UploadVideoFragment;
import com.bridarel.langooo.utils.UiUtils;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 上传相册和视频
 *
 */
public class UploadPhotoActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    MagicIndicator tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindArray(R.array.photo_title)
    String[] title;

    private FragmentListPagerAdapter pagerAdapter;
    private int photoId;

    /**
     * 跳转到此activity
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent();
        Bundle data = new Bundle();
        data.putInt("id", id);
        intent.putExtra("data", data);
        intent.setClass(context, UploadPhotoActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_msg;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        //1.设置控件数据
        setBackButton();
        setToolbarTitle(getString(R.string.user_photo));

        //2.设置数据
        readIntent();

        //3.配置tabLayout
        setupTabs();
    }

    /**
     * 接受传过来的数据
     */
    @SuppressWarnings("ConstantConditions")
    private void readIntent() {
        Intent receiveIntent = getIntent();
        Bundle receiveBundle = receiveIntent.getBundleExtra("data");
        if (receiveBundle != null) {
            // Without the data bundle photoId stays 0, and both fragments are created with 0.
            photoId = receiveBundle.getInt("id");
        }
    }

    /**
     * 配置tabLayout
     */
    private void setupTabs() {
        // Fragments are added in page order, photo first and then video.
        List<String> stringList = Arrays.asList(title);
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        // photoId must already be set here, which holds because initViews calls readIntent before
        // setupTabs.
        pagerAdapter.addFragment(UploadPhotoFragment.newInstance(photoId));
        pagerAdapter.addFragment(UploadVideoFragment.newInstance(photoId));
        viewPager.setAdapter(pagerAdapter);
        UiUtils.setupStringIndicator(this, stringList, tabLayout, viewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

}
