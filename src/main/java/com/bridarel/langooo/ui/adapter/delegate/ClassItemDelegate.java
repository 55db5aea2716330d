/*
 * Binds one lesson package into a home-page card. It loads the cover, sets the title, category and
 * count texts, and then draws a live-status badge. The badge depends on the showLiveStatus flag,
 * the live-room status and the today flag. Next, authorStatus, sellStatus, ruleType and isGroup
 * pick which count views, price views, status label and title prefix are visible; the flag is read
 * at each bind. Every branch sets visibility explicitly, so a recycled card shows only what the
 * current item needs. bindTitle builds the title, adding a colored label in front for limited-time
 * free and group-buy packages.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.LessonsBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.views.RoundedCornersTransformation;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

/**
 * 课程
 */
public class ClassItemDelegate extends BaseDelegate {
    /**
     * Defaults to true; the setter affects only cards bound after the change, because convert
     * reads this value each time.
     */
    private boolean showLiveStatus = true;

    @Override
    public int getItemViewType() {
        return DelegateSuperBean.ITEM_CLASS;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_home_class;
    }

    @Override
    public void convert(BaseViewHolder helper, DelegateSuperBean item) {
        // Only LessonsBean items are bound; any other item, or null, leaves the recycled card
        // unchanged.
        if (item != null && item instanceof LessonsBean) {
            final LessonsBean lessonsBean = (LessonsBean) item;
            // The request is tied to the item view's context, while the crop and corner transforms
            // use the delegate's context field.
            com.bumptech.glide.Glide.with(helper.itemView.getContext())
                    .load(lessonsBean.getMincImg())
                    .placeholder(R.drawable.default_ima_bg_square)
                    .error(R.drawable.default_ima_bg_square)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransformation(context, 6)}).dontAnimate()
                    .into((ImageView) helper.getView(R.id.iv_icon));
            helper.setText(R.id.tv_title, StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()));
            helper.setText(R.id.tv_tag, StringUtils.nullToEmpty(lessonsBean.getCategroyName()));
            // Each count goes through nullToEmpty before it is formatted into its string resource,
            // so a missing value shows as empty text.
            helper.setText(R.id.tv_num_chapter, context.getString(R.string.item_gc_classnum, StringUtils.nullToEmpty(lessonsBean.getChapterNum())));
            helper.setText(R.id.tv_num_group, context.getString(R.string.item_gc_groupnum, StringUtils.nullToEmpty(lessonsBean.getGroupScuessTotalJoinNum())));
            helper.setText(R.id.tv_num, context.getString(R.string.lesson_num_limit3, StringUtils.nullToEmpty(lessonsBean.getMaxCapacity())));
            //liveRoomStatus = 1大直播中
            // todayLessonFlag = 0开课计划无今日课 1开课计划有今日课
            int liveRoomStatus = lessonsBean.getLiveRoomStatus();
            int todayLessonFlag = lessonsBean.getTodayLessonFlag();
            // In BaseViewHolder, setGone(id, true) makes a view VISIBLE and false makes it GONE,
            // so every branch below shows or removes the badge container explicitly.
            if(showLiveStatus){
                // Status 1 shows the badge with an animated icon; 2 or 3 show the finished badge
                // without the icon; any other status shows a badge only when todayLessonFlag is 1.
                if (liveRoomStatus == 1) {
                    helper.setGone(R.id.ll_live_status,true);
                    helper.setBackgroundRes(R.id.ll_live_status, R.drawable.shape_lesson_live_status_right_bottom);
                    helper.setGone(R.id.iv_live_status, true);
                    helper.setText(R.id.tv_live_status, context.getString(R.string.live_status_ing));
                    // asGif makes Glide decode the resource as an animated GIF instead of a still
                    // bitmap.
                    com.bumptech.glide.Glide.with(context)
                            .load(R.drawable.icon_live_ing)
                            .asGif()
                            .into((ImageView) helper.getView(R.id.iv_live_status));
                } else if (liveRoomStatus == 2 || liveRoomStatus == 3) {
                    helper.setGone(R.id.ll_live_status,true);
                    helper.setBackgroundRes(R.id.ll_live_status,R.drawable.shape_lesson_live_over_status);
                    //以结束
                    helper.setGone(R.id.iv_live_status, false);
                    helper.setText(R.id.tv_live_status, context.getString(R.string.live_status_over));
                } else {
                    if(todayLessonFlag == 1){
                        helper.setGone(R.id.ll_live_status,true);
                        helper.setBackgroundRes(R.id.ll_live_status, R.drawable.shape_lesson_live_status_right_bottom);
                        helper.setGone(R.id.iv_live_status, false);
                        helper.setText(R.id.tv_live_status, context.getString(R.string.live_status_has));
                    }else{
                        helper.setGone(R.id.ll_live_status,false);
                    }
                }
            }else{
                helper.setGone(R.id.ll_live_status,false);
            }

            // In this branch the price block, the struck price and the status label are always
            // hidden; the "try now" view appears only while the live room status is 1.
            if (lessonsBean.getAuthorStatus() == 1) {
                if (liveRoomStatus == 1) {
                    //显示立即体验
                    helper.setGone(R.id.tv_to, true);
                    helper.setGone(R.id.rl_price, false);
                    helper.setGone(R.id.tv_price2, false);
                    helper.setGone(R.id.tv_lesson_status, false);
                } else {
                    helper.setGone(R.id.tv_to, false);
                    helper.setGone(R.id.rl_price, false);
                    helper.setGone(R.id.tv_price2, false);
                    helper.setGone(R.id.tv_lesson_status, false);
                }
                int sellstatus = lessonsBean.getSellStatus();

                // A package that is not on sale (sellStatus 2, 3 or 4) shows the plain capacity
                // count and the title without a prefix, whatever its ruleType.
                if (sellstatus == 2 || sellstatus == 3 || sellstatus == 4) {
                    helper.setGone(R.id.fl_num, true);
                    helper.setGone(R.id.tv_num, true);
                    helper.setGone(R.id.tv_num_group, false);
                    bindTitle((TextView) helper.getView(R.id.tv_title), StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()), 0, false);
                } else {
                    int ruletype = lessonsBean.getRuleType();
                    // ruleType 2 shows the plain title; ruleType 3 always gets the limited-time
                    // prefix; any other ruleType gets the group-buy prefix only when isGroup is 1.
                    // Group packages show the group count instead of the capacity count.
                    if (ruletype == 2) {
                        helper.setGone(R.id.fl_num, true);
                        helper.setGone(R.id.tv_num, true);
                        helper.setGone(R.id.tv_num_group, false);
                        bindTitle((TextView) helper.getView(R.id.tv_title), StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()), 0, false);
                    } else if (ruletype == 3) {
                        if (lessonsBean.getIsGroup() == 1) {
                            helper.setGone(R.id.fl_num, true);
                            helper.setGone(R.id.tv_num, false);
                            helper.setGone(R.id.tv_num_group, true);
                        } else {
                            helper.setGone(R.id.fl_num, true);
                            helper.setGone(R.id.tv_num, true);
                            helper.setGone(R.id.tv_num_group, false);
                        }
                        bindTitle((TextView) helper.getView(R.id.tv_title), StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()), 1, true);
                    } else {
                        //普通
                        if (lessonsBean.getIsGroup() == 1) {
                            helper.setGone(R.id.fl_num, true);
                            helper.setGone(R.id.tv_num, false);
                            helper.setGone(R.id.tv_num_group, true);
                            bindTitle((TextView) helper.getView(R.id.tv_title), StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()), 2, true);
                        } else {
                            helper.setGone(R.id.fl_num, true);
                            helper.setGone(R.id.tv_num, true);
                            helper.setGone(R.id.tv_num_group, false);
                            bindTitle((TextView) helper.getView(R.id.tv_title), StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()), 0, false);
                        }
                    }
                }

            } else {
                // Not-on-sale states hide every price view and show a status label instead: yellow
                // for 2, gray for 3 and 4, each with its own string.
                int sellstatus = lessonsBean.getSellStatus();
                if (sellstatus == 2) {
                    //未开始
                    helper.setGone(R.id.fl_num, true);
                    helper.setGone(R.id.tv_num, true);
                    helper.setGone(R.id.tv_num_group, false);
                    helper.setGone(R.id.tv_to, false);
                    helper.setGone(R.id.rl_price, false);
                    helper.setGone(R.id.tv_price2, false);
                    helper.setGone(R.id.tv_lesson_status, true);
                    //yellow_price
                    ((TextView) helper.getView(R.id.tv_lesson_status)).setTextColor(context.getResources().getColor(R.color.yellow_price));
                    helper.setText(R.id.tv_lesson_status, StringUtils.nullToEmpty(context.getString(R.string.lesson_sell_start)));
                    bindTitle((TextView) helper.getView(R.id.tv_title), StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()), 0, false);
                } else if (sellstatus == 3) {
                    //停售
                    helper.setGone(R.id.fl_num, true);
                    helper.setGone(R.id.tv_num, true);
                    helper.setGone(R.id.tv_num_group, false);
                    helper.setGone(R.id.tv_to, false);
                    helper.setGone(R.id.rl_price, false);
                    helper.setGone(R.id.tv_price2, false);
                    helper.setGone(R.id.tv_lesson_status, true);
                    ((TextView) helper.getView(R.id.tv_lesson_status)).setTextColor(context.getResources().getColor(R.color.gray_text));
                    helper.setText(R.id.tv_lesson_status, StringUtils.nullToEmpty(context.getString(R.string.lesson_sell_stop)));
                    bindTitle((TextView) helper.getView(R.id.tv_title), StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()), 0, false);

                } else if (sellstatus == 4) {
                    //售完
                    helper.setGone(R.id.fl_num, true);
                    helper.setGone(R.id.tv_num, true);
                    helper.setGone(R.id.tv_num_group, false);
                    helper.setGone(R.id.tv_to, false);
                    helper.setGone(R.id.rl_price, false);
                    helper.setGone(R.id.tv_price2, false);
                    helper.setGone(R.id.tv_lesson_status, true);
                    ((TextView) helper.getView(R.id.tv_lesson_status)).setTextColor(context.getResources().getColor(R.color.gray_text));
                    helper.setText(R.id.tv_lesson_status, StringUtils.nullToEmpty(context.getString(R.string.lesson_sell_over)));
                    bindTitle((TextView) helper.getView(R.id.tv_title), StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()), 0, false);

                } else {
                    int ruletype = lessonsBean.getRuleType();
                    // ruleType 2 shows a green "free" label in place of any price.
                    if (ruletype == 2) {
                        helper.setGone(R.id.fl_num, true);
                        helper.setGone(R.id.tv_num, true);
                        helper.setGone(R.id.tv_num_group, false);
                        helper.setGone(R.id.tv_to, false);
                        helper.setGone(R.id.rl_price, false);
                        helper.setGone(R.id.tv_price2, false);
                        helper.setGone(R.id.tv_lesson_status, true);
                        ((TextView) helper.getView(R.id.tv_lesson_status)).setTextColor(context.getResources().getColor(R.color.green_text));
                        helper.setText(R.id.tv_lesson_status, StringUtils.nullToEmpty(context.getString(R.string.money_free)));
                        bindTitle((TextView) helper.getView(R.id.tv_title), StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()), 0, false);
                    } else if (ruletype == 3) {
                        // Both isGroup branches show the price block with the original price
                        // struck through; they differ only in which count view is shown.
                        if (lessonsBean.getIsGroup() == 1) {
                            helper.setGone(R.id.fl_num, true);
                            helper.setGone(R.id.tv_num, false);
                            helper.setGone(R.id.tv_num_group, true);
                            helper.setGone(R.id.tv_to, false);
                            helper.setGone(R.id.rl_price, true);
                            helper.setGone(R.id.tv_price2, true);
                            helper.setGone(R.id.tv_lesson_status, false);
                            // The original price passes through nullToEmpty and
                            // FormatUtils.formatNumber before it is shown.
                            helper.setText(R.id.tv_price2, FormatUtils.formatNumber(StringUtils.nullToEmpty(lessonsBean.getRmboriginalPrice())));
                            TextView tv = helper.getView(R.id.tv_price2);
                            // The strike-through flag is set on the TextView's paint, so it stays
                            // on that view until it is cleared.
                            tv.getPaint().setStrikeThruText(true);
                            // When StringUtils.toInt of isGroup is 1, the price shown is
                            // formatClamped of the sell, original and group prices; otherwise it
                            // is formatCapped of the sell and original prices.
                            if (StringUtils.toInt(lessonsBean.getIsGroup()) == 1) {
                                helper.setText(R.id.tv_price1, StringUtils.nullToEmpty(UiUtils.formatClamped(lessonsBean.getRmbsellPrice(), lessonsBean.getRmboriginalPrice(), lessonsBean.getRmbgroupPrice())));
                            } else {
                                helper.setText(R.id.tv_price1, StringUtils.nullToEmpty(UiUtils.formatCapped(lessonsBean.getRmbsellPrice(), lessonsBean.getRmboriginalPrice())));
                            }
                        } else {
                            helper.setGone(R.id.fl_num, true);
                            helper.setGone(R.id.tv_num, true);
                            helper.setGone(R.id.tv_num_group, false);
                            helper.setGone(R.id.tv_to, false);
                            helper.setGone(R.id.rl_price, true);
                            helper.setGone(R.id.tv_price2, true);
                            helper.setGone(R.id.tv_lesson_status, false);
                            helper.setText(R.id.tv_price2, FormatUtils.formatNumber(StringUtils.nullToEmpty(lessonsBean.getRmboriginalPrice())));
                            TextView tv = helper.getView(R.id.tv_price2);
                            tv.getPaint().setStrikeThruText(true);
                            if (StringUtils.toInt(lessonsBean.getIsGroup()) == 1) {
                                helper.setText(R.id.tv_price1, StringUtils.nullToEmpty(UiUtils.formatClamped(lessonsBean.getRmbsellPrice(), lessonsBean.getRmboriginalPrice(), lessonsBean.getRmbgroupPrice())));
                            } else {
                                helper.setText(R.id.tv_price1, StringUtils.nullToEmpty(UiUtils.formatCapped(lessonsBean.getRmbsellPrice(), lessonsBean.getRmboriginalPrice())));
                            }
                        }
                        // Every ruleType 3 card on sale gets the limited-time prefix, whether or
                        // not it is a group package.
                        bindTitle((TextView) helper.getView(R.id.tv_title), StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()), 1, true);
                    } else {
                        //普通  团购  个人购买
                        if (lessonsBean.getIsGroup() == 1) {
                            helper.setGone(R.id.fl_num, true);
                            helper.setGone(R.id.tv_num, false);
                            helper.setGone(R.id.tv_num_group, true);
                            helper.setGone(R.id.tv_to, false);
                            helper.setGone(R.id.rl_price, true);
                            helper.setGone(R.id.tv_price2, true);
                            helper.setGone(R.id.tv_lesson_status, false);
                            helper.setText(R.id.tv_price2, FormatUtils.formatNumber(StringUtils.nullToEmpty(lessonsBean.getRmboriginalPrice())));
                            TextView tv = helper.getView(R.id.tv_price2);
                            tv.getPaint().setStrikeThruText(true);
                            helper.setText(R.id.tv_price1, StringUtils.nullToEmpty(UiUtils.formatClamped(lessonsBean.getRmbsellPrice(), lessonsBean.getRmboriginalPrice(), lessonsBean.getRmbgroupPrice())));
                            bindTitle((TextView) helper.getView(R.id.tv_title), StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()), 2, true);
                        } else {
                            helper.setGone(R.id.fl_num, true);
                            helper.setGone(R.id.tv_num, true);
                            helper.setGone(R.id.tv_num_group, false);
                            helper.setGone(R.id.tv_to, false);
                            helper.setGone(R.id.rl_price, true);
                            helper.setGone(R.id.tv_price2, false);
                            helper.setGone(R.id.tv_lesson_status, false);
                            helper.setText(R.id.tv_price1, StringUtils.nullToEmpty(UiUtils.formatCapped(lessonsBean.getRmbsellPrice(), lessonsBean.getRmboriginalPrice())));
                            bindTitle((TextView) helper.getView(R.id.tv_title), StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()), 0, false);
                        }
                    }
                }
            }
        }
    }


    /**
     * Sets the title text. Only a non-empty title with isBanding true gets a prefix: type 1 adds
     * the limited-time label, type 2 adds the group-buy label, and any other type adds none. For
     * every other input, including a null or empty title, the title is set as plain text.
     */
    private void bindTitle(TextView tv, String title, int type, boolean isBanding) {
        if (!TextUtils.isEmpty(title)) {
            if (isBanding) {
                String titles = "";
                if (type == 1) {
                    titles = context.getString(R.string.lesson_free_limit_time);
                } else if (type == 2) {
                    titles = context.getString(R.string.lesson_go_group_title);
                }
                // The span covers only the prefix, from 0 to its length, so for "label" plus
                // "Course" only the label is recolored; with no prefix the span has zero length.
                SpannableString styledText = new SpannableString(titles + title);
                int endstart = 0;
                if (!TextUtils.isEmpty(titles)) {
                    endstart = titles.length();
                }
                styledText.setSpan(new ClickableSpan() {
                    // super.updateDrawState is not called, so the prefix gets no link color or
                    // underline, only the fixed 0xff111111 color.
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(0xff111111);
                    }

                    @Override
                    public void onClick(View widget) {

                    }
                }, 0, endstart + 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // LinkMovementMethod is what routes touches to ClickableSpan spans in a TextView;
                // it is set just before the styled text.
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setText(styledText);
            } else {
                tv.setText(StringUtils.nullToEmpty(title));
            }
        } else {
            tv.setText(StringUtils.nullToEmpty(title));
        }
    }


    /**
     * Returns the flag convert checks before drawing the live-status badge.
     */
    public boolean getShowLiveStatus() {
        return showLiveStatus;
    }

    /**
     * Turns the live-status badge on or off for cards bound after this call; cards already on
     * screen change only when they are bound again.
     */
    public void setShowLiveStatus(boolean showLiveStatus) {
        this.showLiveStatus = showLiveStatus;
    }
}
