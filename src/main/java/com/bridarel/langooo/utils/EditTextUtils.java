/*
 * Helpers for reading EditText content.
 */
package com.bridarel.langooo.utils;

import android.widget.EditText;

/**
 * 输入框工具
 */
public class EditTextUtils {

    /**
     * 去掉首尾空白后的字数
     */
    public static int getLength(EditText editText) {
        // Null text counts as 0; text that is only whitespace also counts as 0.
        return editText.getText() == null ? 0 : editText.getText().toString().trim().length();
    }
}
