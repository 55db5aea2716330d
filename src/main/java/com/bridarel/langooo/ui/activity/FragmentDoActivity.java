/*
 * Hosts a single content fragment chosen by a ContentType sent in the launching intent. start and
 * startWithTitle store the constant's label as the "type" extra, and startWithTitle also adds a
 * toolbar title. readIntentData turns the label back into a constant. showContentFragment then
 * maps it to a fragment and a default title and adds the fragment to R.id.content. A non-empty
 * explicit title takes the place of the default title.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.ui.fragment.CourseNewGoodFragment;
import com.bridarel.langooo.ui.fragment.HomeNew1to1Fragment;
import com.bridarel.langooo.ui.fragment.HomeNew46Fragment;
import com.bridarel.langooo.ui.fragment.HomeShortVideoFragment;
import com.bridarel.langooo.ui.fragment.TrainFragment;

/**
 * 使用单个Fragment的Activity
 */

public class FragmentDoActivity extends BaseActivity {
    /**
     * The label travels through the intent and is read back with valueOf, which looks constants up
     * by name. Each label equals its constant's name; setLabel with any other string would make
     * that lookup throw IllegalArgumentException.
     */
    public enum ContentType {
        CourseGoodMain("CourseGoodMain"),
        Langooo1V1("Langooo1V1"),
        ExercisesMain("ExercisesMain"),
        ShortVideo("ShortVideo"),
        CourseLiveAll("CourseLiveAll");

        ContentType(String i) {
            this.label = i;
        }

        private String label;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

    /**
     * Stays null when the intent had no type, which makes showContentFragment do nothing.
     */
    private ContentType type;
    /**
     * Optional title; when non-empty it replaces the default title chosen in showContentFragment.
     */
    private String title;


    public static void start(Context context, ContentType type) {
        Intent intent = new Intent(context, FragmentDoActivity.class);
        intent.putExtra("type", type.getLabel());
        context.startActivity(intent);
    }

    public static void startWithTitle(Context context, ContentType type, String title) {
        Intent intent = new Intent(context, FragmentDoActivity.class);
        intent.putExtra("type", type.getLabel());
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_content;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setBackButton();
        // Must run before showContentFragment, which reads type and title.
        readIntentData();
        showContentFragment();
    }

    private void showContentFragment() {
        if (type == null) return;
        String label = null;
        BaseFragment fragment = null;
        switch (type) {
            case CourseGoodMain:
                label = getString(R.string.course_tab_two);
                fragment = new CourseNewGoodFragment();
                break;
            case Langooo1V1:
                label = getString(R.string.home_menu_3);
                fragment = HomeNew1to1Fragment.newInstance();
                break;
            case ExercisesMain:
                label = getString(R.string.home_menu_4);
                fragment = TrainFragment.newInstance();
                break;
            case ShortVideo:
                label = getString(R.string.video);
                fragment = HomeShortVideoFragment.newInstance();
                break;
            case CourseLiveAll:
                label = getString(R.string.tab_live_course);
                fragment = HomeNew46Fragment.newInstance(0);
                break;
            default:
                break;
        }
        // Example: startWithTitle(ctx, ShortVideo, "X") shows "X", while start(ctx, ShortVideo)
        // shows the video string.
        if (!TextUtils.isEmpty(title)) {
            setToolbarTitle(title);
        } else if (!TextUtils.isEmpty(label)) {
            setToolbarTitle(label);
        }
        // When the activity is recreated, the fragment manager restores the fragment already
        // placed in R.id.content; this check keeps a second copy from being added on top.
        if (fragment != null && getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.content, fragment);
            transaction.commit();
        }

    }

    private void readIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            String typeTemp = intent.getStringExtra("type");
            title = intent.getStringExtra("title");
            if (!TextUtils.isEmpty(typeTemp)) {
                // A non-empty string that matches no constant name makes valueOf throw
                // IllegalArgumentException.
                type = ContentType.valueOf(typeTemp);
            } else {
                // finish only schedules the close; initViews still calls showContentFragment,
                // which returns at once because type is still null.
                finish();
            }

        }
    }
}
