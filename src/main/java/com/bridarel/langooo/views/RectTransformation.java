/*
 * Glide transformation that redraws a bitmap into a same-sized pooled or new ARGB_8888 bitmap
 * through a BitmapShader, filling a rectangle from y 5 to the bottom so the top 5 pixel rows stay
 * transparent. The radius is converted from dp to pixels and is used only in the cache id.
 */
package com.bridarel.langooo.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * bitmap glide
 */

public class RectTransformation extends BitmapTransformation {
    /**
     * Static, so the most recent constructor call sets the value for every instance and for getId.
     */
    private static float radius;

    public RectTransformation(Context context) {
        this(context, 4);
    }

    public RectTransformation(Context context, int radius) {
        super(context);
        // Example: the default 4 at density 2.5 gives 10 px.
        this.radius = Resources.getSystem().getDisplayMetrics().density * radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropRect(pool, toTransform);
    }

    /**
     * 裁剪
     */
    private static Bitmap cropRect(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The clamped shader maps source pixels one to one, so rows 5 onward of the result show
        // source rows 5 onward.
        RectF rectF = new RectF(0f, 5f, source.getWidth(), source.getHeight());
        canvas.drawRect(rectF, paint);
        return result;
    }

    @Override
    public String getId() {
        // Math.round turns 10.0 px into suffix 10, so the id changes with the radius.
        return getClass().getName() + Math.round(radius);
    }
}
