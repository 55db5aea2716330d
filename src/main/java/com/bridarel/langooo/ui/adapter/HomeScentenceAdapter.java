/*
 * Renders scene entries from SceneTestBean items: a rounded thumbnail, the scene name, and a pile
 * of avatar heads that UiUtils.setHeadPile builds into a PileLayout.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.SceneTestBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.views.PileLayout;
import com.bridarel.langooo.views.RoundedCornersTransformation;

import java.util.List;

public class HomeScentenceAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be SceneTestBean objects; otherwise this cast throws ClassCastException.
        bindScene(helper, (SceneTestBean) item);
    }

    public HomeScentenceAdapter(@Nullable List data) {
        super(R.layout.item_home_scentence, data);
    }

    protected void bindScene(BaseViewHolder helper, SceneTestBean item) {
        if (item != null) {
            // The thumbnail is center-cropped before rounding with a corner value of 5, so the
            // corners are cut on the cropped frame. The default drawable covers both loading and
            // failure.
            Glide.with(mContext)
                    .load(StringUtils.nullToEmpty(item.getThumbnail()))
                    .placeholder(R.drawable.default_ima_bg)
                    .error(R.drawable.default_ima_bg)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(mContext), new RoundedCornersTransformation(mContext, 5)})
                    .dontAnimate()
                    .into((ImageView) helper.getView(R.id.iv_icon));
            helper.setText(R.id.tv_title,StringUtils.nullToEmpty(item.getSceneName()));
            PileLayout pileLayout = (PileLayout) helper.getView(R.id.pileLayout);
            // The head image URLs arrive as a single string, passed through nullToEmpty so
            // setHeadPile does not receive null from here.
            UiUtils.setHeadPile(mContext,pileLayout,StringUtils.nullToEmpty(item.getHeadImgUrls()));
        }
    }
}
