/*
 * Binds a discovery row in two steps. FindInfoTextBinder first fills the shared title,
 * description, subtitle and badge. Then the first image URL, if there is one, is shown as the row
 * background.
 */
package com.bridarel.langooo.ui.adapter.binder;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.FindInfoBean;
import com.bridarel.langooo.utils.ImageLoader2;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

public class FindInfoBackgroundBinder extends ItemBinder<FindInfoBean> {
    private Context context;

    public FindInfoBackgroundBinder(Context context) {
        this.context = context;
    }

    @Override
    public void bind(BaseViewHolder holder, FindInfoBean item) {
        if (item == null) {
            return;
        }

        //基本信息
        new FindInfoTextBinder(context).bind(holder, item);

        //获取图片URL
        String imageUrl = "";
        List<String> images = item.getImgUrlList();
        if (images != null && !images.isEmpty()) {
            // Only the first URL is used; any further images in the list are ignored by this row
            // type.
            imageUrl = images.get(0);
        }

        //显示背景图片
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader2.loadSmallBackground(context, StringUtils.nullToEmpty(imageUrl), (ImageView) holder.getView(R.id.img_find_bg));
            holder.setGone(R.id.img_find_bg, true);
        } else {
            holder.setGone(R.id.img_find_bg, false);
        }

    }

}
