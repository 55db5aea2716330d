/*
 * Binds LiveRoomBean rows: convert passes each item to bindLiveRoomItem, which loads the cover
 * with center-crop and 5-unit rounded corners, then shows the start time, the duration and the
 * currency amount.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.LiveRoomBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.RoundedCornersTransformation;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.List;

public class MineLivingRoomAdapter extends BaseQuickAdapter<LiveRoomBean, BaseViewHolder> {

    public MineLivingRoomAdapter(int layoutResId, @Nullable List<LiveRoomBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRoomBean item) {
        bindLiveRoomItem(helper,item);
    }
    protected void  bindLiveRoomItem(BaseViewHolder helper, LiveRoomBean item) {
        if (item != null) {
            ImageView img = helper.getView(R.id.img_bg);
            // A null cover URL is turned into an empty string before loading; unlike the other
            // image loads in these adapters, no placeholder is given.
            Glide.with(mContext).load(StringUtils.nullToEmpty(item.getCoverImg()))
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(mContext), new RoundedCornersTransformation(mContext, 5)})
                    .into(img);
            // The start time uses the pattern yyyy-MM-dd HH:mm. The duration is overTime minus
            // startTime, so both must be in the same unit, and it is passed to formatDurationHm
            // with both flags false. A null result shows as empty text.
            helper.setText(R.id.tv_data, FormatUtils.formatDateTimeWithPattern(item.getStartTime(),"yyyy-MM-dd HH:mm"))
                    .setText(R.id.tv_time_long,StringUtils.nullToEmpty( FormatUtils.formatDurationHm(item.getOverTime()-item.getStartTime(),false,false)))
                    .setText(R.id.tv_langooo_currency, StringUtils.nullToEmpty(item.getLangoooCurrency()));
        }
    }
}
