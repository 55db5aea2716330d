/*
 * Shows one round avatar per row. convert casts each item to StudentsBean, and bindHead loads its
 * head image URL with Glide as a center-cropped bitmap. A custom BitmapImageViewTarget then wraps
 * the bitmap in a circular RoundedBitmapDrawable before putting it into ima_single. The green
 * default head is shown while loading and when loading fails.
 */
package com.bridarel.langooo.ui.adapter;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.StudentsBean;

import java.util.List;

public class SingleHeadImageAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindHead(helper, (StudentsBean) item);
    }

    public SingleHeadImageAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindHead(final BaseViewHolder helper, StudentsBean bean){
        if(bean == null){
            return;
        }
        // Final so the anonymous target can set the rounded drawable on it once the asynchronous
        // load finishes.
        final ImageView imageView = helper.getView(R.id.ima_single);
        Glide.with(mContext)
                .load(bean.getHeadImg())
                .asBitmap()  //强制返回一个Bitmap对象
                .centerCrop()
                .placeholder(R.drawable.head_default_green)
                .error(R.drawable.head_default_green)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        // Overriding setResource replaces the default bitmap display: centerCrop
                        // has already cropped the image, and setCircular clips it to a circle
                        // using the row view's resources.
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(helper.itemView.getResources(), bitmap);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }
}
