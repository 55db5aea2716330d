/*
 * Links a phone number to the seller account in two steps: request a code, then submit phone and
 * code together. One click handler checks the inputs for both buttons in a fixed order, the phone
 * first and then, for the bind button only, the code. A successful bind ends the screen with
 * result code 100; a failed one leaves it open with the inputs as typed.
 */
package com.bridarel.langooo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.bean.VerificationCodeBean;
import com.bridarel.langooo.ui.request.VerificationCodeRequestBean;
import com.bridarel.langooo.ui.response.UpdataOrderPhoneResponseBean;
import com.bridarel.langooo.utils.ToastUtils;

/**
 * 绑定手机号：手机号、获取验证码、验证码、绑定。绑定成功后以结果码 100 关闭，收益页据此刷新。
 */
public class BindingPhoneCodeActivity extends BaseActivity {
    private EditText et_phone;
    private EditText et_code;

    @Override
    protected int getLayoutId() {
        return R.layout.act_binding_phone_code;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setBackButton();
        setToolbarTitle(getString(R.string.app_binding_phone));
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        findViewById(R.id.tv_send).setOnClickListener(this);
        findViewById(R.id.btn_binding).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        String phone = et_phone.getText().toString().trim();
        // Any other clicked view stops here, so only the two buttons reach the phone check and its
        // toast.
        if (v.getId() != R.id.tv_send && v.getId() != R.id.btn_binding) {
            return;
        }
        // Only the length is checked, so any 11 characters pass; a 10-character entry shows the
        // toast whichever button was pressed.
        if (phone.length() != 11) {
            ToastUtils.showToast(getString(R.string.login_right_phone));
        } else if (v.getId() == R.id.tv_send) {
            // Sending the code changes nothing on screen in either outcome; the user then types
            // the code and presses bind.
            apiService.sendLoginVerificationCode(new VerificationCodeRequestBean(phone))
                    .compose(bindSchedulers(bindToLifecycle()))
                    .subscribe(new BaseObserver<VerificationCodeBean>(this, false) {
                        @Override
                        public void onSuccess(VerificationCodeBean bean, String msg) {
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                        }
                    });
        } else if (et_code.getText().toString().trim().length() != 4) {
            ToastUtils.showToast(getString(R.string.login_right_code));
        } else {
            bindPhone(phone, et_code.getText().toString().trim());
        }
    }

    private void bindPhone(String phone, String code) {
        // The same request type as the send call, now carrying the code, goes to the bind
        // endpoint.
        apiService.bindSellerPhone(new VerificationCodeRequestBean(phone, code))
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<UpdataOrderPhoneResponseBean>(this) {
                    @Override
                    public void onSuccess(UpdataOrderPhoneResponseBean bean, String msg) {
                        ToastUtils.showToast(getString(R.string.app_binding_phone_success));
                        // Result code 100 tells the opening page that binding succeeded; finish
                        // must follow so the caller receives it.
                        setResult(100);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }
}
