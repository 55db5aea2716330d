/*
 * Enables a reset-password submit view only while the phone, code and password inputs are filled
 * to the required lengths, through one shared instance. bindViews stores the four views, registers
 * the instance as a text watcher on all three inputs and runs the check once so the submit view
 * starts in the right state. Every later edit re-runs the check through afterTextChanged. release,
 * tied to the lifecycle destroy event, detaches the watcher and drops the view references, after
 * which the getters return empty strings.
 */
package com.bridarel.langooo.utils;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * 重置密码页的输入：手机号、验证码、新密码都填好（手机号 11 位、密码至少 6 位）时提交按钮才可点；
 * 页面销毁时放开所持的视图
 */
public class ReSetPswListenerUtils implements LifecycleObserver, TextWatcher {

    private static final int PHONE_LENGTH = 11;
    private static final int MIN_PASSWORD_LENGTH = 6;

    /**
     * Created lazily by getInstance under the class lock and shared by every caller, so binding
     * new views replaces the ones bound before.
     */
    private static ReSetPswListenerUtils instance;

    private EditText phoneView;
    private EditText codeView;
    private EditText passwordView;
    private View submitView;

    public static synchronized ReSetPswListenerUtils getInstance() {
        if (instance == null) {
            instance = new ReSetPswListenerUtils();
        }
        return instance;
    }

    public void bindViews(EditText phone, EditText code, EditText password, View submit) {
        phoneView = phone;
        codeView = code;
        passwordView = password;
        submitView = submit;
        phone.addTextChangedListener(this);
        code.addTextChangedListener(this);
        password.addTextChangedListener(this);
        // Runs the check once with a null Editable, which afterTextChanged ignores because it
        // reads the three views directly.
        afterTextChanged(null);
    }

    public String getPhone() {
        return textOf(phoneView);
    }

    public String getCode() {
        return textOf(codeView);
    }

    public String getPassword() {
        return textOf(passwordView);
    }

    private static String textOf(EditText editText) {
        // Values are trimmed, so " 138 " counts as 3 characters; an unbound view gives "".
        return editText == null || editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (submitView != null) {
            // Example: an 11-character phone, code "1" and password "abcdef" enable the submit
            // view; a 5-character password disables it.
            submitView.setEnabled(getPhone().length() == PHONE_LENGTH && !getCode().isEmpty()
                    && getPassword().length() >= MIN_PASSWORD_LENGTH);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        // bindViews sets all three inputs together, so a bound phone view means the other two
        // carry the watcher as well.
        if (phoneView != null) {
            phoneView.removeTextChangedListener(this);
            codeView.removeTextChangedListener(this);
            passwordView.removeTextChangedListener(this);
        }
        phoneView = codeView = passwordView = null;
        submitView = null;
    }
}
