/*
 * Binds a mixed list of course-centre rows to the RecyclerView: a title row, course rows, image
 * rows, purchased-course rows and student rows, each with its own layout. The constructors map
 * each item-type number to a layout, and convert hands every row to convertByType. convertByType
 * picks a bind method from the row's getItemType, and each bind method checks the bean's concrete
 * class before reading it. viewMode is fixed at construction and picks the student layout and
 * binder; it also decides which duration or validity fields show. Taps on tv_more, tv_status1 and
 * tv_status2 are registered as child clicks, so the host's child-click listener handles them.
 */
package com.bridarel.langooo.ui.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.UserCourseBean;
import com.bridarel.langooo.ui.bean.UserCourseBuyBean;
import com.bridarel.langooo.ui.bean.UserCourseStudentBean;
import com.bridarel.langooo.ui.bean.UserCourseWave;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.RoundedCornersTransformation;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.List;

public class UcCourseAdatper extends BaseMultiItemQuickAdapter<DelegateSuperBean, BaseViewHolder> {
    /**
     * Display mode. It stays 0 when the one-argument constructor is used, 2 selects the detail
     * student layout and binder, 1 shows the validity line on course rows, and any value above 0
     * shows the formatted duration in the remaining-time student row.
     */
    private int viewMode;

    @Override
    protected void convert(BaseViewHolder helper, DelegateSuperBean item) {
        convertByType(helper, item);
    }

    public UcCourseAdatper(List<DelegateSuperBean> data) {
        super(data);
        // These type numbers must match the values the beans return from getItemType, because
        // convertByType switches on the same numbers.
        addItemType(18, R.layout.item_course_setting);
        addItemType(82, R.layout.item_course_uc_packages);
        addItemType(13, R.layout.item_course_setting_buy);
        addItemType(10, R.layout.item_user_course_student_title);
        addItemType(27, R.layout.item_course_uc_student);
    }

    public UcCourseAdatper(List<DelegateSuperBean> data, int viewMode) {
        super(data);
        this.viewMode = viewMode;
        addItemType(18, R.layout.item_course_setting);
        addItemType(82, R.layout.item_course_uc_packages);
        addItemType(13, R.layout.item_course_setting_buy);
        addItemType(10, R.layout.item_user_course_student_title);
        // The layout chosen here and the binder chosen in convertByType both test viewMode == 2.
        // The field is set only in this constructor, so type 27 rows always get a binder that
        // matches their layout.
        if (this.viewMode == 2) {
            addItemType(27, R.layout.item_course_uc_detail_student);
        } else {
            addItemType(27, R.layout.item_course_uc_student);
        }
    }

    protected void convertByType(BaseViewHolder helper, final DelegateSuperBean item) {
        int type;
        if (item != null) {
            type = item.getItemType();
            // This switch handles types 10, 18, 82 and 13. Type 27 is handled below because its
            // binder depends on viewMode, and any other type binds nothing.
            switch (type) {
                case 10:
                    bindTitle(helper, item);
                    break;
                case 18:
                    bindCourse(helper, item);
                    break;
                case 82:
                    bindWave(helper, item);
                    break;
                case 13:
                    bindBuyItem(helper, item);
                    break;
            }

            if (type == 27) {
                if (viewMode == 2) {
                    bindStudentDetail(helper, item);
                } else {
                    bindStudentRemain(helper, item);
                }
            }
        }
    }

    private void bindTitle(BaseViewHolder holder, DelegateSuperBean item) {
        if (item != null) {
            holder.setText(R.id.title_good, item.getItemTypeTitle());
            holder.setVisible(R.id.tv_more, item.isShowMore());
            // Registering tv_more lets the host's child-click listener receive taps on "more",
            // even when the view is hidden by the line above.
            holder.addOnClickListener(R.id.tv_more);
        }
    }

    /**
     * 绑定学生信息-剩余课程
     */
    private void bindStudentRemain(BaseViewHolder holder, DelegateSuperBean item) {
        if (item instanceof UserCourseStudentBean) {
            UserCourseStudentBean studentBean = (UserCourseStudentBean) item;
            ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
            // A null avatar URL becomes an empty string before Glide loads it. The placeholder
            // shows until the load finishes, and setResource wraps the decoded bitmap in a
            // circular RoundedBitmapDrawable so the avatar is drawn as a circle.
            Glide.with(mContext).load(StringUtils.nullToEmpty(studentBean.getHeadImg())).asBitmap().placeholder(R.drawable.head_default_pinklight).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(new com.bumptech.glide.request.target.BitmapImageViewTarget(ivIcon) {
                @Override
                protected void setResource(Bitmap bitmap) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory
                                    .create(mContext.getResources(), bitmap);
                    circularBitmapDrawable.setCircular(true);
                    view.setImageDrawable(circularBitmapDrawable);
                }
            });
            holder.setText(R.id.tv_nickname, StringUtils.nullToEmpty(studentBean.getNickName()));
            // In BaseViewHolder, setGone(id, true) makes a view visible and false makes it GONE.
            // This binder is only reached when viewMode is not 2, so mode 1 shows tv_duration2
            // with the formatted duration, while mode 0 shows tv_duration with the remaining time
            // filled into uc_course_time_remain.
            if (viewMode > 0) {
                holder.setGone(R.id.tv_duration2, true);
                holder.setGone(R.id.tv_duration, false);
                holder.setText(R.id.tv_duration2, StringUtils.nullToEmpty(StringUtils.nullToEmpty(studentBean.getDurTimFormat())));
            } else {
                holder.setGone(R.id.tv_duration2, false);
                holder.setGone(R.id.tv_duration, true);
                holder.setText(R.id.tv_duration, StringUtils.nullToEmpty(mContext.getString(R.string.uc_course_time_remain, StringUtils.nullToEmpty(FormatUtils.formatNumber(studentBean.getRemainCourseDurtion())))));
            }
        }
    }

    /**
     * 绑定学生信息-详情
     */
    private void bindStudentDetail(BaseViewHolder holder, DelegateSuperBean item) {
        // The detail layout only gets its circular avatar here; no text fields are set for it.
        if (item instanceof UserCourseStudentBean) {
            UserCourseStudentBean studentBean = (UserCourseStudentBean) item;
            ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
            Glide.with(mContext).load(StringUtils.nullToEmpty(studentBean.getHeadImg())).asBitmap().placeholder(R.drawable.head_default_pinklight).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(new com.bumptech.glide.request.target.BitmapImageViewTarget(ivIcon) {
                @Override
                protected void setResource(Bitmap bitmap) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory
                                    .create(mContext.getResources(), bitmap);
                    circularBitmapDrawable.setCircular(true);
                    view.setImageDrawable(circularBitmapDrawable);
                }
            });
        }
    }

    /**
     * 商品购买
     */
    private void bindBuyItem(BaseViewHolder helper, DelegateSuperBean item) {
        if (item instanceof UserCourseBuyBean) {
            UserCourseBuyBean userCourseBuyBean = (UserCourseBuyBean) item;
            helper.setText(R.id.tv_title, StringUtils.nullToEmpty(userCourseBuyBean.getCourseTitle()));
            helper.setText(R.id.tv_name, StringUtils.nullToEmpty(userCourseBuyBean.getTeacherName()));
            Glide.with(mContext)
                    .load(StringUtils.nullToEmpty(userCourseBuyBean.getCourseCoverImage()))
                    .placeholder(R.drawable.default_ima_bg_square)
                    .error(R.drawable.default_ima_bg_square)
                    .transform(new BitmapTransformation[]{new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 5)})
                    .into((ImageView) helper.getView(R.id.iv_icon));
            // The consumed duration is used twice, as text in "studied X of Y" and, converted to
            // an int, as the status style. For example, "12" gives 12 > 0, so tv_status1 gets a
            // green style, while "0" gives the gray style. The label text is the same in both
            // cases.
            String consumed = userCourseBuyBean.getConsumedCourseDurtion();
            helper.setText(R.id.tv_duration, StringUtils.nullToEmpty(mContext.getString(R.string.uc_course_has_study,
                    StringUtils.nullToEmpty(consumed), StringUtils.nullToEmpty(userCourseBuyBean.getCourseDurtime()))));
            int dura = StringUtils.toInt(consumed);
            TextView tvStatus = (TextView) helper.getView(R.id.tv_status1);
            if (dura > 0) {
                tvStatus.setText(mContext.getResources().getString(R.string.comment));
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.green_online));
                tvStatus.setBackgroundResource(R.drawable.shape_online_appoint);
            } else {
                tvStatus.setText(mContext.getResources().getString(R.string.comment));
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.gray_text));
                tvStatus.setBackgroundResource(R.drawable.shape_online_no);
            }
            TextView tvOnline = (TextView) helper.getView(R.id.tv_status2);
            // The row's state is checked in priority order: done wins over expired, and expired
            // wins over active. A done row shows the top bar with the done label and hides the
            // expiry band. It makes tv_status2 INVISIBLE rather than GONE, so the row keeps the
            // button's space.
            if (userCourseBuyBean.getIsDone() == 1) {
                helper.setGone(R.id.ll_top, true);
                helper.setTextColor(R.id.tv_type, mContext.getResources().getColor(R.color.main_color));
                helper.setText(R.id.tv_type, mContext.getString(R.string.uc_course_done));
                helper.setGone(R.id.fl_last_time, false);
                tvOnline.setVisibility(View.INVISIBLE);
            } else {
                tvOnline.setVisibility(View.VISIBLE);
                // An expired row shows the top bar with a black "over" label, a gray expiry band
                // reading "invalidated", and a gray appointment button.
                if (userCourseBuyBean.getIsOver() == 1) {
                    helper.setGone(R.id.ll_top, true);
                    helper.setTextColor(R.id.tv_type, mContext.getResources().getColor(R.color.black_text));
                    helper.setText(R.id.tv_type, mContext.getString(R.string.uc_course_over));
                    helper.setGone(R.id.fl_last_time, true);
                    helper.setBackgroundRes(R.id.fl_last_time, R.color.gray_text_trans);
                    helper.setText(R.id.tv_last_time, mContext.getString(R.string.has_invalidate));
                    tvOnline.setText(mContext.getResources().getString(R.string.online_appoint));
                    tvOnline.setTextColor(mContext.getResources().getColor(R.color.gray_text));
                    tvOnline.setBackgroundResource(R.drawable.shape_online_no);
                } else {
                    helper.setGone(R.id.ll_top, false);
                    helper.setGone(R.id.fl_last_time, true);
                    // The remaining-time string sets the expiry band. "5" (above 3) gives a green
                    // band with the remaining count. "0" gives a yellow band with the "expires
                    // today" text. Any other value, such as "2" or a negative number, gives a
                    // yellow band with the remaining count.
                    int remain = StringUtils.toInt(userCourseBuyBean.getRemainTime());
                    if (remain > 3) {
                        helper.setBackgroundRes(R.id.fl_last_time, R.color.green_online_trans);
                        helper.setText(R.id.tv_last_time, mContext.getString(R.string.uc_course_retain_time, StringUtils.nullToEmpty(userCourseBuyBean.getRemainTime())));
                    } else if (remain == 0) {
                        helper.setBackgroundRes(R.id.fl_last_time, R.color.yellow_price_trans);
                        helper.setText(R.id.tv_last_time, mContext.getString(R.string.today_invalidate));
                    } else {
                        helper.setBackgroundRes(R.id.fl_last_time, R.color.yellow_price_trans);
                        helper.setText(R.id.tv_last_time, mContext.getString(R.string.uc_course_retain_time, StringUtils.nullToEmpty(userCourseBuyBean.getRemainTime())));
                    }
                    //设置上线的状态
                    if (userCourseBuyBean.getLineStatus() == 1) {
                        tvOnline.setText(mContext.getResources().getString(R.string.online_on));
                        tvOnline.setTextColor(mContext.getResources().getColor(R.color.white));
                        tvOnline.setBackgroundResource(R.drawable.shape_online_on);
                    } else {
                        tvOnline.setText(mContext.getResources().getString(R.string.online_appoint));
                        tvOnline.setTextColor(mContext.getResources().getColor(R.color.green_online));
                        tvOnline.setBackgroundResource(R.drawable.shape_online_appoint);
                    }
                }
            }
            // Both status buttons are registered for child clicks in every state. The host has to
            // read the bean's done and expired flags itself to tell the states apart.
            helper.addOnClickListener(R.id.tv_status1);
            helper.addOnClickListener(R.id.tv_status2);
        }
    }

    /**
     * 绑定wave
     */
    private void bindWave(BaseViewHolder holder, DelegateSuperBean item) {
        if (item instanceof UserCourseWave) {
            UserCourseWave userCourseWave = (UserCourseWave) item;
            // Image rows load the resource URL as-is, with no crop or rounded corners, unlike
            // course and purchase covers.
            Glide
                    .with(mContext)
                    .load(StringUtils.nullToEmpty(userCourseWave.getCourseResourceUrl()))
                    .placeholder(R.drawable.default_ima_bg_square)
                    .error(R.drawable.default_ima_bg_square)
                    .into((ImageView) holder.getView(R.id.iv_icon));
        }
    }

    /**
     * 绑定课程信息
     */
    private void bindCourse(BaseViewHolder holder, DelegateSuperBean item) {
        if (item instanceof UserCourseBean) {
            UserCourseBean userCourseBean = (UserCourseBean) item;
            holder.setText(R.id.tv_title, StringUtils.nullToEmpty(userCourseBean.getCourseTitle()));
            holder.setText(R.id.tv_des, StringUtils.nullToEmpty(userCourseBean.getCourseDescribe()));
            // The price string, with null turned into an empty string, is formatted directly.
            // Duration and study count are converted to ints first and then abbreviated, and the
            // duration is shown through the "min" string.
            holder.setText(R.id.tv_price, FormatUtils.formatNumber(StringUtils.nullToEmpty(userCourseBean.getCoursePrice())));
            holder.setText(R.id.tv_time, mContext.getString(R.string.min, FormatUtils.abbreviateCount(StringUtils.toInt(userCourseBean.getCourseDurtime()))));
            holder.setText(R.id.tv_person, FormatUtils.abbreviateCount(StringUtils.toInt(userCourseBean.getCourseStudyNmu())));
            Glide
                    .with(mContext)
                    .load(StringUtils.nullToEmpty(userCourseBean.getCourseCoverImage()))
                    .placeholder(R.drawable.default_ima_bg_square)
                    .error(R.drawable.default_ima_bg_square)
                    .transform(new BitmapTransformation[]{new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 5)})
                    .into((ImageView) holder.getView(R.id.img_head));

            // Only mode 1 shows the validity line, filled with the course's days. In every other
            // mode the line is removed from the layout.
            if (viewMode == 1) {
                holder.setGone(R.id.tv_validate, true);
                holder.setText(R.id.tv_validate, mContext.getString(R.string.uc_course_validate, StringUtils.nullToEmpty(userCourseBean.getDays())));
            } else {
                holder.setGone(R.id.tv_validate, false);
            }
        }
    }
}
