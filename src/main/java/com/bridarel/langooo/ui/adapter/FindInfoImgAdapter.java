/*
 * Shows a list of image URL strings as thumbnails. Each item is cast to String and loaded into
 * img_item_bg through ImageLoader2.loadSmallBackground. Null entries are skipped, so their
 * recycled views keep the previous image.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.utils.ImageLoader2;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

public class FindInfoImgAdapter extends BaseQuickAdapter {
    public FindInfoImgAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindImage(helper, (String) item);
    }

    protected void bindImage(BaseViewHolder helper, String item) {
        if (item != null) {
            ImageView img_item_bg = helper.getView(R.id.img_item_bg);
            ImageLoader2.loadSmallBackground(mContext, StringUtils.nullToEmpty(item), img_item_bg);
        }
    }
}
