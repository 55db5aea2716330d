/*
 * Binds MsgSelfDetailsBean rows: convert delegates to bindDetailsItem, which loads a circular head
 * image, sets the content, and picks the title source and color by message type. It then shows the
 * time, an unread dot and a delete click. Types 7, 8, 9, 11 and 14 to 20 take the user nickname as
 * the title, and every other type takes the bean's title; only 8, 9, 14 and 15 make it red.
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
import com.bridarel.langooo.ui.bean.MsgSelfDetailsBean;
import com.bridarel.langooo.utils.DateTimeUtils;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

public class MsgSelfDetailsAdapter extends BaseQuickAdapter<MsgSelfDetailsBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, MsgSelfDetailsBean item) {
        bindDetailsItem(helper,item);
    }
    public MsgSelfDetailsAdapter(int layoutResId, @Nullable List<MsgSelfDetailsBean> data) {
        super(layoutResId, data);
    }

    protected void bindDetailsItem(BaseViewHolder holder, MsgSelfDetailsBean item) {
        if (item!=null) {

           final  ImageView imageView = holder.getView(R.id.img_head);
            // Circular head as in the other message adapters: a bitmap load with a placeholder and
            // DiskCacheStrategy.ALL, then a RoundedBitmapDrawable set to circular in place of the
            // default setter.
            Glide.with(mContext).load(StringUtils.nullToEmpty(item.getHeadImg()))
                    .asBitmap()
                    .placeholder(R.drawable.head_default_pinklight)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView){
                        @Override
                        protected void setResource(Bitmap bitmap) {
                            RoundedBitmapDrawable roundedBitmapDrawable= RoundedBitmapDrawableFactory.create(mContext.getResources(),bitmap);
                            roundedBitmapDrawable.setCircular(true);
                            imageView.setImageDrawable(roundedBitmapDrawable);
                        }
                    });
            holder.setText(R.id.tv_content, StringUtils.nullToEmpty(item.getContent()));
            // The branches differ only in text source and color. Each one sets the color
            // explicitly because a reused holder may still carry red from an earlier row.
            if (item.getType() == 7) {
                holder.setText(R.id.tv_title, StringUtils.nullToEmpty(item.getUserNickName()));
                holder.setTextColor(R.id.tv_title,mContext.getResources().getColor(R.color.black_text));
            } else if (item.getType() == 8) {
                holder.setText(R.id.tv_title, StringUtils.nullToEmpty(item.getUserNickName()));
                holder.setTextColor(R.id.tv_title,mContext.getResources().getColor(R.color.red_text));
            } else if (item.getType() == 9) {
                holder.setText(R.id.tv_title, StringUtils.nullToEmpty(item.getUserNickName()));
                holder.setTextColor(R.id.tv_title,mContext.getResources().getColor(R.color.red_text));
            }else if (item.getType() == 14||item.getType() == 15) {
                holder.setText(R.id.tv_title, StringUtils.nullToEmpty(item.getUserNickName()));
                holder.setTextColor(R.id.tv_title,mContext.getResources().getColor(R.color.red_text));
            }else if (item.getType() == 11) {
                holder.setText(R.id.tv_title, StringUtils.nullToEmpty(item.getUserNickName()));
                holder.setTextColor(R.id.tv_title,mContext.getResources().getColor(R.color.black_text));
            } else if (item.getType() == 16||item.getType() == 17
                    ||item.getType() == 18
                    ||item.getType() == 19||item.getType() == 20) {
                holder.setText(R.id.tv_title, StringUtils.nullToEmpty(item.getUserNickName()));
                holder.setTextColor(R.id.tv_title,mContext.getResources().getColor(R.color.black_text));
            } else {
                holder.setText(R.id.tv_title, StringUtils.nullToEmpty(item.getTitle()));
                holder.setTextColor(R.id.tv_title,mContext.getResources().getColor(R.color.black_text));
            }
            // dateTime is parsed to milliseconds and shown as yyyy-MM-dd HH:mm.
            holder.setText(R.id.tv_time, DateTimeUtils.getInstance().formatMillis(StringUtils.toLong(item.getDateTime()), "yyyy-MM-dd HH:mm"));
            // The dot is visible for any status other than 1, for example 0 or 2; setVisible
            // switches between VISIBLE and INVISIBLE, so its space stays.
            holder.setVisible(R.id.img_point, item.getStatus() != 1);
            // Delete taps are reported to the adapter's child-click listener together with the
            // row's position.
            holder.addOnClickListener(R.id.tv_delete);
        }
    }
}
