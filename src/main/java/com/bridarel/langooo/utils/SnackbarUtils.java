/*
 * Collects Snackbar settings in a builder started by with(view) and applies them in show. show
 * creates, styles, displays and returns a new Snackbar. Each setter stores one value and returns
 * the same builder, so calls can be chained in any order before show. Calling show again makes
 * another Snackbar with the same settings.
 */
package com.bridarel.langooo.utils;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

/**
 * Snackbar 链式设置：with(view).setMessage(..)...show()
 */
public class SnackbarUtils {

    private final View parent;
    private CharSequence message = "";
    /**
     * 0 means unset for the message colour and the background: show then keeps the Snackbar's
     * defaults, so a colour value of 0 can't be applied through these fields.
     */
    private int messageColor;
    private int backgroundRes;
    private int duration = Snackbar.LENGTH_SHORT;
    private CharSequence actionText;
    private int actionColor;
    private View.OnClickListener actionListener;

    private SnackbarUtils(View parent) {
        this.parent = parent;
    }

    public static SnackbarUtils with(View parent) {
        return new SnackbarUtils(parent);
    }

    public SnackbarUtils setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public SnackbarUtils setMessageColor(int color) {
        this.messageColor = color;
        return this;
    }

    public SnackbarUtils setBackgroundRes(int drawableId) {
        this.backgroundRes = drawableId;
        return this;
    }

    /**
     * Snackbar 的时长常量：LENGTH_INDEFINITE(-2) / LENGTH_SHORT(-1) / LENGTH_LONG(0)，或毫秒数
     */
    public SnackbarUtils setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public SnackbarUtils setActionWithColor(CharSequence text, int color, View.OnClickListener listener) {
        this.actionText = text;
        this.actionColor = color;
        this.actionListener = listener;
        return this;
    }

    public Snackbar show() {
        // make walks up from parent to find a container to show in, so any view inside the layout
        // can be passed.
        Snackbar snackbar = Snackbar.make(parent, message, duration);
        View view = snackbar.getView();
        if (backgroundRes != 0) {
            view.setBackgroundResource(backgroundRes);
        }
        if (messageColor != 0) {
            ((TextView) view.findViewById(android.support.design.R.id.snackbar_text)).setTextColor(messageColor);
        }
        if (actionText != null) {
            // The action colour is applied whenever action text is set, even when it is 0.
            snackbar.setAction(actionText, actionListener);
            snackbar.setActionTextColor(actionColor);
        }
        snackbar.show();
        return snackbar;
    }
}
