package com.bridarel.langooo.utils.clive.play;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.ui.bean.ShareBean;
import com.bridarel.langooo.ui.dialogfm.ShareDialogFragment;
import com.bridarel.langooo_lib.cc.popup.ExitPopup;

import java.io.Serializable;

/**
 * The viewer's live room, opened by CcLiveLoginActivity once the CC live login has succeeded. The
 * live stream itself comes from the CC live service, which is not rebuilt here, so the video area
 * keeps its "not started" tip. A share bean from the caller shows the share button; leaving asks
 * for confirmation first.
 */
public class CcLivePlayActivity extends BaseActivity {

    private ShareBean shareBean;
    private ExitPopup exitPopup;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, CcLivePlayActivity.class));
    }

    public static void launchWithShare(Context context, Serializable shareBean) {
        Intent intent = new Intent(context, CcLivePlayActivity.class);
        intent.putExtra("bean", shareBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_cc_live_play;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        Serializable bean = getIntent().getSerializableExtra("bean");
        shareBean = bean instanceof ShareBean ? (ShareBean) bean : null;
        View share = findViewById(R.id.tv_share);
        share.setVisibility(shareBean != null ? View.VISIBLE : View.GONE);
        share.setOnClickListener(this);
        findViewById(R.id.tv_close).setOnClickListener(this);
        exitPopup = new ExitPopup(this);
        exitPopup.setConfirmListener(new ExitPopup.ConfirmListener() {
            @Override
            public void onConfirm() {
                exitPopup.dismiss();
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_share) {
            ShareDialogFragment.newInstance(shareBean).show(getSupportFragmentManager(), "");
        } else if (v.getId() == R.id.tv_close) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        exitPopup.show(findViewById(R.id.tv_close));
    }
}
