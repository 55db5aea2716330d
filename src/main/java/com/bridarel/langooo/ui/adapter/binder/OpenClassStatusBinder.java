/*
 * Binds a live open class row: name, a status label with a matching compound icon, formatted start
 * time, audience count and a rounded thumbnail. applyStatus both returns the label and sets the
 * icon on the same TextView, so the status text and icon are always chosen together from one
 * status value.
 */
package com.bridarel.langooo.ui.adapter.binder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.OpenClassBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.views.RoundedCornersTransformation;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

public class OpenClassStatusBinder extends ItemBinder<OpenClassBean> {
    private Context context;

    public OpenClassStatusBinder(Context context) {
        this.context = context;
    }

    @Override
    public void bind(final BaseViewHolder holder, OpenClassBean item) {
        // A null item returns early and leaves the row as it was last bound.
        if (item == null) {
            return;
        }

        // applyStatus runs while this chain's arguments are evaluated, so the icon is already on
        // tv_oc_states when its text is written.
        holder.setText(R.id.tv_oc_title, StringUtils.nullToEmpty(item.getOpenClassName()))
                .setText(R.id.tv_oc_states, applyStatus(holder, StringUtils.toInt(item.getOpenClassStatus())))
                .setText(R.id.tv_oc_time, FormatUtils.formatDateTime(StringUtils.nullToEmpty(item.getLiveStartTime())))
                .setText(R.id.tv_oc_num, context.getString(R.string.item_oc_num, StringUtils.nullToEmpty(item.getAudienceNum())));

        // Uses the same image setup as the plain open class row: center crop, rounded corners with
        // argument 5, one drawable for placeholder and error, and no animation.
        Glide.with(context).load(StringUtils.nullToEmpty(item.getThumbnail())).placeholder(R.drawable.default_ima_bg_small).error(R.drawable.default_ima_bg_small)
                .transform(new BitmapTransformation[]{
                        new CenterCrop(context),
                        new RoundedCornersTransformation(context, 5)
                }).dontAnimate().into((ImageView) holder.getView(R.id.img_oc_head));

    }


    /**
     * 直播 公开课状态 1未开始 2直播中 其他已结束
     *
     * @param status
     */
    private String applyStatus(BaseViewHolder holder, int status) {
        String text = "";
        TextView tv_oc_states = (TextView) holder.getView(R.id.tv_oc_states);
        // Any value other than 1 or 2, for example 0 or 3, falls through to the ended text and
        // icon.
        if (status == 1) {
            text = context.getString(R.string.live_status_no);
            // The last argument to setCompoundIcon is 1 in every branch, so only the drawable
            // changes between states.
            UiUtils.setCompoundIcon(context, R.drawable.live_status_no, tv_oc_states, 1);
        } else if (status == 2) {
            text = context.getString(R.string.live_status_ing);
            UiUtils.setCompoundIcon(context, R.drawable.live_status_ing, tv_oc_states, 1);
        } else {
            text = context.getString(R.string.live_status_al);
            UiUtils.setCompoundIcon(context, R.drawable.live_status_al, tv_oc_states, 1);
        }

        return text;
    }
}
