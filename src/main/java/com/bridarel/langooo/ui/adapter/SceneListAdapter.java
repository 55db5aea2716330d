/*
 * Binds scene list cards: the title, the introduction, the participant count and the average score
 * as formatted text, plus a cover loaded through ImageLoader2.loadUrl. Null rows are skipped
 * entirely.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.SceneListBean;
import com.bridarel.langooo.utils.ImageLoader2;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

public class SceneListAdapter extends BaseQuickAdapter<SceneListBean, BaseViewHolder> {
    public SceneListAdapter(int layoutResId, @Nullable List<SceneListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneListBean item) {
        if (item != null) {
            // The finish count and the average score are inserted as strings into str_join_num and
            // str_score. A missing value becomes an empty string, so the format text shows with a
            // blank slot.
            helper.setText(R.id.tv_title, StringUtils.nullToEmpty(item.getTitle()))
                    .setText(R.id.tv_title_en, StringUtils.nullToEmpty(item.getIntroduction()))
                    .setText(R.id.tv_number, mContext.getString(R.string.str_join_num, StringUtils.nullToEmpty(item.getFinishNumber())))
                    .setText(R.id.tv_score, mContext.getString(R.string.str_score, StringUtils.nullToEmpty(item.getAvgScore())));
            // Unlike the text fields, the cover URL is handed over without nullToEmpty.
            ImageLoader2.loadUrl(mContext, item.getCoverImg(), (ImageView) helper.getView(R.id.img_header));
        }
    }
}
