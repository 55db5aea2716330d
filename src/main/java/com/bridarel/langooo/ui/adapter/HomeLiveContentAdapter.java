/*
 * Binds live-content rows: each present item writes its name, nick name and chat-room people count
 * into three text views, and loads its cover into icon_iv with Glide using the row view's own
 * context.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.YxHomeBean;

import java.util.List;

/**
 * Unlike the other adapters, field values are passed to the views without nullToEmpty.
 */
public class HomeLiveContentAdapter extends BaseQuickAdapter<YxHomeBean, BaseViewHolder> {

    public HomeLiveContentAdapter(int layoutResId, @Nullable List<YxHomeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YxHomeBean item) {
        bindLiveContentItem(helper, item);
    }

    protected void bindLiveContentItem(BaseViewHolder helper, YxHomeBean item) {
        if (item != null) {
            helper.setText(R.id.title_tv, item.getName());
            helper.setText(R.id.name_tv, item.getNickName());
            helper.setText(R.id.number_tv, item.getChartRoomPeopleNum());
            // Unlike the other adapters here, no placeholder, error drawable or transformation is
            // given, so Glide applies only its defaults to this load.
            Glide.with(helper.itemView.getContext()).load(item.getCoverImg()).into((ImageView) helper
                    .getView(R.id.icon_iv));
        }
    }
}
