/*
 * Shows a listening item on two pager pages: page 0 holds the player fragment and page 1 the
 * content fragment. Both fragments are built from the id, type and topic id in the launching
 * intent. start packs those extras, and initViews reads them before it builds the pager. Tapping a
 * tab label switches pages, and the label alphas follow the selected page. Playback through the
 * shared VideoPlayerManager pauses and resumes with the base class's suspension, and the stored
 * flag stops onResume from restarting a suspended player.
 */
package com.bridarel.langooo.ui.activity.listen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.activity.read.ListenCountdownActivity;
import com.bridarel.langooo.ui.adapter.FragmentListPagerAdapter;
import com.bridarel.langooo.ui.fragment.ListenerDetailsContentFragment;
import com.bridarel.langooo.ui.fragment.ListenerDetailsPlayerFragment;
import com.bridarel.langooo.utils.cvideo.VideoPlayerManager;

public class ListenerDetailsActivity extends ListenCountdownActivity {

    @BindView(R.id.toolbar_left)
    ImageView toolbar_left;
    @BindView(R.id.tv_tab_listen)
    TextView tv_tab_listen;
    @BindView(R.id.tv_tab_content)
    TextView tv_tab_content;
    @BindView(R.id.toolbar_right)
    TextView toolbar_right;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    private FragmentListPagerAdapter pagerAdapter;

    /**
     * Puts id, type and topic_id under the keys readIntentExtras reads back, starts the activity,
     * then applies the slide-in transition from the caller's context.
     */
    public static void start(Context context, int id, int type,int topicId) {
        Intent intent = new Intent();
        intent.setClass(context, ListenerDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("topic_id",topicId);
        context.startActivity(intent);
        slideInFromRight(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_listen_details;
    }

    private int topicId =0;
    /**
     * Holds the last value passed to setSuspended, so that coming back to the screen does not
     * resume playback that the base class has suspended.
     */
    private boolean playerSuspended;
    @Override
    protected void setSuspended(boolean suspended) {
        super.setSuspended(suspended);
        playerSuspended = suspended;
        if (suspended) {
            VideoPlayerManager.getInstance().pause();
        } else {
            VideoPlayerManager.getInstance().resume();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!playerSuspended) {
            VideoPlayerManager.getInstance().resume();
        }
    }

    @Override
    protected void setupStatusBar() {
        super.setupStatusBar();
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 1, null);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Order matters: the extras must be read before the pager is built, because the fragments
        // are created from contentId, contentType and topicId.
        setRead(false);
        readIntentExtras(getIntent());
        updateCountdownView();
        bindClickListeners();
    }

    private int contentId = 0;
    private int contentType;

    private void readIntentExtras(Intent intent) {
        if (intent != null) {
            contentId = intent.getIntExtra("id", 0);
            // Missing extras fall back to id 0, type 1 and topic 0.
            contentType = intent.getIntExtra("type", 1);
             topicId = intent.getIntExtra("topic_id", 0);

        }
    }


    private void updateCountdownView() {

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(ListenerDetailsPlayerFragment.newInstance(contentId,contentType,topicId));
        pagerAdapter.addFragment(ListenerDetailsContentFragment.newInstance(contentId,contentType,topicId));


        // Page 0 lights the listen tab and dims the content tab to 0.4 alpha, and any other page
        // does the reverse.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    tv_tab_listen.setAlpha(1f);
                    tv_tab_content.setAlpha(0.4f);
                } else {
                    tv_tab_listen.setAlpha(0.4f);
                    tv_tab_content.setAlpha(1f);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        viewPager.setAdapter(pagerAdapter);

    }


    private void bindClickListeners() {
        toolbar_left.setOnClickListener(this);
        tv_tab_listen.setOnClickListener(this);
        tv_tab_content.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base handling runs first. The back arrow then closes the screen, and each tab label
        // selects its page, 0 for listen and 1 for content; a page change fires onPageSelected,
        // which updates the alphas.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.tv_tab_listen:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_tab_content:
                viewPager.setCurrentItem(1);
                break;

        }
    }
}
