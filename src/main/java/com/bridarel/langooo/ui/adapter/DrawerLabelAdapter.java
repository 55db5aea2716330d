/*
 * Binds each MarkCategoryBean into the given layout, showing its category name and record count,
 * with null values shown as empty text.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.MarkCategoryBean;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

/** 侧边栏标签适配器*/
public class DrawerLabelAdapter extends BaseQuickAdapter{



    public DrawerLabelAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper,(MarkCategoryBean)item);
    }

    /**
     * A null bean is skipped, so a recycled row keeps the texts it showed before.
     */
    protected void bindItem(BaseViewHolder holder, MarkCategoryBean bean){
        if(bean!=null){
            holder.setText(R.id.tv_title, StringUtils.nullToEmpty(bean.getCategoryName()))
                    .setText(R.id.tv_num, StringUtils.nullToEmpty(bean.getRecordNum()));
        }
    }

}
