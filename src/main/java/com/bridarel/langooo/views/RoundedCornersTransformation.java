/*
 * Glide transformation that rounds the corners of a bitmap at its own size: roundCorners takes a
 * pooled ARGB_8888 bitmap of the same size, or makes one, and fills a rounded rectangle through a
 * BitmapShader of the source, leaving the corners transparent. The radius is given in dp and
 * scaled by screen density.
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
 * 圆角图片
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    /**
     * Corner radius in pixels, set per instance by the constructor.
     */
    private float radius;

    public RoundedCornersTransformation(Context context) {
        this(context, 4);
    }

    public RoundedCornersTransformation(Context context, int radius) {
        super(context);
        // Example: 8, as passed by BannerImageLoader, at density 3 gives a 24 px radius.
        this.radius = Resources.getSystem().getDisplayMetrics().density * radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the output keeps the input bitmap's size.
        return roundCorners(pool, toTransform);
    }

    private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The rounded radius is part of the cache id, so a 24 px and a 12 px instance cache
        // separately.
        return getClass().getName() + Math.round(radius);
    }
}
