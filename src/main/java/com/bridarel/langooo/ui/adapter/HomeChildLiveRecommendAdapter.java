/*
 * Binds upcoming live-lesson cards. Each present item gets a card width derived from the screen,
 * its cover, and a title that may carry a prefix. It then gets either a join state for authors or
 * a register state plus price area for everyone else. bindLiveItem chooses between the private
 * helpers by authorStatus: bindJoinState and bindRegisterState set the live badge, date and
 * button, while bindPriceState applies the same sellStatus, ruleType and isGroup rules as the
 * flash-sale rows.
 */
package com.bridarel.langooo.ui.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.LessonsBean;
import com.bridarel.langooo.utils.DateTimeUtils;
import com.bridarel.langooo.utils.ImageLoader2;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.ScreenUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.List;

/**
 * 最近直播课推荐课程adapter
 */
public class HomeChildLiveRecommendAdapter extends BaseQuickAdapter<LessonsBean, BaseViewHolder> {


    public HomeChildLiveRecommendAdapter(int layoutResId, @Nullable List<LessonsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonsBean item) {
        bindLiveItem(helper, item);
    }

    protected void bindLiveItem(BaseViewHolder helper, LessonsBean item) {
        if (item != null) {
            //移动端设置距离左右间距 64*3/2
            helper.addOnClickListener(R.id.tv_btn);//按钮点击

            LinearLayout ll_bg = helper.getView(R.id.ll_bg);
            ViewGroup.LayoutParams params = ll_bg.getLayoutParams();
            // Integer arithmetic evaluates 64 * 3 / 2 as 192 / 2 = 96, so on a 1080-wide screen
            // the card is 984 wide. The width is reassigned on every bind, overwriting whatever a
            // recycled view carried.
            params.width = ScreenUtils.getScreenWidth(mContext) - 64 * 3 / 2;
            ll_bg.setLayoutParams(params);

            ImageLoader2.loadBackground(mContext, StringUtils.nullToEmpty(item.getRecentlyCover()), (ImageView) helper.getView(R.id.img_bg));

            String name = StringUtils.nullToEmpty(item.getLessonPackageName());
            // Only sellStatus 1 adds a title prefix: lesson_free_limit_time for ruleType 3, and
            // lesson_go_group_title for ruleType 1 with isGroup 1.
            if (item.getSellStatus() == 1 && item.getRuleType()== 3) {
                helper.setText(R.id.tv_title, mContext.getString(R.string.lesson_free_limit_time)+name);
            } else if (item.getSellStatus() == 1 && item.getRuleType() == 1 && item.getIsGroup() == 1) {
                helper.setText(R.id.tv_title, mContext.getString(R.string.lesson_go_group_title)+name);
            } else {
                helper.setText(R.id.tv_title, name);
            }
            // Authors never reach bindPriceState, so bindJoinState has to hide both price views
            // itself or a recycled row would keep a price from a non-author item.
            if (item.getAuthorStatus() == 1) {//作者加入  按钮加入 不展示价格
                bindJoinState(helper, item);
            } else {//普通用户 按钮报名 判断价格
                // bindRegisterState does not touch the price views, which is why bindPriceState
                // has to follow it for non-authors.
                bindRegisterState(helper, item);
                bindPriceState(helper, item);
            }
        }
    }

    /**
     * Picks the price display from sellStatus and ruleType. sellStatus 2, 3 and 4 show a status
     * label with no original price. Any other status is priced by ruleType: 2 is free, and any
     * other value shows a ¥ price from formatClamped with the group price when isGroup is 1, or
     * from formatCapped otherwise.
     */
    private void bindPriceState(BaseViewHolder helper, LessonsBean item) {
        switch (item.getSellStatus()){
            case 2://即将开售
                helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.yellow_price))
                        .setText(R.id.tv_price, StringUtils.nullToEmpty(mContext.getString(R.string.lesson_sell_start)))
                        .setGone(R.id.tv_original_price, false)
                        .setGone(R.id.tv_price, true);
                break;
            case 3://暂停开售
                helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.gray_text))
                        .setText(R.id.tv_price, StringUtils.nullToEmpty(mContext.getString(R.string.lesson_sell_stop)))
                        .setGone(R.id.tv_original_price, false)
                        .setGone(R.id.tv_price, true);
                break;
            case 4://结束开售
                helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.gray_text))
                        .setText(R.id.tv_price, StringUtils.nullToEmpty(mContext.getString(R.string.lesson_sell_over)))
                        .setGone(R.id.tv_original_price, false)
                        .setGone(R.id.tv_price, true);
                break;
            default://开售中
                switch (item.getRuleType()){
                    case 2://免费
                        helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.green_text))
                                .setText(R.id.tv_price, StringUtils.nullToEmpty(mContext.getString(R.string.money_free)))
                                .setGone(R.id.tv_original_price, false)
                                .setGone(R.id.tv_price, true);
                            break;
                    case 3://限时秒杀
                        if (item.getIsGroup()== 1) {
                            helper.setText(R.id.tv_price, "¥" + StringUtils.nullToEmpty(UiUtils.formatClamped(item.getRmbsellPrice(), item.getRmboriginalPrice(), item.getRmbgroupPrice()))).setTextColor(R.id.tv_price, ResourceUtils.getColorById(R.color.red_text));
                            helper.setText(R.id.tv_original_price, "¥" + FormatUtils.formatNumber(StringUtils.nullToEmpty(item.getRmboriginalPrice())))
                                    .setGone(R.id.tv_original_price, true)
                                    .setGone(R.id.tv_price, true);
                            TextView tv_original_price = helper.getView(R.id.tv_original_price);
                            // The strike-through flag is only ever added. Every path that does not
                            // want it, including both author paths, hides tv_original_price, so a
                            // leftover flag on a recycled view is never seen.
                            tv_original_price.getPaint().setFlags(tv_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //加中划线
                        }else {
                            helper.setText(R.id.tv_price, "¥" + StringUtils.nullToEmpty(UiUtils.formatCapped(item.getRmbsellPrice(), item.getRmboriginalPrice()))).setTextColor(R.id.tv_price, ResourceUtils.getColorById(R.color.red_text));
                            helper.setText(R.id.tv_original_price, "¥" + FormatUtils.formatNumber(StringUtils.nullToEmpty(item.getRmboriginalPrice())))
                                    .setGone(R.id.tv_original_price, true)
                                    .setGone(R.id.tv_price, true);
                            TextView tv_original_price = helper.getView(R.id.tv_original_price);
                            tv_original_price.getPaint().setFlags(tv_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //加中划线
                        }
                        break;
                    default: //收费
                        // For ruleType 1 and any value other than 2 or 3, a group row shows the
                        // original price struck through beside the group price, whereas a
                        // non-group row hides the original price. For example, ruleType 3 with
                        // isGroup 0 keeps the struck original price, but ruleType 1 with isGroup 0
                        // does not.
                        if (item.getIsGroup()== 1) {
                            helper.setText(R.id.tv_original_price, "¥" + FormatUtils.formatNumber(StringUtils.nullToEmpty(item.getRmboriginalPrice()))).setGone(R.id.tv_original_price, true)
                                    .setGone(R.id.tv_price, true);
                            TextView tv_original_price = helper.getView(R.id.tv_original_price);
                            tv_original_price.getPaint().setFlags(tv_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //加中划线
                            helper.setText(R.id.tv_price, "¥" + StringUtils.nullToEmpty(UiUtils.formatClamped(item.getRmbsellPrice(), item.getRmboriginalPrice(), item.getRmbgroupPrice()))).setTextColor(R.id.tv_price, ResourceUtils.getColorById(R.color.red_text));
                        }else {
                            helper.setText(R.id.tv_price, "¥" + StringUtils.nullToEmpty(UiUtils.formatCapped(item.getRmbsellPrice(), item.getRmboriginalPrice()))).setTextColor(R.id.tv_price, ResourceUtils.getColorById(R.color.red_text))
                                    .setGone(R.id.tv_original_price, false)
                                    .setGone(R.id.tv_price, true);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Used only for non-authors. Both branches show the register_now button with the login-style
     * background. While liveRoomStatus is 1 the live badge views are shown and tv_date is hidden;
     * otherwise the badge is hidden and tv_date shows the start time.
     */
    private void bindRegisterState(BaseViewHolder helper, LessonsBean item) {
        if (item.getLiveRoomStatus() == 1) {//直播中
            helper.setGone(R.id.rl_living, true).setGone(R.id.tv_date, false)
                    .setGone(R.id.gif_bom, true).setGone(R.id.tv_living, true);
            helper.setText(R.id.tv_btn, ResourceUtils.getStringById(R.string.register_now))//语言包 报名
                    .setTextColor(R.id.tv_btn, ResourceUtils.getColorById(R.color.white))
                    .setBackgroundRes(R.id.tv_btn, R.drawable.button_login);
        } else {
            helper.setGone(R.id.rl_living, false).setGone(R.id.tv_date, true)
                    .setGone(R.id.gif_bom, false).setGone(R.id.tv_living, false);
            // The start time in milliseconds is first formatted as yyyy-MM-dd HH:mm, and that
            // string is passed to formatFriendlyDate together with the same pattern it was
            // produced with.
            helper.setText(R.id.tv_btn, ResourceUtils.getStringById(R.string.register_now))
                    .setTextColor(R.id.tv_btn, ResourceUtils.getColorById(R.color.white))
                    .setBackgroundRes(R.id.tv_btn, R.drawable.button_login)
                    .setText(R.id.tv_date, DateTimeUtils.getInstance().formatFriendlyDate(DateTimeUtils.getInstance().formatMillis(item.getStartTime(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm"));
        }
    }

    /**
     * Price views are always hidden here. While liveRoomStatus is 1 the button reads joinin_now on
     * the login-style background and the live badge is shown. Otherwise it reads comein_course in
     * color_ff0172Ec on home_near_live_course, with the start date shown instead of the badge.
     */
    private void bindJoinState(BaseViewHolder helper, LessonsBean item) {
        helper.setGone(R.id.tv_price, false);
        helper.setGone(R.id.tv_original_price, false);
        if (item.getLiveRoomStatus() == 1) {//直播中
            helper.setGone(R.id.rl_living, true).setGone(R.id.tv_date, false)
                    .setGone(R.id.gif_bom, true).setGone(R.id.tv_living, true);
            helper.setText(R.id.tv_btn, ResourceUtils.getStringById(R.string.joinin_now))
                    .setTextColor(R.id.tv_btn, ResourceUtils.getColorById(R.color.white))
                    .setBackgroundRes(R.id.tv_btn, R.drawable.button_login);
        } else {//未直播
            helper.setGone(R.id.rl_living, false).setGone(R.id.tv_date, true)
                    .setGone(R.id.gif_bom, false).setGone(R.id.tv_living, false);
            helper.setGone(R.id.tv_price, false).setGone(R.id.tv_original_price, false);
            helper.setText(R.id.tv_btn, ResourceUtils.getStringById(R.string.comein_course))
                    .setTextColor(R.id.tv_btn, ResourceUtils.getColorById(R.color.color_ff0172Ec))
                    .setBackgroundRes(R.id.tv_btn, R.drawable.home_near_live_course)
                    .setText(R.id.tv_date, DateTimeUtils.getInstance().formatFriendlyDate(DateTimeUtils.getInstance().formatMillis(item.getStartTime(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm"));
        }
    }
}
