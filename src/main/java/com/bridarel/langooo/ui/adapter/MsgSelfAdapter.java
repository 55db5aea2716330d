/*
 * Binds MsgSelfListBean rows: convert delegates to bindSelfItem, which loads a circular head
 * image, sets the name and content, shows a short date from formatDate, and sets an unread-count
 * badge. formatDate compares the formatted current time with the message time by string prefixes.
 * It therefore relies on formatMillis with an empty pattern returning text laid out as yyyy-MM-dd
 * from its start.
 */
package com.bridarel.langooo.ui.adapter;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.MsgSelfListBean;
import com.bridarel.langooo.utils.DateTimeUtils;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

public class MsgSelfAdapter extends BaseQuickAdapter<MsgSelfListBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, MsgSelfListBean item) {
        bindSelfItem(helper,item);
    }

    public MsgSelfAdapter(int layoutResId, @Nullable List<MsgSelfListBean> data) {
        super(layoutResId, data);
    }

    protected void bindSelfItem(BaseViewHolder holder, MsgSelfListBean item) {
        if(item!=null){
            final ImageView imageView =holder.getView(R.id.img_msg_head);
             // Same circular-head pattern as the other message adapters: a bitmap load with a
             // placeholder and DiskCacheStrategy.ALL, then a circular RoundedBitmapDrawable set in
             // place of the default setter.
             Glide.with(mContext).load(StringUtils.nullToEmpty(item.getHeadImg())).asBitmap()
                          .placeholder(R.drawable.head_default_pinklight)
                          .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                          .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                              @Override
                              protected void setResource(Bitmap bitmap) {
                                  RoundedBitmapDrawable roundedBitmapDrawable= RoundedBitmapDrawableFactory.create(mContext.getResources(),bitmap);
                                  roundedBitmapDrawable.setCircular(true);
                                  imageView.setImageDrawable(roundedBitmapDrawable);
                              }
                          });
            // The count drives the badge. Zero or below hides it with INVISIBLE, which keeps its
            // space; above 99 shows "99+", for example 150 reads "99+"; otherwise the number
            // itself is shown, for example 7.
            int num = item.getMessageNum();
            holder.setText(R.id.tv_msg_title, StringUtils.nullToEmpty(item.getName()))
                    .setText(R.id.tv_msg_content, StringUtils.nullToEmpty(item.getContent()));
            // createTime is parsed to a millisecond long; 0 gives empty text from formatDate.
            holder.setText(R.id.tv_msg_time, formatDate(StringUtils.toLong(item.getCreateTime())));
            TextView textView = holder.getView(R.id.df_num);
            textView.setVisibility(num > 0 ? View.VISIBLE : View.INVISIBLE);
            if (num > 99) {
                textView.setText(StringUtils.nullToEmpty(99) + "+");
            } else {
                textView.setText(StringUtils.nullToEmpty(num));
            }
        }
    }

    /**
     * Returns the today string, month and day for the current year, or the full date for other
     * years; a time of 0 returns empty text.
     */
    private String formatDate(long time) {
        String d = "";
        if (time == 0) {
            return d;
        }
        // Both times are formatted with the same empty pattern so that their character positions
        // line up.
        String formatD = DateTimeUtils.getInstance().formatMillis(System.currentTimeMillis(), "");
        String s_d = DateTimeUtils.getInstance().formatMillis(time, "");
        // Positions 0 to 10 hold the day part; a formatted string shorter than 10 characters makes
        // substring throw.
        String formatDay = formatD.substring(0, 10);
        String s_Day = s_d.substring(0, 10);
        /**
         * 当天显示"今天"；同年只显示月日；其他显示完整日期
         */
        if (TextUtils.equals(formatDay, s_Day)) {
            d = mContext.getString(R.string.app_today);
        } else {
            // Same year, compared on positions 0 to 4: positions 5 to 10, the month and day.
            // Different year: positions 0 to 10.
            d = formatD.substring(0, 4).equals(s_d.substring(0, 4)) ? s_d.substring(5, 10) : s_d.substring(0, 10);
        }
        return d;
    }
}
