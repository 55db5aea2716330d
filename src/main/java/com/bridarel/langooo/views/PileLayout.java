/*
 * A view group that lays children out in one row, each shifted right by 70% of its own width so it
 * overlaps the one before. Later children are drawn on top because children are drawn in index
 * order.
 */
package com.bridarel.langooo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 头像叠放：子视图横排，后一个压住前一个 OVERLAP 比例的宽度
 */
public class PileLayout extends ViewGroup {

    private static final float OVERLAP = 0.3f;

    public PileLayout(Context context) {
        this(context, null);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // Every child after the first adds only its uncovered share. Three 40 px children give
            // 40 + 28 + 28 = 96 px.
            width += i == 0 ? w : (int) (w * (1 - OVERLAP));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The row's height is the tallest child plus padding, and resolveSize fits both sizes into
        // the parent's specs.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            child.layout(x, getPaddingTop(), x + w, getPaddingTop() + child.getMeasuredHeight());
            // The step must match the measuring rule: with 40 px children the left edges fall at
            // 0, 28 and 56, so the last one ends at 96 px, the measured width.
            x += (int) (w * (1 - OVERLAP));
        }
    }
}
