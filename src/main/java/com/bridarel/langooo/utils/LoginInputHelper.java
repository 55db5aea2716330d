/*
 * Enables a login button only while a phone field and a code field hold input of the right length.
 * watchInputs copies both fields into two static strings, then attaches a watcher to each field.
 * Every edit refreshes its own string and rechecks both against the button. getPhone and getCode
 * read back the last values seen.
 */
package com.bridarel.langooo.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.ClearEditText;

public class LoginInputHelper {

    /**
     * Static, so both values are shared by every screen that calls watchInputs and outlive the
     * views; watchInputs reloads both from the given views.
     */
    private static String phone = "";

    private static String code = "";

    /**
     * The button is not restyled here, only after the first edit of either field. Each call adds
     * new watchers without removing earlier ones.
     */
    public static void watchInputs(ClearEditText phoneInput, EditText codeInput, Button button) {
        phone = phoneInput.getText().toString().trim();
        code = codeInput.getText().toString().trim();

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phone = s.toString().trim();
                // Passes the static code value, so the check pairs this edit with the latest code
                // field text.
                updateButtonState(phone, code, button);
            }
        });

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                code = s.toString().trim();
                updateButtonState(phone, code, button);
            }
        });
    }

    private static void updateButtonState(String phone, String code, Button button) {
        // Lengths are counted on trimmed text, so '13800138000' with ' 1234 ' enables the button,
        // while a 10-digit phone keeps it disabled.
        if (phone.length() == 11 && code.length() == 4) {
            button.setEnabled(true);
            button.setAlpha(1);
            button.setTextColor(ResourceUtils.getColorById(R.color.white));
        } else {
            button.setEnabled(false);
            button.setAlpha(0.8f);
            button.setTextColor(ResourceUtils.getColorById(R.color.color_FF8C8C8C));
        }
    }

    public static String getPhone() {
        return phone;
    }

    public static String getCode() {
        return code;
    }


}
