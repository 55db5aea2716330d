/*
 * Lets the user edit a delivery address made of name, phone and address, prefilled from the
 * server, and returns the saved values to the caller. initViews wires the save button and requests
 * the current address, and fillForm puts the answer into the three fields. On save, validateInput
 * trims the fields into the three text members; only if they pass does submitAddress send them. On
 * success those same members go back through setResult and the screen closes.
 */
package com.bridarel.langooo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.bean.AddressBean;
import com.bridarel.langooo.ui.request.CommonRequestBean;
import com.bridarel.langooo.ui.request.SaveAddressRequestBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;

import java.io.IOException;

public class EditAddressActivity extends BaseActivity {
    @BindView(R.id.et_address_name)
    EditText et_address_name;
    @BindView(R.id.et_address_phone)
    EditText et_address_phone;
    @BindView(R.id.et_address_address)
    EditText et_address_address;
    @BindView(R.id.tv_save)
    TextView tv_save;

    /**
     * Filled by validateInput and read later by submitAddress and its success callback, so they
     * hold exactly the values that were checked.
     */
    private String phoneText;
    private String nameText;
    private String addressText;

    /**
     * ctx must be an Activity, or the cast throws. The caller receives the result in
     * onActivityResult under REQUEST_CODE.
     */
    public static void start(Context ctx, int REQUEST_CODE) {
        Intent intent = new Intent();
        intent.setClass(ctx, EditAddressActivity.class);
        ((Activity) ctx).startActivityForResult(intent, REQUEST_CODE);
        slideInFromRight(ctx);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_edit_address;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setupStatusBar();

        setToolbarTitle(getString(R.string.edit_address));

        bindListeners();

        loadAddress();
    }

    //初始化数据
    private void loadAddress() {

        CommonRequestBean mRequest = new CommonRequestBean();

        //获取收获地址
        apiService.getUserAddress(mRequest).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<AddressBean>(this) {

            @Override
            public void onSuccess(AddressBean vo, String msg) throws IOException {

                if (vo != null) {
                    fillForm(vo);
                }
            }

            // A failed load leaves the fields empty, so a new address can be typed in.
            @Override
            public void onFailure(int code, String msg) throws IOException {

            }
        });
    }

    //填充数据
    private void fillForm(AddressBean vo) {
        // Null fields become empty strings, so setText and the length passed to setSelection
        // always work. The cursor is placed at the end of each text.
        String address = StringUtils.nullToEmpty(vo.getUseraddress());
        String name = StringUtils.nullToEmpty(vo.getConsignee());
        String phone = StringUtils.nullToEmpty(vo.getTelephone());

        et_address_address.setText(address);
        et_address_address.setSelection(address.length());
        et_address_name.setText(name);
        et_address_name.setSelection(name.length());
        et_address_phone.setText(phone);
        et_address_phone.setSelection(phone.length());
    }

    private void bindListeners() {
        tv_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_save:
                if (validateInput()) {
                    submitAddress();
                }
                break;
        }
    }

    private void submitAddress() {
        SaveAddressRequestBean mRequest = new SaveAddressRequestBean(nameText, phoneText, addressText);

        //保存收货人地址
        apiService.editUserAddress(mRequest).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<String>(this) {

            @Override
            public void onSuccess(String vo, String msg) throws IOException {
                ToastUtils.showToast(getString(R.string.save_success));

                Intent intent = new Intent();
                intent.putExtra("name", nameText);
                intent.putExtra("phone", phoneText);
                intent.putExtra("address", addressText);
                // Result code 140 carries the extras name, phone and address, which the caller
                // reads by these keys.
                setResult(140, intent);
                finish();
            }

            // On failure the screen stays open with the input unchanged, so save can be pressed
            // again.
            @Override
            public void onFailure(int code, String msg) throws IOException {

            }
        });
    }


    /**
     * 检查用户输入
     */
    private boolean validateInput() {
        // All three fields are read and trimmed before any check, so a value of only spaces counts
        // as empty.
        addressText = et_address_address.getText().toString().trim();
        phoneText = et_address_phone.getText().toString().trim();
        nameText = et_address_name.getText().toString().trim();

        // Checks run in the order name, phone present, phone format, then address, and only the
        // first failure is shown.
        if (TextUtils.isEmpty(nameText)) {
            ToastUtils.showToast(getString(R.string.address_input_name));
            return false;
        }
        if (TextUtils.isEmpty(phoneText)) {
            ToastUtils.showToast(getString(R.string.address_input_phone));
            return false;
        }

        if (!StringUtils.isPhoneNumber(phoneText)) {
            ToastUtils.showToast(getString(R.string.address_input_phone_true));
            return false;
        }

        if (TextUtils.isEmpty(addressText)) {
            ToastUtils.showToast(getString(R.string.address_input_address_true));
            return false;
        }

        return true;
    }

}
