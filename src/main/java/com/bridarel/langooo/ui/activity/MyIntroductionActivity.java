/*
 * Edits a self-introduction in one text field prefilled from extra "content". The toolbar save
 * button accepts only non-empty trimmed text; with type 1 it first sends the text to the server
 * and stores the returned user in SessionHelper, while any other type returns the text at once.
 * Both paths end in returnContent, which finishes with RESULT_INTRO and the text.
 */
package com.bridarel.langooo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.ui.request.UpDateUserIntroduceRequestBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

/**
 * 个人介绍：type 1 改资料时保存到服务器，type 2 申请老师时只带回文字。
 * 都以结果码 600 在 "content" 里带回介绍。
 */
public class MyIntroductionActivity extends BaseActivity {
    /**
     * Serves both as the request code in start and as the result code, so the caller can match
     * either against this constant.
     */
    public static final int RESULT_INTRO = 600;

    private EditText et_input;

    /**
     * Read once in initViews; a missing extra gives 0, which takes the return-only path like type
     * 2.
     */
    private int type;

    public static void start(Activity activity, int type, String content) {
        Intent intent = new Intent(activity, MyIntroductionActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("content", content);
        activity.startActivityForResult(intent, RESULT_INTRO);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_single_edit;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        et_input = findViewById(R.id.et_input);
        type = getIntent().getIntExtra("type", 0);
        setBackButton();
        setToolbarTitle(getString(R.string.tv_intro));
        setToolbarRightText(getString(R.string.app_save));
        et_input.setText(getIntent().getStringExtra("content"));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the toolbar's right text acts here; the base handler has already run for every
        // click.
        if (v.getId() == R.id.toolbar_right) {
            String content = et_input.getText().toString().trim();
            // Trimming first means input of only spaces counts as empty.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast(getString(R.string.inpug_content));
            } else if (type == 1) {
                saveIntroduction(content);
            } else {
                returnContent(content);
            }
        }
    }

    private void saveIntroduction(final String content) {
        apiService.updateIntroduction(new UpDateUserIntroduceRequestBean(content)).compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<UserBean>(this) {
                    @Override
                    public void onSuccess(UserBean bean, String msg) throws IOException {
                        // A success reply with a null user keeps the screen open: nothing is
                        // returned and an error toast shows.
                        if (bean != null) {
                            SessionHelper.setUser(bean);
                            returnContent(content);
                        } else {
                            ToastUtils.showToast(getString(R.string.error_data));
                        }
                        // This toast follows the outcome toast on both branches.
                        ToastUtils.showToast(StringUtils.nullToEmpty(msg));
                        // Posted on every successful reply, including one with a null user.
                        EventBus.getDefault().post(new EventMsgBean(1180, ""));
                    }

                    // On failure nothing is returned and the screen stays open with the text as
                    // typed.
                    @Override
                    public void onFailure(int errorCode, String msg) throws IOException {
                    }
                });
    }

    private void returnContent(String content) {
        Intent data = new Intent();
        data.putExtra("content", content);
        // The text returned is the trimmed input, not a value taken from the server's reply.
        setResult(RESULT_INTRO, data);
        finish();
    }
}
