/*
 * Binds a fuller short video row: duration badge, abbreviated play count, title, hash-tag line,
 * circular uploader avatar, rounded cover, hot badge, and child clicks for the menu and the
 * avatar. The play count is parsed once and used both for the displayed text and for the badge
 * threshold of 100.
 */
package com.bridarel.langooo.ui.adapter.binder;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.ShortVideoBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.RoundedCornersTransformation;
import com.bridarel.langooo.views.TopAndHotView;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

public class ShortVideoDetailBinder extends ItemBinder<ShortVideoBean> {


    private Context context;

    public ShortVideoDetailBinder(Context context) {
        this.context = context;
    }

    /**
     * item must be non-null, because bind reads its fields without an early return.
     */
    @Override
    public void bind(final BaseViewHolder holder, ShortVideoBean item) {

        //视频时长
        long videoDuration = StringUtils.toLong(item.getVedioDuration());
        // The duration is divided by 1000 with integer division before formatting; for example,
        // 95500 becomes 95. Zero or a negative value hides the badge.
        if (videoDuration > 0) {
            holder.setGone(R.id.tv_duration, true);
            holder.setText(R.id.tv_duration, FormatUtils.formatDurationColon(StringUtils.nullToEmpty(videoDuration / (1000))));
        } else {
            holder.setGone(R.id.tv_duration, false);
        }

        //播放量
        int playNum = StringUtils.toInt(item.getPlayNum());
        holder.setText(R.id.tv_num, StringUtils.nullToEmpty(FormatUtils.abbreviateCount(playNum)));


        //短视频标题
        holder.setText(R.id.tv_title, StringUtils.nullToEmpty(item.getTitle()));

        //标签
        String labelName = item.getLabelName();
        if (!TextUtils.isEmpty(labelName)) {
            // As in the list row, commas become '#' and a leading '#' is added, so "a,b" shows as
            // "#a#b". An empty label clears the tag.
            labelName = labelName.replace(",", "#");
            String desStr = "/".equals(labelName.charAt(0)) ? labelName.substring(0) : labelName;
            holder.setText(R.id.tv_tag, "#" + StringUtils.nullToEmpty(desStr));
        } else {
            holder.setText(R.id.tv_tag, "");
        }

        //展示用户信息
        //头像
        final ImageView avatar = (ImageView) holder.getView(R.id.iv_head);
        // The avatar is loaded with the row view's own context, using the green default head for
        // loading and failure. The target wraps the bitmap in a circular RoundedBitmapDrawable
        // built from the row's resources.
        Glide.with(holder.itemView.getContext()).load(StringUtils.nullToEmpty(item.getHeadImg())).asBitmap().centerCrop().placeholder(R.drawable.head_default_green).error(R.drawable.head_default_green).dontTransform()
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(avatar) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(holder.itemView.getResources(), bitmap);
                        circularBitmapDrawable.setCircular(true);
                        avatar.setImageDrawable(circularBitmapDrawable);
                    }
                });

        // The cover is center-cropped and then given rounded corners with argument 5, with one
        // drawable for placeholder and error and no animation.
        Glide.with(context).load(StringUtils.nullToEmpty(item.getCoverImg()))
                .placeholder(R.drawable.default_ima_bg_small)
                .error(R.drawable.default_ima_bg_small)
                .transform(new BitmapTransformation[]{
                        new CenterCrop(context),
                        new RoundedCornersTransformation(context, 5)
                }).dontAnimate()
                .into((ImageView) holder.getView(R.id.iv_cover));

        // Both menu and avatar clicks go to the adapter's child click listener, which can tell
        // them apart by view id.
        holder.addOnClickListener(R.id.iv_menu).addOnClickListener(R.id.iv_head);


        TopAndHotView tophotView = (TopAndHotView) holder.getView(R.id.tophotView);
        // 100 or more plays selects type 3 and fewer selects type 1, using the same playNum shown
        // in tv_num.
        if (playNum >= 100) {
            //只有热门
            tophotView.setShowType(3);
        } else {
            tophotView.setShowType(1);
        }
    }

}
