package com.bridarel.langooo.views;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bridarel.langooo.R;

public class BoxingImageLoader implements com.bilibili.boxing.loader.IBoxingMediaLoader {

    @Override
    public void displayThumbnail(@NonNull ImageView img, @NonNull String absPath, int size, int Length) {
        String mPrefix = "file://";
        String mImgUrl = mPrefix + absPath;
        try {
            com.bumptech.glide.Glide.with(img.getContext()).load(mImgUrl).placeholder(R.drawable.default_ima_bg_small).crossFade().centerCrop().override(size, Length).into(img);
        } catch (IllegalArgumentException e) {
            return;
        }
    }

    @Override
    public void displayRaw(@NonNull ImageView img, @NonNull String absPath, int width, int height, com.bilibili.boxing.loader.IBoxingCallback listener) {
        String mPrefix = "file://";
        String mImgUrl = mPrefix + absPath;
        com.bumptech.glide.BitmapTypeRequest<String> request = com.bumptech.glide.Glide.with(img.getContext()).load(mImgUrl).asBitmap();
        // The size is overridden only when both dimensions are positive; otherwise Glide picks the
        // size itself.
        if (width > 0 && height > 0) {
            request.override(width, height);
        }
        // Returning true tells Glide the listener has handled the result, which is why the code
        // sets the bitmap itself. Returning false when there is no listener leaves the default
        // behaviour to Glide.
        request.listener(new com.bumptech.glide.request.RequestListener<String, Bitmap>() {
            @Override
            public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
                if (listener != null) {
                    listener.onFail(e);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public boolean onResourceReady(Bitmap resource, String model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                if (resource != null && listener != null) {
                    img.setImageBitmap(resource);
                    listener.onSuccess();
                    return true;
                } else
                    return false;
            }
        }).into(img);
    }
}
