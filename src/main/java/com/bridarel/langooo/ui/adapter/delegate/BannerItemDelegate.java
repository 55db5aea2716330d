/*
 * Binds a BannerBean into the item_home_recommend card: the description as the title, a rounded,
 * center-cropped image, and a click that hands the banner to PageUrlLogic.handleBanner. The left
 * spacer view is shown only for the item at index 0 of the delegate list. Clicks stop early
 * whenever ChannelUtils.checkChannelLogin returns true.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.api.PageUrlLogic;
import com.bridarel.langooo.ui.bean.BannerBean;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.utils.ChannelUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.RoundedCornersTransformation;

import java.util.List;

public class BannerItemDelegate extends BaseDelegate {

    @Override
    public void convert(BaseViewHolder helper, DelegateSuperBean item) {
        // A null or non-banner item returns before any view is touched, so a recycled row keeps
        // whatever it last showed.
        if (item == null) {
            return;
        }
        if (!(item instanceof BannerBean)) {
            return;
        }
        final BannerBean banner = (BannerBean) item;
        List<DelegateSuperBean> list = getDelegateList();
        int index = -1;
        // In this helper, setGone(id, true) makes the view VISIBLE and false makes it GONE.
        // indexOf matches by equals, so a banner missing from the list (-1) also hides the spacer.
        // If the list is null or empty, the spacer keeps its recycled state.
        if (list != null && !list.isEmpty()) {
            index = list.indexOf(item);
            if (index == 0) {
                helper.setGone(R.id.view_left, true);
            } else {
                helper.setGone(R.id.view_left, false);
            }
        }

        helper.setText(R.id.tv_title, StringUtils.nullToEmpty(banner.getDescribe()));
        // The CenterCrop then RoundedCornersTransformation order crops to the view first and then
        // rounds the corners with radius 6. dontAnimate shows the loaded image without a fade.
        com.bumptech.glide.Glide.with(context)
                .load(StringUtils.nullToEmpty(banner.getImgUrl()))
                .placeholder(R.drawable.default_ima_bg_square)
                .error(R.drawable.default_ima_bg_square)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransformation(context, 6)})
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.iv_icon));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChannelUtils.checkChannelLogin(context)) {
                    return;
                }
                PageUrlLogic.getInstance().handleBanner(getContext(), banner);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_recommend;
    }

    @Override
    public int getItemViewType() {
        // This delegate returns a fixed literal as its view type rather than a DelegateSuperBean
        // constant.
        return 83;
    }
}
