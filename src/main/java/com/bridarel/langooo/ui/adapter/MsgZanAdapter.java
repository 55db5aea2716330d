/*
 * Binds MsgListBean rows of type 4 or 6: convert delegates to bindZanItem, which sets the sender
 * name and a line with the title and time, loads the sender's head as a circle, and loads a video
 * thumbnail. This method sets nothing on rows of other types, mirroring the 3-or-5 filter in
 * MsgCommentsAdapter on the same bean.
 */
package com.bridarel.langooo.ui.adapter;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.MsgListBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.RoundedCornersTransformation;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.List;

public class MsgZanAdapter extends BaseQuickAdapter<MsgListBean, BaseViewHolder>  {



    @Override
    protected void convert(BaseViewHolder helper, MsgListBean item) {
        bindZanItem(helper,item);
    }

    public MsgZanAdapter(int layoutResId, @Nullable List<MsgListBean> data) {
        super(layoutResId, data);
    }

    protected void bindZanItem(BaseViewHolder holder, MsgListBean item){
        if(item!=null){
            int type = item.getType();
            // Unlike the comments list, no content text is set here; only the name, the time line
            // and the two images.
            if (type == 4 || type == 6) {
                final ImageView imageView =holder.getView(R.id.img_head);
                // Three tab characters separate the title from the relative time; dateTime becomes
                // a string by being joined onto an empty literal.
                holder.setText(R.id.tv_name, StringUtils.nullToEmpty(item.getFromUsername()))
                            .setText(R.id.tv_time,StringUtils.nullToEmpty(item.getTitle()) + "\t\t\t"
                                + FormatUtils.formatTimeAgo("" + item.getDateTime()));
                    // The placeholder shows until the bitmap arrives; DiskCacheStrategy.ALL keeps
                    // both the source and the resized copies.
                    Glide.with(mContext).load(StringUtils.nullToEmpty(item.getFromUserHeadImg())).asBitmap()
                            .placeholder(R.drawable.head_default_pinklight)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                            .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                                // Overrides the target's setter to wrap the bitmap in a circular
                                // RoundedBitmapDrawable; the final imageView lets this anonymous
                                // class use it.
                                @Override
                                protected void setResource(Bitmap bitmap) {
                                    RoundedBitmapDrawable roundedBitmapDrawable= RoundedBitmapDrawableFactory.create(mContext.getResources(),bitmap);
                                    roundedBitmapDrawable.setCircular(true);
                                    imageView.setImageDrawable(roundedBitmapDrawable);
                                }
                            });
                    // The thumbnail is center-cropped, then given 5-unit rounded corners. Unlike
                    // MsgCommentsAdapter, dontAnimate is not called here, so Glide's default
                    // animation applies.
                    Glide.with(mContext)
                           .load(StringUtils.nullToEmpty(item.getShortVedioThumbnail()))
                           .placeholder(R.drawable.default_ima_bg_square)
                           .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(mContext), new RoundedCornersTransformation(mContext, 5)})
                           .into((ImageView)holder.getView(R.id.img_r_bg));
            }
        }

    }

}
