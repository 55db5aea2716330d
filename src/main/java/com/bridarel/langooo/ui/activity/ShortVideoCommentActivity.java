/*
 * Hosts a video comment dialog fragment inside an activity whose window is stretched to full
 * screen and anchored to the bottom. start passes a video id and a number as extras and opens the
 * activity for a result, and initViews copies both into the fragment's arguments before adding it
 * to R.id.content. hasResult is set only when a child activity returns result 100 for request
 * StudyVideoActivity.REQUEST_RESULT. finishWithResult then reports REQUEST_RESULT to the caller,
 * and a back press reports it only if hasResult was already set.
 */
package com.bridarel.langooo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.ui.dialogfm.ShortVideoCommentDialogFragment;

/**
 * 视屏评论
 */
public class ShortVideoCommentActivity extends BaseActivity {
    /**
     * Stays false unless onActivityResult sees the matching request and result pair.
     * finishWithResult reads it to decide whether setResult is called.
     */
    private boolean hasResult = false;

    /**
     * Needs an Activity rather than a Context, because startActivityForResult and
     * overridePendingTransition are Activity methods. requestCode belongs to the caller, while the
     * result code sent back is StudyVideoActivity.REQUEST_RESULT.
     */
    public static void start(Activity context, int id, int number, int requestCode) {
        Intent intent = new Intent(context, ShortVideoCommentActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("number", number);
        context.startActivityForResult(intent, requestCode);
        context.overridePendingTransition(R.anim.bottom_dia_in, R.anim.bottom_dia_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //统一处理dialog的view
        Window window = getWindow();
        // Setting both dimensions to MATCH_PARENT makes the dialog-style window fill the screen,
        // and BOTTOM gravity anchors its content. The edited params only take effect through the
        // setAttributes call.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
    }

    private int getStatusBarHeight() {
        // getIdentifier returns 0 when the platform has no such dimen, so the method then yields a
        // height of 0.
        int top = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (top > 0) {
            return getResources().getDimensionPixelSize(top);
        }
        return 0;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults to 0, so the fragment still receives both keys.
            int id = intent.getIntExtra("id", 0);
            int number = intent.getIntExtra("number", 0);
            ShortVideoCommentDialogFragment dia = new ShortVideoCommentDialogFragment();
            Bundle data = new Bundle();
            data.putInt("id", id);
            data.putInt("number", number);
            dia.setArguments(data);
            // The fragment is added only when an intent exists. Its arguments use the same "id"
            // and "number" keys as the launch extras.
            getSupportFragmentManager().beginTransaction().add(R.id.content, dia).commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_video_comment;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithResult();
    }

    /**
     * Shared exit path for back presses and for the child result. It plays the same animation pair
     * that start uses on entry.
     */
    private void finishWithResult() {
        if (hasResult) {
            setResult(StudyVideoActivity.REQUEST_RESULT);
        }
        finish();
        overridePendingTransition(R.anim.bottom_dia_in, R.anim.bottom_dia_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this exact pair finishes the activity. For example, request REQUEST_RESULT with
        // result 0 is ignored and the comment screen stays open.
        if (requestCode == StudyVideoActivity.REQUEST_RESULT && resultCode == 100) {
            hasResult = true;
            finishWithResult();
        }
    }
}
