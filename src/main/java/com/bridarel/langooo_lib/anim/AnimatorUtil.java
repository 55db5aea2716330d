/*
 * Static helpers that animate a view's scale and alpha together over 300 ms with a
 * fast-out-slow-in curve. scaleShow makes the view visible first, then grows it to full size and
 * opacity. scaleHide shrinks and fades the view to zero but leaves its visibility unchanged.
 */
package com.bridarel.langooo_lib.anim;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;

/**
 * 缩放显示/隐藏动画
 */
public class AnimatorUtil {

    private static final long DURATION = 300L;

    public static void scaleShow(View view, ViewPropertyAnimatorListener listener) {
        // Visibility is set before animating so the growth can be seen. The animation starts from
        // the view's current scale and alpha, for example 0 after a scaleHide.
        view.setVisibility(View.VISIBLE);
        ViewCompat.animate(view).scaleX(1f).scaleY(1f).alpha(1f).setDuration(DURATION)
                .setInterpolator(new FastOutSlowInInterpolator()).setListener(listener).start();
    }

    public static void scaleHide(View view, ViewPropertyAnimatorListener listener) {
        ViewCompat.animate(view).scaleX(0f).scaleY(0f).alpha(0f).setDuration(DURATION)
                .setInterpolator(new FastOutSlowInInterpolator()).setListener(listener).start();
    }
}
