/*
 * Renders one lesson card per ExercisesHomeBean: the lesson name, a chapter count formatted into
 * the exercises_jie string, a square cover image and a status label. The label's text and color
 * are chosen from the completion percentage.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.ExercisesHomeBean;
import com.bridarel.langooo.utils.ImageLoader2;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

public class FindExercisesHomeAdapter extends BaseQuickAdapter {

    public FindExercisesHomeAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindHome(helper, (ExercisesHomeBean) item);
    }

    protected void bindHome(BaseViewHolder helper, ExercisesHomeBean item) {
        if (item != null) {
            helper.setText(R.id.tv_title, StringUtils.nullToEmpty(item.getLessonName())).setText(R.id.tv_number,
                    mContext.getString(R.string.exercises_jie, StringUtils.nullToEmpty(item.getTotalChapterNum())));
            ImageView img_head = helper.getView(R.id.img_head);
            ImageLoader2.loadSquareBackground(mContext, StringUtils.nullToEmpty(item.getCoverUrl()), img_head);
            int progress = StringUtils.toInt(item.getCompleteProgress());//完成度
            // At 0 the status label is INVISIBLE. At 100 it shows already_done in gray. Otherwise
            // it shows already_study followed by the percentage, for example "40%", in
            // color_F2A035.
            if (progress == 0) {
                helper.setVisible(R.id.tv_status, false);
            } else if (progress == 100) {
                helper.setVisible(R.id.tv_status, true).setText(R.id.tv_status, mContext.getString(R.string.already_done)).setTextColor(R.id.tv_status, ResourceUtils.getColorById(R.color.color_gray_999999));
            } else {
                helper.setVisible(R.id.tv_status, true).setText(R.id.tv_status, mContext.getString(R.string.already_study) +
                        StringUtils.nullToEmpty(progress) + "%").setTextColor(R.id.tv_status, ResourceUtils.getColorById(R.color.color_F2A035));
            }
        }
    }
}
