/*
 * Lists students with a round avatar, a nickname and a duration label. convert casts each item to
 * StudentsBean, and bindStudent loads the head image through Glide as a center-cropped bitmap. The
 * pink default head shows while loading and on failure, and a custom target clips the bitmap to a
 * circle. Name and duration are set as text, with null values turned into empty strings.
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
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

public class StudentsAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindStudent(helper, (StudentsBean) item);
    }

    public StudentsAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindStudent(final BaseViewHolder helper, StudentsBean bean){
        if(bean == null){
            return;
        }

        // Final so the anonymous target below can set the rounded drawable on it after the
        // asynchronous load.
        final ImageView imageView = helper.getView(R.id.img_head);
        Glide.with(mContext)
                .load(StringUtils.nullToEmpty(bean.getHeadImg()))
                .asBitmap()  //强制返回一个Bitmap对象
                .centerCrop()
                .placeholder(R.drawable.head_default_pink)
                .error(R.drawable.head_default_pink)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        // Resources come from the adapter's context; setCircular clips the cropped
                        // bitmap to a circle, and that drawable replaces the default bitmap
                        // display.
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(StudentsAdapter.this.mContext.getResources(), bitmap);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
        // setText returns the holder, so both labels are set in one chain.
        helper.setText(R.id.tv_name, StringUtils.nullToEmpty(bean.getNickName()))
                .setText(R.id.tv_timelength, StringUtils.nullToEmpty(bean.getDurTime()));
    }
}
