/*
 * Renders one reply (CommentCommonReplyBean) as a single styled line in tv_comment, plus its
 * relative time and an optional picture. replyType 1, or replyType 2 with equal sender and
 * receiver ids, gives "name:content" with the name and colon colored. replyType 2 with different
 * ids gives "from回复to:content" with both names colored. Any other replyType leaves tv_comment's
 * text as it was. The ClickableSpans override updateDrawState without calling super, so they drop
 * the default link color and underline and draw only the fixed color.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.activity.PhotoPreActivity;
import com.bridarel.langooo.ui.bean.CommentCommonReplyBean;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.utils.ScreenUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo_lib.bean.PhotoBean;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 两级评论 子评论
 */
public class CommentReplyDelegate extends BaseDelegate {
    @Override
    public void convert(BaseViewHolder holder, DelegateSuperBean item) {
        if (item == null) {
            return;
        }
        if (!(item instanceof CommentCommonReplyBean)) {
            return;
        }
        final CommentCommonReplyBean commentItem = (CommentCommonReplyBean) item;
        final TextView contentView = holder.getView(R.id.tv_comment);
        // Both ids go through StringUtils.toInt, so they are compared as ints, not as strings.
        int fromUid = StringUtils.toInt(commentItem.getFromUid());//来自id
        int toUid = StringUtils.toInt(commentItem.getToUid());////去id
        int replyType = StringUtils.toInt(commentItem.getReplyType());//1=一级评论  2=二级评论
        // Without LinkMovementMethod, the ClickableSpans in this text would not receive taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        if (replyType == 1) {
            ///一级评论
            CharSequence pp = commentItem.getFromUserNickName() + ":" + commentItem.getContent();
            SpannableString ss = new SpannableString(pp);
            Long start = 0l;
            Long end = 1l;
            commentItem.getFromUid();
            if (!TextUtils.isEmpty(commentItem.getFromUserNickName())) {
                // The span covers the nickname plus the colon. For example, "Ann" gives "Ann:hi"
                // with span [0,4), covering "Ann:". An empty or null name leaves end at 1, so only
                // the first character is colored.
                end = Long.valueOf(commentItem.getFromUserNickName().length() + 1);
            }
            ClickableSpan myClickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {//重写updateDrawState方法,我们可以去除超链接的下划线或者改变其颜色
                    ds.setColor(-16745729);
                }

                @Override
                public void onClick(View widget) {

                }
            };
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either
            // edge.
            ss.setSpan(myClickableSpan, start.intValue(), end.intValue(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setText(ss);
        } else if (replyType == 2) {
            ///二级评论
            if (fromUid == toUid) {
                CharSequence pp = commentItem.getFromUserNickName() + ":" + commentItem.getContent();
                SpannableString ss = new SpannableString(pp);
                Long start = 0l;
                Long end = 1l;
                commentItem.getFromUid();
                if (!TextUtils.isEmpty(commentItem.getFromUserNickName())) {
                    end = Long.valueOf(commentItem.getFromUserNickName().length() + 1);
                }
                ClickableSpan myClickableSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {//重写updateDrawState方法,我们可以去除超链接的下划线或者改变其颜色
                        ds.setColor(-16745729);
                    }

                    @Override
                    public void onClick(View widget) {

                    }
                };
                ss.setSpan(myClickableSpan, start.intValue(), end.intValue(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentView.setText(ss);
            } else {
                // The "回复" separator is two characters long, hence toStart = end + 2. toEnd adds
                // the receiver's name length plus 3, so the colon is also colored. For "Ann" and
                // "Bo": "Ann回复Bo:hi" gives the sender span [0,3) "Ann" and the receiver span [5,8)
                // "Bo:". Here the sender span does not include a colon.
                CharSequence pp = commentItem.getFromUserNickName() + "回复" + commentItem.getToUserNickName() + ":" + commentItem.getContent();
                SpannableString ss = new SpannableString(pp);
                Long start = 0l;
                Long end = 0l;
                commentItem.getFromUid();
                commentItem.getToUid();
                if (!TextUtils.isEmpty(commentItem.getFromUserNickName())) {
                    end = Long.valueOf(commentItem.getFromUserNickName().length());
                }
                Long toStart = end + 2;
                Long toEnd = end + 3;

                // If the receiver's name is empty, toEnd stays end + 3, coloring the single
                // character after the separator.
                if (!TextUtils.isEmpty(commentItem.getToUserNickName())) {

                    toEnd = end + commentItem.getToUserNickName().length() + 3;
                }

                ClickableSpan myClickableSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {//重写updateDrawState方法,我们可以去除超链接的下划线或者改变其颜色
                        ds.setColor(-16745729);
                    }

                    @Override
                    public void onClick(View widget) {

                    }
                };
                ss.setSpan(myClickableSpan, start.intValue(), end.intValue(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ClickableSpan toUserSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {//重写updateDrawState方法,我们可以去除超链接的下划线或者改变其颜色
                        ds.setColor(-16745729);
                    }

                    @Override
                    public void onClick(View widget) {

                    }
                };
                ss.setSpan(toUserSpan, toStart.intValue(), toEnd.intValue(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                contentView.setText(ss);
            }
        }

        TextView time = holder.getView(R.id.tv_time);
        time.setText(FormatUtils.formatTimeAgo("" + commentItem.getDateTime()));
        // Long-presses on the reply text go to the owning adapter's child long-click listener.
        holder.addOnLongClickListener(R.id.tv_comment);///长按监听事件

        final String contentRes = commentItem.getContentRes();
        ImageView ivPic = holder.getView(R.id.iv_comment_pic);///图片
        // The picture handling matches the main comment: a 170dp center-cropped square, with a tap
        // opening PhotoPreActivity on a one-photo list.
        if (!TextUtils.isEmpty(contentRes)) {//////有图片
            ivPic.setVisibility(View.VISIBLE);/////图片显示
            com.bumptech.glide.Glide.with(holder.itemView.getContext())///显示图片
                    .load(contentRes)
                    .asBitmap()
                    .override(ScreenUtils.dpToPx(context, 170), ScreenUtils.dpToPx(context, 170))
                    .centerCrop()
                    .placeholder(R.drawable.default_ima_bg_square)
                    .error(R.drawable.default_ima_bg_square)
                    .into(ivPic);
            ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<PhotoBean> photos = new ArrayList<>();
                    photos.add(new PhotoBean(contentRes));
                    PhotoPreActivity.start(context, 0, photos);
                }
            });
        } else {
            ivPic.setVisibility(View.GONE);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_svideo_comment_other;
    }

    @Override
    public int getItemViewType() {
        return DelegateSuperBean.ITEM_TYPE_COMMENT_REPLAY;
    }

}
