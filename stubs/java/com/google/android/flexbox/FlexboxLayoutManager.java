/*
 * Stand-in for flexbox 1.0 (com.google.android.flexbox), not served by Maven Central: a
 * RecyclerView layout manager that lays its items in rows, left to right, starting a new row when
 * the next item does not fit; the row's spare width goes to the items by their flexGrow.
 */
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    /** AlignItems.FLEX_END: an item with this alignSelf sits at the bottom of its row. */
    private static final int ALIGN_SELF_FLEX_END = 1;

    /**
     * The context is ignored, and rows always run left to right and wrap. Nothing scrolls, since
     * canScrollVertically stays false, and all items are attached at once without recycling,
     * unlike the library, which scrolls and recycles.
     */
    public FlexboxLayoutManager(Context context) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof ViewGroup.MarginLayoutParams ? new LayoutParams((ViewGroup.MarginLayoutParams) lp) : new LayoutParams(lp);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        List<View> row = new ArrayList<>();
        int y = getPaddingTop();
        int used = 0;
        int room = getWidth() - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = outerWidth(child);
            if (used + w > room && !row.isEmpty()) {
                y += layoutRow(row, y, room - used);
                row.clear();
                used = 0;
            }
            row.add(child);
            used += w;
        }
        layoutRow(row, y, room - used);
    }

    private static int outerWidth(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    private static int outerHeight(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    /** Lays one row at y, sharing the free width by flexGrow; returns the row's height. */
    private int layoutRow(List<View> row, int y, int free) {
        float growSum = 0;
        int height = 0;
        for (View child : row) {
            growSum += ((LayoutParams) child.getLayoutParams()).mFlexGrow;
            height = Math.max(height, outerHeight(child));
        }
        int x = getPaddingLeft();
        for (View child : row) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // This widens only the layout box; the child is not measured again at the grown width,
            // as the library does.
            int w = outerWidth(child) + (growSum > 0 && free > 0 ? (int) (free * lp.mFlexGrow / growSum) : 0);
            int h = outerHeight(child);
            int top = lp.mAlignSelf == ALIGN_SELF_FLEX_END ? y + height - h : y;
            layoutDecoratedWithMargins(child, x, top, x + w, top + h);
            x += w;
        }
        return height;
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {

        private float mFlexGrow;
        private int mAlignSelf = -1;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public void setFlexGrow(float flexGrow) {
            mFlexGrow = flexGrow;
        }

        public void setAlignSelf(int alignSelf) {
            mAlignSelf = alignSelf;
        }
    }
}
