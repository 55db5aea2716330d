/*
 * Binds flash-sale lesson rows: each present item gets its category tag, a title that may carry a
 * prefix string, a price area chosen from its author, sell and rule states, and finally its cover
 * image in img_bg. The price area is decided by nested checks: authorStatus first, then
 * sellStatus, then ruleType, then isGroup. Each leaf sets the visibility of both tv_price and
 * tv_original_price, so a recycled row never keeps the previous row's layout.
 */
package com.bridarel.langooo.ui.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.LessonsGoodBean;
import com.bridarel.langooo.utils.ImageLoader2;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.List;

/**
 * 秒杀课程
 */

public class HomeChildFlashSaleAdapter extends BaseQuickAdapter<LessonsGoodBean, BaseViewHolder> {


    public HomeChildFlashSaleAdapter(int layoutResId, @Nullable List<LessonsGoodBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonsGoodBean item) {
        bindFlashSaleItem(helper, item);
    }

    protected void bindFlashSaleItem(BaseViewHolder helper, LessonsGoodBean item) {
        if (item != null) {
            String name = StringUtils.nullToEmpty(item.getLessonPackageName());
            helper.setText(R.id.tv_tag, StringUtils.nullToEmpty(item.getCategroyName()));
            // The prefix applies only while sellStatus is 1: ruleType 3 adds
            // lesson_free_limit_time, and ruleType 1 with isGroup 1 adds lesson_go_group_title.
            // For example, sellStatus 1, ruleType 3 and name A gives that prefix followed by A,
            // while sellStatus 2 with the same values shows just A.
            if (item.getSellStatus() == 1 && item.getRuleType()== 3) {
                helper.setText(R.id.tv_title, mContext.getString(R.string.lesson_free_limit_time)+name);
            } else if (item.getSellStatus() == 1 && item.getRuleType() == 1 && item.getIsGroup() == 1) {
                helper.setText(R.id.tv_title, mContext.getString(R.string.lesson_go_group_title)+name);
            } else {
                helper.setText(R.id.tv_title, name);
            }
            // When authorStatus is 1 both price views are hidden and the sell and rule states are
            // not consulted at all.
            if (item.getAuthorStatus() == 1) {
                helper.setGone(R.id.tv_price, false);
                helper.setGone(R.id.tv_original_price, false);
            } else {
                // sellStatus 2, 3 and 4 each replace the price with a fixed label in its own color
                // and hide the original price; every other value, including 1 and 0, falls to the
                // default and is priced from ruleType.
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
                        // Inside the default, ruleType 2 shows a free label and 3 goes to the
                        // flash-price branch. Any other value, not only 1, is treated as the paid
                        // case below.
                        switch (item.getRuleType()){
                            case 2://免费
                                helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.green_text))
                                        .setText(R.id.tv_price, StringUtils.nullToEmpty(mContext.getString(R.string.money_free)))
                                        .setGone(R.id.tv_original_price, false)
                                        .setGone(R.id.tv_price, true);
                                break;
                            case 3://限时秒杀
                                // Group rows feed the group price into formatClamped as a third
                                // input, and non-group rows use formatCapped with only the sell
                                // and original prices. Both prefix the result with the yuan sign
                                // and show the original price struck through.
                                if (item.getIsGroup()== 1) {
                                    helper.setText(R.id.tv_price, "¥" + StringUtils.nullToEmpty(UiUtils.formatClamped(item.getRmbsellPrice(), item.getRmboriginalPrice(), item.getRmbgroupPrice()))).setTextColor(R.id.tv_price, ResourceUtils.getColorById(R.color.red_text));
                                    helper.setText(R.id.tv_original_price, "¥" + FormatUtils.formatNumber(StringUtils.nullToEmpty(item.getRmboriginalPrice())))
                                            .setGone(R.id.tv_original_price, true)
                                            .setGone(R.id.tv_price, true);
                                    TextView tv_original_price = helper.getView(R.id.tv_original_price);
                                    // The strike-through bit is OR-ed into the paint flags and
                                    // never cleared. That stays harmless because every branch that
                                    // does not strike the original price also hides
                                    // tv_original_price.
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
                                // Unlike the flash branch, a non-group paid row hides the original
                                // price entirely, while a group row shows it struck through next
                                // to the clamped group price.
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
            // The image is loaded last and regardless of which price branch ran, so every present
            // item gets its cover even when the price area is hidden.
            ImageLoader2.loadBackground(mContext, StringUtils.nullToEmpty(item.getMincImg()), (ImageView) helper.getView(R.id.img_bg));
        }
    }
}
