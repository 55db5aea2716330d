package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.AlreadyBuyCourseBean;
import com.bridarel.langooo.utils.ImageLoader2;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.List;

/**
 * Binds AlreadyBuyCourseBean items. Items must be of that type, or the cast in convert throws.
 */
public class AlreadyBuyCourseAdapter extends BaseQuickAdapter {
    public AlreadyBuyCourseAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCourse(helper, (AlreadyBuyCourseBean) item);
    }

    protected void bindCourse(BaseViewHolder helper, AlreadyBuyCourseBean c) {
        if (c != null) {
            // The price text is the formatted Android actual value with the langooo_currency
            // string appended. The class count fills the item_gc_classnum format argument.
            helper.setText(R.id.tv_gc_title, StringUtils.nullToEmpty(c.getCoursePackageName()))
                    .setText(R.id.tv_gc_pay, FormatUtils.formatNumber(StringUtils.nullToEmpty(c.getAndroidActualValue())) + mContext.getString(R.string.langooo_currency))
                    .setText(R.id.tv_gc_num, mContext.getString(R.string.item_gc_classnum,  StringUtils.nullToEmpty(c.getTotalClassNum())))
                    .setText(R.id.tv_gc_playtimes, FormatUtils.abbreviateCount(StringUtils.toInt(c.getStudyNum())));
            // The thumbnail is passed as is, unlike the text fields, which go through nullToEmpty.
            ImageLoader2.loadSmallBackground(mContext, c.getThumbnail(), (ImageView) helper.getView(R.id.img_gc_head));
        }
    }
}
