/*
 * Validates an 11-character phone, asks the server to send a code, and on success opens
 * LoginCodeActivity for a result under REQUEST_CODE_LOGIN. When that screen returns result 100,
 * this one also sets 100 and closes, so the success travels back to whoever opened the login. The
 * close button and the forgot-password link leave without setting any result.
 */
package com.bridarel.langooo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.bean.VerificationCodeBean;
import com.bridarel.langooo.ui.request.VerificationCodeRequestBean;
import com.bridarel.langooo.utils.ToastUtils;

/**
 * 登录第一步：输入手机号并获取验证码，LoginCodeActivity 输入验证码完成登录。
 * 登录成功后以结果码 100 关闭，打开它的页面据此刷新。
 */
public class LoginPswActivity extends BaseActivity {
    /**
     * Equal to the success result code 100, but used only as the request code for
     * LoginCodeActivity; onActivityResult checks request code and result code separately.
     */
    private static final int REQUEST_CODE_LOGIN = 100;

    private EditText et_phone;

    /**
     * The one launcher: an Activity gets the result under requestCode; any other context just opens it.
     */
    public static void startForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, LoginPswActivity.class);
        // Only an Activity can receive a result; any other context has no task of its own, so
        // NEW_TASK is added and requestCode goes unused.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
            // The slide transition is applied only on this branch.
            slideInFromRight(context);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_login_psw;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        et_phone = findViewById(R.id.et_phone);
        findViewById(R.id.imbtn_colse).setOnClickListener(this);
        findViewById(R.id.btn_send).setOnClickListener(this);
        findViewById(R.id.tv_forget_psw).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imbtn_colse:
                finish();
                break;
            case R.id.tv_forget_psw:
                // Reset password does not finish this screen, so back returns here.
                ReSetPswActivity.start(this);
                break;
            case R.id.btn_send:
                String phone = et_phone.getText().toString().trim();
                // Any 11 characters pass; a shorter or longer entry shows the toast and sends
                // nothing.
                if (phone.length() != 11) {
                    ToastUtils.showToast(getString(R.string.login_right_phone));
                } else {
                    requestCode(phone);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Once the code is sent, the code step opens with the phone in Bundle "data" under "content".
     */
    private void requestCode(final String phone) {
        apiService.sendLoginVerificationCode(new VerificationCodeRequestBean(phone))
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<VerificationCodeBean>(this) {
                    @Override
                    public void onSuccess(VerificationCodeBean bean, String msg) {
                        Bundle data = new Bundle();
                        data.putString("content", phone);
                        // The code screen is started for a result so its success can be forwarded
                        // in onActivityResult.
                        openActivityForResultWithBundle(LoginCodeActivity.class, data, REQUEST_CODE_LOGIN);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: backing out of the code screen returns RESULT_CANCELED, which
        // keeps this screen open for another try.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == 100) {
            setResult(100);
            finish();
        }
    }
}
