/*
 * Shows one scene's details in three swipeable pages: study videos, teachers and vocabulary words.
 * start() packs the scene id, label ids, title and an opening flag into the Intent under fixed
 * keys. initViews reads them back by the same keys, builds one fragment per page from the scene
 * id, and attaches a string tab indicator to the pager. Flag 1 jumps straight to the words page.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.ui.adapter.FragmentListPagerAdapter;
import com.bridarel.langooo.ui.fragment.SceneDetailsStudyFragment;
import com.bridarel.langooo.ui.fragment.SceneDetailsTeacherFragment;
import com.bridarel.langooo.ui.fragment.SceneDetailsWordFragment;
import com.bridarel.langooo.utils.UiUtils;

import java.util.Arrays;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 场景详情：学习视频、老师、词汇三页
 */
public class SceneDetailsActivity extends BaseActivity {

    /**
     * flag 1 comes from a scene mark (a word marked on the vocabulary page), so that page opens
     * first; 0 opens the study videos.
     */
    public static void start(Context context, int sceneId, String labelIds, String title, int flag) {
        // The four extra keys must match the ones read in initViews, or the screen falls back to
        // defaults.
        Intent intent = new Intent(context, SceneDetailsActivity.class);
        intent.putExtra("id", sceneId);
        intent.putExtra("labelIds", labelIds);
        intent.putExtra("title", title);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // The layout has to contain the viewPager and tabLayout ids looked up in initViews.
        return R.layout.act_scene_details;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // A missing id gives 0, which is still passed to all three fragments.
        int sceneId = getIntent().getIntExtra("id", 0);
        setBackButton();
        setToolbarTitle(getIntent().getStringExtra("title"));
        ViewPager viewPager = findViewById(R.id.viewPager);
        // The page order matches the titles in scene_details_tabs: videos, teachers, words.
        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        // Only the study page also gets labelIds, which is null if the extra was not set.
        pagerAdapter.addFragment(SceneDetailsStudyFragment.newInstance(getIntent().getStringExtra("labelIds"), sceneId));
        pagerAdapter.addFragment(SceneDetailsTeacherFragment.newInstance(sceneId));
        pagerAdapter.addFragment(SceneDetailsWordFragment.newInstance(sceneId));
        viewPager.setAdapter(pagerAdapter);
        // One tab title per page, taken from the string array, and tapping a title moves the
        // pager.
        UiUtils.setupStringIndicator(this, Arrays.asList(getResources().getStringArray(R.array.scene_details_tabs)),
                (MagicIndicator) findViewById(R.id.tabLayout), viewPager);
        // Any flag other than 1, including a missing one (default 0), leaves the first page open.
        if (getIntent().getIntExtra("flag", 0) == 1) {
            // This call comes after setAdapter, because the pager has no pages before that; index
            // 2 is the third page added.
            viewPager.setCurrentItem(2);
        }
    }
}
