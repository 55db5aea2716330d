/*
 * Binds a ranked list of YxHomeBean entries into the popularity row layout. For each row, convert
 * casts the element, and bindPopularityItem derives the rank from the element's place in the
 * adapter's data, picks a medal image or a plain number, loads a circular head image, and shows a
 * person count and a status label when the data allows. parseCumulative turns the cumulative text
 * into a number or null, so a bad value hides the count instead of throwing.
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
import com.bridarel.langooo.ui.bean.YxHomeBean;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.List;

public class HomeLivePopularityAdapter extends BaseQuickAdapter{

    public HomeLivePopularityAdapter(@Nullable List data) {
        super(R.layout.item_inact_live_popularity_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object data) {
        bindPopularityItem(helper, (YxHomeBean) data);
    }

    protected void bindPopularityItem(BaseViewHolder holder , YxHomeBean item){
        if (item != null){
            // the first three ranks show a medal image instead of the number
            int position = getData().indexOf(item)  + 1;
            if(position == 1){
                holder.setVisible(R.id.order_iv, true);
                holder.setImageResource(R.id.order_iv,R.drawable.live_popular1);
                holder.setVisible(R.id.order_tv,false);
                holder.setText(R.id.order_tv,String.valueOf(position));
            }else if(position == 2){
                holder.setVisible(R.id.order_iv, true);
                holder.setImageResource(R.id.order_iv,R.drawable.live_popular2);
                holder.setVisible(R.id.order_tv,false);
                holder.setText(R.id.order_tv,String.valueOf(position));
            }else if(position == 3){
                holder.setVisible(R.id.order_iv, true);
                holder.setImageResource(R.id.order_iv,R.drawable.live_popular3);
                holder.setVisible(R.id.order_tv,false);
                holder.setText(R.id.order_tv,String.valueOf(position));
            }else {
                holder.setVisible(R.id.order_iv, false);
                holder.setVisible(R.id.order_tv,true);
                holder.setText(R.id.order_tv,String.valueOf(position));
            }
            holder.setText(R.id.order_tv,String.valueOf(position));
            // Taps on the avatar are reported through the adapter's item-child click listener
            // rather than as a row click.
            holder.addOnClickListener(R.id.icon_iv);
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
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory
                                    .create(holder.itemView.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            icon.setImageDrawable(circularBitmapDrawable);
                        }
                    });
            holder.setText(R.id.name_tv, item.getNickName());

            // The exact string "0" hides the count, as does any value, including null, that
            // does not parse as an int.
            Integer cumulative = parseCumulative(item.getCumulative());
            // A string that parses to zero but is not exactly "0", such as "00", passes both
            // checks and still shows a count.
            if (cumulative == null || "0".equals(item.getCumulative())){
                holder.setVisible(R.id.number_tv , false);
            }else {
                holder.setVisible(R.id.number_tv , true);
                // The parsed number is abbreviated by FormatUtils and inserted into the
                // inact_live_person string resource as its format argument.
                holder.setText(R.id.number_tv , holder.itemView
                        .getResources().getString(R.string.inact_live_person, FormatUtils.abbreviateCount(cumulative)));
            }

            // Only a status of exactly "1" shows the status label; any other value, including
            // null, hides it.
            if("1".equals(item.getStatus())){
                holder.setVisible(R.id.status_tv,true);
            }else {
                holder.setVisible(R.id.status_tv,false);
            }

        }
    }

    /**
     * Returns the int value of the text, or null when Integer.valueOf rejects it, so callers test
     * for null instead of catching.
     */
    private static Integer parseCumulative(String value) {
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
