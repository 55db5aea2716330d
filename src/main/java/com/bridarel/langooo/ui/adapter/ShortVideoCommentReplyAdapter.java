/*
 * Shows each reply under a comment as one line of styled text plus a relative time. The text
 * format is chosen from the reply type and from whether the sender and recipient ids match. User
 * names in the text carry ClickableSpans that color them. A long-press on the text goes to the
 * item-child long-click listener, which ShortVideoCommentAdatper uses to ask its host to confirm a
 * delete.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.ShortVideoCommentReplyBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.List;

public class ShortVideoCommentReplyAdapter extends BaseQuickAdapter<ShortVideoCommentReplyBean, BaseViewHolder> {

    public ShortVideoCommentReplyAdapter(@Nullable List<ShortVideoCommentReplyBean> data) {
        // Every reply row uses this single layout.
        super(R.layout.item_svideo_comment_other, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortVideoCommentReplyBean item) {
        bindReply(helper, item);
    }

    protected void bindReply(BaseViewHolder helper, ShortVideoCommentReplyBean bean) {
        if (bean != null) {
            bindReplyContent(helper, bean);

            TextView tv_time = helper.getView(R.id.tv_time);
            tv_time.setText(FormatUtils.formatTimeAgo(bean.getDateTime()));

            // The owning adapter turns this long-press into a delete request for the reply.
            helper.addOnLongClickListener(R.id.tv_comment);
        }
    }

    private void bindReplyContent(BaseViewHolder helper, ShortVideoCommentReplyBean bean) {
        TextView textView = helper.getView(R.id.tv_comment);

        //回复数据
        int fromUid = StringUtils.toInt(bean.getFromUid());//楼中楼评论者
        int toUid = StringUtils.toInt(bean.getToUid());//作者
        // The ids and the reply type come as strings and are converted to int so they can be
        // compared.
        int replyType = StringUtils.toInt(bean.getReplyType());//回复类型，1回复作者，2 回复其他人

        // Without LinkMovementMethod the TextView does not send touches to ClickableSpans, so the
        // name spans could not be tapped.
        textView.setMovementMethod(LinkMovementMethod.getInstance());//不设置 没有点击事件

        String content = bean.getContent();
        // Trims surrounding whitespace. Null or empty content is kept as it is.
        if (!TextUtils.isEmpty(content)) {
            content = content.trim();
        }

        // Reply to the author: the text is "name:content", and the span ends at nameLength + 1 so
        // it also covers the colon ("Ann:hi" gets a span from 0 to 4, "Ann:"). A reply type other
        // than 1 or 2 leaves the text view unchanged.
        if (replyType == 1) {
            String contentStr = bean.getFromUserName() + ":" + content;
            SpannableString spannableString = new SpannableString(contentStr);

            bean.getFromUid();
            int nameLength = 0;
            if (!TextUtils.isEmpty(bean.getFromUserName())) {
                nameLength = bean.getFromUserName().length();
            }
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    // Overriding updateDrawState without calling super sets only the color, so the
                    // name is not underlined the way a default link would be.
                    ds.setColor(0xff007aff);
                }

                @Override
                public void onClick(View widget) {
                }
            }, 0, nameLength + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//昵称可以点击

            textView.setText(spannableString);
        } else if (replyType == 2) {
            // A type 2 reply whose sender and recipient ids match is shown in the same format as a
            // reply to the author.
            if (fromUid == toUid) {//楼中楼 回复楼层
                String contentStr = bean.getFromUserName() + ":" + content;
                SpannableString spannableString = new SpannableString(contentStr);

                bean.getFromUid();
                int nameLength = 0;
                if (!TextUtils.isEmpty(bean.getFromUserName())) {
                    nameLength = bean.getFromUserName().length();
                }
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(0xff007aff);
                    }

                    @Override
                    public void onClick(View widget) {
                    }
                }, 0, nameLength + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//昵称可以点击

                textView.setText(spannableString);
            } else {
                // Otherwise the text is "from回复to:content", and the sender and the recipient each
                // get a span.
                String contentStr = bean.getFromUserName() + "回复" + bean.getToUserName() + ":" + content;
                SpannableString spannableString = new SpannableString(contentStr);

                bean.getFromUid();
                bean.getToUid();
                int nameLength = 0;
                int otherLength = 0;
                if (!TextUtils.isEmpty(bean.getFromUserName())) {
                    nameLength = bean.getFromUserName().length();
                }
                if (!TextUtils.isEmpty(bean.getToUserName())) {
                    otherLength = bean.getToUserName().length();
                }
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(0xff007aff);
                    }

                    @Override
                    public void onClick(View widget) {
                    }
                }, 0, nameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//昵称可以点击

                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(0xff007aff);
                    }

                    @Override
                    public void onClick(View widget) {
                    }
                };
                // The second span skips the two-character connector and covers the recipient name
                // plus the colon. For from "Ann" and to "Bo", "Ann回复Bo:hi" gets spans from 0 to 3
                // ("Ann") and from 5 to 8 ("Bo:").
                spannableString.setSpan(clickableSpan, nameLength + 2, nameLength + 3 + otherLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableString);
            }
        }
    }
}
