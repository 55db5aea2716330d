/*
 * Hosts the news list in a plain screen: start passes the toolbar title in extra "title", and
 * initViews puts a new FindInfoFragment into the content container.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.ui.fragment.FindInfoFragment;

/**
 * 热门资讯：首页热门资讯块的"更多"。标题由调用方传入，内容为资讯列表。
 */
public class HomeHotFindInfoActivity extends BaseActivity {

    public static void start(Context context, String title) {
        Intent intent = new Intent(context, HomeHotFindInfoActivity.class);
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
        setToolbarTitle(getIntent().getStringExtra("title"));
        // The fragment is created without arguments, so the list it shows does not depend on the
        // title passed in.
        getSupportFragmentManager().beginTransaction().add(R.id.content, FindInfoFragment.newInstance()).commit();
    }
}
