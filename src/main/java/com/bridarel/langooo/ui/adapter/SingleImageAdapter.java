package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.a.a.l;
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

    /**
     * A null bean binds nothing, so a recycled row keeps its previous picture.
     */
    protected void bindImage(BaseViewHolder helper, PhotoBean bean){
        if(bean == null){
            return;
        }
        ImageView imageView = helper.getView(R.id.img);
        // The literal photo URL "img_add" marks the add-picture tile. That tile shows a local
        // drawable instead of a remote image.
        if(TextUtils.equals("img_add", StringUtils.nullToEmpty(bean.getPhotoUrl()))){
            l.c(mContext)
                    .a(Integer.valueOf(R.drawable.course_add_img_square))
                    .a(imageView);
        }else{

            l.c(mContext)
                    .a(StringUtils.nullToEmpty(bean.getPhotoUrl()))
                    .c(R.drawable.default_ima_bg_square)
                    .a(imageView);
        }

    }
}
