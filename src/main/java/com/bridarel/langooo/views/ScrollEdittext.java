/*
 * A multi-line edit text that, while its own content can scroll, asks its parent not to intercept
 * touches during a gesture and releases that hold when the gesture ends.
 */
package com.bridarel.langooo.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放在滚动容器里的多行输入框：内容超出自身高度时，手指在框内拖动滚动的是输入框而不是外层
 */
public class ScrollEdittext extends AppCompatEditText {

    public ScrollEdittext(Context context) {
        super(context);
    }

    public ScrollEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the text fits, with no scrolling up or down, the parent is left alone and still
        // scrolls as usual.
        boolean scrollable = canScrollVertically(1) || canScrollVertically(-1);
        if (scrollable && getParent() != null) {
            boolean release = event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL;
            // Down and move events claim the gesture. Up and cancel hand interception back so the
            // next gesture starts fresh.
            getParent().requestDisallowInterceptTouchEvent(!release);
        }
        return super.onTouchEvent(event);
    }
}
