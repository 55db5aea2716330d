/*
 * Shows an image through a matrix made of two parts: a fit-center base matrix, then a user zoom
 * and pan matrix, so gestures only ever edit the second part. Until enable() is called, touches go
 * to the normal ImageView handling. After that, every event goes to a pinch detector and to a tap,
 * double-tap and drag detector, whose callbacks change suppMatrix and then call applyMatrix. A new
 * drawable clears the zoom, and a change of frame recomputes the base fit.
 */
package com.bridarel.langooo_lib.views.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 看大图：enable() 后可双指缩放、双击放大/还原、放大后拖动；单击仍交给 OnClickListener
 */
public class PhotoView extends AppCompatImageView {

    /**
     * Upper bound of the zoom factor kept in suppMatrix; the lower bound is 1, which is the fitted
     * size.
     */
    private static final float MAX_SCALE = 3f;

    private final Matrix baseMatrix = new Matrix();
    /**
     * User zoom and pan in view coordinates, applied after baseMatrix; the identity matrix means
     * the plain fitted image.
     */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private boolean zoomEnabled;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX is required so that the matrix passed to setImageMatrix in applyMatrix is used
        // when drawing.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the new total scale to the range 1 to MAX_SCALE. For example, at a
                // current scale of 2.5 a pinch factor of 1.5 gives min(3, 3.75) = 3, so the factor
                // applied below is 3 / 2.5 = 1.2, about the fingers' focus point.
                float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * detector.getScaleFactor()));
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A single tap is confirmed only after the double-tap window passes, so a double
                // tap never also fires the click listener.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // When zoomed in, this returns to the fitted image; at scale 1 it doubles about
                // the tapped point, which stays within MAX_SCALE.
                if (getScale() > 1f) {
                    suppMatrix.reset();
                } else {
                    suppMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging pans only while zoomed; the distances are old position minus new, hence
                // the negation.
                if (getScale() > 1f) {
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }
        });
    }

    /**
     * 打开缩放手势
     */
    public void enable() {
        zoomEnabled = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a drawable, or before enable(), the view behaves as a plain ImageView, click
        // handling included.
        if (!zoomEnabled || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Consuming every event keeps the following MOVE and UP events coming to both detectors.
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (suppMatrix == null) {
            // 父类构造期间调用，字段尚未初始化；布局后由 setFrame 摆放
            return;
        }
        suppMatrix.reset();
        fitCenter();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Only a change of frame needs a new fit; the zoom in suppMatrix is kept.
        if (changed) {
            fitCenter();
        }
        return changed;
    }

    /**
     * The horizontal scale of suppMatrix is the zoom factor, because the gestures here only add
     * uniform scales and translations.
     */
    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * 底图按 FIT_CENTER 摆放
     */
    private void fitCenter() {
        Drawable drawable = getDrawable();
        // There is nothing to fit before layout (width 0) or for a drawable without an intrinsic
        // size; the base matrix then stays as it was.
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    private void applyMatrix() {
        // The fit is applied first and the zoom after it in view space, so a focus point given in
        // view coordinates stays under the finger.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }
}
