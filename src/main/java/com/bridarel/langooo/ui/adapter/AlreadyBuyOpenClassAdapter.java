/*
 * Binds AlreadyBuyOpenClassBean rows for purchased open classes. convert casts each item and hands
 * it to bindOpenClass. bindOpenClass fills the name, the live start time passed through
 * FormatUtils.formatDateTime, and the audience count. It then loads the thumbnail with Glide,
 * center-cropped with rounded corners.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.AlreadyBuyOpenClassBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.RoundedCornersTransformation;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.List;

public class AlreadyBuyOpenClassAdapter extends BaseQuickAdapter {
    public AlreadyBuyOpenClassAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindOpenClass(helper, (AlreadyBuyOpenClassBean) item);
    }

    protected void bindOpenClass(BaseViewHolder helper, AlreadyBuyOpenClassBean c) {
        if (c != null) {
            helper.setText(R.id.tv_oc_title, StringUtils.nullToEmpty(c.getOpenClassName()))
                    .setText(R.id.tv_oc_des, FormatUtils.formatDateTime(StringUtils.nullToEmpty(c.getLiveStartTime())))
                    .setText(R.id.tv_oc_num, mContext.getString(R.string.item_study_num, StringUtils.nullToEmpty(c.getAudienceNum())));

            // The same default_ima_bg_small drawable is used both as the placeholder while loading
            // and as the error image.
            Glide.with(mContext)
                    .load(StringUtils.nullToEmpty(c.getOpenClassThumbnail()))
                    .placeholder(R.drawable.default_ima_bg_small)
                    .error(R.drawable.default_ima_bg_small)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(mContext), new RoundedCornersTransformation(mContext, 5)})
                    .dontAnimate()
                    .into((ImageView) helper.getView(R.id.img_oc_head));
        }
    }
}
