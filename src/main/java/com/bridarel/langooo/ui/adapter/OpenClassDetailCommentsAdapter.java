/*
 * Binds one comment per row into a layout chosen by the caller, which must contain the avatar,
 * name, time, content and rating views that convertComment looks up. Each row shows the
 * commenter's avatar cropped to a circle, the name, the date passed through
 * FormatUtils.formatDate, the comment text and a star rating. The avatar is registered as a child
 * click target.
 */
package com.bridarel.langooo.ui.adapter;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.CommentOnlineBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.SimpleRatingBar;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.List;

public class OpenClassDetailCommentsAdapter extends BaseQuickAdapter<CommentOnlineBean,BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, CommentOnlineBean item) {
        convertComment(helper,item);
    }

    public OpenClassDetailCommentsAdapter(int layoutResId, @Nullable List<CommentOnlineBean> data) {
        super(layoutResId, data);
    }

    protected void convertComment(BaseViewHolder holder, CommentOnlineBean data){
        // A null item returns before any view is touched, so a recycled row keeps its previous
        // content.
        if(data == null)return;

        //头像
        ImageView avatar = holder.getView(R.id.ima_com_head);
        Glide.with(holder.itemView.getContext())
                .load(data.getFromUserHeadImg())
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.head_default_green)
                .error(R.drawable.head_default_green)
                .into(new BitmapImageViewTarget(avatar) {
                    // Only the loaded bitmap is rounded here; the placeholder and error drawables
                    // appear unrounded.
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        final RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(holder.itemView.getResources(), bitmap);
                        circularBitmapDrawable.setCircular(true);
                        avatar.setImageDrawable(circularBitmapDrawable);
                    }
                });
        // Each setText returns the same holder, which lets the calls chain; the text fields pass
        // through StringUtils.nullToEmpty first.
        holder.setText(R.id.tv_com_name, StringUtils.nullToEmpty(data.getFromUserName()))  //用户名
                .setText(R.id.tv_com_time, FormatUtils.formatDate(StringUtils.nullToEmpty(data.getDateTime())))  //日期
                .setText(R.id.tv_com_content, StringUtils.nullToEmpty(data.getContent()))   //评论内容
                .addOnClickListener(R.id.ima_com_head);

        SimpleRatingBar rb= (SimpleRatingBar)holder.getView(R.id.simpleRatingBar);
        // The score divided by 20 gives the star count, so 80 becomes 4 stars.
        rb.setRating(Float.valueOf(data.getScore())/ Float.valueOf(20.00f));//评分比例
    }
}
