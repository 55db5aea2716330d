/*
 * Binds each short-video category row: when the item is present, it loads the thumbnail into
 * img_bg through ImageLoader2.loadSquareBackground and writes the two label names into tv_ch and
 * tv_en, with a null label shown as empty text.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.ShortVideoClassifyBean;
import com.bridarel.langooo.utils.ImageLoader2;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

/**
 * 短视频分类头部适配器
 */

public class HeaderSVClassifyAdapter extends BaseQuickAdapter<ShortVideoClassifyBean, BaseViewHolder> {


    public HeaderSVClassifyAdapter(int layoutResId, @Nullable List<ShortVideoClassifyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortVideoClassifyBean item) {
        // convert only delegates, so a subclass can change how a row is filled by overriding
        // bindClassifyItem.
        bindClassifyItem(helper, item);
    }

    protected void bindClassifyItem(BaseViewHolder helper, ShortVideoClassifyBean item) {
        // A null item skips every bind, so a recycled row keeps whatever image and labels it
        // showed before.
        if (item != null) {
            // Unlike the labels, the thumbnail value goes to the loader without a nullToEmpty
            // wrap.
            ImageLoader2.loadSquareBackground(mContext, item.getThumbnail(), (ImageView) helper.getView(R.id.img_bg));
            helper.setText(R.id.tv_ch, StringUtils.nullToEmpty(item.getLabelName()))
                    .setText(R.id.tv_en, StringUtils.nullToEmpty(item.getEnLabelName()));
        }
    }
}
