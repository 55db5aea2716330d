/*
 * Binds a LessonsBean into a my-course row: the package name, the teacher names, the cover image,
 * a bottom view shown only on the last item, and a status area made of tv_des, tv_status and the
 * optional delete and live icons. lessonStatusCode chooses the status layout, and liveRoomStatus
 * refines code 1. Codes 2 and 3 share one branch, code 4 has its own, and every other code falls
 * to the last branch. Every branch sets the text, colour and background of both status views, so a
 * recycled row never keeps another row's look.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.LessonsBean;
import com.bridarel.langooo.utils.ImageLoader2;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.TextSpanUtils;

public class MyCourseDelegate extends BaseDownLoadAdapterDelegate {

    @Override
    public void convert(BaseViewHolder holder, DelegateSuperBean bean) {
        if (bean != null && bean instanceof LessonsBean) {
            LessonsBean lessonsBean = (LessonsBean) bean;
            holder.setText(R.id.tv_title, StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()));
            String tacherNames = lessonsBean.getTacherNames();
            // Commas become " | " separators, so "x,y" shows as "x | y". A null or empty value is
            // passed to nullToEmpty unchanged.
            holder.setText(R.id.tv_name,
                    StringUtils.nullToEmpty(!TextUtils.isEmpty(tacherNames) ? tacherNames.replace(",", " | ")
                            : tacherNames));
            ImageLoader2.loadBackground(mContext, StringUtils.nullToEmpty(lessonsBean.getMincImg()),
                    (ImageView) holder.getView(R.id.iv_icon));
            // Hide the bottom divider on the last item
            int indexOf = getData().indexOf(bean);
            // setGone(id, true) shows a view and false sets it GONE, so R.id.bottom is visible
            // only when the bean is the last entry of getData(). For example, with 5 items, index
            // 4 gives 4 + 1 == 5.
            if (getData().size() == indexOf + 1) {
                holder.setGone(R.id.bottom, true);
            } else {
                holder.setGone(R.id.bottom, false);
            }
            TextView desView = (TextView) holder.getView(R.id.tv_des);
            TextView statusView = (TextView) holder.getView(R.id.tv_status);
            // Both icons start GONE, and only the branches that need them turn them back on.
            holder.setGone(R.id.iv_delete, false);
            holder.setGone(R.id.iv_live, false);
            int lessonStatusCode = lessonsBean.getLessonStatusCode();
            if (lessonStatusCode == 1) {
                // A live room status of 1 shows the live icon as an animated GIF through Glide's
                // asGif and paints the action button yellow with white text.
                if (lessonsBean.getLiveRoomStatus() == 1) {
                    holder.setGone(R.id.iv_live, true);
                    Glide.with(mContext).load(Integer.valueOf(R.drawable.icon_live_ing_yellow)).asGif()
                            .into((ImageView) holder.getView(R.id.iv_live));
                    desView.setTextColor(mContext.getResources().getColor(R.color.yellow_price));
                    desView.setText(mContext.getString(R.string.course_my_status_living));
                    statusView.setTextColor(mContext.getResources().getColor(R.color.white));
                    statusView.setBackgroundResource(R.drawable.shape_oval_yellow_price_solid);
                    statusView.setText(mContext.getString(R.string.course_my_do_go));
                } else {
                    desView.setTextColor(mContext.getResources().getColor(R.color.yellow_price));
                    desView.setText(mContext.getString(R.string.course_my_status_ing));
                    statusView.setTextColor(mContext.getResources().getColor(R.color.blue_text));
                    statusView.setBackgroundResource(R.drawable.shape_oval_gray_normal);
                    statusView.setText(mContext.getString(R.string.course_my_do_go));
                }
            } else if (lessonStatusCode != 2 && lessonStatusCode != 3) {
                if (lessonStatusCode == 4) {
                    // Code 4 is the only branch that shows the delete icon, and addOnClickListener
                    // registers that icon with the adapter's item-child click handling.
                    holder.setGone(R.id.iv_delete, true);
                    holder.addOnClickListener(R.id.iv_delete);
                    desView.setTextColor(mContext.getResources().getColor(R.color.black_text));
                    String string = mContext.getString(R.string.course_my_status_end);
                    String days = "" + lessonsBean.getDifferDays();
                    // The span colours only the day count. If the prefix is 4 characters and
                    // getDifferDays is 12, characters 4 to 6 of prefix + "12" + suffix turn
                    // yellow_price.
                    TextSpanUtils.setColorSpan(desView, string + days + mContext.getString(R.string.course_my_status_day),
                            R.color.yellow_price, string.length(), string.length() + days.length());
                    statusView.setTextColor(mContext.getResources().getColor(R.color.gray_text));
                    statusView.setBackgroundResource(R.drawable.shape_oval_gray_normal);
                    statusView.setText(mContext.getString(R.string.course_my_do_over));
                } else {
                    desView.setTextColor(mContext.getResources().getColor(R.color.black_text));
                    String string = mContext.getString(R.string.course_my_status_begin);
                    String days = "" + lessonsBean.getDifferDays();
                    TextSpanUtils.setColorSpan(desView, string + days + mContext.getString(R.string.course_my_status_day),
                            R.color.yellow_price, string.length(), string.length() + days.length());
                    statusView.setTextColor(mContext.getResources().getColor(R.color.blue_text));
                    statusView.setBackgroundResource(R.drawable.shape_oval_gray_normal);
                    statusView.setText(mContext.getString(R.string.course_my_do_no));
                }
            } else {
                // Codes 2 and 3 reuse the end-days text of code 4 but keep the go action and blue
                // text, without the delete icon.
                desView.setTextColor(mContext.getResources().getColor(R.color.black_text));
                String string = mContext.getString(R.string.course_my_status_end);
                String days = "" + lessonsBean.getDifferDays();
                TextSpanUtils.setColorSpan(desView, string + days + mContext.getString(R.string.course_my_status_day),
                        R.color.yellow_price, string.length(), string.length() + days.length());
                statusView.setTextColor(mContext.getResources().getColor(R.color.blue_text));
                statusView.setBackgroundResource(R.drawable.shape_oval_gray_normal);
                statusView.setText(mContext.getString(R.string.course_my_do_go));
            }
        }
    }

    @Override
    public int getViewType() {
        return 18;
    }

    @Override
    public int getLayoutId() {
        return R.layout.delegate_my_course;
    }
}
