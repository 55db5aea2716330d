/*
 * Stacks an ImageView, driven by a shared Matrix, under a FrameMask overlay. Both read the same
 * frame rectangle, which onSizeChanged computes as a centred square. setImageSrc decodes a
 * downsampled bitmap and fits it to the frame. Touches are intercepted from the children: one
 * finger pans and two fingers zoom through ScaleGestureDetector, and each step changes matrix and
 * pushes it to the ImageView. getClippedBitmap replays the same matrix, shifted by the frame's
 * top-left corner, onto a bitmap the size of the frame, so the result matches what is on screen
 * inside the frame.
 */
package com.bridarel.langooo.views.headclip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * 头像裁剪：图片可拖动、双指缩放，中间正方形取景框外罩半透明黑色；
 * getClippedBitmap 取出框内的图
 */
public class ClipViewLayout extends FrameLayout {

    /** 取景框左右留边占宽度的比例 */
    private static final float FRAME_MARGIN = 0.1f;
    /** 解码后图片长边的上限 */
    private static final int MAX_SIDE = 2048;

    private final ImageView imageView;
    /**
     * Maps source bitmap pixels to view coordinates. It is the only record of pan and zoom, and
     * both the image view and getClippedBitmap read it.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Stays empty until the first size change, and fitToFrame does nothing while it is empty.
     */
    private final RectF frame = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;
    /**
     * Null when no image has been set or decoding failed.
     */
    private Bitmap source;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(new FrameMask(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling happens about the focal point, so the spot between the fingers stays in
                // place. Each event's factor multiplies into the current matrix.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                imageView.setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setImageSrc(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, without allocating pixels.
            options.inJustDecodeBounds = true;
            decode(uri, options);
            options.inSampleSize = 1;
            // inSampleSize doubles until the long side divided by it is at most MAX_SIDE. For a
            // 4000x3000 image: 4000/1 > 2048, then 4000/2 = 2000, so the sample size is 2 and the
            // image decodes at about 2000x1500.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            // The second pass opens a new stream, because the bounds pass already read the first
            // one.
            source = decode(uri, options);
        } catch (IOException e) {
            // A failed open leaves source null. The view then shows no image, and getClippedBitmap
            // returns a blank bitmap of the frame's size.
            source = null;
        }
        imageView.setImageBitmap(source);
        // The fit is posted so it runs after pending layout. If the view has no size yet, frame is
        // empty and fitToFrame returns; onSizeChanged does the fit later.
        post(new Runnable() {
            @Override
            public void run() {
                fitToFrame();
            }
        });
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        // try-with-resources closes the stream after each of the two passes.
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The frame side is 80% of the width and ignores the height, and the frame is centred
        // vertically. For w=1000 and h=1600, the side is 800 and the frame runs from (100,400) to
        // (900,1200).
        float side = w * (1 - 2 * FRAME_MARGIN);
        frame.set(w * FRAME_MARGIN, (h - side) / 2f, w * FRAME_MARGIN + side, (h + side) / 2f);
        // Fitting again on every size change also resets any pan or zoom the user made.
        fitToFrame();
    }

    /**
     * 图片缩放到刚好盖满取景框并居中
     */
    private void fitToFrame() {
        if (source == null || frame.isEmpty()) {
            return;
        }
        // Taking the larger ratio makes the image cover the frame on both axes. For an 800 px
        // frame and a 1600x1000 image: max(0.5, 0.8) = 0.8, giving 1280x800, which overflows the
        // frame sideways.
        float scale = Math.max(frame.width() / source.getWidth(), frame.height() / source.getHeight());
        matrix.setScale(scale, scale);
        // This puts the scaled image's centre on the frame's centre. With the numbers above, dx =
        // 500 - 640 = -140 and dy = 800 - 400 = 400.
        matrix.postTranslate(frame.centerX() - source.getWidth() * scale / 2f, frame.centerY() - source.getHeight() * scale / 2f);
        imageView.setImageMatrix(matrix);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event keeps touches away from the image view and the mask, so every
        // gesture reaches onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so it can follow a pinch while the switch below
        // handles panning.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning happens only with one pointer and no scale in progress, so a pinch does
                // not also drag the image.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    imageView.setImageMatrix(matrix);
                }
                // The last position is updated even when nothing moved, so the next pan step does
                // not jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, tracking continues from a finger that stays down: index 1
                // if index 0 lifted, otherwise index 0. Without this, the next move would jump by
                // the distance between the fingers.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 取景框内的图，尺寸与取景框相同
     */
    public Bitmap getClippedBitmap() {
        // The output is the frame's size in view pixels, not the source resolution. It is at least
        // 1x1 because createBitmap rejects a zero size, which would happen before layout.
        Bitmap clipped = Bitmap.createBitmap(Math.max(1, (int) frame.width()), Math.max(1, (int) frame.height()), Bitmap.Config.ARGB_8888);
        if (source != null) {
            Canvas canvas = new Canvas(clipped);
            Matrix shifted = new Matrix(matrix);
            // Shifting by the frame's top-left corner moves that corner to (0,0). Image parts
            // outside the frame fall off the bitmap, and frame areas the image does not cover stay
            // transparent.
            shifted.postTranslate(-frame.left, -frame.top);
            // Bitmap filtering smooths pixels when the matrix scales the image.
            canvas.drawBitmap(source, shifted, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        return clipped;
    }

    /**
     * 取景框外的半透明遮罩和白色边框
     */
    private class FrameMask extends View {
        private final Paint maskPaint = new Paint();
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        FrameMask(Context context) {
            super(context);
            maskPaint.setColor(0x99000000);
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            // Under EVEN_ODD, the frame is inside both rectangles, so it becomes a hole. Only the
            // area outside the frame is darkened, with black at alpha 0x99.
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            path.addRect(frame, Path.Direction.CW);
            canvas.drawPath(path, maskPaint);
            // The stroke is centred on the frame edge, so half of its width falls inside the
            // frame.
            canvas.drawRect(frame, borderPaint);
        }
    }
}
