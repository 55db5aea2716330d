/*
 * Binds each row of a single-layout list to one image. Every item is cast to IntroImgListBean, and
 * its image URL, with null turned to an empty string, is loaded by Glide into the row's image view
 * behind a default placeholder.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.IntroImgListBean;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

/**
 * 图片介绍列表
 */
public class ImgListAdapter extends BaseQuickAdapter {
    public ImgListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindImage(helper, (IntroImgListBean) item);
    }

    /**
     * Null items are skipped, so the row's image view keeps whatever it last showed.
     */
    protected void bindImage(BaseViewHolder helper, IntroImgListBean item) {
        if (item != null) {
            Glide.with(mContext)
                    .load(StringUtils.nullToEmpty(item.getImageUrl()))
                    .placeholder(R.drawable.default_ima_bg)
                    .into((ImageView) helper.getView(R.id.img));
        }
    }
}
