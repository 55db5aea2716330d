/*
 * RecyclerView scroll listener that forwards scroll deltas and state changes to a SnapListener
 * and, each time scrolling comes to rest, reports the adapter position of the view the SnapHelper
 * would snap to, if it differs from the last position reported.
 */
package com.bridarel.langooo.views;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

/**
 * 滚动监听SnapHelper, 停止滚动后对齐位置变化时回调
 */
public class SnapScrollListener extends RecyclerView.OnScrollListener {
    private SnapHelper snapHelper;
    private SnapListener callback;

    /**
     * Starts at -1 so the first idle state reports a snap even at position 0.
     */
    private int lastPosition = -1;

    public SnapScrollListener(SnapHelper helper, SnapListener callback) {
        this.snapHelper = helper;
        this.callback = callback;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (callback == null) return;
        callback.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View snapView = snapHelper.findSnapView(layoutManager);
        // With no snap view, for example an empty list, the position falls back to 0.
        int position = 0;
        if (snapView != null) {
            position = layoutManager.getPosition(snapView);
        }

        if (callback == null) return;
        callback.onStateChanged(recyclerView, newState);
        // onSnapped fires only on SCROLL_STATE_IDLE and only on change, so settling back onto the
        // same item reports nothing.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (lastPosition != position) {
                lastPosition = position;
                callback.onSnapped(position);
            }
        }
    }

    public interface SnapListener {

        void onStateChanged(RecyclerView recyclerView, int newState);

        void onSnapped(int position);

        void onScrolled(RecyclerView recyclerView, int dx, int dy);

    }
}
