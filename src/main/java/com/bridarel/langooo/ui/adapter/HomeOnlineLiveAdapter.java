/*
 * Binds live-room cards from YxHomeBean items: title, nickname, an abbreviated audience count and
 * a Glide-loaded cover image. The caller picks the layout, and the cover handling changes with
 * whether that layout contains an iv_show view.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.YxHomeBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.RoundedCornersTransformation;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.List;

public class HomeOnlineLiveAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the data list must be a YxHomeBean; any other type makes this cast throw
        // ClassCastException.
        bindLive(helper, (YxHomeBean) item);
    }

    public HomeOnlineLiveAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindLive(BaseViewHolder helper, YxHomeBean item) {
        if (item != null) {
            // Null strings become empty text, and the people count is parsed with
            // StringUtils.toInt before FormatUtils.abbreviateCount formats it.
            helper.setText(R.id.tv_title, StringUtils.nullToEmpty(item.getName()))
                    .setText(R.id.tv_name, StringUtils.nullToEmpty(item.getNickName()))
                    .setText(R.id.tv_num, FormatUtils.abbreviateCount(StringUtils.toInt(item.getChartRoomPeopleNum())));
            ImageView view = helper.getView(R.id.img_bg);
            ImageView show = helper.getView(R.id.iv_show);
            // With iv_show present, the same cover URL goes untransformed into both iv_show and
            // img_bg. Without it, only img_bg gets the cover, center-cropped and then rounded with
            // a corner value of 5.
            if (show != null) {
                Glide.with(mContext)
                        .load(StringUtils.nullToEmpty(item.getCoverImg()))
                        .into(show);
                Glide.with(mContext)
                        .load(StringUtils.nullToEmpty(item.getCoverImg()))
                        .into(view);
            } else {
                Glide.with(mContext)
                        .load(StringUtils.nullToEmpty(item.getCoverImg()))
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(mContext), new RoundedCornersTransformation(mContext, 5)})
                        .into(view);
            }

        }
    }
}
