/*
 * Binds each YxHomeBean in the list into the living-room row layout, loading its cover image with
 * Glide into icon_iv and setting the nickname; convert casts each element and delegates to
 * bindLivingItem.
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

public class HomeLiveLivingAdapter extends BaseQuickAdapter {

    public HomeLiveLivingAdapter(@Nullable List data) {
        super(R.layout.item_inact_live_living_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object data) {
        // Any element that is not a YxHomeBean makes this cast throw; a null element reaches
        // bindLivingItem and binds nothing.
        bindLivingItem(helper, (YxHomeBean) data);
    }

    protected void bindLivingItem(BaseViewHolder holder , YxHomeBean item){
        if (item != null){
            Glide.with(holder.itemView.getContext())
                    .load(item.getCoverImg())
                    .placeholder(R.drawable.default_ima_bg_small)
                    .into((ImageView) holder.getView(R.id.icon_iv)) ;
            holder.setText(R.id.name_tv, item.getNickName());
        }
    }
}
