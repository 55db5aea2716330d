/*
 * Binds the rows of a course selection dialog, where each UserCourseOnlineResponseBean's item type
 * picks the layout: 18 for a course row and 13 for an online row. Course rows show a check icon,
 * the course name and the remaining minutes. Online rows show a first-connection price with the
 * regular price struck through, a link to the billing rules page, and a coupon label. The label's
 * text, color and tap target depend on selection, on couponCount and on the bean's coupon money or
 * count. Coupon taps start the coupon list from the Fragment or Activity passed as host.
 */
package com.bridarel.langooo.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.api.UrlConstants;
import com.bridarel.langooo.ui.activity.CouponListActivity;
import com.bridarel.langooo.ui.activity.WebViewActivity;
import com.bridarel.langooo.ui.response.UserCourseOnlineResponseBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.List;

public class UserCourseSelectDialogAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Expected to be a Fragment or an Activity; it decides how the coupon list is started, and any
     * other value makes coupon taps do nothing.
     */
    private Object host;
    private Activity activity;
    /**
     * Stays 0 unless the second constructor sets it; a positive count hides the coupon row, while
     * 0 or less shows it.
     */
    private int couponCount = 0;

    public UserCourseSelectDialogAdapter(List<UserCourseOnlineResponseBean> data, Activity activity, Object host) {
        super(data);
        this.activity = activity;
        this.host = host;
        // Both constructors register the same two type-to-layout pairs.
        addItemType(18, R.layout.item_dialog_course);//课程
        addItemType(13, R.layout.item_dialog_online);//在线时长
    }

    /**
     * Same as the first constructor, but also takes the coupon count that decides whether the
     * coupon row is shown.
     */
    public UserCourseSelectDialogAdapter(List<UserCourseOnlineResponseBean> data, Activity activity, Object host, int couponCount) {
        super(data);
        this.activity = activity;
        this.host = host;
        this.couponCount = couponCount;
        addItemType(18, R.layout.item_dialog_course);//课程
        addItemType(13, R.layout.item_dialog_online);//在线时长
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (UserCourseOnlineResponseBean) item);
    }

    protected void bindItem(BaseViewHolder helper, UserCourseOnlineResponseBean item) {
        if (item == null) {
            return;
        }
        // Rows of any other item type are left as inflated.
        switch (item.getItemType()) {
            case 18:
                bindCourseItem(helper, item);
                break;
            case 13:
                bindOnlineItem(helper, item);
                break;
        }
    }

    private void bindCourseItem(BaseViewHolder helper, UserCourseOnlineResponseBean item) {
        boolean isSelect = item.isSelect();
        if (isSelect) {
            helper.setImageResource(R.id.checkBox, R.drawable.apply_check_on);
        } else {
            helper.setImageResource(R.id.checkBox, R.drawable.apply_check_off);
        }
        helper.setText(R.id.tv_title, StringUtils.nullToEmpty(item.getCourseName()));
        // The remaining duration is parsed as milliseconds and divided by 60000 into whole
        // minutes, so "5400000" shows 90 and "59999" shows 0.
        helper.setText(R.id.tv_time, StringUtils.nullToEmpty(mContext.getString(R.string.uc_course_time_remain, StringUtils.toLong(item.getCourseRemainDurtion()) / (1000 * 60) + "")));
    }

    private void bindOnlineItem(BaseViewHolder helper, UserCourseOnlineResponseBean item) {
        // The coupon label's text, color and listener are reset below before any branch sets them.
        TextView tv_coupon = helper.getView(R.id.tv_coupon);//红包
        String couponMoney = item.getCouponMoney();
        String couponNum = item.getCouponNum();
        // The title opens the billing rules web page whether or not the row is selected.
        helper.getView(R.id.tv_title).setOnClickListener(this::openWebView);
        boolean isSelect = item.isSelect();
        // Both check icons follow the same selection flag.
        if (item.isSelect()) {
            helper.setImageResource(R.id.checkBox, R.drawable.apply_check_on);
            helper.setImageResource(R.id.checkBox2, R.drawable.apply_check_on);
        } else {
            helper.setImageResource(R.id.checkBox, R.drawable.apply_check_off);
            helper.setImageResource(R.id.checkBox2, R.drawable.apply_check_off);
        }
        String fristConnectStatus = item.getFristConnectStatus();
        // The first-connection price applies only when the status is exactly "1" and the parsed
        // first price is zero or more. It then becomes the main price, and the regular teacher
        // price moves to tv_price2.
        if (!TextUtils.isEmpty(fristConnectStatus) && "1".equals(fristConnectStatus)
                && StringUtils.toInt(item.getFirstConnctLinePrice()) >= 0) {
            helper.setGone(R.id.tv_first, true);
            helper.setGone(R.id.tv_price2, true);
            helper.setText(R.id.tv_price, mContext.getString(R.string.online_price, FormatUtils.formatNumber(item.getFirstConnctLinePrice())));
            TextView tv_price2 = helper.getView(R.id.tv_price2);
            // Strike-through is added to the paint's flags. The flag stays on a recycled view, but
            // tv_price2 is hidden in the other branch.
            tv_price2.getPaint().setFlags(tv_price2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
            helper.setText(R.id.tv_price2, mContext.getString(R.string.online_price, FormatUtils.formatNumber(item.getTeacherLinePrice())));
        } else {
            helper.setGone(R.id.tv_first, false);
            helper.setGone(R.id.tv_price2, false);
            helper.setText(R.id.tv_price, mContext.getString(R.string.online_price, FormatUtils.formatNumber(item.getTeacherLinePrice())));
        }
        // setGone shows the view when passed true, so a positive couponCount hides the coupon row
        // and 0 or less shows it.
        if (couponCount > 0) {
            helper.setGone(R.id.ll_coupon, false);
        } else {
            helper.setGone(R.id.ll_coupon, true);
            // The label is reset to empty grey text with an inert listener, so a row that matches
            // none of the branches below shows nothing clickable.
            tv_coupon.setText("");
            tv_coupon.setTextColor(Color.parseColor("#ff8C8C8C"));
            tv_coupon.setOnClickListener(UserCourseSelectDialogAdapter::ignoreClick);
            // Only a selected row gets the red label with a coupon-list listener; an unselected
            // row shows the same text in grey with the inert listener.
            if (isSelect) {
                // A coupon amount wins over a count: with money "5" the label reads "-5" whatever
                // couponNum holds.
                if (!TextUtils.isEmpty(couponMoney)) {
                    tv_coupon.setText("-" + couponMoney);
                    tv_coupon.setTextColor(Color.parseColor("#ffFF3B30"));
                    tv_coupon.setOnClickListener(this::openCouponListForMoney);
                } else if (!TextUtils.isEmpty(couponNum) && Integer.valueOf(couponNum) > 0) {
                    tv_coupon.setTextColor(Color.parseColor("#ffFF3B30"));
                    tv_coupon.setText(mContext.getString(R.string.coupon_number_use, couponNum));
                    tv_coupon.setOnClickListener(this::openCouponListForNumber);
                } else if (!TextUtils.isEmpty(couponNum) && Integer.valueOf(couponNum) == 0) {
                    tv_coupon.setText(mContext.getString(R.string.coupon_number_no_use));
                    tv_coupon.setTextColor(Color.parseColor("#ff8C8C8C"));
                    tv_coupon.setOnClickListener(UserCourseSelectDialogAdapter::ignoreClick);
                }
            } else {
                if (!TextUtils.isEmpty(couponMoney)) {
                    tv_coupon.setText("-" + couponMoney);
                    tv_coupon.setTextColor(Color.parseColor("#ff8C8C8C"));
                    tv_coupon.setOnClickListener(UserCourseSelectDialogAdapter::ignoreClick);
                } else if (!TextUtils.isEmpty(couponNum) && Integer.valueOf(couponNum) > 0) {
                    tv_coupon.setTextColor(Color.parseColor("#ff8C8C8C"));
                    tv_coupon.setText(mContext.getString(R.string.coupon_number_use, couponNum));
                    tv_coupon.setOnClickListener(UserCourseSelectDialogAdapter::ignoreClick);
                } else if (!TextUtils.isEmpty(couponNum) && Integer.valueOf(couponNum) == 0) {
                    tv_coupon.setText(mContext.getString(R.string.coupon_number_no_use));
                    tv_coupon.setTextColor(Color.parseColor("#ff8C8C8C"));
                    tv_coupon.setOnClickListener(UserCourseSelectDialogAdapter::ignoreClick);
                }
            }
        }
    }

    /**
     * Opens the billing rules page; the tapped view is ignored.
     */
    private void openWebView(View v) {
        WebViewActivity.start(mContext, UrlConstants.billingNormUrl);
    }

    /**
     * A Fragment host starts the coupon list for a result through that fragment, and an Activity
     * host starts it with type 1 from the stored activity; a null or other host does nothing.
     */
    private void openCouponListForMoney(View v) {
        if (host != null) {
            if (host instanceof Fragment) {
                CouponListActivity.startForResult((Fragment) host, activity, 1);
            } else if (host instanceof Activity) {
                CouponListActivity.startWithType(activity, 1);
            }
        }
    }

    /**
     * Behaves the same as openCouponListForMoney and starts the coupon list with the same
     * arguments.
     */
    private void openCouponListForNumber(View v) {
        if (host != null) {
            if (host instanceof Fragment) {
                CouponListActivity.startForResult((Fragment) host, activity, 1);
            } else if (host instanceof Activity) {
                CouponListActivity.startWithType(activity, 1);
            }
        }
    }

    /**
     * Left empty on purpose. It stands in for the coupon-list listeners on rows where tapping must
     * have no effect.
     */
    private static void ignoreClick(View v) {

    }
}
