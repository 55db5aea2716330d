/*
 * A numeric input field that is capped at CODE_LENGTH characters by a length filter. A text
 * watcher, installed in the constructor, checks the length after every edit and notifies the
 * single registered listener when the code is full or the field is empty. Lengths in between
 * produce no callback, so deleting digits from a full code reports nothing until the field is
 * empty again.
 */
package com.bridarel.langooo.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 短信验证码输入框：只收数字，输满 CODE_LENGTH 位时回调 onInputComplete，清空时回调 onInputClear
 */
public class VerificationCodeEditText extends AppCompatEditText {

    public static final int CODE_LENGTH = 4;

    private OnInputListener onInputListener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        // Passing the platform editTextStyle as the default style attribute means a view inflated
        // from XML still gets the normal EditText styling.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters set before. The length filter cuts input at four
        // characters, so pasting "123456" leaves "1234". The length can reach CODE_LENGTH but
        // never go past it.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits are still accepted without a listener; they are just not reported.
                if (onInputListener == null) {
                    return;
                }
                // This fires on every edit that leaves exactly four characters. Deleting one digit
                // and typing another therefore reports the new code again.
                if (s.length() == CODE_LENGTH) {
                    onInputListener.onInputComplete(s.toString());
                } else if (s.length() == 0) {
                    onInputListener.onInputClear();
                }
            }
        });
    }

    /**
     * Only one listener is kept. A later call replaces the earlier one, and null stops all
     * callbacks.
     */
    public void setOnInputListener(OnInputListener listener) {
        this.onInputListener = listener;
    }

    public interface OnInputListener {
        void onInputComplete(String code);

        void onInputClear();
    }
}
