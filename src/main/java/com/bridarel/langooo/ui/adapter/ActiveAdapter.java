/*
 * Binds ActiveSceneListBean rows in a BaseQuickAdapter list. convert casts each item and hands it
 * to bindScene. bindScene loads the thumbnail, fills tv_ch from getName and tv_en from getEnName,
 * and marks a checked scene with a tinted card and a visible point image.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.ActiveSceneListBean;
import com.bridarel.langooo.utils.ImageLoader2;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

public class ActiveAdapter extends BaseQuickAdapter {
    private boolean selectable;

    public ActiveAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast assumes every entry in the data list is an ActiveSceneListBean; any other type
        // throws ClassCastException while the row binds.
        bindScene(helper, (ActiveSceneListBean) item);
    }

    protected void bindScene(BaseViewHolder helper, ActiveSceneListBean scene) {
        // A null entry is skipped, so the recycled row keeps whatever it showed for its previous
        // item.
        if (scene != null) {
            CardView card_view = helper.getView(R.id.cardView);
            ImageLoader2.loadUrl(mContext, scene.getThumbnail(), (ImageView) helper.getView(R.id.img_item_head));
            helper.setText(R.id.tv_ch, StringUtils.nullToEmpty(scene.getName()))
                    .setText(R.id.tv_en, StringUtils.nullToEmpty(scene.getEnName()));

            // Both branches set the card colour and the point visibility because rows are
            // recycled. Without the else branch, a reused row would stay highlighted after its
            // scene is unchecked.
            if (scene.isCheck()) {
                card_view.setCardBackgroundColor(ResourceUtils.getColorById(R.color.color_eeeefe));
                helper.setVisible(R.id.img_point, true);
            } else {
                card_view.setCardBackgroundColor(ResourceUtils.getColorById(R.color.white));
                helper.setVisible(R.id.img_point, false);
            }
        }
    }
}
