/*
 * Binds each short-video card with four texts (play count, duration, title and labels), a circular
 * author avatar and a rounded cover image. convert does all the work for each row. It uses
 * formatLabels to turn the comma-separated label string into a bar-separated one. The more button
 * is registered as a child click, so its tap reaches the owning screen along with the row's
 * position.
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
import com.bridarel.langooo.ui.bean.ShortVideoBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.RoundedCornersTransformation;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.List;

public class SceneDetailsStudyAdapter extends BaseQuickAdapter<ShortVideoBean, BaseViewHolder> {
    public SceneDetailsStudyAdapter(int layoutResId, @Nullable List<ShortVideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShortVideoBean item) {
        if (item != null) {
            // The play count is parsed to a long before it is abbreviated. The duration string
            // goes to the formatter unchanged, except that null becomes an empty string.
            helper
                    .setText(R.id.tv_times, FormatUtils.abbreviateCount(StringUtils.toLong(item.getPlayNum())))
                    .setText(R.id.tv_timelength, FormatUtils.formatDurationColon(StringUtils.nullToEmpty(item.getVedioDuration())))
                    .setText(R.id.tv_title, StringUtils.nullToEmpty(item.getTitle()))
                    .setText(R.id.tv_tag, formatLabels(StringUtils.nullToEmpty(item.getLabelName())))
                    .addOnClickListener(R.id.imgbtn_more)
            ;
            // helper and avatar are final because the anonymous target below reads them when the
            // bitmap arrives, which happens after convert has returned.
            final ImageView avatar = (ImageView) helper.getView(R.id.img_head);
            // Requesting a Bitmap lets the custom target below turn the result into a circular
            // drawable. The green default head serves as both the placeholder and the error image.
            Glide.with(helper.itemView.getContext())
                    .load(item.getHeadImg())
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.head_default_green)
                    .error(R.drawable.head_default_green)
                    .dontTransform().into(new com.bumptech.glide.request.target.BitmapImageViewTarget(avatar) {
                // setResource is overridden so the bitmap is shown through a circular drawable
                // built from the item view's resources.
                @Override
                protected void setResource(Bitmap bitmap) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(helper.itemView.getResources(), bitmap);
                    circularBitmapDrawable.setCircular(true);
                    avatar.setImageDrawable(circularBitmapDrawable);
                }
            });
            // The cover passes default_ima_bg_small to both placeholder and error. It uses the same two
            // transformations as the other cards, with corner value 5.
            Glide.with(mContext).load(StringUtils.nullToEmpty(item.getCoverImg()))
                    .placeholder(R.drawable.default_ima_bg_small)
                    .error(R.drawable.default_ima_bg_small)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(mContext), new RoundedCornersTransformation(mContext, 5)}).dontAnimate()
                    .into((ImageView) helper.getView(R.id.img_bg));
        }
    }

    /**
     * Replaces every comma with a bar, so a,b,c becomes a|b|c, and an empty string stays empty.
     * The caller turns null into an empty string first, so this method never receives null.
     */
    private String formatLabels(String labelName) {
        return labelName.replace(",", "|");
    }
}
