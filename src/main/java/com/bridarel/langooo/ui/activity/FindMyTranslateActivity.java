/*
 * Shows one block of text under a toolbar title chosen by a numeric mode sent in the launching
 * intent. start packs the mode, the main text and a second text into a bundle under the extra
 * "data". initViews reads that bundle, then updateContent picks the title, the text and the button
 * visibility from the mode. In modes 1 and 2 the tv_essay button is shown, and tapping it opens a
 * new instance of this screen in mode 3, which shows the second text on a white background and
 * hides the button.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.utils.ResourceUtils;

public class FindMyTranslateActivity extends BaseActivity {

    @BindView(R.id.tv_showtext)
    TextView tv_showtext;

    @BindView(R.id.tv_essay)
    TextView tv_essay;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    /**
     * Text shown in modes 1 and 2, and passed on unchanged when mode 3 is opened.
     */
    private String content;

    /**
     * Text shown only in mode 3.
     */
    private String key;

    private int type = 1;//1-----我的译文     2-----我的作文


    @Override
    protected int getLayoutId() {
        return R.layout.act_my_translate;
    }

    public static void start(Context context, int type, String content, String key) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putInt("type", type);
        bundle.putString("key", key);
        intent.putExtra("data", bundle);
        intent.setClass(context, FindMyTranslateActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Must run before updateContent, which reads type, content and key.
        readIntentData();
        setBackButton();
        updateContent();
        initListener();
    }

    private void initListener() {
        tv_essay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_essay:
                // Starts a fresh activity on top of this one instead of switching mode in place,
                // so Back returns to the mode 1 or 2 screen.
                start(FindMyTranslateActivity.this, 3, content, key);
                break;
        }
    }

    /**
     * Any other type matches no branch and leaves the title and text untouched. For example, if
     * the bundle has no "type" entry, getInt returns 0.
     */
    private void updateContent() {
        if (type == 1) {
            setToolbarTitle(getString(R.string.my_translate));
            tv_showtext.setText(content);
            tv_essay.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            setToolbarTitle(getString(R.string.my_composition));
            tv_showtext.setText(content);
            tv_essay.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            setToolbarTitle(getString(R.string.model_essay));
            nestedScrollView.setBackgroundColor(ResourceUtils.getColorById(R.color.white));
            tv_showtext.setText(key);
            tv_essay.setVisibility(View.GONE);
        }
    }

    private void readIntentData() {
        Bundle bundle = getIntent().getBundleExtra("data");
        // Without the bundle the fields keep their defaults: type stays 1 and both texts stay
        // null.
        if (bundle != null) {
            key = bundle.getString("key");
            content = bundle.getString("content");
            type = bundle.getInt("type");
        }
    }
}
