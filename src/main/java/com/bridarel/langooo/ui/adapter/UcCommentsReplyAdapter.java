/*
 * Binds reply rows for user comments, showing a circular avatar, the replier's nickname, the
 * content and a formatted date. It hides three views of the row layout that replies do not use.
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
import com.bridarel.langooo.ui.bean.UcCommentsReplyBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.List;

public class UcCommentsReplyAdapter extends BaseQuickAdapter<UcCommentsReplyBean, BaseViewHolder> {

    public UcCommentsReplyAdapter(int layoutResId, @Nullable List<UcCommentsReplyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UcCommentsReplyBean item) {
        bindReply(holder, item);
    }

    protected void bindReply(BaseViewHolder holder, UcCommentsReplyBean item) {
        final ImageView avatar = (ImageView) holder.getView(R.id.img_comments_head);
        // The pink placeholder shows while the avatar loads, and DiskCacheStrategy.ALL keeps both
        // the downloaded data and the decoded result on disk. No error drawable is set.
        Glide.with(mContext).load(StringUtils.nullToEmpty(item.getFromUserHeadImg()))
                .asBitmap().placeholder(R.drawable.head_default_pinklight).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(avatar) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        // The decoded bitmap is wrapped in a circular drawable and set on the
                        // target's own view, which is the same avatar ImageView.
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), bitmap);
                        drawable.setCircular(true);
                        view.setImageDrawable(drawable);
                    }
                });
        // setGone with false hides the duration text, the rl_rc area and the count on every reply
        // row.
        holder.setGone(R.id.tv_comments_timelength, false).setGone(R.id.rl_rc, false).setGone(R.id.tv_comments_num, false);
        // Null nicknames and contents show as empty text, and the date is formatted by
        // FormatUtils.formatDateTime.
        holder.setText(R.id.tv_comments_name, StringUtils.nullToEmpty(item.getFromUserNickName()))
                .setText(R.id.tv_comments_content, StringUtils.nullToEmpty(item.getContent()))
                .setText(R.id.tv_comments_date, StringUtils.nullToEmpty(FormatUtils.formatDateTime(item.getDateTime())));

    }
}
