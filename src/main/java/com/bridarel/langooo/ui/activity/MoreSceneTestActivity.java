/*
 * Shows a titled list screen whose title comes from the intent and whose list starts out empty,
 * with the empty state displayed. initViews reads the title before setting the toolbar, so the
 * toolbar shows whatever the data bundle's title extra held, or null when the bundle or the key is
 * absent.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.ui.adapter.CourseSpokenAdapter;
import com.bridarel.langooo.ui.bean.MultipleItemCourseSpokenBean;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：情景测试更多
 */
public class MoreSceneTestActivity extends BaseActivity {


    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.pageView)
    PageView pageView;
    private CourseSpokenAdapter adapter;
    private List<MultipleItemCourseSpokenBean> items=new ArrayList<>();
    private String title;

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        readTitleExtra();
        setBackButton();
        setToolbarTitle(title);
        initRecyclerView();
        // Shows the empty state right after setup, because the backing list starts with no items.
        pageView.showEmpty();
    }


    private void initRecyclerView() {
        adapter = new CourseSpokenAdapter(items);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        // The span lookup returns each item's own span size, read from the same items list the
        // adapter holds.
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return items.get(position).getSpanSize();
            }
        });
        // bindToRecyclerView attaches the adapter to the list.
        adapter.bindToRecyclerView(recycleview);

    }




    private void readTitleExtra() {
        Intent intent = getIntent();
        // Reads the title from a bundle nested under the data extra, the same layout
        // MineLikeActivity.start uses for its extras.
        Bundle bundle = intent.getBundleExtra("data");
        if (null != bundle) {
            title = bundle.getString("title");

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_re_recycler;
    }
}
