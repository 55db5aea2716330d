/*
 * Renders one chapter card per ExercisesChapterBean: a cover image, the chapter name split into a
 * unit prefix and a title, and a progress bar with a percentage label. The bar's drawable and the
 * label's color are chosen from the completion value: 100, 0, or anything in between.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.ExercisesChapterBean;
import com.bridarel.langooo.utils.ImageLoader2;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

public class FindExercisesCourseAdapter extends BaseQuickAdapter {

    public FindExercisesCourseAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindChapter(helper, (ExercisesChapterBean) item);
    }

    protected void bindChapter(BaseViewHolder helper, ExercisesChapterBean item) {
        if (item != null) {
            ImageView img_header = helper.getView(R.id.img_header);
            ImageLoader2.loadUrl(mContext, item.getCoverUrl(), img_header);
            String name = StringUtils.nullToEmpty(item.getChapterName());
            setUnitAndTitle(helper, name);
            int progress = StringUtils.toInt(item.getCompleteProgress());
            ProgressBar progressBar = helper.getView(R.id.progressBar);
            // 100 uses the "full" drawable and green text, 0 uses the normal drawable and light
            // gray text, and any other value uses the normal drawable and blue text. The
            // percentage is shown in every case.
            if (progress == 100) {
                progressBar.setProgressDrawable(ResourceUtils.getDrawableById(R.drawable.progress_item_train_full));
                helper.setVisible(R.id.tv_status, true).setText(R.id.tv_status, StringUtils.nullToEmpty(progress) + "%").setTextColor(R.id.tv_status, ResourceUtils.getColorById(R.color.color_03CE2F));
            } else if (progress == 0) {
                progressBar.setProgressDrawable(ResourceUtils.getDrawableById(R.drawable.progress_item_train));
                helper.setVisible(R.id.tv_status, true).setText(R.id.tv_status, StringUtils.nullToEmpty(progress) + "%").setTextColor(R.id.tv_status, ResourceUtils.getColorById(R.color.color_EFEFEF));
            } else {
                progressBar.setProgressDrawable(ResourceUtils.getDrawableById(R.drawable.progress_item_train));
                helper.setVisible(R.id.tv_status, true).setText(R.id.tv_status, StringUtils.nullToEmpty(progress) + "%").setTextColor(R.id.tv_status, ResourceUtils.getColorById(R.color.color_0056FB));
            }
            // The progress value is applied after the drawable swap, against a maximum of 100.
            helper.setProgress(R.id.progressBar, progress, 100);
        }
    }

    /**
     * Names shorter than 6 characters go entirely to tv_unit, and tv_title becomes INVISIBLE.
     * Longer names keep a prefix whose length grows with position: 6 for positions 0–8, 7 for 9–99
     * and 8 beyond that, capped at the name length. For example, "Unit 10 Food" at position 9
     * gives unit "Unit 10" and title " Food".
     */
    private void setUnitAndTitle(BaseViewHolder helper, String name) {
        if (name.length() < 6) {
            helper.setText(R.id.tv_unit, name).setVisible(R.id.tv_title, false);
        } else {
            String unit;
            int position = helper.getAdapterPosition();
            if (position < 9) {
                unit = name.substring(0, 6);
            } else if (position < 100 && position >= 9) {
                unit = name.substring(0, Math.min(7, name.length()));
            } else {
                unit = name.substring(0, Math.min(8, name.length()));
            }
            // The title is whatever follows the prefix. It is empty when the cap reaches the full
            // name length.
            String title = name.substring(unit.length());
            helper.setText(R.id.tv_unit, unit).setText(R.id.tv_title, title).setVisible(R.id.tv_title, true);
        }
    }
}
