/*
 * A radio button that draws a badge on top of its normal content, centred on its top-right corner
 * shifted by offsetX and offsetY. badgeNumber picks the mode: zero draws nothing, a negative
 * number draws a fixed-size dot, and a positive number draws a filled circle sized to fit the
 * count, with counts above 99 shown as "99+". Each setter stores its value and calls invalidate,
 * so the badge is redrawn on the next frame.
 */
package com.bridarel.langooo.views.badgeradiobutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * 底部 Tab 按钮，右上角可带角标：数字大于 0 显示数字，小于 0 显示红点，等于 0 不显示
 */
public class BadgeRadioButton extends AppCompatRadioButton {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int badgeNumber;
    private int offsetX;
    private int offsetY;
    private float badgePadding;

    public BadgeRadioButton(Context context) {
        this(context, null);
    }

    public BadgeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and multiplied by the density. At density 3 the badge text is 30
        // px and the padding 12 px.
        float density = getResources().getDisplayMetrics().density;
        badgePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        badgePadding = 4 * density;
        // The shadow is on by default. It is set only on badgePaint, so the circle casts a shadow
        // and the text does not.
        setShowShadow(true);
    }

    public void setBadgeNumber(int number) {
        this.badgeNumber = number;
        invalidate();
    }

    /**
     * 角标圆心相对右上角的水平偏移（像素，负值向左）
     */
    public void setBadgeOffsetX(int offsetX) {
        this.offsetX = offsetX;
        invalidate();
    }

    public void setBadgeOffsetY(int offsetY) {
        this.offsetY = offsetY;
        invalidate();
    }

    public void setBadgePadding(float padding) {
        this.badgePadding = padding;
        invalidate();
    }

    public void setShowShadow(boolean showShadow) {
        // The shadow has a 2 dp blur, is shifted 1 px down and uses black at alpha 0x33. A radius
        // of 0 removes the shadow layer.
        badgePaint.setShadowLayer(showShadow ? 2 * getResources().getDisplayMetrics().density : 0, 0, 1, 0x33000000);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeNumber == 0) {
            return;
        }
        // With zero offsets the centre sits exactly on the view's top-right corner, so three
        // quarters of the circle lie outside the view's bounds.
        float cx = getWidth() + offsetX;
        float cy = offsetY;
        if (badgeNumber < 0) {
            // The dot radius is a fixed 4 dp and ignores badgePadding.
            canvas.drawCircle(cx, cy, 4 * getResources().getDisplayMetrics().density, badgePaint);
            return;
        }
        String text = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        // The circle must fit the text both ways: half the text size or half the measured width,
        // whichever is larger, plus the padding. For a digit narrower than the text size at
        // density 2, the radius is 20/2 + 8 = 18 px.
        float radius = Math.max(textPaint.getTextSize() / 2, textPaint.measureText(text) / 2) + badgePadding;
        canvas.drawCircle(cx, cy, radius, badgePaint);
        // Moving the baseline by minus half of (descent + ascent) centres the glyph box on cy.
        // With ascent -18 and descent 5, the baseline lands at cy + 6.5.
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
