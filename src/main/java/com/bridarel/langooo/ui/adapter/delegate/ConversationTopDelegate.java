/*
 * Binds the header at the top of a topic's detail list from a ConversationBean. It shows the same
 * title and view/join counts as the list row, plus the description. The small theme image is
 * loaded twice: once as a rounded, center-cropped icon, and once blurred as the background behind
 * it.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.ConversationBean;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.RoundedCornersTransformation;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

/**
 * 每期话题 top
 */
public class ConversationTopDelegate extends BaseDelegate {


    @Override
    public void convert(BaseViewHolder holder, DelegateSuperBean item) {

        if (item == null) {
            return;
        }
        if (!(item instanceof ConversationBean)) {
            return;
        }
        final ConversationBean info = (ConversationBean) item;
        // This delegate uses the small theme image with the square placeholder, unlike the list
        // row's large image.
        com.bumptech.glide.Glide.with(holder.itemView.getContext())
                .load(StringUtils.nullToEmpty(info.getThemeSmallImg()))
                .placeholder(R.drawable.default_ima_bg_square)
                .error(R.drawable.default_ima_bg_square)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransformation(context, 6)})
                .dontAnimate()
                .into((ImageView) holder.getView(R.id.iv_icon));

        // BlurTransformation gets radius 14 and sampling 1, so the image is blurred at full size
        // without downscaling first. bitmapTransform replaces Glide's default fit transformation,
        // and no placeholder is set for the background.
        com.bumptech.glide.Glide.with(context)
                .load(StringUtils.nullToEmpty(info.getThemeSmallImg()))
                .dontAnimate()
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(context, 14, 1)})
                .into((ImageView) holder.getView(R.id.iv_bg));
        holder.setText(R.id.tv_title, StringUtils.nullToEmpty(info.getThemeTitle()));
        holder.setText(R.id.tv_watch, context.getString(R.string.conversation_watch, StringUtils.nullToEmpty(FormatUtils.abbreviateCount(info.getToViewTotalNum()))));
        holder.setText(R.id.tv_join, context.getString(R.string.conversation_join, StringUtils.nullToEmpty(FormatUtils.abbreviateCount(info.getJoinTotalNum()))));
        // Only this header shows the theme description.
        holder.setText(R.id.tv_des,  StringUtils.nullToEmpty(info.getThemeDesc()));


    }


    @Override
    public int getLayoutId() {
        return R.layout.view_conversation_deatil_top;
    }


    @Override
    public int getItemViewType() {
        return DelegateSuperBean.ITEM_TYPE_CONVERSATION_DETAIL_TOP;
    }

}
