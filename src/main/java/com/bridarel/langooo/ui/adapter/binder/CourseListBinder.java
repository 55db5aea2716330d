/*
 * Fills one course list row from a CourseListBean: title, price with a currency suffix, chapter
 * count, abbreviated studied count and a thumbnail. The Context given to the constructor is kept
 * for string resources and image loading.
 */
package com.bridarel.langooo.ui.adapter.binder;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.CourseListBean;
import com.bridarel.langooo.utils.ImageLoader2;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

public class CourseListBinder extends ItemBinder<CourseListBean> {
    private Context context;

    public CourseListBinder(Context context) {
        this.context = context;
    }

    @Override
    public void bind(BaseViewHolder holder, CourseListBean item) {
        // A null item returns early, so the recycled row keeps whatever it showed from its last
        // bind.
        if (item == null) {
            return;
        }

        // The price is the formatted actual value followed by the localized currency string. The
        // chapter count is inserted into the item_gc_classnum format string.
        holder.setText(R.id.tv_gc_title, StringUtils.nullToEmpty(item.getTitle()))
                .setText(R.id.tv_gc_pay, FormatUtils.formatNumber(StringUtils.nullToEmpty(item.getAndroidActualValue())) + context.getString(R.string.langooo_currency))
                .setText(R.id.tv_gc_num, context.getString(R.string.item_gc_classnum, StringUtils.nullToEmpty(item.getCourseChapterNum())))
                .setText(R.id.tv_gc_playtimes, FormatUtils.abbreviateCount(StringUtils.toInt(item.getIsSutdiedNum())));

        ImageLoader2.loadSmallBackground(context, item.getThumbnail(), (ImageView) holder.getView(R.id.img_gc_head));
    }


}
