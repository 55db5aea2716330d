/*
 * Pager title that, on top of the colour change of its parent class, scales between minScale and
 * full size as its tab is entered or left.
 */
package com.bridarel.langooo.views;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionTitleView extends ColorTransitionPagerTitleView {
    private float minScale = 0.75f;

    public ScaleTransitionTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {    // 进入
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Example: minScale 0.75 at 40% entered gives 0.75 + 0.25 * 0.4 = 0.85.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {    // 退出
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirror of onEnter: 40% left gives 1 - 0.25 * 0.4 = 0.9.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

}
