/*
 * A LinearLayout that swallows touches its children leave unhandled and catches the Back key
 * before the input method, reporting each key release to an optional listener.
 */
package com.bridarel.langooo_lib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class NoTouchLinearLayout extends LinearLayout {


    public NoTouchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoTouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchLinearLayout(Context context) {
        super(context);
    }

    private OnBackListener backListener;

    public interface OnBackListener {
        void onBack();
    }
    /**
     * Despite its name this sets the back listener, replacing any earlier one; with none set, Back
     * is still consumed.
     */
    public void setOnResizeListener(OnBackListener listener) {
        backListener = listener;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims every gesture that reaches this layout, so views behind it never
        // receive it.
        return true;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Runs before the IME sees the key. Both the down and up events are consumed, but only
        // the up event calls onBack.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            if (backListener != null && event.getAction() == KeyEvent.ACTION_UP) {
                backListener.onBack();
            }
            return true;
        }
        return super.dispatchKeyEventPreIme(event);
    }

}
