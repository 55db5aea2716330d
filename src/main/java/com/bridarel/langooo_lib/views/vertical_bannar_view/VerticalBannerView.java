/*
 * Shows one adapter item at a time in a vertical LinearLayout holding two reusable children made
 * by setAdapter: the current item, and the next one below it. Each tick slides both children up by
 * one item height. It then rebinds them to the new current and next items and moves them back to
 * zero. start() and stop() control the tick, and leaving the window stops it.
 */
package com.bridarel.langooo_lib.views.vertical_bannar_view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 竖直滚动的轮播：每隔 GAP 毫秒，当前条目向上移出、下一条移入
 */
public class VerticalBannerView extends LinearLayout {

    private static final long GAP = 4000L;
    private static final long ANIM_DURATION = 1000L;

    private BaseBannerAdapter adapter;
    private View firstView;
    private View secondView;
    private int position;
    private boolean running;

    /**
     * Reposts itself after each step, so the single post from start() keeps a tick every GAP ms
     * until stop() removes it.
     */
    private final Runnable scroll = new Runnable() {
        @Override
        public void run() {
            scrollToNext();
            postDelayed(this, GAP);
        }
    };

    public VerticalBannerView(Context context) {
        this(context, null);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Clipping hides the second child, which sits below the one-item height set in onMeasure.
        setClipChildren(true);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(BaseBannerAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        removeAllViews();
        firstView = adapter.getView(this);
        secondView = adapter.getView(this);
        addView(firstView);
        addView(secondView);
        onDataChanged();
    }

    @SuppressWarnings("unchecked")
    void onDataChanged() {
        if (adapter == null || firstView == null) {
            return;
        }
        // Any data change restarts at item 0 with both views at rest; with only one item, the
        // second view keeps whatever it showed before.
        position = 0;
        firstView.setTranslationY(0);
        secondView.setTranslationY(0);
        if (adapter.getCount() > 0) {
            adapter.setItem(firstView, adapter.getItem(0));
        }
        if (adapter.getCount() > 1) {
            adapter.setItem(secondView, adapter.getItem(1));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 只露出一条的高度
        if (firstView != null && firstView.getMeasuredHeight() > 0) {
            // Limits the height to one item plus padding, so the second child stays out of sight
            // until it slides up.
            setMeasuredDimension(getMeasuredWidth(), firstView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom());
        }
    }

    /**
     * 多于一条时开始滚动
     */
    public void start() {
        // A single item has nothing to scroll to, and the running flag stops a second call from
        // posting a second runnable.
        if (adapter == null || adapter.getCount() <= 1 || running) {
            return;
        }
        running = true;
        postDelayed(scroll, GAP);
    }

    public void stop() {
        running = false;
        removeCallbacks(scroll);
    }

    @SuppressWarnings("unchecked")
    private void scrollToNext() {
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        // Moving both views up by the first view's height brings the second view, laid out
        // directly below it, into the visible slot.
        float distance = firstView.getHeight();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(firstView, "translationY", 0, -distance),
                ObjectAnimator.ofFloat(secondView, "translationY", 0, -distance));
        set.setDuration(ANIM_DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // With 3 items at position 2, position becomes 0; the first view then shows item 0
                // and the second shows item 1.
                position = (position + 1) % adapter.getCount();
                adapter.setItem(firstView, adapter.getItem(position));
                adapter.setItem(secondView, adapter.getItem((position + 1) % adapter.getCount()));
                // Resetting after rebinding hides the jump, since the first view now shows what
                // the second view was showing.
                firstView.setTranslationY(0);
                secondView.setTranslationY(0);
            }
        });
        set.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
