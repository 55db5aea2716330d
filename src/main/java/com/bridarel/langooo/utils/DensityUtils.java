/*
 * Rescales an activity's display metrics so that 375 dp spans the full screen width.
 */
package com.bridarel.langooo.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕适配：按设计稿宽度 375dp 调整页面的 density
 */
public class DensityUtils {

    private static final float DESIGN_WIDTH_DP = 375f;

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static void setDefaultDisplay(Activity activity) {
        DisplayMetrics app = activity.getApplication().getResources().getDisplayMetrics();
        // On a 1080-pixel-wide screen the density becomes 2.88, so 375 dp equals 1080 px.
        float density = app.widthPixels / DESIGN_WIDTH_DP;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Keeps the user's font scale by carrying over the app's scaledDensity-to-density ratio.
        metrics.scaledDensity = density * (app.scaledDensity / app.density);
        metrics.density = density;
        // 160 × 2.88 = 460.8, truncated to 460.
        metrics.densityDpi = (int) (160 * density);
    }
}
