/*
 * Shows a teacher's students on two ViewPager pages with a string tab indicator. start puts the
 * teacher id in a "data" bundle. initViews reads it into teacherId and then builds the pager with
 * two TeacherStudentFragment instances for that id, made by newGridInstance and newListInstance.
 * Tab titles are linked to pages by their index.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.ui.adapter.FragmentListPagerAdapter;
import com.bridarel.langooo.ui.fragment.TeacherStudentFragment;
import com.bridarel.langooo.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class StudentsActivity extends BaseActivity {

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Stays 0 when the bundle or its "id" key is missing. Both fragments then receive 0.
     */
    private int teacherId;

    /**
     * Accepts any Context and uses startActivity, so nothing is returned to the caller.
     */
    public static void start(Context context, int teacherId) {
        Intent intent = new Intent();
        Bundle data = new Bundle();
        data.putInt("id", teacherId);
        intent.putExtra("data", data);
        intent.setClass(context, StudentsActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_students;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setBackButton();
        setToolbarTitle(getString(R.string.students));
        // readExtras must run before setupPager, which passes teacherId to both fragments.
        readExtras();

        setupPager();
    }

    private void setupPager() {
        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        // Page order must match the title order below: page 0 is titled student_all and page 1 is
        // titled student_buy_course.
        pagerAdapter.addFragment(TeacherStudentFragment.newGridInstance(teacherId));
        pagerAdapter.addFragment(TeacherStudentFragment.newListInstance(teacherId));
        viewPager.setAdapter(pagerAdapter);

        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.student_all));
        titles.add(getString(R.string.student_buy_course));

        // 与ViewPager绑定
        UiUtils.setupStringIndicator(this, titles, magicIndicator, viewPager);
    }

    /**
     * No bundle is not treated as an error. The screen still opens using a teacherId of 0.
     */
    private void readExtras() {
        Bundle data = getIntent().getBundleExtra("data");
        if (data != null) {
            teacherId = data.getInt("id");
        }
    }
}
