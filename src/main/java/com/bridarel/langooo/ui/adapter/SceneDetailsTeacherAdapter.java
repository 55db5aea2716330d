/*
 * Binds online teacher cards: the signature as the title, the name followed by the labels, a
 * per-minute price string, the connection time in whole hours and a rounded poster. convert binds
 * each row on its own, with no state shared between rows.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.TeacherOnlineBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.RoundedCornersTransformation;

import java.util.List;

public class SceneDetailsTeacherAdapter extends BaseQuickAdapter<TeacherOnlineBean, BaseViewHolder> {


    public SceneDetailsTeacherAdapter(int layoutResId, @Nullable List<TeacherOnlineBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherOnlineBean item) {
        if (item != null) {
            // The description joins the name and the labels with no separator, so Teacher and
            // IELTS give TeacherIELTS. The connection duration is parsed to a long and divided by
            // 3600 using integer division, so 5400 gives 1 hour and 3599 gives 0.
            helper
                    .setText(R.id.tv_title, StringUtils.nullToEmpty(item.getAutograph()))
                    .setText(R.id.tv_des, StringUtils.nullToEmpty(item.getName()) + StringUtils.nullToEmpty(item.getLabels()))
                    .setText(R.id.tv_price, mContext.getString(R.string.langooo_minute, StringUtils.nullToEmpty(item.getLinePrice())))
                    .setText(R.id.tv_timeLeng, mContext.getString(R.string.ligature_time_length, StringUtils.nullToEmpty(StringUtils.toInt(StringUtils.toLong(item.getConnectionDuration()) / 3600))));
            // The small default background shows until the poster loads, and dontAnimate swaps the
            // poster in without a fade.
            Glide.with(mContext).load(StringUtils.nullToEmpty(item.getPoster()))
                    .placeholder(R.drawable.default_ima_bg_small)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(mContext), new RoundedCornersTransformation(mContext, 5)}).dontAnimate()
                    .into((ImageView) helper.getView(R.id.img_head));
            StringUtils.toInt(item.getLineStatus());
        }
    }
}
