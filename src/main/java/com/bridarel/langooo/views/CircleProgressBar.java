/*
 * Draws a circular ring: a grey full-circle track with a green arc over it whose length is
 * proportional to the progress out of 60.
 */
package com.bridarel.langooo.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度（录音秒数），满格为 MAX 秒
 */
public class CircleProgressBar extends View {

    private static final int MAX = 60;
    private static final int TRACK_COLOR = 0xFFEEEEEE;
    private static final int PROGRESS_COLOR = 0xFF0DCA68;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(int progress) {
        // Values outside 0..60 are clamped, and invalidate redraws the arc.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is 4 dp, for example 12 px at density 3.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(stroke);
        // The oval is inset by half the stroke so the ring is not clipped at the view's edges.
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(TRACK_COLOR);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(PROGRESS_COLOR);
        // The arc starts at the top (-90 degrees) and runs clockwise. For example, a progress of
        // 15 sweeps 360 * 15 / 60 = 90 degrees, a quarter circle.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);
    }
}
