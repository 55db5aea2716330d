/*
 * Shows each CityBean's city name in tv_name. convert casts each item and hands it to bindCity.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.CityBean;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter {
    public CityAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCity(helper, (CityBean) item);
    }

    protected void bindCity(BaseViewHolder helper, CityBean c) {
        // A null entry is skipped, leaving the recycled row's previous text in place.
        if (c != null) {
            helper.setText(R.id.tv_name, StringUtils.nullToEmpty(c.getCity()));
        }
    }
}
