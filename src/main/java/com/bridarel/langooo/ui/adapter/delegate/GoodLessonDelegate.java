/*
 * Binds one LessonsBean into the item_new_home_class_good row for ITEM_GOOD_CLASS items. convert
 * loads the cover image and fills the lesson count and play count. It then chooses which status
 * badge (tv_free, tv_begin, tv_finish) or price block (ll_price) to show: first by getSellStatus,
 * and for any other sell status by getRuleType and then getIsGroup. Each path ends in
 * setTitleWithTag, which writes the title either as plain text or with a coloured tag in front.
 * The context used for strings and image transforms is inherited from BaseDelegate.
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

public class GoodLessonDelegate extends BaseDelegate {

    /**
     * Returns the view-type key this delegate handles; getLayoutId below supplies the layout
     * inflated for it.
     */
    @Override
    public int getItemViewType() {
        return DelegateSuperBean.ITEM_GOOD_CLASS;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_home_class_good;
    }


    /**
     * Holders are reused between rows, so every branch below sets tv_free, tv_begin, tv_finish and
     * ll_price visibility explicitly. Leaving one out would let a row keep whatever a previous
     * lesson showed.
     */
    @Override
    public void convert(BaseViewHolder helper, DelegateSuperBean item) {
        // Anything that is not a LessonsBean, including null, is skipped and the row is left
        // untouched.
        if (item == null || !(item instanceof LessonsBean)) {
            return;
        }
        //  课程
        final LessonsBean lessonsBean = (LessonsBean) item;

        //   左边图片
        com.bumptech.glide.Glide.with(helper.itemView.getContext()).load(lessonsBean.getCoverImage())
                .placeholder(R.drawable.default_ima_bg_square)
                .error(R.drawable.default_ima_bg_square)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransformation(context, 6)})
                .dontAnimate().into((ImageView) helper.getView(R.id.iv_icon));

        //   课时数
        helper.setText(R.id.tv_class_num, StringUtils.nullToEmpty(context.getString(R.string.lesson_total_num, lessonsBean.getChapterNum() + "")));

        //   播放数
        if (lessonsBean.getPlayNum() > 0) {
            // The play count is shown only when above zero, abbreviated by
            // FormatUtils.abbreviateCount. A count of 0 hides tv_play_num rather than showing
            // zero.
            helper.setGone(R.id.tv_play_num, true);
            helper.setText(R.id.tv_play_num, StringUtils.nullToEmpty(FormatUtils.abbreviateCount(lessonsBean.getPlayNum())));
        } else {
            helper.setGone(R.id.tv_play_num, false);
        }


        //  标题
        int sellStatus = lessonsBean.getSellStatus();
        // Sell statuses 2, 3 and 4 take priority over the sale rule: each shows one badge, hides
        // ll_price and gets a plain title. Status 2 uses tv_begin, while 3 and 4 share tv_finish
        // with lesson_sell_stop or lesson_sell_over text.
        if (sellStatus == 2) {//    待开售
            helper.setGone(R.id.tv_free, false);
            helper.setGone(R.id.tv_begin, true);
            helper.setGone(R.id.tv_finish, false);
            helper.setGone(R.id.ll_price, false);

            setTitleWithTag((TextView) helper.getView(R.id.tv_title), StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()), 0, false);
        } else if (sellStatus == 3) {
            helper.setGone(R.id.tv_free, false);
            helper.setGone(R.id.tv_begin, false);
            helper.setGone(R.id.tv_finish, true);
            helper.setText(R.id.tv_finish, context.getString(R.string.lesson_sell_stop));
            helper.setGone(R.id.ll_price, false);
            setTitleWithTag((TextView) helper.getView(R.id.tv_title), StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()), 0, false);

        } else if (sellStatus == 4) {
            helper.setGone(R.id.tv_free, false);
            helper.setGone(R.id.tv_begin, false);
            helper.setGone(R.id.tv_finish, true);
            helper.setText(R.id.tv_finish, context.getString(R.string.lesson_sell_over));
            helper.setGone(R.id.ll_price, false);
            setTitleWithTag((TextView) helper.getView(R.id.tv_title), StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()), 0, false);
        } else {
            // Any other sell status falls through to the sale rule: 2 shows the tv_free badge, and
            // 3 or any other value shows prices, with getIsGroup() == 1 adding tv_group and the
            // group price.
            int ruleType = lessonsBean.getRuleType();
            if (ruleType == 2) {
                helper.setGone(R.id.tv_free, true);
                helper.setGone(R.id.tv_begin, false);
                helper.setGone(R.id.tv_finish, false);
                helper.setGone(R.id.ll_price, false);
                setTitleWithTag((TextView) helper.getView(R.id.tv_title), StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()), 0, false);
            } else if (ruleType == 3) {
                if (lessonsBean.getIsGroup() == 1) {
                    helper.setGone(R.id.tv_free, false);
                    helper.setGone(R.id.tv_begin, false);
                    helper.setGone(R.id.tv_finish, false);
                    helper.setGone(R.id.ll_price, true);
                    helper.setGone(R.id.tv_group, true);
                    helper.setGone(R.id.tv_price2, true);
                    // The original price is written into tv_price2 and struck through; whether it
                    // stays visible is decided only after tv_price1 is known, below.
                    helper.setText(R.id.tv_price2, FormatUtils.formatNumber(StringUtils.nullToEmpty(lessonsBean.getRmboriginalPrice())));
                    ((TextView) helper.getView(R.id.tv_price2)).getPaint().setStrikeThruText(true);
                    // formatClamped receives the sell, original and group prices; its result is
                    // both displayed and parsed back for the comparison below.
                    String priceFormat = StringUtils.nullToEmpty(UiUtils.formatClamped(lessonsBean.getRmbsellPrice(), lessonsBean.getRmboriginalPrice(), lessonsBean.getRmbgroupPrice()));
                    helper.setText(R.id.tv_price1, priceFormat);

                    double priceFormatNumber = StringUtils.toNumber(priceFormat);
                    double rawPriceNumber = StringUtils.toNumber(lessonsBean.getRmboriginalPrice());
                    // The struck-through original is kept only when the shown price differs
                    // numerically. For example, a shown "99" against an original "199" gives 99 !=
                    // 199 and tv_price2 stays visible, while "199" against "199" hides it.
                    helper.setGone(R.id.tv_price2, priceFormatNumber != rawPriceNumber);
                } else {
                    helper.setGone(R.id.tv_free, false);
                    helper.setGone(R.id.tv_begin, false);
                    helper.setGone(R.id.tv_finish, false);
                    helper.setGone(R.id.ll_price, true);
                    helper.setGone(R.id.tv_group, false);
                    helper.setGone(R.id.tv_price2, true);
                    helper.setText(R.id.tv_price2, FormatUtils.formatNumber(StringUtils.nullToEmpty(lessonsBean.getRmboriginalPrice())));
                    ((TextView) helper.getView(R.id.tv_price2)).getPaint().setStrikeThruText(true);
                    // Non-group pricing passes only the sell and original prices to formatCapped,
                    // and tv_group is hidden.
                    String priceFormat = StringUtils.nullToEmpty(UiUtils.formatCapped(lessonsBean.getRmbsellPrice(), lessonsBean.getRmboriginalPrice()));
                    helper.setText(R.id.tv_price1, priceFormat);

                    double priceFormatNumber = StringUtils.toNumber(priceFormat);
                    double rawPriceNumber = StringUtils.toNumber(lessonsBean.getRmboriginalPrice());
                    helper.setGone(R.id.tv_price2, priceFormatNumber != rawPriceNumber);

                }
                // Under rule 3, both group and non-group lessons get the lesson_free_limit_time
                // tag before the title (type 1, isClick true).
                setTitleWithTag((TextView) helper.getView(R.id.tv_title), StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()), 1, true);
            } else {
                if (lessonsBean.getIsGroup() == 1) {
                    helper.setGone(R.id.tv_free, false);
                    helper.setGone(R.id.tv_begin, false);
                    helper.setGone(R.id.tv_finish, false);
                    helper.setGone(R.id.ll_price, true);
                    helper.setGone(R.id.tv_group, true);
                    helper.setGone(R.id.tv_price2, true);
                    helper.setText(R.id.tv_price2, FormatUtils.formatNumber(StringUtils.nullToEmpty(lessonsBean.getRmboriginalPrice())));
                    ((TextView) helper.getView(R.id.tv_price2)).getPaint().setStrikeThruText(true);

                    String priceFormat = StringUtils.nullToEmpty(UiUtils.formatClamped(lessonsBean.getRmbsellPrice(), lessonsBean.getRmboriginalPrice(), lessonsBean.getRmbgroupPrice()));
                    helper.setText(R.id.tv_price1, priceFormat);

                    double priceFormatNumber = StringUtils.toNumber(priceFormat);
                    double rawPriceNumber = StringUtils.toNumber(lessonsBean.getRmboriginalPrice());

                    helper.setGone(R.id.tv_price2, priceFormatNumber != rawPriceNumber);
                    // Because isClick is false, type 2 has no effect here: setTitleWithTag writes
                    // the plain title with no group tag.
                    setTitleWithTag((TextView) helper.getView(R.id.tv_title), StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()), 2, false);
                } else {
                    helper.setGone(R.id.tv_free, false);
                    helper.setGone(R.id.tv_begin, false);
                    helper.setGone(R.id.tv_finish, false);
                    helper.setGone(R.id.ll_price, true);
                    helper.setGone(R.id.tv_group, false);
                    // Non-group lessons under the remaining rules show only tv_price1; the
                    // original-price view is hidden and not filled.
                    helper.setGone(R.id.tv_price2, false);
                    helper.setText(R.id.tv_price1, StringUtils.nullToEmpty(UiUtils.formatCapped(lessonsBean.getRmbsellPrice(), lessonsBean.getRmboriginalPrice())));
                    setTitleWithTag((TextView) helper.getView(R.id.tv_title), StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()), 0, false);
                }
            }


        }


    }


    //  在标题前拼接标签，标签部分着色
    private void setTitleWithTag(TextView textView, String title, int type, boolean isClick) {
        // A tag is built only for a non-empty title with isClick true. An empty title, or any call
        // with isClick false, is written as plain text through nullToEmpty and type is ignored.
        if (!TextUtils.isEmpty(title)) {
            if (isClick) {
                String tag = "";
                // Types 1 and 2 each pick a tag string; any other type leaves tag empty, so only
                // the title shows.
                if (type == 1) {
                    tag = context.getString(R.string.lesson_free_limit_time);
                } else if (type == 2) {
                    tag = context.getString(R.string.lesson_go_group_title);
                }
                SpannableString ss = new SpannableString(tag + title);
                // The span covers only the tag. For a 4-character tag and the title "Verbs", the
                // text is 9 characters and indices 0 to 4 are coloured. With an empty tag the span
                // is 0 to 0 and colours nothing.
                int tagLength = TextUtils.isEmpty(tag) ? 0 : tag.length();
                ss.setSpan(new ClickableSpan() {
                    // Overriding updateDrawState without calling super paints the tag opaque
                    // 0xFF111111 and skips the default link colour and underline.
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(0xFF111111);
                    }

                    @Override
                    public void onClick(View widget) {

                    }
                }, 0, tagLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // LinkMovementMethod is what routes touches to ClickableSpans; without it the span
                // would only be drawn and never receive taps.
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
