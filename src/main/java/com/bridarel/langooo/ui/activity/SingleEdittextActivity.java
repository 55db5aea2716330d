/*
 * Provides one reusable text-entry screen whose behaviour depends on an integer type sent in a
 * "data" bundle. Types 1 to 4 each choose a length limit, title and hint, and types 3 and 4 also
 * switch to a numeric keyboard. The toolbar's right button saves. checkInput stores the trimmed
 * text in inputText, and the type then selects a server call or an immediate return. On success
 * each path puts a value in a result Intent, calls setResult with the caller's request code as the
 * result code, and finishes. Failed requests leave the screen open.
 */
package com.bridarel.langooo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.ui.request.UpDateNickNameRequestBean;
import com.bridarel.langooo.ui.request.UpdataPhoneRequestBean;
import com.bridarel.langooo.ui.response.UpdataOrderPhoneResponseBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo_lib.views.EmojiFilterWatcher;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

/**
 * des:通用的一个edittext的Activity
 *     request传固定的整数
 */

public class SingleEdittextActivity extends BaseActivity {
    /**
     * Bound by SingleEdittextActivity_ViewBinding. It is used only after initViews has run.
     */
    @BindView(R.id.et_input)
    EditText et_input;

    private String initialContent;
    private int inputType; //输入的内容类型

    /**
     * The caller's request code is kept here so that setResult can return it as the result code.
     * The caller can therefore match on either code.
     */
    private int resultCode;
    /**
     * Filled only by checkInput, and read by the update methods and the result Intents. checkInput
     * must therefore run before any of them.
     */
    private String inputText;

    /**
     * requestCode is stored in the bundle under "code" and is also passed to
     * startActivityForResult, so the same number returns as the result code.
     */
    public static void start(Activity activity, int type, String initialContent , int requestCode) {
        Intent intent = new Intent();
        Bundle data = new Bundle();
        data.putInt("type", type);
        data.putInt("code", requestCode);
        data.putString("content", initialContent);
        intent.putExtra("data", data);
        intent.setClass(activity, SingleEdittextActivity.class);
        activity.startActivityForResult(intent, requestCode);
        slideInFromRight(activity);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.act_single_edit;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // readExtras must run before setupInput, which branches on inputType and shows
        // initialContent.
        readExtras();
        setBackButton();
        setToolbarRightText(getString(R.string.app_save));
        setupInput();
        addTextWatcher();
    }

    private void setupInput() {
        // Type 1 allows 6 characters, type 2 allows 50, and types 3 and 4 allow 11 digits. Any
        // other type, including 0 from a missing bundle, gets no filter and no title.
        if (inputType == 1){
            et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            setToolbarTitle(getString(R.string.update_name));
        }else if (inputType == 2){
            et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            setToolbarTitle(getString(R.string.update_auto_reply));
            et_input.setHint(getString(R.string.input_auto_reply));
        } else if (inputType == 3 || inputType == 4){
            et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            et_input.setInputType(InputType.TYPE_CLASS_NUMBER);//设置输入的都是数字
            setToolbarTitle(getString(R.string.update_phone));
            et_input.setHint(getString(R.string.input_phone));
        }
        // Runs after setFilters, and TextView applies its filters to setText as well. For example,
        // a 9-character initialContent with type 1 shows only its first 6 characters.
        et_input.setText(initialContent);
    }

    private void readExtras() {
        // finish() does not return from initViews. With no bundle, setupInput still runs with
        // inputType 0 and initialContent null.
        Bundle data = getIntent().getBundleExtra("data");
        if (data != null) {
            initialContent = data.getString("content");
            // An absent key reads as 0, which matches no input branch and no save branch.
            inputType = data.getInt("type");
            resultCode = data.getInt("code");
        } else {
            finish();
        }
    }

    private void addTextWatcher() {
        // Each override only calls super, so the watcher behaves exactly like EmojiFilterWatcher.
        // The overrides are places to add per-screen logic.
        EmojiFilterWatcher watcher = new EmojiFilterWatcher(this) {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
            }
        };

        et_input.addTextChangedListener(watcher);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. This switch reacts only to toolbar_right.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_right://保存
                // checkInput must run first because it sets inputText, which every branch below
                // sends or returns.
                if (checkInput()) {
                    if (inputType == 1){
                        updateNickName();
                    }else if (inputType == 2){
                        updateByType(2);
                    }else if (inputType == 3){
                        // For type 3, a user whose getUserType is 3 saves through the server with
                        // updateByType(1). Any other user gets the typed text back under "name"
                        // without a network call.
                        if (SessionHelper.getUser().getUserType() == 3){
                            updateByType(1);
                        }else {
                            Intent data = new Intent();
                            // 把返回数据存入Intent
                            data.putExtra("name", inputText);
                            // 设置返回数据
                            setResult(resultCode, data);
                            // 关闭Activity
                            finish();
                        }
                    }else if (inputType == 4){//修改订单联系方式
                        // Type 4 returns the server's telephone under "phone", not the "name" key
                        // the other types use.
                        updatePhone();
                    }
                }
                break;
        }
    }

    /**
     * 修改订单的手机号
     */
    private void updatePhone() {
        // The response's telephone, not inputText, is returned, and a null telephone becomes "". A
        // null response bean causes no result, no toast and no finish.
        UpdataPhoneRequestBean requestBean = new UpdataPhoneRequestBean(inputText);
        apiService.updateLessonPushPhone(requestBean).compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<UpdataOrderPhoneResponseBean>(this) {
                    @Override
                    public void onSuccess(UpdataOrderPhoneResponseBean updataResponeBean, String msg) throws IOException {
                        if (updataResponeBean != null) {
                            Intent data = new Intent();
                            // 把返回数据存入Intent
                            data.putExtra("phone", StringUtils.nullToEmpty(updataResponeBean.getTelephone()));
                            // 设置返回数据
                            setResult(resultCode, data);
                            ToastUtils.showToast(StringUtils.nullToEmpty(msg));
                            // 关闭Activity
                            finish();
                        }
                    }

                    // Does nothing here, so after a failure the screen stays open and the user can
                    // save again.
                    @Override
                    public void onFailure(int errorCode, String msg) throws IOException {
                    }
                });
    }

    /**
     * Called only with 1 or 2. For 1, inputText goes in the second constructor slot and the third
     * is ""; for 2 the slots are reversed. Any other value would pass a null request bean.
     */
    private void updateByType(int i) {
        UpdataPhoneRequestBean userNameRequestBean = null;
        if (i == 1){
            userNameRequestBean = new UpdataPhoneRequestBean(i, inputText, "");
        }else if (i == 2){
            userNameRequestBean = new UpdataPhoneRequestBean(i,"",inputText);
        }
        apiService.saveUserEchoInfo(userNameRequestBean).compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(String bean, String msg) throws IOException {
                        Intent data = new Intent();
                        // 把返回数据存入Intent
                        data.putExtra("name", inputText);
                        // 设置返回数据
                        setResult(resultCode, data);
                        ToastUtils.showToast(StringUtils.nullToEmpty(msg));
                        // Both events are posted before finish, with codes 1180 and 13 and an
                        // empty message.
                        EventBus.getDefault().post(new EventMsgBean(1180, ""));
                        EventBus.getDefault().post(new EventMsgBean(13, ""));
                        // 关闭Activity
                        finish();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) throws IOException {
                    }
                });
    }

    /**
     * On success the returned UserBean replaces the session user before the result is set. A null
     * bean shows error_data and keeps the screen open. The server message toast and the 1180 event
     * are posted in both cases.
     */
    private void updateNickName() {
        UpDateNickNameRequestBean updateNickNameRequestBean = new UpDateNickNameRequestBean(inputText);
        apiService.updateNickName(updateNickNameRequestBean).compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<UserBean>(this) {
                    @Override
                    public void onSuccess(UserBean bean, String msg) throws IOException {
                        if (bean != null) {
                            SessionHelper.setUser(bean);
                            Intent data = new Intent();
                            //把返回数据存入Intent
                            data.putExtra("name", inputText);
                            //设置返回数据
                            setResult(resultCode, data);
                            //关闭Activity
                            finish();

                        } else {
                            ToastUtils.showToast(getString(R.string.error_data));
                        }
                        ToastUtils.showToast(StringUtils.nullToEmpty(msg));
                        EventBus.getDefault().post(new EventMsgBean(1180, ""));
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) throws IOException {
                    }
                });
    }

    private boolean checkInput() {
        // Trimming means input of only spaces counts as empty and is rejected with a toast.
        inputText = et_input.getText().toString().trim();
        if (TextUtils.isEmpty(inputText)) {
            ToastUtils.showToast(getString(R.string.inpug_content));
            return false;
        }
        return true;
    }
}
