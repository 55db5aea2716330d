/*
 * ViewPager page transformer that fades and vertically shrinks pages as they move away from the
 * centre, down to 30% opacity and 70% height, with the centred page at full size.
 */
package com.bridarel.langooo.views;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 页面切换的动画 区域缩放深效果
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
 
    private static final float MIN_SCALE = 0.7f;    // 最小纵向缩放值
    private static final float MIN_ALPHA = 0.3f;    // 最小alpha值
 
    public DepthPageTransformer() {
    }

    @Override
    public void transformPage(@NonNull View view, float position) {
        // 20px的偏移换算成页面宽度的整数倍
        int offset = view.getWidth() == 0 ? 0 : 20 / view.getWidth();

        // Pages past the right bound fall through both branches and get no changes here.
        if (position < -1 - offset) {        // 左侧完全移出的页面
            view.setAlpha(MIN_ALPHA);
            view.setScaleY(MIN_SCALE);
        } else if (position <= offset + 1) {
 
            if (position == 0) {        // 当前页面完全显示
                view.setAlpha(1);
                view.setScaleY(1);
            } else if (position < 0) {    // 左侧页面
                float factor = position + 1 + offset;
                // Example: a page at -0.5 gets factor 0.5, alpha 0.65 and scaleY 0.85.
                view.setAlpha(factor * (1 - MIN_ALPHA) + MIN_ALPHA);
                view.setScaleY(factor * (1 - MIN_SCALE) + MIN_SCALE);
            } else {                    // 右侧页面
                float factor = 1 - position + offset;
                view.setAlpha(factor * (1 - MIN_ALPHA) + MIN_ALPHA);
                view.setScaleY(factor * (1 - MIN_SCALE) + MIN_SCALE);
            }
        }
    }
}
