/*
 * Binds one PhotoBean per grid cell: a photo URL equal to the marker "img_add" shows the local
 * add-image drawable, and any other URL is loaded with Glide over a square placeholder.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo_lib.bean.PhotoBean;

import java.util.List;

public class SingleImageAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindImage(helper, (PhotoBean) item);
    }

    public SingleImageAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindImage(BaseViewHolder helper, PhotoBean bean){
        if(bean == null){
            return;
        }
        ImageView imageView = helper.getView(R.id.img);
        // A null URL is turned into an empty string first, so it never matches the marker and goes
        // to the loading branch.
        if(TextUtils.equals("img_add", StringUtils.nullToEmpty(bean.getPhotoUrl()))){
            Glide.with(mContext)
                    .load(Integer.valueOf(R.drawable.course_add_img_square))
                    .into(imageView);
        }else{

            Glide.with(mContext)
                    .load(StringUtils.nullToEmpty(bean.getPhotoUrl()))
                    .placeholder(R.drawable.default_ima_bg_square)
                    .into(imageView);
        }

    }
}
