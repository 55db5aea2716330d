/*
 * Binds scene home cards: a name, a line combining the joined count and the scene count, and a
 * small cover loaded through ImageLoader2. Null rows are skipped.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.SceneHomeBean;
import com.bridarel.langooo.utils.ImageLoader2;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

public class SceneHomeAdapter extends BaseQuickAdapter<SceneHomeBean, BaseViewHolder> {

    public SceneHomeAdapter(int layoutResId, @Nullable List<SceneHomeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneHomeBean item) {
        if (item == null) {
            return;
        }
        // The description nests two format strings. The scene-count text, filled with num, is
        // appended to joinNum, and that result fills str_join_num. With joinNum 12 and num 3,
        // str_join_num receives 12 followed directly by the formatted scene-count text.
        helper.setText(R.id.tv_title, StringUtils.nullToEmpty(item.getName()))
                .setText(R.id.tv_des, StringUtils.nullToEmpty(mContext.getString(R.string.str_join_num,
                        StringUtils.nullToEmpty(item.getJoinNum()) + mContext.getString(R.string.str_scene_num, StringUtils.nullToEmpty(item.getNum())))));
        ImageLoader2.loadSmallBackground(mContext, StringUtils.nullToEmpty(item.getCoverImage()), (ImageView) helper.getView(R.id.img_header));
    }
}
