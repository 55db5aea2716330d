/*
 * Loads banner images for the youth banner library through Glide: displayImage passes to
 * loadImage, which turns the path into a string, shows a placeholder while loading, then
 * center-crops and rounds the corners with an 8 dp radius before drawing into the view.
 */
package com.bridarel.langooo.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.bridarel.langooo.R;
import com.bridarel.langooo.utils.StringUtils;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        loadImage(context, path, imageView);
    }

    public void loadImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Transforms run in array order, so the bitmap is cropped to the view size before the
        // corners are cut.
        Glide.with(context).load(StringUtils.nullToEmpty(path)).placeholder(R.drawable.default_ima_bg).transform(new BitmapTransformation[]{new CenterCrop(context), new RoundedCornersTransformation(context, 8)}).into(imageView);
    }

}
