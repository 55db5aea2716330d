/*
 * An abstract ClickableSpan whose text and background colours come from resource ids, picked by
 * the pressed flag. QMUISpanTouchFixTextView sets that flag from outside and invalidates, so
 * updateDrawState runs again with the other colour pair. Clicks are passed on to the subclass's
 * onSpanClick.
 */
package com.bridarel.langooo.views.qmui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bridarel.langooo.utils.ResourceUtils;

/**
 * 可点文字：普通/按下时各有文字色和底色（颜色资源 id），点击交给 onSpanClick；
 * 按下状态由 QMUISpanTouchFixTextView 设置
 */
public abstract class ColorClickableSpan extends ClickableSpan {

    private final int normalTextColorId;
    private final int pressedTextColorId;
    private final int normalBackgroundColorId;
    private final int pressedBackgroundColorId;
    /**
     * False until a touch sets it. A change shows only after the host view redraws.
     */
    private boolean pressed;

    public ColorClickableSpan(int normalTextColorId, int pressedTextColorId, int normalBackgroundColorId, int pressedBackgroundColorId) {
        this.normalTextColorId = normalTextColorId;
        this.pressedTextColorId = pressedTextColorId;
        this.normalBackgroundColorId = normalBackgroundColorId;
        this.pressedBackgroundColorId = pressedBackgroundColorId;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void onClick(View widget) {
        // Subclasses implement onSpanClick instead of overriding onClick.
        onSpanClick(widget);
    }

    public abstract void onSpanClick(View view);

    @Override
    public void updateDrawState(TextPaint ds) {
        // The resource ids are turned into colours through ResourceUtils.getColorById on every
        // draw.
        ds.setColor(ResourceUtils.getColorById(pressed ? pressedTextColorId : normalTextColorId));
        // bgColor fills behind the span's text. Swapping to the pressed id gives the press
        // feedback.
        ds.bgColor = ResourceUtils.getColorById(pressed ? pressedBackgroundColorId : normalBackgroundColorId);
        ds.setUnderlineText(false);
    }
}
