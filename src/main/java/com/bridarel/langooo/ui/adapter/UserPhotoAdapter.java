/*
 * Shows an album grid in which each PhotoBean becomes one image cell loaded with Glide; an entry
 * with id -1 is drawn as the add-image button instead of a photo.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo_lib.bean.PhotoBean;

import java.util.List;

/**
 * 个人相册
 */

public class UserPhotoAdapter extends BaseQuickAdapter {


    public UserPhotoAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPhoto(helper, (PhotoBean) item);
    }

    protected void bindPhoto(BaseViewHolder helper, PhotoBean item) {
        if (item == null) {
            return;
        }
        // Any entry with id -1, wherever it sits in the list, draws the add tile.
        if (item.getId() == -1) {
            //加载资源图片，用于添加图片
            Glide.with(mContext).load(Integer.valueOf(R.drawable.add_img_btn)).into((ImageView) helper.getView(R.id.img));
        } else {
            // A null URL is handed to Glide as an empty string.
            Glide.with(mContext).load(StringUtils.nullToEmpty(item.getPhotoUrl())).into((ImageView) helper.getView(R.id.img));
        }
    }

}
