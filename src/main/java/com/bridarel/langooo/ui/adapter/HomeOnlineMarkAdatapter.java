/*
 * Adapter over a list of untyped items, always inflated from item_online_mark, that keeps the icon
 * resource array passed to its constructor in markIcons.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;

import java.util.List;

public class HomeOnlineMarkAdatapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    private int[] markIcons;

    public HomeOnlineMarkAdatapter(@Nullable List<Object> data, int[] markIcons) {
        super(R.layout.item_online_mark, data);
        this.markIcons = markIcons;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
    }

}
