/*
 * Binds one purchased lesson package into a list row. The row shows a cropped, rounded cover, the
 * title, the teacher names, a date and chapter-count line, and a comment button styled by the
 * bean's comment status. It also shows a colored status tag that compares the lesson's start and
 * end times with a current time held in the bean. Only LessonsBean items are bound; any other item
 * type, or null, leaves the row's views as they are. The comment button's clicks go through the
 * adapter's child-click listener, which is registered at the end of convert.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.LessonsBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.RoundedCornersTransformation;

import java.util.Calendar;
import java.util.Date;

public class BuyLessonDelegate extends BaseDelegate {

    @Override
    public int getItemViewType() {
        return DelegateSuperBean.ITEM_CLASS_BUY;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_albuy_levelcourse;
    }

    @Override
    public void convert(BaseViewHolder helper, DelegateSuperBean item) {
        // Every step below runs only for a LessonsBean; other DelegateSuperBean subclasses are
        // ignored.
        if (item != null && item instanceof LessonsBean) {
            LessonsBean lessonsBean = (LessonsBean) item;
            com.bumptech.glide.Glide.with(context)
                    .load(StringUtils.nullToEmpty(lessonsBean.getCoverImage()))
                    .placeholder(R.drawable.default_ima_bg_square)
                    .error(R.drawable.default_ima_bg_square)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context),
                            new RoundedCornersTransformation(context, 5)})
                    .into((ImageView) helper.getView(R.id.iv_icon));
            helper.setText(R.id.tv_title, StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()));
            //名称
            String names = lessonsBean.getTacherNames();
            // Names are split on the Chinese enumeration comma and rejoined with two trailing
            // spaces each, so "A、B" becomes "A  B  ", trailing spaces included; an empty or null
            // string clears the field.
            if (!TextUtils.isEmpty(names)) {
                String[] namesyy = names.split("、");
                if (namesyy != null && namesyy.length > 0) {
                    int lengt = namesyy.length;
                    String name = "";
                    for (int i = 0; i < lengt; i++) {
                        name = name + namesyy[i] + "  ";
                    }
                    helper.setText(R.id.tv_name, StringUtils.nullToEmpty(name));
                } else {
                    helper.setText(R.id.tv_name, StringUtils.nullToEmpty(""));
                }
            } else {
                helper.setText(R.id.tv_name, StringUtils.nullToEmpty(""));
            }
            // The chapter count is turned into a string by concatenation before it is passed as a
            // format argument.
            helper.setText(R.id.tv_detail, context.getString(R.string.lesson_buy_detail, lessonsBean.getStringDateFormate(), lessonsBean.getChapterNum() + ""));

            int status = lessonsBean.getCommentStatus();
            TextView tv_comment = helper.getView(R.id.tv_comment);
            // Only status 2 gets the green highlighted style; every other value, including 0 and
            // unknown codes, gets the gray style with the same label.
            if (status == 2) {
                tv_comment.setText(context.getResources().getString(R.string.comment));
                tv_comment.setTextColor(context.getResources().getColor(R.color.green_online));
                tv_comment.setBackgroundResource(R.drawable.shape_online_appoint);
            } else {
                tv_comment.setText(context.getResources().getString(R.string.comment));
                tv_comment.setTextColor(context.getResources().getColor(R.color.gray_text));
                tv_comment.setBackgroundResource(R.drawable.shape_online_no);
            }
            //更改状态 标签背景色
            long start = lessonsBean.getLessonStartTime();
            long end = lessonsBean.getLessonEndTime();
            // "now" comes from the bean, not from the device clock, so the tag follows whatever
            // time the bean carries.
            long now = lessonsBean.getCurrentDateTime();
            // now equal to start counts as not started, so it falls into the same-day "today"
            // case.
            if (now <= start) {
                Date date = new Date();
                Date date2 = new Date();
                date.setTime(start);
                date2.setTime(now);
                Calendar c1 = Calendar.getInstance();
                c1.setTime(date);
                Calendar c2 = Calendar.getInstance();
                c2.setTime(date2);
                int c1y = c1.get(Calendar.YEAR);
                int c1m = c1.get(Calendar.MONTH);
                int c1day = c1.get(Calendar.DAY_OF_MONTH);
                int c2y = c2.get(Calendar.YEAR);
                int c2m = c2.get(Calendar.MONTH);
                int c2day = c2.get(Calendar.DAY_OF_MONTH);
                // Same calendar day in the device time zone shows "today". Otherwise calendar days
                // between the two dates are counted: a start tomorrow morning seen this evening
                // gives 1.
                if (c2y == c1y && c2m == c1m && c2day == c1day) {
                    helper.setBackgroundRes(R.id.fl_last_time, R.color.yellow_price_trans);
                    helper.setText(R.id.tv_last_time, context.getString(R.string.lesson_statues_today));
                } else {
                    // Both calendars are moved to midnight of their own day, so only the date
                    // parts count; rounding absorbs a leftover millisecond field or a 23- or
                    // 25-hour day. A start two days ahead at 09:00, seen at 20:00, gives 172800000
                    // ms divided by 86400000, which is 2.
                    c1.set(c1y, c1m, c1day, 0, 0, 0);
                    c2.set(c2y, c2m, c2day, 0, 0, 0);
                    int between_days = (int) Math.round((c1.getTimeInMillis() - c2.getTimeInMillis()) / (1000.0 * 3600 * 24));
                    helper.setBackgroundRes(R.id.fl_last_time, R.color.green_online_trans);
                    helper.setText(R.id.tv_last_time, context.getString(R.string.lesson_statues_after, between_days + ""));
                }
            } else if (now > start && now <= end) {
                helper.setBackgroundRes(R.id.fl_last_time, R.color.red_text_trans);
                helper.setText(R.id.tv_last_time, context.getString(R.string.lesson_statues_on));
            } else if (now > end) {
                helper.setBackgroundRes(R.id.fl_last_time, R.color.gray_text_trans);
                helper.setText(R.id.tv_last_time, context.getString(R.string.lesson_statues_over));
            }
            // Registered on every bind, so clicks on the comment button reach the adapter's
            // child-click listener.
            helper.addOnClickListener(R.id.tv_comment);
        }
    }
}
