/*
 * Binds each YxLiveEndGiftPopularity in the list into the gift-popularity row layout, showing a
 * circular head image, the nickname and the total value. The quick adapter calls convert for each
 * row it shows, which casts the element and hands it to bindGiftPopularity; a null element leaves
 * the row's views untouched.
 */
package com.bridarel.langooo.ui.adapter;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.YxLiveEndGiftPopularity;

import java.util.List;

public class HomeLiveGiftPopularityAdapter extends BaseQuickAdapter{

    public HomeLiveGiftPopularityAdapter(@Nullable List data) {
        // The layout passed here must contain the icon_iv, name_tv and money_tv views that binding
        // looks up.
        super(R.layout.item_inact_live_gift_popularity_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object data) {
        // Every element must be a YxLiveEndGiftPopularity or the cast throws ClassCastException; a
        // null element passes the cast and is then skipped by the binder.
        bindGiftPopularity(helper, (YxLiveEndGiftPopularity) data);
    }

    protected void bindGiftPopularity(BaseViewHolder holder , YxLiveEndGiftPopularity item){
        if (item != null){
            final  ImageView icon = (ImageView) holder.getView(R.id.icon_iv);
            // load the head image as a bitmap and show it as a circle
            Glide.with(holder.itemView.getContext())
                    .load(item.getHeadImg())
                    .asBitmap().centerCrop()
                    .placeholder(R.drawable.head_default_green)
                    .error(R.drawable.head_default_green)
                    .into(new BitmapImageViewTarget(icon) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Glide calls this with the center-cropped bitmap; wrapping it in a
                            // rounded drawable with circular set masks it to a circle before it is
                            // shown.
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory
                                    .create(holder.itemView.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            icon.setImageDrawable(circularBitmapDrawable);
                        }
                    });
            holder.setText(R.id.name_tv, item.getNickName());
            holder.setText(R.id.money_tv , item.getTotalValue());
        }
    }
}
