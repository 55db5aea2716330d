/*
 * A five-star rating view drawn with one reusable star path. Touches map the finger's x position
 * to a whole star count, and both touch and setRating go through one clamping setter that redraws
 * and notifies the listener.
 */
package com.bridarel.langooo.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分：点或拖到第 n 颗星即评 n 分；setIndicator(true) 时只显示不能改
 */
public class SimpleRatingBar extends View {

    private static final int STARS = 5;
    private static final int FILLED_COLOR = 0xFFFEBA07;
    private static final int EMPTY_COLOR = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;
    private boolean indicator;
    private OnRatingBarChangeListener listener;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float rating, boolean fromUser) {
        float value = Math.max(0, Math.min(STARS, rating));
        // An unchanged value returns early, so dragging within one star does not fire the listener
        // again.
        if (value == this.rating) {
            return;
        }
        this.rating = value;
        invalidate();
        // The listener is also called for values set from code, with fromUser set to false.
        if (listener != null) {
            listener.onRatingChanged(this, value, fromUser);
        }
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each star gets a 20 dp square by default, so the preferred size is five squares wide and
        // one high.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In indicator mode, when disabled, or before a layout pass the event goes to the default
        // handling, and the rating stays unchanged.
        if (indicator || !isEnabled() || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float starWidth = getWidth() / (float) STARS;
            // The ceiling turns a position into the star it falls in. For example, a 100 px wide
            // view has 20 px per star, and x = 45 gives 2.25, which rounds up to 3. A touch past
            // the right edge gives more than 5 and is clamped; x = 0 gives 0.
            setRating((float) Math.ceil(Math.max(0f, event.getX()) / starWidth), true);
        }
        // Every event is consumed, so the rest of the gesture keeps coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float starWidth = getWidth() / (float) STARS;
        float radius = Math.min(starWidth, getHeight()) / 2f;
        for (int i = 0; i < STARS; i++) {
            // Fractional ratings from setRating are rounded, so 2.5 fills three stars and 2.4
            // fills two.
            paint.setColor(i < Math.round(rating) ? FILLED_COLOR : EMPTY_COLOR);
            buildStar(starWidth * i + starWidth / 2f, getHeight() / 2f, radius);
            canvas.drawPath(star, paint);
        }
    }

    /**
     * Rebuilds the shared path as a ten-point star centred on (cx, cy).
     */
    private void buildStar(float cx, float cy, float radius) {
        star.reset();
        for (int k = 0; k < 10; k++) {
            // Points step 36 degrees from the top. Even points lie on the full radius and odd
            // points at 40% of it, which forms the five tips and the inner corners.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? radius : radius * 0.4f;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }
}
