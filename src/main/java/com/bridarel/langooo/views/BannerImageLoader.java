package com.bridarel.langooo.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.a.a.d.d.a.e;
import com.a.a.d.d.a.f;
import com.a.a.l;
import com.bridarel.langooo.R;
import com.bridarel.langooo.utils.StringUtils;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        loadImage(context, path, imageView);
    }

    public void loadImage(Context context, Object path, ImageView imageView) {
        // FIT_XY stretches the image to fill the view and does not keep the aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        l.c(context).a(StringUtils.nullToEmpty(path)).c(R.drawable.default_ima_bg).a(new e[]{new f(context), new RoundedCornersTransformation(context, 8)}).a(imageView);
    }

}
