/*
 * A colour-transition pager title that also makes the selected title bold.
 */
package com.bridarel.langooo.views;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 指示器标题：滑动时颜色渐变，选中的标题加粗
 */
public class ColorTitleView extends ColorTransitionPagerTitleView {

    public ColorTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // Fake bold is a paint setting, so invalidate is needed to redraw the text with it.
        getPaint().setFakeBoldText(true);
        invalidate();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
        invalidate();
    }
}
