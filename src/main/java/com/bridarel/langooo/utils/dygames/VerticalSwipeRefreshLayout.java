/*
 * A SwipeRefreshLayout that stops intercepting once a drag moves sideways more than the touch slop
 * plus 60 px from the down point. Horizontally scrolling children then keep the gesture, and
 * otherwise the base class decides.
 */
package com.bridarel.langooo.utils.dygames;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    private float downX;
    private int touchSlop;
    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration conf = ViewConfiguration.get(context);
        touchSlop = conf.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the down point is recorded, and the event still goes to super so the base
                // class tracks the gesture too.
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // Example: a slop of 24 gives an 84 px limit. Only horizontal distance is
                // compared; vertical movement is left to the base class.
                if (dx > touchSlop+60) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
