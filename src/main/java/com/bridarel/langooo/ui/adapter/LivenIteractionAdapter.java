/*
 * Binds each LiveBean row of this list: convert hands the holder and item to bindLiveItem, which
 * sets a status badge, loads the cover with Glide, and fills in the room name and audience count.
 * The keyword given to the constructor is kept for the adapter's whole life and is used on every
 * bind to highlight matches in the room name.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.LiveBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.RoundedCornersTransformation;

import java.util.List;
import com.bridarel.langooo.utils.ResourceUtils;

public class LivenIteractionAdapter extends BaseQuickAdapter<LiveBean, BaseViewHolder> {
    /**
     * Search term passed to highlightText on every bind; nothing in this class changes it after
     * construction.
     */
    private String keyword;

    public LivenIteractionAdapter(int layoutResId, @Nullable List<LiveBean> data, String keyword) {
        super(layoutResId, data);
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveBean  item) {
        bindLiveItem(helper, item);
    }

    protected void bindLiveItem(BaseViewHolder helper, LiveBean  item) {
        if (item != null) {
            ImageView img_living_tag = helper.getView(R.id.ima_living_tag);
            ImageView img = helper.getView(R.id.ima_bg);
            // Only a status that converts to 1 picks the live badge; any other converted value
            // picks the record badge.
            img_living_tag.setBackgroundResource(StringUtils.toInt(item.getLiveRoomStatus())==1? R.drawable.living_logo_live:R.drawable.living_logo_record);
            // Center-crop runs before the 5-unit rounded corners, so the corners are cut on the
            // cropped bitmap; the placeholder shows until the cover loads.
            Glide.with(mContext).load(StringUtils.nullToEmpty(item.getCoverImg()))
                    .placeholder(R.drawable.default_ima_bg)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(mContext), new RoundedCornersTransformation(mContext, 5)}).into(img);
            // Parts of the name that match keyword are colored with the 007AFF color resource; a
            // null name or audience count shows as empty text through nullToEmpty.
            helper.setText(R.id.tv_name,StringUtils.highlightText(ResourceUtils.getColorById(R.color.color_007AFF),StringUtils.nullToEmpty(item.getLiveRoomName()),keyword))
                    .setText(R.id.tv_num, StringUtils.nullToEmpty(item.getAudienceNum()));
        }
    }

}
