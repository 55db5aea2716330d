/*
 * Binds MsgListBean rows: convert delegates to bindCommentItem, which fills only rows of type 3 or
 * 5; this method sets nothing on rows of other types. For those rows it sets the sender name, the
 * content and a line with the title and relative time. It then loads the sender's head image as a
 * circular bitmap and loads a video thumbnail with crop and rounded corners.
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

public class MsgCommentsAdapter extends BaseQuickAdapter<MsgListBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, MsgListBean item) {
        bindCommentItem(helper,item);
    }

    public MsgCommentsAdapter(int layoutResId, @Nullable List<MsgListBean> data) {
        super(layoutResId, data);
    }

    protected void bindCommentItem(BaseViewHolder holder, MsgListBean item){
        if(item!=null){
            int type = item.getType();
            // Only types 3 and 5 are bound here; MsgZanAdapter filters the same bean class for
            // types 4 and 6.
            if (type == 3||type == 5) {
                final ImageView imageView =holder.getView(R.id.img_head);
                    // The title and the relative time share one text, separated by three tab
                    // characters; dateTime is joined onto an empty string so formatTimeAgo
                    // receives its string form.
                    holder.setText(R.id.tv_name, StringUtils.nullToEmpty(item.getFromUsername()))
                            .setText(R.id.tv_content,StringUtils.nullToEmpty(item.getContent()))
                        .setText(R.id.tv_time, StringUtils.nullToEmpty(item.getTitle()) + "\t\t\t"
                                + FormatUtils.formatTimeAgo("" + item.getDateTime()));
                   // Loaded as a bitmap with DiskCacheStrategy.ALL, so both the source and the
                   // resized copies are cached, and with a placeholder until it is ready.
                   Glide.with(mContext).load(StringUtils.nullToEmpty(item.getFromUserHeadImg())).asBitmap()
                             .placeholder(R.drawable.head_default_pinklight)
                             .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                             .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                                 // Wraps the decoded bitmap in a RoundedBitmapDrawable set to
                                 // circular instead of using the default setter, so the head shows
                                 // as a circle; imageView is final so this anonymous class can use
                                 // it.
                                 @Override
                                 protected void setResource(Bitmap bitmap) {
                                     RoundedBitmapDrawable roundedBitmapDrawable= RoundedBitmapDrawableFactory.create(mContext.getResources(),bitmap);
                                     roundedBitmapDrawable.setCircular(true);
                                     imageView.setImageDrawable(roundedBitmapDrawable);
                                 }
                              });
                    // dontAnimate turns off Glide's fade when the thumbnail arrives; center-crop
                    // runs before the corners are rounded.
                    Glide.with(mContext)
                            .load(StringUtils.nullToEmpty(item.getShortVedioThumbnail()))
                            .placeholder(R.drawable.default_ima_bg_square)
                            .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(mContext), new RoundedCornersTransformation(mContext, 5)}).dontAnimate()
                            .into((ImageView)holder.getView(R.id.img_r_bg));
                }
            }

    }
}
