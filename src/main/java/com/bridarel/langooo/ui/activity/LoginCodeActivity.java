/*
 * Second login step: shows the phone number passed in the intent, and as soon as the code field
 * reports a complete code it logs in with that phone and code. A successful reply stores the
 * access token, decrypts the returned user string into a UserBean, saves it and posts event-bus
 * messages, then reports the channel event and calls the invite-binding endpoint. Success or
 * failure of that last call both lead to finishWithSuccess, which posts one more event, sets
 * result code 100 and closes the screen. The phone field links these steps; it is read once at
 * startup and used by both the login and the invite request.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.call.TraceReporter;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.ui.bean.EncryptionUserInfoBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.ui.request.GengRequestBean;
import com.bridarel.langooo.ui.request.LoginRequestBean;
import com.bridarel.langooo.ui.response.LoginAfterResponseBean;
import com.bridarel.langooo.utils.AesUtils;
import com.bridarel.langooo.utils.ChannelUtils;
import com.bridarel.langooo.utils.DensityUtils;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.views.VerificationCodeEditText;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

public class LoginCodeActivity extends BaseActivity {

    @BindView(R.id.imbtn_colse)
    ImageButton imbtn_colse;
    @BindView(R.id.tv_show_phone)
    TextView tv_show_phone;
    @BindView(R.id.et_verification_code)
    VerificationCodeEditText et_verification_code;

    /**
     * Read from the "content" key of the intent's "data" bundle; stays null if there is no bundle.
     */
    private String phone;

    @Override
    protected void preInit() {
        super.preInit();
        DensityUtils.setDefaultDisplay(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_login_code;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        readIntentData();
        initView();
        initListener();
    }

    private void initListener() {
        et_verification_code.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the code field still gets focus
                // and input as usual.
                UiUtils.copyToClipboard(LoginCodeActivity.this, "");
                return false;
            }
        });
    }

    @Override
    @OnClick({R.id.imbtn_colse})
    public void onClick(View v) {
        // The base class handles the click first, then this screen closes when the close button
        // was the one pressed.
        super.onClick(v);
        if (v.getId() == R.id.imbtn_colse) {
            finish();
        }
    }

    private void initView() {
        // The label and the number are joined by three tab characters.
        tv_show_phone.setText(getString(R.string.login_send_code_to) + "\t\t\t" + phone);

        et_verification_code.setOnInputListener(new VerificationCodeEditText.OnInputListener() {
            @Override
            public void onInputComplete(String code) {
                // Login starts as soon as the field reports a complete code; there is no separate
                // submit step.
                requestLogin(code);
            }

            @Override
            public void onInputClear() {

            }
        });
    }

    private void requestLogin(String code) {
        LoginRequestBean bean = new LoginRequestBean(1, phone, code);
        //设置推广渠道来源
        bean.setUserSourse(this);
        apiService.login(bean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<EncryptionUserInfoBean>(this) {
            @Override
            public void onSuccess(EncryptionUserInfoBean info, String message) throws IOException {
                if (info != null) {
                    // nullToEmpty makes the isEmpty check below treat a null string and an empty
                    // one alike.
                    String aesencoderStr = StringUtils.nullToEmpty(info.getAesencoderStr());
                    //处理userAccessToken
                    SessionHelper.setAccessToken(StringUtils.nullToEmpty(info.getUserAccessToken()));
                    if (!TextUtils.isEmpty(aesencoderStr)) {
                        // Runs before bindInviter, so the user saved here is already in the
                        // session when the invite request reads the user id.
                        saveUserInfo(aesencoderStr);
                        ChannelUtils.reportChannelEvent(LoginCodeActivity.this, "2");
                        bindInviter(phone);
                    } else {
                        ToastUtils.showToast(getString(R.string.login_error));
                    }
                } else {
                    ToastUtils.showToast(getString(R.string.login_error));
                }
            }

            @Override
            public void onFailure(int code, String error) throws IOException {

            }
        });

    }

    private void bindInviter(String inviter_phone) {
        GengRequestBean requestBean = new GengRequestBean();
        requestBean.setBeInvitePhone(inviter_phone);
        requestBean.setBeInviteUid("" + SessionHelper.getUserId());
        // Both outcomes finish the screen; the login has already succeeded by this point, so an
        // invite failure does not keep the user here.
        apiService.loginWithInvite(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<LoginAfterResponseBean>(this, false) {

            @Override
            public void onSuccess(LoginAfterResponseBean bean, String value) throws IOException {
                finishWithSuccess();
            }


            @Override
            public void onFailure(int code, String error) throws IOException {
                finishWithSuccess();
            }
        });

    }

    private void saveUserInfo(String aesencoderStr) {
        try {
            //解密用户信息
            String user = AesUtils.decrypt("AES_KEY_PLACEHOLDER", aesencoderStr);
            Gson gson = new Gson();
            // Gson gives null for empty input, which the null check below handles by saving no
            // user.
            UserBean userBean = gson.fromJson(user, UserBean.class);
            // These three events go out before the null check, so they are posted even when no
            // user is saved; event 1001 is posted only after a user is stored.
            EventBus.getDefault().post(new EventMsgBean(1180, ""));
            EventBus.getDefault().post(new EventMsgBean(21, ""));
            EventBus.getDefault().post(new EventMsgBean(6, ""));
            if (userBean != null) {
                SessionHelper.setUser(userBean);
                LogUtils.logVerbose("====222222==" + SessionHelper.getUser());
                EventBus.getDefault().post(new EventMsgBean(1001, ""));
                // An isFirstLogin value of 1 is reported as a registration; any other value counts
                // as a login.
                if (StringUtils.toInt(userBean.getIsFirstLogin()) == 1){
                    TraceReporter.reportPosition(TraceReporter.TracePosition.REGISTER);
                }else{
                    TraceReporter.reportPosition(TraceReporter.TracePosition.LOGIN);
                }
            }
        } catch (JsonSyntaxException exception) {
            ToastUtils.showToast(getString(R.string.userinfo_error));
            exception.printStackTrace();
        }
    }

    private void readIntentData() {
        Intent intent = getIntent();
        Bundle data = intent.getBundleExtra("data");
        if (data != null) {
            phone = data.getString("content");
        }
    }

    private void finishWithSuccess() {
        EventBus.getDefault().post(new EventMsgBean(14, ""));
        // The activity that started this screen for a result gets code 100 in onActivityResult;
        // event 14 is posted before that.
        setResult(100);
        finish();
    }
}
