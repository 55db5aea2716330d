/*
 * Changes a phone number on the server. start puts the current number in a bundle under data,
 * initViews reads it back and fills the text field, and a text watcher enables the submit button
 * only for 11-character input. A click checks the length again and posts the new number. A
 * non-null response returns the server's number to the caller with result code 130 before
 * finishing.
 */
package com.bridarel.langooo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.request.UpdataPhoneRequestBean;
import com.bridarel.langooo.ui.response.UpdataOrderPhoneResponseBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;

import java.io.IOException;

/**
 * 修改手机号
 *
 */
public class UpdatePhoneActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.btn_binding)
    Button btn_binding;
    private String inputText;
    private String newPhone;
    private String temppString;
    private String pString;
    private String phoneNum;
    private String tempPhone;

    /**
     * 跳转到此activity
     */
    public static void start(Activity activity, String phone, int requestCode) {
        Intent intent = new Intent();
        Bundle data = new Bundle();
        intent.putExtra("data", data);

        // readIntent reads this value from the data bundle under the key phone.
        data.putString("phone", phone);

        intent.setClass(activity, UpdatePhoneActivity.class);
        activity.startActivityForResult(intent, requestCode);
        slideInFromRight(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_update_phone;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        //1.获取数据
        readIntent();
        //2.设置控件参数
        setBackButton();
        // Listeners are attached before showPhone sets the text, so the watcher sees the prefilled
        // number and sets the button state from it.
        bindListeners();
        showPhone();
    }


    /**
     * 显示数据
     */
    private void showPhone() {
        et_phone.setText(phoneNum);
    }

    /**
     * 接受传过来的数据
     */
    @SuppressWarnings("ConstantConditions")
    private void readIntent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("data");
        if (bundle != null) {
            // Without the data bundle phoneNum stays null and the field starts empty.
            phoneNum = bundle.getString("phone");
        }
    }

    /**
     * 给控件绑定监听事件
     */
    private void bindListeners() {
        // The activity is the click listener; onClick sends btn_binding presses through
        // validation.
        btn_binding.setOnClickListener(this);

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so spaces around the number do not count toward the 11
                // characters.
                inputText = s.toString().trim();
                updateButtonState(inputText, pString);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 根据输入内容改变按钮的状态
     *
     * @param phone 输入框的内容
     */
    private void updateButtonState(String phone, String value2) {
        // Only the length is checked: 12345678901 has 11 characters and enables the button, while
        // 1234567890 has 10 and disables it.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            btn_binding.setEnabled(true);
        } else {
            btn_binding.setEnabled(false);
        }
    }

    /**
     * 处理点击事件
     *
     * @param v view
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_binding:
                // validatePhone repeats the length check on click and stores the trimmed text in
                // newPhone, which submitBinding then sends.
                if (validatePhone()) {
                    submitBinding();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交数据给服务器
     */
    private void submitBinding() {
        UpdataPhoneRequestBean requestData = new UpdataPhoneRequestBean(newPhone);
        apiService.updateLessonPushPhone(requestData)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<UpdataOrderPhoneResponseBean>(UpdatePhoneActivity.this) {
                    @Override
                    public void onSuccess(UpdataOrderPhoneResponseBean responseBean, String
                            msg) throws IOException {
                        // A null response leaves the screen open with no result set.
                        if (responseBean != null) {
                            Intent intent = new Intent();
                            intent.putExtra("phone", StringUtils.nullToEmpty(responseBean.getTelephone()));
                            // The caller gets result code 130 with the server's number under
                            // phone, or an empty string when the server sent none.
                            setResult(130, intent);
                            ToastUtils.showToast(StringUtils.nullToEmpty
                                    (msg));
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int code, String errMsg) throws IOException {

                    }
                });
    }

    /**
     * 验证手机号
     */
    private boolean validatePhone() {
        newPhone = et_phone.getText().toString().trim();
        // An empty or wrong-length entry shows a toast and stops the submit.
        if (TextUtils.isEmpty(newPhone) || newPhone.length() != 11) {
            ToastUtils.showToast(getString(R.string.login_right_phone));
            return false;
        }
        return true;
    }
}
