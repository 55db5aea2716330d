/*
 * Binds recommended-course banner rows: each present item puts its title in tv_title and loads its
 * image into img_bg through Glide, center-cropped and then rounded.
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

/**
 * 精品课程推荐
 */
public class HomeChildGoodClassAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {
    public HomeChildGoodClassAdapter(int layoutResId, @Nullable List<BannerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerBean item) {
        bindBannerItem(helper, item);
    }

    /**
     * The image value is passed through nullToEmpty. The title gets the same treatment.
     */
    protected void bindBannerItem(BaseViewHolder helper, BannerBean item) {
        if (item != null) {
            helper.setText(R.id.tv_title, StringUtils.nullToEmpty(item.getTitle()));
            // Transformations run in array order, so the bitmap is center-cropped to the view
            // first and the rounded corners of radius 6 are then cut from the cropped result. The
            // same square placeholder shows while loading and on failure, and dontAnimate swaps
            // the image in with no cross-fade.
            Glide.with(mContext).load(StringUtils.nullToEmpty(item.getImgUrl())).placeholder(R.drawable.default_ima_bg_square).error(R.drawable.default_ima_bg_square).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(mContext), new RoundedCornersTransformation(mContext, 6)}).dontAnimate().into((ImageView) helper.getView(R.id.img_bg));
        }
    }
}
