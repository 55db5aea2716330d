package com.bridarel.langooo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bridarel.langooo.R;
import com.bridarel.langooo.views.RoundedCornersTransformation;

/**
 * Every loader passes its string through StringUtils.nullToEmpty before handing it to Glide, so
 * callers may pass the raw value.
 */
public class ImageLoader2 {
    public static void loadUrl(Context context, String str, ImageView iv) {
        com.bumptech.glide.Glide.with(context).load(StringUtils.nullToEmpty(str)).into(iv);
    }

    public static void loadResource(Context context, int resId, ImageView iv) {
        // The id is boxed into an Integer, so this call goes through a different load(...) than the
        // String URL loaders.
        com.bumptech.glide.Glide.with(context).load(Integer.valueOf(resId)).into(iv);
    }

    /**
     * placeholderResId is passed to both placeholder(...) and error(...).
     */
    public static void loadUrlWithPlaceholder(Context context, String url, ImageView imageView, int placeholderResId) {
        com.bumptech.glide.Glide.with(context)
                .load(StringUtils.nullToEmpty(url))
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .into(imageView);
    }

    /**
     * 加载头像
     */
    public static void loadCircleAvatar(Context context, String avatar, ImageView iv) {
        loadCircleImage(context, avatar, iv, R.drawable.head_default_green);
    }

    /**
     * 加载圆形图片
     *
     * @param head       待加载的图片地址
     * @param iv         图片展示的ImageView
     * @param errorArray 图片加载失败显示的图片
     */
    public static void loadCircleImage(Context context, String head, ImageView iv, final int errorArray) {
        // The anonymous BitmapImageViewTarget keeps references to context and iv until the load calls back.
        com.bumptech.glide.Glide.with(context)
                .load(StringUtils.nullToEmpty(head))
                .asBitmap()
                .centerCrop()
                .placeholder(errorArray)
                .error(errorArray)
                .into(new BitmapImageViewTarget(iv) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        // The bitmap is wrapped in a circular RoundedBitmapDrawable here rather
                        // than by a transformation in the chain.
                        RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                        d.setCircular(true);
                        iv.setImageDrawable(d);
                    }
                });
    }

    /**
     * 加载带圆角图片通用
     *
     * @param urlArray         待加载的图片地址
     * @param targetArray      图片展示的ImageView
     * @param placeholderResId 图片加载失败显示的图片
     */
    public static void loadRoundedImage(Context context, String urlArray, ImageView targetArray, int placeholderResId) {
        // The corner argument 5 is repeated in loadTransformedImage and loadImageWithPlaceholder,
        // so changing it here alters only this loader and its three wrappers below.
        com.bumptech.glide.Glide.with(context)
                .load(StringUtils.nullToEmpty(urlArray))
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .transform(new BitmapTransformation[]{new CenterCrop(context), new RoundedCornersTransformation(context, 5)})
                .dontAnimate()
                .into(targetArray);
    }


    /**
     * 加载小图背景样式  通用
     */
    public static void loadSmallBackground(Context context, String urlArray, ImageView targetArray) {
        loadRoundedImage(context, urlArray, targetArray, R.drawable.default_ima_bg_small);
    }

    /**
     * 加载图片，默认背景
     */
    public static void loadBackground(Context context, String urlArray, ImageView targetArray) {
        loadRoundedImage(context, urlArray, targetArray, R.drawable.default_ima_bg);
    }

    /**
     * 加载图片，正方形默认图
     */
    public static void loadSquareBackground(Context context, String urlArray, ImageView targetArray) {
        loadRoundedImage(context, urlArray, targetArray, R.drawable.default_ima_bg_square);
    }

    /**
     * Same rounded chain as loadRoundedImage, plus BlurTransformation(context, 13, 3); it sets no placeholder(...) or
     * error(...) resource.
     */
    public static void loadTransformedImage(Context context, String urlArray, ImageView targetArray) {
        com.bumptech.glide.Glide.with(context)
                .load(StringUtils.nullToEmpty(urlArray))
                .dontAnimate()
                .transform(new BitmapTransformation[]{new CenterCrop(context), new RoundedCornersTransformation(context, 5)})
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(context, 13, 3)})
                .into(targetArray);
    }

    /**
     * Unlike loadRoundedImage, placeholderResId goes only to placeholder(...), not to error(...).
     */
    public static void loadImageWithPlaceholder(Context context, String urlArray, ImageView targetArray, int placeholderResId) {
        com.bumptech.glide.Glide.with(context)
                .load(StringUtils.nullToEmpty(urlArray))
                .dontAnimate()
                .placeholder(placeholderResId)
                .transform(new BitmapTransformation[]{new CenterCrop(context), new RoundedCornersTransformation(context, 5)})
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(context, 13, 3)})
                .into(targetArray);
    }
}
