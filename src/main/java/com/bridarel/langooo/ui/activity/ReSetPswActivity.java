/*
 * Resets a password using a phone number, a verification code and a new password. The fields are
 * handed to the ReSetPswListenerUtils singleton, which is also registered as a lifecycle observer,
 * and submitReset reads the values from it rather than from the views. Tapping the send text
 * checks the phone, requests a code and starts a 60 second countdown that keeps the send text
 * disabled. Tapping submit calls updatePassword and, on success, shows the server message and
 * finishes; the countdown timer is cancelled in onDestroy.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.bean.EncryptionUserInfoBean;
import com.bridarel.langooo.ui.bean.VerificationCodeBean;
import com.bridarel.langooo.ui.request.ResetPswRequestBean;
import com.bridarel.langooo.ui.request.VerificationCodeRequestBean;
import com.bridarel.langooo.utils.DensityUtils;
import com.bridarel.langooo.utils.ReSetPswListenerUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.views.ClearEditText;
import com.bridarel.langooo.views.PswEditText;

import java.io.IOException;
import java.util.Locale;

/*
 * 重置密码页面
* */
public class ReSetPswActivity extends BaseActivity {

    /*
     * 关闭
     * */
    @BindView(R.id.imbtn_colse)
    ImageButton imbtn_colse;

    /*
     * 电话号码
     * */
    @BindView(R.id.et_phone)
    ClearEditText et_phone;

    /*
     * 验证码
     * */
    @BindView(R.id.et_code)
    EditText et_code;

    /*
     *新密码
     * */
    @BindView(R.id.et_psw)
    PswEditText et_psw;

    /*
     * 发送验证码
     * */
    @BindView(R.id.tv_send)
    TextView tv_send;

    /*
     * 提交
     * */
    @BindView(R.id.btn_send)
    Button btn_send;

    /*
     * 倒计时
     * */
    private CountDownTimer countDownTimer;
    // 60;
    private static final int COUNTDOWN_SECONDS = 60;

    /*
     * 电话号码
     * */
    private String phone;

    @Override
    protected void preInit() {
        super.preInit();
        DensityUtils.setDefaultDisplay(this);
    }

    /**
     * Opens the screen with an explicit intent, then applies the slide-in transition.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ReSetPswActivity.class);

        context.startActivity(intent);
        slideInFromRight(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_reset_psw;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        initListeners();
    }

    private void initListeners() {
        imbtn_colse.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        // The singleton is bound to this screen's views each time it starts; submitReset depends
        // on it holding them.
        getLifecycle().addObserver(ReSetPswListenerUtils.getInstance());
        ReSetPswListenerUtils.getInstance().bindViews(et_phone, et_code, et_psw, btn_send);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_send:
                //提交
                submitReset();
                break;

            case R.id.imbtn_colse:
                // 关闭
                finish();
                break;

            case R.id.tv_send:
                // The code request and the countdown start together and only for a valid phone;
                // the countdown does not wait for the server's answer.
                if (validatePhone()) {
                    requestVerifyCode();
                    startCountdown();
                }
                break;
            default:
                break;
        }
    }

    private void submitReset() {
        // Phone, code and password come from the singleton bound in initListeners.
        ResetPswRequestBean requestBean = new
                ResetPswRequestBean(ReSetPswListenerUtils.getInstance().getPhone(),
                ReSetPswListenerUtils.getInstance().getCode(),
                ReSetPswListenerUtils.getInstance().getPassword());
        apiService
                .updatePassword(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<EncryptionUserInfoBean>
                        (this, false) {
                    @Override
                    public void onSuccess(EncryptionUserInfoBean result, String message) throws IOException {
                        // A null server message gives an empty toast instead of failing.
                        ToastUtils.showToast(StringUtils.nullToEmpty(message));
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {

                    }
                });
    }

    /**
     * Uses the phone cached by validatePhone, so it must run after a successful validatePhone.
     */
    private void requestVerifyCode() {
        VerificationCodeRequestBean requestBean = new VerificationCodeRequestBean(phone);
        apiService
                .sendLoginVerificationCode(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<VerificationCodeBean>
                        (this, false) {
                    @Override
                    public void onFailure(int code, String message) throws IOException {

                    }

                    @Override
                    public void onSuccess(VerificationCodeBean result, String message) throws IOException {
                    }
                });
    }

    private boolean validatePhone() {
        phone = et_phone.getText().toString().trim();
        // Checks only that the trimmed text is non-empty and exactly 11 characters long, e.g. 10
        // characters fails and 11 passes; the value is also stored in phone for requestVerifyCode.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtils.showToast(getString(R.string.login_right_phone));
            return false;
        }
        return true;
    }

    /**
     * Seconds shown in the countdown text, updated on each tick.
     */
    private int remainingSeconds = COUNTDOWN_SECONDS;

    private void startCountdown() {
        // 开启倒计时器
        String formatString = getString(R.string.reset_verify_countdown);
        // Shows the full 60 at once, before the first tick arrives.
        String content = String.format(Locale.CHINESE, formatString, COUNTDOWN_SECONDS);
        tv_send.setText(content);
        // Runs 60000 ms with a tick every 990 ms, a little under a second. Each tick shows
        // millisUntilFinished / 1000, e.g. 59010 ms gives 59; the % 60 leaves values under 60
        // unchanged.
        countDownTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000, 990) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                remainingSeconds = (int) (seconds % 60);
                updateCountdownText(false);
            }

            @Override
            public void onFinish() {
                updateCountdownText(true);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only after a code request; cancelling it stops ticks from updating
        // views after destroy.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void updateCountdownText(boolean finish) { // 修改button 的文字
        // tv_send is null once the views are unbound, so a late timer callback does nothing.
        if (null == tv_send) {
            return;
        }
        // On finish the send text becomes the get-again text and is clickable again; during ticks
        // it stays disabled, which blocks new code requests.
        if (finish) {
            tv_send.setText(getString(R.string.login_get_code_again));
            tv_send.setEnabled(true);
        } else {
            String formatString = getString(R.string.reset_verify_countdown);
            String content = String.format(Locale.CHINESE, formatString, remainingSeconds);
            tv_send.setText(content);
            tv_send.setEnabled(false);
        }
    }



}
