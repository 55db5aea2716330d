/*
 * Shows banner entries as recommendation cards, using each BannerBean's description as the title
 * and its image, rounded by Glide, in iv_icon.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.BannerBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.RoundedCornersTransformation;

import java.util.List;

public class HomeRecommendAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be BannerBean instances, or this cast throws ClassCastException.
        bindBanner(helper, (BannerBean) item);
    }

    public HomeRecommendAdapter(@Nullable List data) {
        super(R.layout.item_home_recommend, data);
    }

    protected void bindBanner(BaseViewHolder helper, BannerBean item) {
        if (item != null) {
            helper.setText(R.id.tv_title, StringUtils.nullToEmpty(item.getDescribe()));
            // A null URL is passed to Glide as an empty string. The square default drawable is
            // shown while loading and if loading fails, and dontAnimate drops the fade, so
            // recycled rows swap images directly.
            Glide.with(mContext)
                    .load(StringUtils.nullToEmpty(item.getImgUrl()))
                    .placeholder(R.drawable.default_ima_bg_square)
                    .error(R.drawable.default_ima_bg_square)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new RoundedCornersTransformation(mContext, 6)})
                    .dontAnimate()
                    .into((ImageView) helper.getView(R.id.iv_icon));

        }
    }
}
