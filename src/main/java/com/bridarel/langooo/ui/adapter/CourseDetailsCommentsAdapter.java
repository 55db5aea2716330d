/*
 * Binds course comment rows: the author's avatar is loaded with Glide as a bitmap and drawn as a
 * circle, then name, formatted date and comment text are set. The avatar is registered as a child
 * click so the host can react to taps on it. Finally the numeric score is scaled onto the rating
 * bar.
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
import com.bridarel.langooo.ui.bean.CourseCommentBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.SimpleRatingBar;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.List;

/**
 * 课程评论适配器
 *
 */

public class CourseDetailsCommentsAdapter extends BaseQuickAdapter<CourseCommentBean, BaseViewHolder> {


    /**
     * The caller chooses the row layout, which must contain ima_com_head, tv_com_name,
     * tv_com_time, tv_com_content and simpleRatingBar.
     */
    public CourseDetailsCommentsAdapter(int layoutResId, @Nullable List<CourseCommentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCommentBean item) {

        bindComment(helper, item);

    }

    protected void bindComment(BaseViewHolder holder, CourseCommentBean bean) {


        if (bean == null) return;

        // Captured so the Glide target below can set the rounded drawable directly on this view.
        ImageView imageView = (ImageView) holder.getView(R.id.ima_com_head);

        // 加载头像并裁剪为圆形
        Glide.with(holder.itemView.getContext())
                .load(bean.getFromUserHeadImg()).asBitmap()
                .centerCrop().placeholder(R.drawable.head_default_green).error(R.drawable.head_default_green)
                .into(new BitmapImageViewTarget(imageView) {
                    // Instead of setting the decoded bitmap as is, it wraps it in a
                    // RoundedBitmapDrawable marked circular, so the avatar appears round.
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(holder.itemView.getResources(), bitmap);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });

        // A null name or content becomes an empty string; the date string is reformatted through
        // FormatUtils.formatDate.
        holder.setText(R.id.tv_com_name, StringUtils.nullToEmpty(bean.getFromUserName()))

                .setText(R.id.tv_com_time, FormatUtils.formatDate(StringUtils.nullToEmpty(bean.getDateTime())))
                .setText(R.id.tv_com_content, StringUtils.nullToEmpty(bean.getContent()))
                .addOnClickListener(R.id.ima_com_head);

        SimpleRatingBar simpleRatingBar = (SimpleRatingBar) holder.getView(R.id.simpleRatingBar);

        // The score is divided by 20 to fit the bar, so 90 becomes 4.5 and 100 becomes 5.0.
        simpleRatingBar.setRating(Float.valueOf(bean.getScore()) / 20);

    }


}
