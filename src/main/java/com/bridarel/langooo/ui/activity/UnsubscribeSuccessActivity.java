/*
 * Shows the screen that follows a cancelled account. The toolbar back icon, the OK button and the
 * hardware back key all go through close, which only finishes this activity.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;

public class UnsubscribeSuccessActivity extends BaseActivity{
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.toolbar_left)
    ImageView toolbar_left;

    /**
     * Starts with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, UnsubscribeSuccessActivity.class));
    }
    private void onBackClick(View view){
        close();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_unsubscribe_success;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
       toolbar_left.setOnClickListener(this::onBackClick);
       btn_ok.setOnClickListener(this::onOkClick);
    }

    private void onOkClick(View view){
        close();
    }

    private void close(){
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
        }
        // After close, the key event still goes to the base class, so its own back handling runs
        // as well.
        return super.onKeyDown(keyCode, event);
    }
}
