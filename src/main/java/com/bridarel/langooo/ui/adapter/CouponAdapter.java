/*
 * Renders coupon rows in one shared item layout, choosing a look for each row from the adapter's
 * fixed CouponMode and the coupon's own fields. convert passes each bean to bindCoupon, which maps
 * mode plus isUsed, valid and isReceieve (and, in list mode, the optional activity's useCategory)
 * to one CouponState. applyState then paints the row for that state: title text and colours
 * through bindTitleInfo, the ratioLayout background, the price block through setPriceView, and the
 * tv_do1/tv_do2 action labels. The mode never changes after construction, and the activity is only
 * present when the three-argument constructor was used.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.activity.CouponListActivity;
import com.bridarel.langooo.ui.bean.CouponBean;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.List;

/**
 * 优惠券适配器
 *
 */

public class CouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {


    /**
     * When null, bindCoupon returns at once and the row keeps whatever the recycled view last
     * showed.
     */
    private CouponMode mode;//展示形式

    /**
     * Read only in list mode: its useCategory decides whether a valid unused coupon is drawn as
     * SELECT_COUPON or USE_NEW; null means USE_NEW.
     */
    private CouponListActivity listActivity;


    /**
     * Use this form when the list is opened for choosing a coupon, so the activity's useCategory
     * can switch valid coupons to the selection style.
     */
    public CouponAdapter(CouponMode mode, CouponListActivity activity, @Nullable List<CouponBean> list) {
        super(R.layout.item_new_coupon, list);
        this.listActivity = activity;
        this.mode = mode;
    }

    /**
     * Leaves listActivity null, so in list mode every valid unused coupon takes USE_NEW.
     */
    public CouponAdapter(CouponMode mode, @Nullable List<CouponBean> list) {
        super(R.layout.item_new_coupon, list);
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean bean) {
        bindCoupon(helper, bean);
    }

    /**
     * Picks one state per row. Example in list mode: isUsed 0, valid "1", activity useCategory 2
     * gives SELECT_COUPON; the same coupon with valid "0" gives OVERDUE. In either get mode only
     * isReceieve matters; usage and validity are ignored.
     */
    protected void bindCoupon(BaseViewHolder helper, CouponBean bean) {
        if (bean == null || mode == null) return;
        if (mode == CouponMode.COUPON_LIST) {//优惠券列表
            // valid arrives as a string; only a converted value of exactly 1 counts as valid,
            // anything else is drawn as expired.
            int valid = StringUtils.toInt(bean.getValid());

            // Usage is checked before validity, so a used coupon shows USE_HAS even when it has
            // also expired.
            if (bean.getIsUsed() == 1) {//已使用
                applyState(CouponState.USE_HAS, helper, bean);
            } else {//未使用
                if (valid == 1) {//有效券
                    if (listActivity != null) {
                        // Any positive useCategory on the activity selects SELECT_COUPON; zero or
                        // negative keeps the normal USE_NEW look.
                        if (listActivity.useCategory > 0) {
                            applyState(CouponState.SELECT_COUPON, helper, bean);
                        } else {
                            applyState(CouponState.USE_NEW, helper, bean);

                        }


                    } else {
                        applyState(CouponState.USE_NEW, helper, bean);
                    }

                } else {//过期券
                    applyState(CouponState.OVERDUE, helper, bean);
                }
            }

        } else if (mode == CouponMode.GET_YELLOW) {//黄券
            // Only a value of exactly 1 gives the claimable look; every other value, including 0,
            // is shown as already received.
            if (bean.getIsReceieve() == 1) {
                applyState(CouponState.GET_YELLOW, helper, bean);//黄券没领取
            } else {
                applyState(CouponState.GET_HAS_YELLOW, helper, bean);//已领取
            }

        } else if (mode == CouponMode.GET_RED) {//红券
            if (bean.getIsReceieve() == 1) {
                applyState(CouponState.GET_RED, helper, bean);//红券没领取
            } else {
                applyState(CouponState.GET_HAS_RED, helper, bean);//已领取
            }

        }


    }


    /**
     * Every state first binds title text in normal colours; the two grey states bind it again with
     * grey colours. useCategory here comes from the coupon itself, not from the activity, and
     * controls which labels appear and whether ll_do gets a click listener.
     */
    private void applyState(CouponState state, BaseViewHolder helper, CouponBean bean) {
        if (bean == null) return;

        // Runs for every state so title, expiry and description text are always refreshed before
        // any state-specific colouring.
        bindTitleInfo(helper, bean, true);

        int useCategory = StringUtils.toInt(bean.getUseCategory());

        switch (state) {

            case USE_NEW://立即使用，显示使用范围黄券


                helper.setBackgroundRes(R.id.ratioLayout, R.drawable.coupon_online_bg);

                setPriceView(helper, bean, R.drawable.coupon_money_yellow, R.color.color_yellow_ffb913);

                // Category 3 is the only USE_NEW case that registers ll_do as a child click;
                // categories 0 and 1 only change the label text.
                if (useCategory == 3) {

                    helper.setGone(R.id.tv_do1, true);
                    helper.setGone(R.id.tv_do2, false);
                    helper.setText(R.id.tv_do1, mContext.getResources().getString(R.string.coupon_use));

                    helper.addOnClickListener(R.id.ll_do);
                } else if (useCategory == 0) {
                    helper.setGone(R.id.tv_do1, true);
                    helper.setGone(R.id.tv_do2, false);

                    helper.setText(R.id.tv_do1, mContext.getResources().getString(R.string.coupon_use_all));
                } else if (useCategory == 1) {
                    helper.setGone(R.id.tv_do1, true);
                    helper.setGone(R.id.tv_do2, false);
                    helper.setText(R.id.tv_do1, mContext.getResources().getString(R.string.coupon_use_online));
                } else {
                    // Any category other than 0, 1 or 3 (for example 2) hides both labels, leaving
                    // the action area empty.
                    helper.setGone(R.id.tv_do1, false);
                    helper.setGone(R.id.tv_do2, false);
                }
                break;

            case GET_YELLOW: //领取，没领过的黄券

                helper.setBackgroundRes(R.id.ratioLayout, R.drawable.coupon_online_bg);

                setPriceView(helper, bean, R.drawable.coupon_money_yellow, R.color.color_yellow_ffb913);

                helper.setGone(R.id.tv_do1, true);
                helper.setGone(R.id.tv_do2, false);
                helper.setText(R.id.tv_do1, mContext.getResources().getString(R.string.coupon_get));
                helper.addOnClickListener(R.id.ll_do);
                break;
            case GET_HAS_YELLOW: //已领取，领过的黄券

                // A received yellow coupon keeps yellow price colours and normal title colours but
                // sits on the invalid background.
                helper.setBackgroundRes(R.id.ratioLayout, R.drawable.coupon_invalid_bg);

                setPriceView(helper, bean, R.drawable.coupon_money_yellow, R.color.color_yellow_ffb913);
                // Category 3 shows a second label under the received text and stays clickable
                // through ll_do.
                if (useCategory == 3) {
                    helper.setGone(R.id.tv_do1, true);
                    helper.setGone(R.id.tv_do2, true);
                    helper.setText(R.id.tv_do1, mContext.getResources().getString(R.string.coupon_get_has));
                    helper.setText(R.id.tv_do2, mContext.getResources().getString(R.string.coupon_course_always));
                    helper.addOnClickListener(R.id.ll_do);
                } else {
                    helper.setGone(R.id.tv_do1, true);
                    helper.setGone(R.id.tv_do2, false);
                    helper.setText(R.id.tv_do1, mContext.getResources().getString(R.string.coupon_get_has));
                }

                break;

            case GET_RED: //领取，没领过的红券

                helper.setBackgroundRes(R.id.ratioLayout, R.drawable.coupon_online_bg2);

                setPriceView(helper, bean, R.drawable.coupon_money_red, R.color.color_red_f24724);

                helper.setGone(R.id.tv_do1, true);
                helper.setGone(R.id.tv_do2, false);
                helper.setText(R.id.tv_do1, mContext.getResources().getString(R.string.coupon_get));
                helper.addOnClickListener(R.id.ll_do);
                break;

            case GET_HAS_RED: //已领取，领过的红券

                helper.setBackgroundRes(R.id.ratioLayout, R.drawable.coupon_invalid_bg2);

                setPriceView(helper, bean, R.drawable.coupon_money_red, R.color.color_red_f24724);

                helper.setGone(R.id.tv_do1, true);
                helper.setGone(R.id.tv_do2, false);
                helper.setText(R.id.tv_do1, mContext.getResources().getString(R.string.coupon_get_has));
                break;
            case USE_HAS: //已使用，显示已使用灰券  从优惠券列表进入
                // Overrides the normal colours applied at the top of applyState with grey, so used
                // coupons read as inactive.
                bindTitleInfo(helper, bean, false);
                helper.setBackgroundRes(R.id.ratioLayout, R.drawable.coupon_invalid_bg);

                setPriceView(helper, bean, R.drawable.coupon_money_gray, R.color.gray_text);

                helper.setGone(R.id.tv_do1, true);
                helper.setGone(R.id.tv_do2, false);
                helper.setText(R.id.tv_do1, mContext.getResources().getString(R.string.coupon_use_has));
                break;
            case OVERDUE: //过期，显示过期灰券  从优惠券列表进入
                // Same grey treatment as USE_HAS; only the label text differs.
                bindTitleInfo(helper, bean, false);
                helper.setBackgroundRes(R.id.ratioLayout, R.drawable.coupon_invalid_bg);

                setPriceView(helper, bean, R.drawable.coupon_money_gray, R.color.gray_text);
                helper.setGone(R.id.tv_do1, true);
                helper.setGone(R.id.tv_do2, false);
                helper.setText(R.id.tv_do1, mContext.getResources().getString(R.string.coupon_invalid));
                break;
            // Draws the same labels as USE_NEW for each category, but never registers a click on
            // ll_do, even for category 3.
            case SELECT_COUPON:

                helper.setBackgroundRes(R.id.ratioLayout, R.drawable.coupon_online_bg);

                setPriceView(helper, bean, R.drawable.coupon_money_yellow, R.color.color_yellow_ffb913);

                if (useCategory == 3) {
                    helper.setGone(R.id.tv_do1, true);
                    helper.setGone(R.id.tv_do2, false);

                    helper.setText(R.id.tv_do1, mContext.getResources().getString(R.string.coupon_use));


                } else if (useCategory == 0) {
                    helper.setGone(R.id.tv_do1, true);
                    helper.setGone(R.id.tv_do2, false);
                    helper.setText(R.id.tv_do1, mContext.getResources().getString(R.string.coupon_use_all));
                } else if (useCategory == 1) {
                    helper.setGone(R.id.tv_do1, true);
                    helper.setGone(R.id.tv_do2, false);
                    helper.setText(R.id.tv_do1, mContext.getResources().getString(R.string.coupon_use_online));
                } else {
                    helper.setGone(R.id.tv_do1, false);
                    helper.setGone(R.id.tv_do2, false);

                }

                break;
            // Every CouponState is handled above, so this branch is never reached.
            default:
                break;
        }

    }

    /**
     * For category 1 two numbers show: tv_price gets couponValue and tv_price_money gets the RMB
     * value placed into the coupon_money_langooo string. For other categories tv_price_money is
     * hidden and tv_price shows the RMB value instead. res is the icon for iv_price and color is a
     * colour resource id, not a colour value.
     */
    private void setPriceView(BaseViewHolder helper, CouponBean bean, int res, int color) {

        int useCategory = StringUtils.toInt(bean.getUseCategory());

        if (useCategory == 1) {
            helper.setGone(R.id.tv_price_money, true);
            setTextColorRes(helper, R.id.tv_price, color);
            setTextColorRes(helper, R.id.tv_price_money, color);
            helper.setImageResource(R.id.iv_price
                    , res);

            helper.setText(R.id.tv_price_money, StringUtils.nullToEmpty(mContext.getString(R.string.coupon_money_langooo,
                    FormatUtils.formatNumber(bean.getCouponRmbValue()))));
            helper.setText(R.id.tv_price, StringUtils.nullToEmpty(FormatUtils.formatNumber(bean.getCouponValue())));
        } else {

            helper.setGone(R.id.tv_price_money, false);
            setTextColorRes(helper, R.id.tv_price, color);
            helper.setImageResource(R.id.iv_price
                    , res);

            helper.setText(R.id.tv_price, StringUtils.nullToEmpty(FormatUtils.formatNumber(bean.getCouponRmbValue())));
        }

    }

    /**
     * isValid picks dark title and time colours with a grey description, or grey for all three;
     * the text bound is the same either way.
     */
    private void bindTitleInfo(BaseViewHolder helper, CouponBean bean, boolean isValid) {

        if (isValid) {

            setTextColorRes(helper, R.id.tv_title, R.color.black_text);
            setTextColorRes(helper, R.id.tv_time, R.color.color_1A1A1A);
            setTextColorRes(helper, R.id.tv_des, R.color.gray_text);
        } else {

            setTextColorRes(helper, R.id.tv_title, R.color.gray_text);
            setTextColorRes(helper, R.id.tv_time, R.color.gray_text);
            setTextColorRes(helper, R.id.tv_des, R.color.gray_text);
        }


        helper.setText(R.id.tv_title, StringUtils.nullToEmpty(bean.getName()));
        // The expiry time is placed into the coupon_time format string; a null end time becomes an
        // empty argument.
        helper.setText(R.id.tv_time, helper.itemView.getResources().getString(R.string.coupon_time, StringUtils.nullToEmpty(bean.getValidEndTime())));
        helper.setText(R.id.tv_des, StringUtils.nullToEmpty(bean.getConditionDesc()));
    }

    /**
     * The view under textId must be a TextView or the cast fails; the colour resource is resolved
     * to a ColorStateList by ResourceUtils.
     */
    private void setTextColorRes(BaseViewHolder helper, int textId, int contentRes) {
        ((TextView) helper.getView(textId)).setTextColor(ResourceUtils.getColorStateListById(contentRes));
    }


    /**
     * Public so callers can pick the mode when constructing the adapter.
     */
    public enum CouponMode {
        GET_YELLOW,//领取黄券
        GET_RED, //领取红券
        COUPON_LIST//优惠券列表
    }

    /**
     * Internal only; produced by bindCoupon and consumed by applyState.
     */
    private enum CouponState {
        SELECT_COUPON,//选择券
        USE_NEW,//使用新券
        GET_YELLOW,//待领取的黄券
        GET_HAS_YELLOW,//已领取的黄券
        GET_RED,//待领取的红券
        GET_HAS_RED,//已领取的红券
        USE_HAS,//已使用，优惠券列表
        OVERDUE//过期，优惠券列表
    }

}
