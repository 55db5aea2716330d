/*
 * Hides the view it is attached to with a scale animation when the nested scrolling content moves
 * toward its end, and shows it again when the content scrolls back. The behavior and its listener
 * share two flags. animating blocks a new animation while one is running. visible records which
 * state the view is heading to, so each direction fires only once until the other direction runs.
 */
package com.bridarel.langooo_lib.behavior;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.util.AttributeSet;
import android.view.View;

import com.bridarel.langooo_lib.anim.AnimatorUtil;

public class ScaleDownShowBehavior extends CoordinatorLayout.Behavior {
    private boolean animating = false;
    boolean visible = true;

    /**
     * CoordinatorLayout calls this two-argument constructor reflectively when the behavior is
     * named in a layout attribute; the arguments are not used.
     */
    public ScaleDownShowBehavior(Context context, AttributeSet attrs) {

    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        // Accepts only a purely vertical scroll; any other axes value goes to the base Behavior,
        // which returns false, so no nested scroll events follow.
        if (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL) {
            return true;
        }
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // A positive dy means the content moves toward its end; unconsumed dy counts too, so
        // pushing past the end still hides the view.
        if ((dyConsumed > 0 || dyUnconsumed > 0) && !animating && visible) {
            AnimatorUtil.scaleHide(child, new AnimationFlagListener() {
                @Override
                public void onAnimationStart(View view) {
                    super.onAnimationStart(view);
                    // The flag flips at start instead of end, and animating also turns true here,
                    // so a reverse scroll during the hide cannot start a show.
                    visible = false;
                }
            });

        } else if ((dyConsumed < 0 || dyUnconsumed < 0) && !animating && !visible) {
            AnimatorUtil.scaleShow(child, new AnimationFlagListener() {
                @Override
                public void onAnimationStart(View view) {
                    super.onAnimationStart(view);
                    visible = true;
                }
            });
        }
    }

    /**
     * This is an inner class so that it can write the enclosing behavior's animating flag.
     */
    class AnimationFlagListener implements ViewPropertyAnimatorListener {

        @Override
        public void onAnimationStart(View view) {
            animating = true;
        }

        @Override
        public void onAnimationEnd(View view) {
            animating = false;
        }

        @Override
        public void onAnimationCancel(View view) {
            // Clearing the flag on cancel as well as on end keeps a cancelled animation from
            // leaving every later scroll blocked.
            animating = false;
        }
    }
}
