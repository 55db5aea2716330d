/*
 * A bottom-sheet dialog that binds a phone number: it takes an 11-character phone and a
 * 4-character code, asks the server to send a code, and then submits the pair. Text watchers on
 * both fields enable the bind button only while both lengths match. On click, checkPhone and
 * checkCode re-read the fields and store the trimmed values in phone and code, which the two
 * requests then send. Tapping send starts a 60-second CountDownTimer that keeps the send label
 * disabled until it finishes, and onDestroy cancels it. Outcomes reach the BindListener set
 * through withDismissListener: onBindSuccess after a non-null bind response, and onCancel when the
 * back icon is tapped.
 */
package com.bridarel.langooo.ui.dialogfm;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseBottomSheetDialogFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.bean.VerificationCodeBean;
import com.bridarel.langooo.ui.request.VerificationCodeRequestBean;
import com.bridarel.langooo.ui.response.UpdataOrderPhoneResponseBean;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.ToastUtils;

import java.io.IOException;
import java.util.Locale;

public class BindPhoneDialogFragment extends BaseBottomSheetDialogFragment {

    /**
     * Seconds shown in the first countdown label; the timer itself is built with a literal 60 *
     * 1000 ms.
     */
    private static final int DEFAULT_COUNTDOWN = 60; // 获取验证码倒计时默认秒数

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.btn_binding)
    Button btn_binding;
    @BindView(R.id.toolbar_left)
    ImageView toolbar_left;
    /**
     * Trimmed phone captured by checkPhone on each click; both the code request and the bind
     * request send this value.
     */
    private String phone;
    /**
     * Latest trimmed text from the watchers, used only to enable the button; null until that field
     * is first edited.
     */
    private String codeInput;
    private String phoneInput;
    private String code;        // 验证码
    /**
     * Code returned by the send-code response, overwritten on each non-null response.
     */
    private String verifyCode;  // 返回的验证码
    private String savedPhone;
    private CountDownTimer countDownTimer;
    private BindListener listener;
    /**
     * Seconds shown in the disabled send label, rewritten on every tick.
     */
    private int countdownSeconds = DEFAULT_COUNTDOWN;

    @Override
    protected int getLayoutId() {
        return R.layout.dia_bind_phone;
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View v) {
        bindListeners();
    }

    private void bindListeners() {
        // The fragment itself receives these clicks; onClick dispatches on the view id.
        tv_send.setOnClickListener(this);
        btn_binding.setOnClickListener(this);
        toolbar_left.setOnClickListener(this);

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit, so the button state follows each keystroke; the other
                // field's last value is reused, and a null value counts as empty for
                // TextUtils.isEmpty.
                phoneInput = charSequence.toString().trim();
                updateButtonState(phoneInput, codeInput);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                codeInput = charSequence.toString().trim();
                updateButtonState(phoneInput, codeInput);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 更新提交按钮状态
     */
    private void updateButtonState(String phone, String code) {
        // Lengths are counted after trim, which strips only the ends: "138 0013 8000" keeps its
        // inner spaces, has length 13, and leaves the button disabled.
        if (!TextUtils.isEmpty(phone)
                && phone.length() == 11
                && !TextUtils.isEmpty(code)
                && code.length() == 4) {
            btn_binding.setEnabled(true);
        } else {
            btn_binding.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_binding:
                // The phone is checked first, so an invalid phone shows only the phone toast and
                // the code is not read.
                if (checkPhone()) {
                    if (checkCode()) {
                        submitBinding();
                    }
                }
                break;
            case R.id.tv_send:
                if (checkPhone()) {
                    // The countdown starts right after the request is sent, without waiting for
                    // its result, so the label is disabled even if sending fails.
                    requestVerifyCode();
                    startCountdown();
                }
                break;
            case R.id.toolbar_left:
                // The listener is optional; the dialog is dismissed whether or not one is set.
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
        }
    }

    /**
     * 提交绑定手机号
     */
    private void submitBinding() {
        // Sends the values captured by checkPhone and checkCode during this click, not the watcher
        // copies.
        VerificationCodeRequestBean requestBean = new VerificationCodeRequestBean(phone, code);
        apiService.bindSellerPhone(requestBean).compose(applySchedulers())
                .subscribe(new BaseObserver<UpdataOrderPhoneResponseBean>(getActivity(), false) {
                    @Override
                    public void onSuccess(UpdataOrderPhoneResponseBean updataOrderPhoneResponseBean, String s) throws IOException {
                        // A null response shows no toast and keeps the dialog open; onFailure has
                        // an empty body, so a failed call also leaves the dialog unchanged.
                        if (updataOrderPhoneResponseBean != null) {
                            ToastUtils.showToast(getString(R.string.app_binding_phone_success));
                            if (listener != null)
                                listener.onBindSuccess();
                            dismiss();
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) throws IOException {

                    }
                });
    }


    private void startCountdown() {
        // Shows the full 60 at once, before the timer's first tick updates the label.
        String content = String.format(Locale.CHINESE, getString(R.string.login_verify_countdown), DEFAULT_COUNTDOWN);
        tv_send.setText(content);
        // The 990 ms interval is slightly under one second; onTick receives the milliseconds still
        // remaining.
        countDownTimer = new CountDownTimer(60 * 1000, 990) {
            @Override
            public void onTick(long l) {
                //l/1000得到为总的秒数
                l = l / 1000;
                // Converts remaining time to seconds, for example 45 300 ms / 1000 = 45, and 45 %
                // 60 = 45.
                countdownSeconds = (int) (l % 60);
                updateSendButton(false);
            }

            @Override
            public void onFinish() {
                // When the timer ends, the label is re-enabled with the "get code again" text.
                updateSendButton(true);
            }
        }.start();
    }

    /**
     * 更新倒计时获取验证码数字
     */
    private void updateSendButton(boolean clickable) {
        // Skips updates when the view is null, for example after the binding's unbind has cleared
        // it while the timer still runs.
        if (tv_send != null) {
            if (clickable) {
                tv_send.setText(getString(R.string.login_get_code_again));
                tv_send.setTextColor(getResources().getColor(R.color.color_05D228));
                tv_send.setEnabled(true);
            } else {
                String content = String.format(Locale.CHINESE, getString(R.string.login_verify_countdown), countdownSeconds);
                tv_send.setText(content);
                tv_send.setEnabled(false);
                tv_send.setTextColor(ResourceUtils.getColorById(R.color.color_9d9d9d));
                tv_send.setBackgroundResource(R.drawable.bg_default_false_line_180);
            }
        }
    }

    /**
     * 获取验证码
     */
    private void requestVerifyCode() {
        VerificationCodeRequestBean sendCode = new VerificationCodeRequestBean(phone);
        apiService.sendLoginVerificationCode(sendCode).compose(applySchedulers())
                .subscribe(new BaseObserver<VerificationCodeBean>(getActivity(), false) {
                    @Override
                    public void onSuccess(VerificationCodeBean verificationCodeBean, String s) throws IOException {
                        if (verificationCodeBean != null) {
                            // A null response leaves the previously stored code unchanged.
                            verifyCode = verificationCodeBean.getCode();
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) throws IOException {

                    }
                });
    }


    /**
     * 检查验证码
     */
    private boolean checkCode() {
        // Also stores the trimmed code in the field that submitBinding sends.
        code = et_code.getText().toString().trim();
        if (!TextUtils.isEmpty(code) && code.length() == 4) {
            return true;
        } else {
            ToastUtils.showToast(getString(R.string.login_right_code));
            return false;
        }
    }

    /**
     * 检查手机号码
     */
    private boolean checkPhone() {
        // Also stores the trimmed phone in the field that both requests send.
        phone = et_phone.getText().toString().trim();
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            return true;
        } else {
            ToastUtils.showToast(getString(R.string.login_right_phone));
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer exists only after the first send tap, hence the null check; cancelling
        // prevents ticks after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Callback through which the host learns whether binding succeeded or the user backed out.
     */
    public interface BindListener {
        void onBindSuccess();

        void onCancel();
    }

    public BindListener getListener() {
        return listener;
    }

    /**
     * Despite its name, this stores the BindListener used for success and cancel.
     */
    public void withDismissListener(BindListener listener) {
        this.listener = listener;
    }
}
