/*
 * Glide transformation that crops the centre square of a bitmap into a circle and, when built with
 * a width and colour, strokes a ring just inside its edge. transform ignores the requested output
 * size and calls cropCircle. cropCircle takes a pooled ARGB_8888 bitmap if Glide has one, paints
 * the circle through a BitmapShader of the cropped square, then draws the border with the stroke
 * Paint set up in the constructor.
 */
package com.bridarel.langooo.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 圆图带边框
 */
public class CircleBorderTransformation extends BitmapTransformation {
    /**
     * Border width in pixels: the constructor's value times screen density, e.g. 2 at density 3
     * gives 6 px; stays 0 with the one-argument constructor.
     */
    private float borderWidth;
    /**
     * Null when built without a border, which makes cropCircle skip the ring.
     */
    private Paint borderPaint;

    public CircleBorderTransformation(Context context) {
        super(context);
    }

    public CircleBorderTransformation(Context context, int borderWidth, int borderColor) {
        super(context);
        this.borderWidth = Resources.getSystem().getDisplayMetrics().density * borderWidth;
        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(this.borderWidth);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropCircle(pool, toTransform);
    }

    private Bitmap cropCircle(BitmapPool bitmapPool, Bitmap source) {
        if (source == null) return null;
        // The square side shrinks by half the border width: a 300x200 source with a 6 px border
        // gives size 197, x offset 51 and y offset 1.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (borderWidth / 2));
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
        Bitmap result = bitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        if (borderPaint != null) {
            // A stroke is centred on its path, so pulling the radius in by half the width keeps
            // the whole ring inside the bitmap.
            float borderRadius = r - borderWidth / 2;
            canvas.drawCircle(r, r, borderRadius, borderPaint);
        }
        return result;
    }

    @Override
    public String getId() {
        // Glide keys cached results by this id; it holds the class name only, not the border width
        // or colour.
        return getClass().getName();
    }

}
