/*
 * Binds chapter rows of a level-course catalogue with one layout. Each row gets a 1-based number
 * from its adapter position, a title, and the teacher name followed by either a length in minutes
 * or a start time. It also gets status icons. The free flag picks one of two icon routines, each
 * keyed on the numeric live status, and values outside 0 to 3 fall to a default branch.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.LevelCourseCatalogueBean;
import com.bridarel.langooo.utils.DateTimeUtils;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

/**
 * 等级课目录列表
 */
public class LevelCourseCatalogueAdapter extends BaseQuickAdapter {
    public LevelCourseCatalogueAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCatalogueItem(helper, (LevelCourseCatalogueBean) item);
    }

    protected void bindCatalogueItem(BaseViewHolder helper, LevelCourseCatalogueBean item) {
        if (item != null) {
            // The row number is the holder's adapter position plus one, so the first row shows 1.
            helper.setText(R.id.tv_number, StringUtils.nullToEmpty(helper.getAdapterPosition() + 1))
                    .setText(R.id.tv_title, StringUtils.nullToEmpty(item.getChapterTitle()));
            // Lesson type 2 shows a duration: seconds divided by 60 with integer division, e.g.
            // 150 gives 2. Any other type shows the chapter start time, read as milliseconds and
            // formatted as yyyy-MM-dd HH:mm. A tab-pipe-tab separator follows the name in both
            // cases.
            int type = StringUtils.toInt(item.getLessonType());
            if (type == 2) {
                int min = StringUtils.toInt(item.getLessonDuration()) / 60;
                helper.setText(R.id.tv_teacher_name, StringUtils.nullToEmpty(item.getNickName()) + "\t|\t" + mContext.getString(R.string.min, StringUtils.nullToEmpty(min)));
            } else {
                helper.setText(R.id.tv_teacher_name, StringUtils.nullToEmpty(item.getNickName()) + "\t|\t"
                        + DateTimeUtils.getInstance().formatMillis(StringUtils.toLong(item.getChapterStartTime()), "yyyy-MM-dd HH:mm"));
            }
            ImageView leftStatusIv = helper.getView(R.id.img_status_l);
            ImageView rightStatusIv = helper.getView(R.id.img_status_r);

            // Both values go through StringUtils.toInt; only an exact 1 counts as free, and
            // everything else takes the paid icon routine.
            int isFree = StringUtils.toInt(item.getIsFree());
            int liveStatus = StringUtils.toInt(item.getLiveStatus());
            if (isFree == 1) {//免费
                setFreeStatusIcons(leftStatusIv, rightStatusIv, liveStatus, helper);
            } else {//不免费
                setNotFreeStatusIcons(leftStatusIv, rightStatusIv, liveStatus, helper);
            }
        }
    }

    /**
     * 免费，左侧试听，右侧直播状态
     */
    private void setFreeStatusIcons(ImageView leftStatusIv, ImageView rightStatusIv, int liveStatus, BaseViewHolder helper) {
        // The right icon is shown only for status 0 and 1. Status 2 swaps the left icon to the
        // no-play one, and every other value keeps the try-listen icon on the left.
        if (liveStatus == 0) {//未开始
            leftStatusIv.setBackgroundResource(R.drawable.level_course_trylisten);
            rightStatusIv.setBackgroundResource(R.drawable.level_course_nostart);
            rightStatusIv.setVisibility(View.VISIBLE);
        } else if (liveStatus == 1) {//直播中
            leftStatusIv.setBackgroundResource(R.drawable.level_course_trylisten);
            rightStatusIv.setBackgroundResource(R.drawable.level_course_living);
            rightStatusIv.setVisibility(View.VISIBLE);
        } else if (liveStatus == 2) {//未回放
            leftStatusIv.setBackgroundResource(R.drawable.level_course_noplay);
            rightStatusIv.setVisibility(View.GONE);
        } else if (liveStatus == 3) {//回放中
            leftStatusIv.setBackgroundResource(R.drawable.level_course_trylisten);
            rightStatusIv.setVisibility(View.GONE);
        } else {//默认未开始
            leftStatusIv.setBackgroundResource(R.drawable.level_course_trylisten);
            rightStatusIv.setVisibility(View.GONE);
        }
    }

    /**
     * 不免费，仅左侧状态，隐藏右侧
     */
    private void setNotFreeStatusIcons(ImageView leftStatusIv, ImageView rightStatusIv, int liveStatus, BaseViewHolder helper) {
        // Every branch hides the right icon, so only the left icon changes; values outside 0 to 3
        // get the same icon as status 0.
        if (liveStatus == 0) {//未开课
            leftStatusIv.setBackgroundResource(R.drawable.level_course_nostart);
            rightStatusIv.setVisibility(View.GONE);
        } else if (liveStatus == 1) {//直播中
            leftStatusIv.setBackgroundResource(R.drawable.level_course_living);
            rightStatusIv.setVisibility(View.GONE);
        } else if (liveStatus == 2) {//未回放
            leftStatusIv.setBackgroundResource(R.drawable.level_course_noplay);
            rightStatusIv.setVisibility(View.GONE);
        } else if (liveStatus == 3) {//回放中
            leftStatusIv.setBackgroundResource(R.drawable.level_course_replyplay);
            rightStatusIv.setVisibility(View.GONE);
        } else {//默认未开课
            leftStatusIv.setBackgroundResource(R.drawable.level_course_nostart);
            rightStatusIv.setVisibility(View.GONE);
        }
    }
}
