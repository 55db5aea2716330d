/*
 * Fills an open class row with the class name, the formatted live start time, the audience count
 * in the item_study_num format, and a thumbnail loaded through Glide.
 */
package com.bridarel.langooo.ui.adapter.binder;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.OpenClassBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.RoundedCornersTransformation;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

public class OpenClassBinder extends ItemBinder<OpenClassBean> {
    private Context context;

    public OpenClassBinder(Context context) {
        this.context = context;
    }

    @Override
    public void bind(BaseViewHolder holder, OpenClassBean item) {
        // item must be non-null, because its getters are called directly with no early return.
        holder.setText(R.id.tv_oc_title, StringUtils.nullToEmpty(item.getOpenClassName()))
                .setText(R.id.tv_oc_des, FormatUtils.formatDateTime(StringUtils.nullToEmpty(item.getLiveStartTime())))
                .setText(R.id.tv_oc_num,
                        context.getString(R.string.item_study_num, StringUtils.nullToEmpty(item.getAudienceNum())));

        // The thumbnail is center-cropped and then given rounded corners with argument 5. The same
        // drawable is shown while loading and on error, and dontAnimate skips the transition.
        Glide.with(context).load(StringUtils.nullToEmpty(item.getThumbnail())).placeholder(R.drawable.default_ima_bg_small).error(R.drawable.default_ima_bg_small)
                .transform(new BitmapTransformation[]{
                        new CenterCrop(context),
                        new RoundedCornersTransformation(context, 5)
                }).dontAnimate().into((ImageView) holder.getView(R.id.img_oc_head));
    }
}
