/*
 * Sets a TextView's text with one range coloured by a colour resource, resolved through the view's
 * own context.
 */
package com.bridarel.langooo.utils;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 文字局部着色
 */
public class TextSpanUtils {

    /**
     * 显示 text，其中 [start, end) 用颜色资源 colorId 着色
     */
    public static void setColorSpan(TextView textView, String text, int colorId, int start, int end) {
        SpannableString span = new SpannableString(text);
        // start and end are character offsets into text, with end exclusive. Values outside the
        // text make setSpan throw.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), colorId)),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
}
