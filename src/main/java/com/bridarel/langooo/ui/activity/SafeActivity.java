/*
 * Security menu with two entries: the password item opens ReSetPswActivity and the unsubscribe
 * item opens UnsubscribeActivity. Neither finishes this screen, so back returns here.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;

/**
 * 安全保护：修改密码、注销账号。
 */
public class SafeActivity extends BaseActivity {

    /**
     * Works from any context; slideInFromRight applies the enter transition after the start call.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SafeActivity.class));
        slideInFromRight(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_safe;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setBackButton();
        setToolbarTitle(getString(R.string.safe_title));
        findViewById(R.id.tv_safe_psw).setOnClickListener(this);
        findViewById(R.id.tv_safe_unsubscribe).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_safe_psw) {
            ReSetPswActivity.start(this);
        } else if (v.getId() == R.id.tv_safe_unsubscribe) {
            UnsubscribeActivity.start(this);
        }
    }
}
