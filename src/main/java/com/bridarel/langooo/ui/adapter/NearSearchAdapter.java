/*
 * Binds SearchNearBean rows: convert passes each item to bindSearchItem, which shows its content
 * text and registers the delete button with the adapter's child-click listener.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.model.SearchNearBean;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

public class NearSearchAdapter extends BaseQuickAdapter<SearchNearBean, BaseViewHolder> {

    public NearSearchAdapter(int layoutResId, @Nullable List<SearchNearBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchNearBean item) {
        bindSearchItem(helper,item);
    }

    protected void bindSearchItem(BaseViewHolder helper, SearchNearBean item) {
        if(item!=null){
            // Null content shows as empty text; the delete listener is added again on every bind
            // because holders are reused.
            helper.setText(R.id.tv_nearsearch, StringUtils.nullToEmpty(item.getContent())).addOnClickListener(R.id.imabtn_delete);
        }
    }

}
