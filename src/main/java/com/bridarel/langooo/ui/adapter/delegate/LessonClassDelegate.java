/*
 * Binds a LessonsBean into the item_new_home_class2 row for ITEM_CLASS items and makes the whole
 * row open the lesson detail through HomeAdapter.openLessonDetail. convert fills the image, title,
 * category tag and three count texts, then splits on getAuthorStatus. Bought lessons (1) hide
 * every price and status view and only choose between the capacity count and the group-size count.
 * All other lessons choose a status label or a price block by getSellStatus, then getRuleType,
 * then getIsGroup. Each path finishes with setTitleWithTag, and the first-item check for view_left
 * uses getDelegateList from BaseDelegate.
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
import com.bridarel.langooo.ui.adapter.delegate_adapter.HomeAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.LessonsBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.views.RoundedCornersTransformation;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.List;

public class LessonClassDelegate extends BaseDelegate {
    /**
     * Returns the view-type key this delegate handles; getLayoutId supplies the matching row
     * layout.
     */
    @Override
    public int getItemViewType() {
        return DelegateSuperBean.ITEM_CLASS;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_home_class2;
    }


    /**
     * Holders are reused, so every path below sets fl_num, tv_num, tv_num_group, tv_to, rl_price,
     * tv_price2 and tv_lesson_status visibility itself. This keeps a previous lesson's badges or
     * prices off the row.
     */
    @Override
    public void convert(BaseViewHolder helper, DelegateSuperBean item) {

        // Items that are not a LessonsBean, null included, are ignored and the row is left as it
        // was.
        if (item == null || !(item instanceof LessonsBean)) {
            return;
        }
        //  课程
        final LessonsBean lessonsBean = (LessonsBean) item;

        // view_left is shown only for the item at index 0 of the delegate list: the first card
        // gets it and the card at index 1 does not. indexOf matches with equals, so an item that
        // is not found (-1) is treated like a later item. A null or empty list leaves view_left
        // unchanged.
        List<DelegateSuperBean> productList = getDelegateList();
        if (productList != null && !productList.isEmpty()) {
            int indexOfItem = productList.indexOf(item);
            if (indexOfItem == 0) {
                helper.setGone(R.id.view_left, true);
            } else {
                helper.setGone(R.id.view_left, false);
            }
        }


        //   左边图片
        com.bumptech.glide.Glide.with(helper.itemView.getContext()).load(lessonsBean.getMincImg())
                .placeholder(R.drawable.default_ima_bg_square)
                .error(R.drawable.default_ima_bg_square)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransformation(context, 6)})
                .dontAnimate().into((ImageView) helper.getView(R.id.iv_icon));


        //  标题
        helper.setText(R.id.tv_title, StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()));

//      标签
        helper.setText(R.id.tv_tag, StringUtils.nullToEmpty(lessonsBean.getCategroyName()));

        //   共几课时
        helper.setText(R.id.tv_num_chapter, context.getString(R.string.item_gc_classnum, StringUtils.nullToEmpty(lessonsBean.getChapterNum())));


        //   一组几人
        helper.setText(R.id.tv_num_group, context.getString(R.string.item_gc_groupnum, StringUtils.nullToEmpty(lessonsBean.getGroupScuessTotalJoinNum())));


        //  限定人数
        String currNum = StringUtils.nullToEmpty(lessonsBean.getMaxCapacity());
        // The capacity text is always filled from getMaxCapacity via lesson_num_limit3; whether
        // tv_num is shown is decided in the branches below.
        helper.setText(R.id.tv_num, context.getString(R.string.lesson_num_limit3, currNum));

        final int liveRoomStatus = lessonsBean.getLiveRoomStatus();

        // A bought lesson (authorStatus 1) shows no price or status label whatever its
        // liveRoomStatus is; only the count views and the title vary.
        if (lessonsBean.getAuthorStatus() == 1) {//  已购买

            if (liveRoomStatus == 1) {
                helper.setGone(R.id.tv_to, false);
                helper.setGone(R.id.rl_price, false);
                helper.setGone(R.id.tv_price2, false);
                helper.setGone(R.id.tv_lesson_status, false);
            } else {
                helper.setGone(R.id.tv_to, false);
                helper.setGone(R.id.rl_price, false);
                helper.setGone(R.id.tv_price2, false);
                helper.setGone(R.id.tv_lesson_status, false);
            }

            int sellStatus = lessonsBean.getSellStatus();
            // For bought lessons, sell status 2, 3 or 4 shows the capacity count (tv_num) rather
            // than group size, with a plain title.
            if (sellStatus == 2 || sellStatus == 3 || sellStatus == 4) {
                helper.setGone(R.id.fl_num, true);
                helper.setGone(R.id.tv_num, true);
                helper.setGone(R.id.tv_num_group, false);
                setTitleWithTag((TextView) helper.getView(R.id.tv_title), StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()), 0, false);
            } else {
                int ruleType = lessonsBean.getRuleType();
                // Rule 2 is handled like the stopped-sale states: capacity count and plain title.
                if (ruleType == 2) {

                    helper.setGone(R.id.fl_num, true);
                    helper.setGone(R.id.tv_num, true);
                    helper.setGone(R.id.tv_num_group, false);
                    setTitleWithTag((TextView) helper.getView(R.id.tv_title), StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()), 0, false);
                } else if (ruleType == 3) {

                    // A group lesson swaps tv_num for tv_num_group, so the row shows the group
                    // size from getGroupScuessTotalJoinNum instead of the capacity limit.
                    if (lessonsBean.getIsGroup() == 1) {
                        helper.setGone(R.id.fl_num, true);
                        helper.setGone(R.id.tv_num, false);
                        helper.setGone(R.id.tv_num_group, true);
                    } else {
                        helper.setGone(R.id.fl_num, true);
                        helper.setGone(R.id.tv_num, true);
                        helper.setGone(R.id.tv_num_group, false);
                    }
                    // Rule 3 always tags the title with lesson_free_limit_time, group or not.
                    setTitleWithTag((TextView) helper.getView(R.id.tv_title), StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()), 1, true);
                } else {

                    if (lessonsBean.getIsGroup() == 1) {
                        helper.setGone(R.id.fl_num, true);
                        helper.setGone(R.id.tv_num, false);
                        helper.setGone(R.id.tv_num_group, true);
                        // Under the remaining rules, a bought group lesson's title gets the
                        // lesson_go_group_title tag (type 2, isClick true); a non-group lesson
                        // keeps a plain title.
                        setTitleWithTag((TextView) helper.getView(R.id.tv_title), StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()), 2, true);
                    } else {
                        helper.setGone(R.id.fl_num, true);
                        helper.setGone(R.id.tv_num, true);
                        helper.setGone(R.id.tv_num_group, false);
                        setTitleWithTag((TextView) helper.getView(R.id.tv_title), StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()), 0, false);
                    }

                }

            }


        } else {//   未购买  先判断售卖状态 再判断售卖规则
            // Not bought: sell statuses 2, 3 and 4 each hide all price views and show
            // tv_lesson_status with its own text and colour. These are lesson_sell_start in
            // yellow_price, and lesson_sell_stop or lesson_sell_over in gray_text.
            int sellStatus = lessonsBean.getSellStatus();
            if (sellStatus == 2) {//    待开售
                helper.setGone(R.id.fl_num, true);
                helper.setGone(R.id.tv_num, true);
                helper.setGone(R.id.tv_num_group, false);
                helper.setGone(R.id.tv_to, false);
                helper.setGone(R.id.rl_price, false);
                helper.setGone(R.id.tv_price2, false);
                helper.setGone(R.id.tv_lesson_status, true);
                ((TextView) helper.getView(R.id.tv_lesson_status)).setTextColor(context.getResources().getColor(R.color.yellow_price));
                helper.setText(R.id.tv_lesson_status, StringUtils.nullToEmpty(context.getString(R.string.lesson_sell_start)));
                setTitleWithTag((TextView) helper.getView(R.id.tv_title), StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()), 0, false);
            } else if (sellStatus == 3) {
                helper.setGone(R.id.fl_num, true);
                helper.setGone(R.id.tv_num, true);
                helper.setGone(R.id.tv_num_group, false);
                helper.setGone(R.id.tv_to, false);
                helper.setGone(R.id.rl_price, false);
                helper.setGone(R.id.tv_price2, false);
                helper.setGone(R.id.tv_lesson_status, true);
                ((TextView) helper.getView(R.id.tv_lesson_status)).setTextColor(context.getResources().getColor(R.color.gray_text));
                helper.setText(R.id.tv_lesson_status, StringUtils.nullToEmpty(context.getString(R.string.lesson_sell_stop)));
                setTitleWithTag((TextView) helper.getView(R.id.tv_title), StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()), 0, false);
            } else if (sellStatus == 4) {
                helper.setGone(R.id.fl_num, true);
                helper.setGone(R.id.tv_num, true);
                helper.setGone(R.id.tv_num_group, false);
                helper.setGone(R.id.tv_to, false);
                helper.setGone(R.id.rl_price, false);
                helper.setGone(R.id.tv_price2, false);
                helper.setGone(R.id.tv_lesson_status, true);
                ((TextView) helper.getView(R.id.tv_lesson_status)).setTextColor(context.getResources().getColor(R.color.gray_text));
                helper.setText(R.id.tv_lesson_status, StringUtils.nullToEmpty(context.getString(R.string.lesson_sell_over)));
                setTitleWithTag((TextView) helper.getView(R.id.tv_title), StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()), 0, false);
            } else {
                // Any other sell status follows the sale rule: 2 shows money_free in green_text,
                // while 3 and other values show the price block.
                int ruleType = lessonsBean.getRuleType();// 售卖规则
                if (ruleType == 2) {
                    helper.setGone(R.id.fl_num, true);
                    helper.setGone(R.id.tv_num, true);
                    helper.setGone(R.id.tv_num_group, false);
                    helper.setGone(R.id.tv_to, false);
                    helper.setGone(R.id.rl_price, false);
                    helper.setGone(R.id.tv_price2, false);
                    helper.setGone(R.id.tv_lesson_status, true);
                    ((TextView) helper.getView(R.id.tv_lesson_status)).setTextColor(context.getResources().getColor(R.color.green_text));
                    helper.setText(R.id.tv_lesson_status, StringUtils.nullToEmpty(context.getString(R.string.money_free)));
                    setTitleWithTag((TextView) helper.getView(R.id.tv_title), StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()), 0, false);
                } else if (ruleType == 3) {

                    // Under rule 3, both group and non-group lessons keep showing the capacity
                    // count (tv_num), not the group size.
                    if (lessonsBean.getIsGroup() == 1) {
                        helper.setGone(R.id.fl_num, true);
                        helper.setGone(R.id.tv_num, true);
                        helper.setGone(R.id.tv_num_group, false);
                        helper.setGone(R.id.tv_to, false);
                        helper.setGone(R.id.rl_price, true);
                        helper.setGone(R.id.tv_price2, true);
                        helper.setGone(R.id.tv_lesson_status, false);
                        // The original price goes into tv_price2 with strike-through, and nothing
                        // in this delegate hides it again for this path.
                        helper.setText(R.id.tv_price2, FormatUtils.formatNumber(StringUtils.nullToEmpty(lessonsBean.getRmboriginalPrice())));
                        ((TextView) helper.getView(R.id.tv_price2)).getPaint().setStrikeThruText(true);
                        // tv_price1 uses formatClamped with the group price when getIsGroup parses
                        // to 1, and formatCapped with only the sell and original prices otherwise.
                        double isGroup = StringUtils.toNumber(lessonsBean.getIsGroup());
                        if (isGroup == 1) {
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
                        ((TextView) helper.getView(R.id.tv_price2)).getPaint().setStrikeThruText(true);


                        // The same parsed getIsGroup value again picks formatClamped for 1 and
                        // formatCapped for anything else.
                        double isGroup = StringUtils.toNumber(lessonsBean.getIsGroup());
                        if (isGroup == 1) {
                            helper.setText(R.id.tv_price1, StringUtils.nullToEmpty(UiUtils.formatClamped(lessonsBean.getRmbsellPrice(), lessonsBean.getRmboriginalPrice(), lessonsBean.getRmbgroupPrice())));
                        } else {
                            helper.setText(R.id.tv_price1, StringUtils.nullToEmpty(UiUtils.formatCapped(lessonsBean.getRmbsellPrice(), lessonsBean.getRmboriginalPrice())));
                        }
                    }
                    // Every rule-3 title gets the lesson_free_limit_time tag in front.
                    setTitleWithTag((TextView) helper.getView(R.id.tv_title), StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()), 1, true);
                } else {
                    // Under the remaining rules, a group lesson shows group size instead of
                    // capacity, both prices, and the lesson_go_group_title tag. A non-group lesson
                    // shows capacity and tv_price1 only, with a plain title.
                    if (lessonsBean.getIsGroup() == 1) {
                        helper.setGone(R.id.fl_num, true);
                        helper.setGone(R.id.tv_num, false);
                        helper.setGone(R.id.tv_num_group, true);
                        helper.setGone(R.id.tv_to, false);
                        helper.setGone(R.id.rl_price, true);
                        helper.setGone(R.id.tv_price2, true);
                        helper.setGone(R.id.tv_lesson_status, false);
                        helper.setText(R.id.tv_price2, FormatUtils.formatNumber(StringUtils.nullToEmpty(lessonsBean.getRmboriginalPrice())));
                        ((TextView) helper.getView(R.id.tv_price2)).getPaint().setStrikeThruText(true);

                        helper.setText(R.id.tv_price1, StringUtils.nullToEmpty(UiUtils.formatClamped(lessonsBean.getRmbsellPrice(), lessonsBean.getRmboriginalPrice(), lessonsBean.getRmbgroupPrice())));

                        setTitleWithTag((TextView) helper.getView(R.id.tv_title), StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()), 2, true);
                    } else {
                        helper.setGone(R.id.fl_num, true);
                        helper.setGone(R.id.tv_num, true);
                        helper.setGone(R.id.tv_num_group, false);
                        helper.setGone(R.id.tv_to, false);
                        helper.setGone(R.id.rl_price, true);
                        helper.setGone(R.id.tv_price2, false);
                        helper.setGone(R.id.tv_lesson_status, false);

                        helper.setText(R.id.tv_price1, StringUtils.nullToEmpty(UiUtils.formatCapped(lessonsBean.getRmbsellPrice(), lessonsBean.getRmboriginalPrice())));
                        setTitleWithTag((TextView) helper.getView(R.id.tv_title), StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()), 0, false);
                    }
                }


            }
        }


        // The listener is replaced on every bind and captures this bind's lessonsBean, so a reused
        // row opens the lesson it currently shows rather than an earlier one.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lessonsBean != null) {
                    HomeAdapter.openLessonDetail(context, lessonsBean);
                }
            }
        });
    }


    //  在标题前拼接标签，标签部分着色
    private void setTitleWithTag(TextView textView, String title, int type, boolean isClick) {
        // Only a non-empty title with isClick true gets a tag prefix; otherwise the plain title is
        // written and type is ignored.
        if (!TextUtils.isEmpty(title)) {
            if (isClick) {
                String tag = "";
                // Types 1 and 2 map to tag strings; any other value leaves tag empty, so the title
                // appears alone.
                if (type == 1) {
                    tag = context.getString(R.string.lesson_free_limit_time);

                } else if (type == 2) {
                    tag = context.getString(R.string.lesson_go_group_title);

                }
                SpannableString ss = new SpannableString(tag + title);
                // Only the tag part is coloured. A 3-character tag before the title "Listening"
                // gives 12 characters, with span 0 to 3; an empty tag yields the zero-width span 0
                // to 0.
                int tagLength = TextUtils.isEmpty(tag) ? 0 : tag.length();
                ss.setSpan(new ClickableSpan() {
                    // Setting the colour directly without calling super gives the tag opaque
                    // 0xFF111111 instead of the default link styling and underline.
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(0xFF111111);
                    }

                    @Override
                    public void onClick(View widget) {

                    }
                }, 0, tagLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // LinkMovementMethod is needed for the TextView to pass touches to the
                // ClickableSpan at all.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setText(ss);
            } else {
                textView.setText(StringUtils.nullToEmpty(title));

            }
        } else {
            textView.setText(StringUtils.nullToEmpty(title));

        }


    }
}
