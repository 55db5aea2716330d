/*
 * Binds a short video list row: title, abbreviated play count, a hash-tag line built from the
 * label names, a hot badge once plays reach 100, and a rounded cover image.
 */
package com.bridarel.langooo.ui.adapter.binder;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.ShortVideoBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.RoundedCornersTransformation;
import com.bridarel.langooo.views.TopAndHotView;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

public class ShortVideoBinder extends ItemBinder<ShortVideoBean> {

    private Context context;

    public ShortVideoBinder(Context context) {
        this.context = context;
    }

    @Override
    public void bind(BaseViewHolder holder, ShortVideoBean item) {
        if (item == null)
            return;

        holder.setText(R.id.tv_title, StringUtils.nullToEmpty(item.getTitle()));

        //播放量
        holder.setText(R.id.tv_num, StringUtils.nullToEmpty(FormatUtils.abbreviateCount(item.getPlayNum())));

        //标签
        String labelName = item.getLabelName();
        // An empty or missing label clears the tag text, so a recycled row does not keep another
        // video's tags.
        if (!TextUtils.isEmpty(labelName)) {
            // Commas become '#' and one '#' is prefixed, so the labels "a,b" display as "#a#b".
            labelName = labelName.replace(",", "#");
            String desStr = "/".equals(labelName.charAt(0)) ? labelName.substring(0) : labelName;
            holder.setText(R.id.tv_tag, "#" + StringUtils.nullToEmpty(desStr));
        } else {
            holder.setText(R.id.tv_tag, "");
        }


        int playNum = StringUtils.toInt(item.getPlayNum());
        TopAndHotView tophotView = (TopAndHotView) holder.getView(R.id.tophotView);
        // For example, 100 plays gives type 3 and 99 plays gives type 1.
        if (playNum >= 100) {
            //只有热门
            tophotView.setShowType(3);
        } else {
            tophotView.setShowType(1);
        }


        //图片
        Glide.with(context).load(StringUtils.nullToEmpty(item.getCoverImg()))
                .placeholder(R.drawable.default_ima_bg_small)
                .error(R.drawable.default_ima_bg_small)
                .transform(new BitmapTransformation[]{
                        new CenterCrop(context),
                        new RoundedCornersTransformation(context, 5)
                }).dontAnimate()
                .into((ImageView) holder.getView(R.id.iv_icon));

        // Registering iv_menu sends its clicks to the adapter's child click listener rather than
        // treating them as a row click.
        holder.addOnClickListener(R.id.iv_menu);
    }
}
