/*
 * Resizes the first child of a content view to the window's visible height while the soft keyboard
 * covers part of the screen, and restores MATCH_PARENT when the keyboard is gone. attachTo
 * registers a global layout listener on that child. Each layout pass compares the visible frame
 * with the root height and acts only when the visible height has changed.
 */
package com.bridarel.langooo.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 沉浸式页面里 adjustResize 不生效时，按软键盘露出的可见区域调整内容高度，
 * 使输入框不被键盘挡住
 */
public class SoftInputAdjuster implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View child;
    private int usableHeightPrevious;

    private SoftInputAdjuster(View child) {
        this.child = child;
    }

    /**
     * content 一般为 findViewById(android.R.id.content)，调整的是它的第一个子视图
     */
    public static void attachTo(View content) {
        // A view that isn't a ViewGroup, or one with no children, is ignored and nothing is
        // attached.
        if (!(content instanceof ViewGroup) || ((ViewGroup) content).getChildCount() == 0) {
            return;
        }
        View child = ((ViewGroup) content).getChildAt(0);
        child.getViewTreeObserver().addOnGlobalLayoutListener(new SoftInputAdjuster(child));
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        child.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom - visible.top;
        // requestLayout below triggers another global layout pass. Skipping an unchanged height
        // stops that pass from resizing again and looping.
        if (usableHeight == usableHeightPrevious || usableHeight <= 0) {
            return;
        }
        int fullHeight = child.getRootView().getHeight();
        int keyboardHeight = fullHeight - usableHeight;
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // 键盘高度超过屏幕的 1/4 视为弹出
        params.height = keyboardHeight > fullHeight / 4 ? fullHeight - keyboardHeight : ViewGroup.LayoutParams.MATCH_PARENT;
        child.requestLayout();
        usableHeightPrevious = usableHeight;
    }
}
