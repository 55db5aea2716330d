/*
 * Lists provinces in a layout supplied by the caller, showing each ProvinceBean's name beside an
 * arrow.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.ProvinceBean;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

public class ProvinceAdapter extends BaseQuickAdapter<ProvinceBean,BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, ProvinceBean item) {
        convertProvince(helper,item);
    }

    public ProvinceAdapter(int layoutResId, @Nullable List<ProvinceBean> data) {
        super(layoutResId, data);
    }

    protected void convertProvince(BaseViewHolder holder, ProvinceBean data){
        if(data == null)return;
        // The arrow is made visible on every bind, so a recycled row does not keep it hidden; a
        // null item returns first and keeps the row's old content.
        holder.getView(R.id.img_arrow).setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_name, StringUtils.nullToEmpty(data.getProvince()));
    }
}
