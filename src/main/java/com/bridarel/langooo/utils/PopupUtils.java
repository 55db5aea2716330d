/*
 * Shows a text tip in a popup dropped below an anchor view, dismissed by a touch outside it or
 * after 2 seconds. The popup is returned so callers can dismiss it earlier.
 */
package com.bridarel.langooo.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridarel.langooo.R;

/**
 * 锚定在控件下方的文字提示，点外面或 2 秒后消失
 */
public class PopupUtils {

    private static final long SHOW_MILLIS = 2000L;

    public static PopupWindow showTipPopup(Context context, View anchor, String text) {
        TextView tip = new TextView(context);
        int padding = ScreenUtils.dpToPx(context, 8);
        tip.setPadding(padding, padding, padding, padding);
        tip.setText(text);
        tip.setTextColor(ContextCompat.getColor(context, R.color.white));
        tip.setBackgroundColor(ContextCompat.getColor(context, R.color.color_333));
        // Not focusable, so the window under the popup keeps input focus.
        final PopupWindow popup = new PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setOutsideTouchable(true);
        // A transparent background drawable lets outside touches dismiss the popup.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.showAsDropDown(anchor);
        // The timer is posted on the anchor's message queue.
        anchor.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the dismiss if the popup was already closed by a touch outside it.
                if (popup.isShowing()) {
                    popup.dismiss();
                }
            }
        }, SHOW_MILLIS);
        return popup;
    }

    /**
     * 签到任务页：红包余额为 0 时点「提现」的提示
     */
    public static PopupWindow showSignTaskTip(Context context, View anchor) {
        return showTipPopup(context, anchor, context.getString(R.string.sign_task_money_empty));
    }
}
