/*
 * Handles span touches itself instead of using a movement method. On ACTION_DOWN it finds the
 * clickable span under the finger and claims the gesture only if one is there. On ACTION_UP it
 * calls onClick only if the finger is still over that same span. pressedSpan carries the span
 * through the gesture and drives the ColorClickableSpan pressed look. Returning false leaves the
 * touch to the parent view.
 */
package com.bridarel.langooo.views.qmui;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 含可点文字的 TextView：点中可点文字时由文字处理（并显示按下色），
 * 点在别处时不消费触摸，交给父视图（如列表项的点击）
 */
public class QMUISpanTouchFixTextView extends AppCompatTextView {

    /**
     * The span under the finger at ACTION_DOWN, or null when the touch missed every span.
     */
    private ClickableSpan pressedSpan;

    public QMUISpanTouchFixTextView(Context context) {
        this(context, null);
    }

    public QMUISpanTouchFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Text without spans can hold no clickable span, so the touch is never consumed.
        if (!(getText() instanceof Spanned)) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedSpan = spanAt(event);
                setSpanPressed(true);
                // Returning false on ACTION_DOWN means this view gets no more events from the
                // gesture, so the parent's click handling takes it.
                return pressedSpan != null;
            case MotionEvent.ACTION_UP:
                // The span is copied first because setSpanPressed reads the field before it is
                // cleared.
                ClickableSpan span = pressedSpan;
                setSpanPressed(false);
                pressedSpan = null;
                // The finger must lift over the same span. Sliding off to empty space or to
                // another span cancels the click.
                if (span != null && span == spanAt(event)) {
                    span.onClick(this);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                setSpanPressed(false);
                pressedSpan = null;
                return false;
            default:
                // Moves and other actions keep the gesture only while a span is pressed.
                return pressedSpan != null;
        }
    }

    private void setSpanPressed(boolean pressed) {
        // Only ColorClickableSpan has a pressed look, so other spans trigger no redraw.
        if (pressedSpan instanceof ColorClickableSpan) {
            ((ColorClickableSpan) pressedSpan).setPressed(pressed);
            invalidate();
        }
    }

    private ClickableSpan spanAt(MotionEvent event) {
        Layout layout = getLayout();
        if (layout == null) {
            return null;
        }
        // Converts view coordinates to layout coordinates by removing the total padding, which
        // includes compound drawables, and adding the scroll offset.
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        // The line is found from y alone. This check rejects taps in the blank space beside a
        // short line, where getOffsetForHorizontal would snap to the nearest character.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        // A zero-length query returns spans covering or touching the offset. When several match,
        // the first is used.
        ClickableSpan[] spans = ((Spanned) getText()).getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
