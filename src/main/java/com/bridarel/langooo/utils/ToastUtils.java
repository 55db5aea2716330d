/*
 * Shows centred toasts. One kind is a standard text toast on the application context or a supplied
 * context. The other is a custom view with an optional title, a message and an icon that turns
 * once around its vertical axis. The overload taking a Context and a duration routes to the custom
 * view with no title. Any exception while building the custom toast is printed and swallowed, so
 * no toast appears.
 */
package com.bridarel.langooo.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarel.langooo.R;
import com.bridarel.langooo.application.MyApplication;

/**
 * <p>
 *     吐司
 * </p>
 */
public class ToastUtils {

    /***
     * 吐司
     * @param msg 消息体
     * @param duration 显示时长
     */
    public static void showToast(String msg, int duration) {
        // Uses the application-wide context from MyApplication, so callers without a Context can
        // still show a toast.
        Toast toast = Toast.makeText(MyApplication.getInstance(), msg, duration);
        // Centres the toast with no x or y offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /***
     * 吐司
     * @param msg 消息体
     */
    public static void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context mContext, String msg) {
        Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToast(Context mContext, String msg, int duration) {
        // A null title makes the custom toast hide its title row.
        showLangoooMoneyToast(mContext, null, msg, duration);
    }

    /**
     * Only Toast.LENGTH_LONG selects a long duration; any other value is short.
     */
    public static void showLangoooMoneyToast(Context context, String title, String msg, int duration) {//显示带旋转图标的自定义吐司
        try {
            // Requires a context that can supply a LayoutInflater. A failure here is caught below
            // and leaves nothing on screen.
            final Toast moneyToast = new Toast(context);
            View moneyToastView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.dia_get_langooo_money, null);
            TextView tv_title = (TextView) moneyToastView.findViewById(R.id.tv_title);
            if (!TextUtils.isEmpty(title)) {
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(StringUtils.nullToEmpty(title));
            } else {
                // GONE removes the title from the layout, so it takes no space.
                tv_title.setVisibility(View.GONE);
            }
            ImageView iv_langooo = (ImageView) moneyToastView.findViewById(R.id.iv_langooo);
            TextView tv_langooo = (TextView) moneyToastView.findViewById(R.id.tv_langooo);
            tv_langooo.setText(StringUtils.nullToEmpty(msg));
            moneyToast.setView(moneyToastView);

            // The y offset of 70 pushes the custom toast down from the exact centre.
            moneyToast.setGravity(Gravity.CENTER, 0, 70);

            if (duration == Toast.LENGTH_LONG) {
                moneyToast.setDuration(Toast.LENGTH_LONG);
            } else {
                moneyToast.setDuration(Toast.LENGTH_SHORT);
            }

            // Turns the icon a full 360 degrees around the Y axis over 1.7 seconds. It is started
            // just before show and set to run once.
            ObjectAnimator animator = ObjectAnimator.ofFloat(iv_langooo, "rotationY", 0, 360);
            animator.setDuration(1700);
            animator.start();
            moneyToast.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
