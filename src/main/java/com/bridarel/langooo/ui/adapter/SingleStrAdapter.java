/*
 * Shows a plain list of strings: convert casts each item to String and bindText puts it into
 * tv_item.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

public class SingleStrAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindText(helper, (String) item);
    }

    public SingleStrAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindText(BaseViewHolder helper, String str){
        // A null item returns early, so a recycled row keeps the text it last showed.
        if(str == null){
            return;
        }
        helper.setText(R.id.tv_item, StringUtils.nullToEmpty(str));
    }
}
