/*
 * A view group that places visible children left to right and starts a new line when the next
 * child would pass the inner width. There is a density-scaled gap between children on a line and
 * between lines. onMeasure and onLayout repeat the same wrapping walk, so the height measured
 * matches the rows laid out.
 */
package com.bridarel.langooo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子视图从左到右排，一行放不下就换行，子视图间留 SPACING_DP 间距
 */
public class FlowGroupView extends ViewGroup {

    private static final int SPACING_DP = 8;

    public FlowGroupView(Context context) {
        this(context, null);
    }

    public FlowGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int spacing() {
        // For example, 8 dp at density 2 gives 16 px.
        return (int) (SPACING_DP * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit, so every child stays on one line.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0, y = 0, lineHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 check puts a child wider than the line alone on its own line instead of
            // leaving an empty line before it. Example with 300 px inner width, 8 px spacing and
            // three 100 px children: x becomes 108, then 216, and the third child wraps because
            // 216 + 100 > 300.
            if (bounded && x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + spacing();
                lineHeight = 0;
            }
            x += w + spacing();
            // Subtracting the spacing drops the gap trailing the last child on the line from the
            // used width.
            usedWidth = Math.max(usedWidth, x - spacing());
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // A bounded width takes the full size from the spec. An unbounded one wraps tightly around
        // the widest line.
        int width = bounded ? MeasureSpec.getSize(widthMeasureSpec) : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wrapping here uses the width actually assigned to the view.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + spacing();
                lineHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + w, top + child.getMeasuredHeight());
            x += w + spacing();
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
