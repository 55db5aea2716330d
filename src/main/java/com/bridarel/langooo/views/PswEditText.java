/*
 * A password field with an eye icon as its right drawable. Each tap on the icon flips the visible
 * flag, and applyVisibility re-derives the input type, the icon's opacity and the cursor position
 * from that flag.
 */
package com.bridarel.langooo.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 密码输入框：默认隐藏，点右侧的眼睛图标切换明文/密文
 */
public class PswEditText extends AppCompatEditText {

    private final Drawable eyeIcon;
    /**
     * False at start, so the text begins masked.
     */
    private boolean visible;

    public PswEditText(Context context) {
        this(context, null);
    }

    public PswEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PswEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // mutate gives this view its own drawable state, so the alpha changes below do not affect
        // other users of the same system icon.
        eyeIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_view).mutate();
        eyeIcon.setBounds(0, 0, (int) (getTextSize() * 1.2f), (int) (getTextSize() * 1.2f));
        setCompoundDrawables(null, null, eyeIcon, null);
        applyVisibility();
    }

    private void applyVisibility() {
        setInputType(InputType.TYPE_CLASS_TEXT
                | (visible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // The icon is fully opaque while the text is shown and dimmed (alpha 100 of 255) while it
        // is masked.
        eyeIcon.setAlpha(visible ? 255 : 100);
        // Keeps the cursor at the end of the text after each switch.
        setSelection(length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release is checked. The press is still handled by the normal edit-text logic,
        // and a release anywhere from the icon's left edge to the right border toggles the state.
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - eyeIcon.getBounds().width()) {
            visible = !visible;
            applyVisibility();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
