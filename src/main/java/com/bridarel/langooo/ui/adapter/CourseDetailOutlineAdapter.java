/*
 * Binds each lesson row of a course outline: a "try" badge for free lessons, the title, an
 * abbreviated play count and a colon-formatted duration. An icon chosen from the lesson's course
 * type is then set beside the play count, with the video icon as the fallback.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.CourseDetailOutlineBean;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.List;

/**
 * 课程详情课程大纲适配器
 *
 */

public class CourseDetailOutlineAdapter extends BaseQuickAdapter<CourseDetailOutlineBean, BaseViewHolder> {

    public CourseDetailOutlineAdapter(@Nullable List<CourseDetailOutlineBean> data) {
        // The layout is fixed, so every row must contain img_try, tv_title, tv_num and
        // tv_timelength.
        super(R.layout.item_course_detail_outline2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailOutlineBean item) {

        bindOutlineItem(helper, item);

    }

    protected void bindOutlineItem(BaseViewHolder helper, CourseDetailOutlineBean bean) {
        if (bean == null) return;

        // The free badge shows only when isFree converts to 1. The duration is divided by 1000
        // with integer division before formatting, so 125999 and 125000 both give 125.
        helper.setVisible(R.id.img_try, StringUtils.toInt(bean.getIsFree()) == 1)
                .setText(R.id.tv_title, StringUtils.nullToEmpty(bean.getTitle()))
                .setText(R.id.tv_num, FormatUtils.abbreviateCount(StringUtils.toInt(bean.getPlayNum())))
                .setText(R.id.tv_timelength, FormatUtils.formatDurationColon(StringUtils.nullToEmpty(StringUtils.toLong(bean.getDuration()) / 1000L)));
        // Type 2 gives the video icon, 3 audio and 4 live; any other value, including an
        // unparsable one, also gets the video icon.
        int courseType = StringUtils.toInt(bean.getCourseType());
        TextView tvNum = helper.getView(R.id.tv_num);
        if (courseType == 2) {
            UiUtils.setCompoundIcon(mContext, R.drawable.icon_course_video, tvNum, 1);
        } else if (courseType == 3) {
            UiUtils.setCompoundIcon(mContext, R.drawable.icon_course_audio, tvNum, 1);

        } else if (courseType == 4) {
            UiUtils.setCompoundIcon(mContext, R.drawable.icon_course_live, tvNum, 1);

        } else {
            UiUtils.setCompoundIcon(mContext, R.drawable.icon_course_video, tvNum, 1);
        }


    }


}
