/*
 * Fills one topic row from a ConversationBean: a rounded cover image, the title, view and join
 * counts placed into string templates, and a recommend badge. Null or non-ConversationBean items
 * return before any view is touched.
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
 * 每期话题
 */
public class ConversationDelegate extends BaseDelegate {


    @Override
    public void convert(BaseViewHolder holder, DelegateSuperBean item) {

        if (item == null) {
            return;
        }
        if (!(item instanceof ConversationBean)) {
            return;
        }
        final ConversationBean info = (ConversationBean) item;
        // The cover is center-cropped first and then given corners of radius 6. The small
        // placeholder drawable shows while loading and on failure.
        com.bumptech.glide.Glide.with(holder.itemView.getContext())
                .load(StringUtils.nullToEmpty(info.getThemeImg()))
                .placeholder(R.drawable.default_ima_bg_small)
                .error(R.drawable.default_ima_bg_small)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransformation(context, 6)})
                .dontAnimate()
                .into((ImageView) holder.getView(R.id.iv_icon));
        holder.setText(R.id.tv_title, StringUtils.nullToEmpty(info.getThemeTitle()));
        // Each count goes through abbreviateCount and then nullToEmpty before it fills the
        // conversation_watch or conversation_join template. This means a null format result
        // becomes an empty argument.
        holder.setText(R.id.tv_watch, context.getString(R.string.conversation_watch, StringUtils.nullToEmpty(FormatUtils.abbreviateCount(info.getToViewTotalNum()))));
        holder.setText(R.id.tv_join, context.getString(R.string.conversation_join, StringUtils.nullToEmpty(FormatUtils.abbreviateCount(info.getJoinTotalNum()))));
        // The badge is INVISIBLE, not GONE, unless getIsRecommod() is exactly 1.
        holder.setVisible(R.id.iv_recommend, info.getIsRecommod() == 1);


    }


    @Override
    public int getLayoutId() {
        return R.layout.item_conversation;
    }


    @Override
    public int getItemViewType() {
        return DelegateSuperBean.ITEM_TYPE_CONVERSATION;
    }


}
