/*
 * Binds a course detail list that mixes three row kinds: an author card, a comments header and
 * single comments, each tied to its own layout in the constructor. The base adapter calls convert
 * for every row, and convert hands off to bindItem. bindItem downcasts the row to the bean class
 * its type needs and calls one bind method. Author and comment avatars are loaded with Glide and
 * redrawn as circles. Taps on several child views are only registered here as child clicks, so the
 * listener set on the adapter decides what they do.
 */
package com.bridarel.langooo.ui.adapter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.application.MyApplication;
import com.bridarel.langooo.ui.bean.CourseCommentBean;
import com.bridarel.langooo.ui.bean.CourseOutlineDetailBean;
import com.bridarel.langooo.ui.bean.CourseSuperBean;
import com.bridarel.langooo.views.SimpleRatingBar;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.List;

/**
 * 课程评论列表adapter
 */
public class CourseDetailsCommentsListAdapter extends BaseMultiItemQuickAdapter {


    /**
     * The three type constants decide both which layout a row inflates and which branch of
     * bindItem binds it.
     */
    public CourseDetailsCommentsListAdapter(@Nullable List data) {
        super(data);
        addItemType(CourseSuperBean.ITEM_TYPE_COMMENT, R.layout.item_course_comments);
        addItemType(CourseSuperBean.ITEM_TYPE_USER, R.layout.item_svideo_user);
        addItemType(CourseSuperBean.ITEM_TYPE_COMMENT_TITLE, R.layout.item_svideo_comment_edit);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (CourseSuperBean) item);
    }

    protected void bindItem(BaseViewHolder holder, CourseSuperBean item) {
        if (item == null) {
            return;
        }
        // Each cast gives null when the class does not match, so a row whose type disagrees with
        // its bean class reaches a bind method that returns early and leaves the recycled views as
        // they were.
        CourseOutlineDetailBean outlineDetailBean = item instanceof CourseOutlineDetailBean ? (CourseOutlineDetailBean) item : null;
        CourseCommentBean commentBean = item instanceof CourseCommentBean ? (CourseCommentBean) item : null;

        // A type outside these three cases binds nothing.
        switch (item.getItemType()) {
            case CourseSuperBean.ITEM_TYPE_USER:
                bindOutlineDetail(holder, outlineDetailBean);
                break;
            case CourseSuperBean.ITEM_TYPE_COMMENT_TITLE:
                bindCommentHeader(holder, commentBean);
                break;
            case CourseSuperBean.ITEM_TYPE_COMMENT:
                bindCommentItem(holder, commentBean);
                break;
        }
    }

    private void bindCommentHeader(BaseViewHolder holder, CourseCommentBean outlineDetailBean) {
        if (outlineDetailBean == null) {
            return;
        }
        holder.setText(R.id.tv1, mContext.getString(R.string.course_comments));
        // The count comes from getPraiseNum and is turned into a string by concatenation before it
        // fills the format argument of short_video_comment_number.
        holder.setText(R.id.tv_comment_number, holder.itemView.getResources().getString(R.string.short_video_comment_number, "" +  outlineDetailBean.getPraiseNum()));
        outlineDetailBean.getStatus();

        holder.setText(R.id.tv_comment_edit, mContext.getString(R.string.write_comments));
        TextView tv = holder.getView(R.id.tv_comment_edit);
        // A color state list is read from the color resource, so any pressed or disabled states
        // that the resource defines are kept.
        tv.setTextColor(holder.itemView.getResources().getColorStateList(R.color.blue_text));

        // Registering the child click sends taps on the write prompt to the child-click listener
        // set on this adapter.
        holder.addOnClickListener(R.id.tv_comment_edit);
    }

    private void bindOutlineDetail(BaseViewHolder holder, CourseOutlineDetailBean outlineDetailBean) {
        if (outlineDetailBean == null) {
            return;
        }
        // With false, setGone hides each view, so these three containers, and ll_tag further down,
        // are hidden on the author card.
        holder.setGone(R.id.ll_collection, false);
        holder.setGone(R.id.ll_transmit, false);
        holder.setGone(R.id.ll_play_num, false);
        final ImageView avatar = holder.getView(R.id.civ_icon);
        // asBitmap makes Glide hand a Bitmap to the target, and setResource wraps it in a circular
        // drawable instead of showing the square image. The default green head is used both while
        // loading and on error.
        Glide.with(holder.itemView.getContext()).load(outlineDetailBean.getHeadImg()).asBitmap().centerCrop().placeholder(R.drawable.head_default_green).error(R.drawable.head_default_green).into(new BitmapImageViewTarget(avatar) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(holder.itemView.getResources(), resource);
                roundedBitmapDrawable.setCircular(true);
                avatar.setImageDrawable(roundedBitmapDrawable);
            }
        });

        final TextView textTitle = (TextView) holder.getView(R.id.tv_title);
        textTitle.setText(outlineDetailBean.getNickName());

        holder.setText(R.id.tv_name, outlineDetailBean.getTitle());

        final TextView textCollection = (TextView) holder.getView(R.id.tv_collection);
        // abbreviateCount turns the raw totals into the short count text shown beside each icon.
        textCollection.setText(FormatUtils.abbreviateCount(outlineDetailBean.getPraiseTotalNum()));

        final TextView textTransmit = (TextView) holder.getView(R.id.tv_transmit);
        textTransmit.setText(FormatUtils.abbreviateCount(outlineDetailBean.getTransmitTotalNum()));

        final int status = outlineDetailBean.getIsPraise();
        final ImageView likeImg = (ImageView) holder.getView(R.id.iv_collection);
        // Only 0 and 1 change the icon; any other value leaves whatever image a recycled row last
        // had.
        if (status == 0) {
            likeImg.setImageResource(R.drawable.short_video_like);
        } else if (1 == status) {
            likeImg.setImageResource(R.drawable.short_video_like_do);
        }

        TextView attentionTv = (TextView) holder.getView(R.id.tv_attention);
        final int type = outlineDetailBean.getIsFollow();
        Resources resources = holder.itemView.getResources();
        // 0 shows the blue follow label with its icon, while 1 and 2 both show the same gray
        // followed label and icon. Other values leave the view as it was.
        if (type == 0) {
            attentionTv.setTextColor(resources.getColor(R.color.blue_text));
            attentionTv.setText(R.string.user_flow);
            Drawable drawable = resources.getDrawable(R.drawable.icon_user_attention);
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // its minimum size first. Without this the icon would have empty bounds and not
            // appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            attentionTv.setCompoundDrawables(drawable, null, null, null);
        } else if (type == 1) {
            attentionTv.setTextColor(resources.getColor(R.color.gray_text));
            attentionTv.setText(R.string.user_flow_has);
            Drawable drawable = resources.getDrawable(R.drawable.icon_user_attention_has);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            attentionTv.setCompoundDrawables(drawable, null, null, null);
        } else if (type == 2) {
            attentionTv.setTextColor(resources.getColor(R.color.gray_text));
            attentionTv.setText(R.string.user_flow_has);
            Drawable drawable = resources.getDrawable(R.drawable.icon_user_attention_has);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            attentionTv.setCompoundDrawables(drawable, null, null, null);
        }

        TextView textDescription = holder.getView(R.id.tv_des);
        // A null or empty description hides the view so it takes no space. Otherwise the view is
        // made visible again, because a recycled row may have hidden it.
        if (TextUtils.isEmpty(outlineDetailBean.getDescribtion())) {
            textDescription.setVisibility(View.GONE);
        } else {
            textDescription.setVisibility(View.VISIBLE);
            textDescription.setText(outlineDetailBean.getDescribtion());
        }

        holder.setGone(R.id.ll_tag, false);

        holder.addOnClickListener(R.id.tv_attention);
        holder.addOnClickListener(R.id.ll_collection);
        holder.addOnClickListener(R.id.ll_transmit);
        holder.addOnClickListener(R.id.civ_icon);

    }


    private void bindCommentItem(BaseViewHolder holder, CourseCommentBean item) {
        if (item == null) {
            return;
        }

        holder.addOnClickListener(R.id.ima_com_head);

        final ImageView avatar = holder.getView(R.id.ima_com_head);
        Glide.with(holder.itemView.getContext()).load(item.getFromUserHeadImg()).asBitmap().centerCrop().placeholder(R.drawable.head_default_green).error(R.drawable.head_default_green).into(new BitmapImageViewTarget(avatar) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(holder.itemView.getResources(), resource);
                roundedBitmapDrawable.setCircular(true);
                avatar.setImageDrawable(roundedBitmapDrawable);
            }
        });

        holder.setText(R.id.tv_com_name, item.getFromUserName());
        // formatDateTime turns the raw getDateTime value into the display text.
        holder.setText(R.id.tv_com_time, FormatUtils.formatDateTime(item.getDateTime()));

        holder.setText(R.id.tv_com_content, item.getContent());

        SimpleRatingBar simpleRatingBar = (SimpleRatingBar) holder.getView(R.id.simpleRatingBar);
        // The score is on a scale twenty times that of the bar, so a score of 90 becomes a rating
        // of 4.5.
        Float score = Float.valueOf(item.getScore());
        score = score / Float.valueOf(20);
        simpleRatingBar.setRating(score);

    }

    /**
     * Rebuilds the tag strip from the comma-separated getLabelName. The container is cleared first
     * so a recycled row does not keep old tags, and then one view is added per piece, so "a,b"
     * yields "#a" and "#b". A null or empty label leaves the strip empty.
     */
    private void bindTags(BaseViewHolder holder, CourseOutlineDetailBean item) {
        LinearLayout tags = holder.getView(R.id.ll_tag);
        tags.removeAllViews();
        String comments = item.getLabelName();
        if (!TextUtils.isEmpty(comments)) {
            String[] stringArray = comments.split(",");
            String tag;
            for (int i = 0; i < stringArray.length; i++) {
                tag = stringArray[i];
                tags.addView(createTagView(tags, tag));
            }

        }
    }

    /**
     * Inflates with the strip as parent but without attaching, so the view gets layout params
     * suited to the LinearLayout and the caller adds it. The inflater is built from the
     * application's base context.
     */
    private View createTagView(LinearLayout tags, String tag) {
        LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance().getBaseContext());
        View v = inflater.inflate(R.layout.item_svideo_tag, tags, false);
        TextView textTag = (TextView) v.findViewById(R.id.tv);
        textTag.setText("#" + tag);

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return v;
    }

}
