/*
 * Switches an activity's status bar between a transparent bar with content laid out beneath it and
 * a solid colour with content below it. Both methods do nothing below Lollipop or for a null
 * activity.
 */
package com.bridarel.langooo.utils.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：透明沉浸（内容延伸到状态栏下）或指定颜色
 */
public class StatusBarUtils {

    public static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // The window's status bar colour only takes effect when the translucent-status flag is
        // cleared and the window draws system bar backgrounds, so both steps come before
        // setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lets the content extend under the status bar. LAYOUT_STABLE keeps the
        // insets reported to the layout from changing when system bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Resetting the visibility to SYSTEM_UI_FLAG_VISIBLE clears the layout flags set by
        // setTransparentStatusBar, so content returns below the bar. It also clears any other
        // system UI flags on the decor view.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        window.setStatusBarColor(color);
    }
}
