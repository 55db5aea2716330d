/*
 * Extends plain Activity, not BaseActivity, so it sets no layout; the link is handed off in
 * onCreate and finish runs right after, whatever the link led to.
 */
package com.bridarel.langooo.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bridarel.langooo.api.PageUrlLogic;

/**
 * 推送通知的中转页：打开通知带来的链接（NoticeTransActivity_url_key），站内链接或网页都交给 PageUrlLogic，然后关闭自己。
 */
public class NoticeTransActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageUrlLogic.getInstance().handleInnerUrl(this, getIntent().getStringExtra("NoticeTransActivity_url_key"));
        finish();
    }
}
