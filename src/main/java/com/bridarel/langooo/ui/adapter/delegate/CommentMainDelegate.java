/*
 * Binds a top-level comment (CommentCommonBean) into item_svideo_comment_main: author, text,
 * relative time, recommend badge, circular avatar, like count and state, an optional picture, and
 * the comment's replies in a nested list. Each bind builds a new CommentCommonAdapter over a copy
 * of the replies. Long-pressing a reply's text posts an EventMsgBean on the default EventBus. Taps
 * on reply, like and avatar views, and long-presses on the main text, are registered as child
 * listeners, so the outer adapter's handlers receive them with this row's position.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.activity.PhotoPreActivity;
import com.bridarel.langooo.ui.adapter.delegate_adapter.CommentCommonAdapter;
import com.bridarel.langooo.ui.bean.CommentCommonBean;
import com.bridarel.langooo.ui.bean.CommentCommonReplyBean;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.ScreenUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo_lib.bean.PhotoBean;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 两级评论 主评论
 */
public class CommentMainDelegate extends BaseDelegate {


    @Override
    public void convert(BaseViewHolder holder, DelegateSuperBean item) {
        if (item == null) {
            return;
        }
        if (!(item instanceof CommentCommonBean)) {
            return;
        }
        final CommentCommonBean commentMain = (CommentCommonBean) item;
        // setVisible uses INVISIBLE rather than GONE, so the badge keeps its space. The badge
        // appears only when getIsRecommod() is exactly 1.
        holder.setVisible(R.id.iv_recommend,commentMain.getIsRecommod()==1);
        holder.setText(R.id.tv_title, StringUtils.nullToEmpty(commentMain.getFromUserNickName()))
                .setText(R.id.tv_comment, StringUtils.nullToEmpty(commentMain.getContent()))
                .setText(R.id.tv_time, FormatUtils.formatTimeAgo("" + commentMain.getDateTime()))
                .addOnClickListener(R.id.tv_reply)////回复
                .addOnClickListener(R.id.ll_prise)////点赞
                .addOnClickListener(R.id.civ_icon);///////头像

        ImageView avatar = (ImageView) holder.getView(R.id.civ_icon);
        // asBitmap plus a custom BitmapImageViewTarget lets setResource wrap the decoded bitmap in
        // a RoundedBitmapDrawable with setCircular(true). As a result, the loaded avatar is drawn
        // as a circle.
        com.bumptech.glide.Glide.with(holder.itemView.getContext()).load(commentMain.getFromUserHeadImg())
                .asBitmap().centerCrop().placeholder(R.drawable.head_default_green)
                .error(R.drawable.head_default_green)
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(avatar) {
                    @Override
                    protected void setResource(final Bitmap bitmap) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(holder.itemView.getResources(),
                                        bitmap);
                        circularBitmapDrawable.setCircular(true);
                        avatar.setImageDrawable(circularBitmapDrawable);
                    }
                });

        // The praise count is parsed with StringUtils.toInt. When it is 0, the label is made
        // INVISIBLE but its text is still rewritten. For example, "1200" shows the label with
        // abbreviateCount's form of 1200.
        int num = StringUtils.toInt(commentMain.getPraiseNum());
        if (num == 0) {
            holder.setVisible(R.id.tv_prise_number,false);
            holder.setText(R.id.tv_prise_number, FormatUtils.abbreviateCount(num));
        } else {
            holder.setVisible(R.id.tv_prise_number,true);
            holder.setText(R.id.tv_prise_number, FormatUtils.abbreviateCount(num));
        }
        // Only 0 and 1 change the icon. Any other value leaves the icon from the row's previous
        // bind.
        int isp = StringUtils.toInt(commentMain.getIsPrise());
        if (isp == 0) {/////0 未点赞
            holder.setImageResource(R.id.iv_prise, R.drawable.short_video_comment_like_no);
        } else if (isp == 1) {////1 已点赞
            holder.setImageResource(R.id.iv_prise, R.drawable.short_video_comment_like);
        }
        getDelegateList().indexOf(commentMain);

        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // A new LinearLayoutManager is set on every bind. Focus is turned off on the nested list
        // so it does not take focus inside the outer list.
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        // The adapter gets its own copy of the replies in the same order. The long-click handler
        // below indexes the original list by the copy's position.
        List responeList = new ArrayList<>();
        final List commentCommonBeanList = commentMain.getCommentReplys();//////所有的子评论
        if (commentCommonBeanList != null && !commentCommonBeanList.isEmpty()) {
            responeList.addAll(commentCommonBeanList);
            CommentCommonAdapter commentCommonAdapter = new CommentCommonAdapter(responeList);
            commentCommonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (SessionHelper.getUserId() == 0) {
                        return;
                    }
                }
            });
            // A long press on a reply's tv_comment casts that reply to CommentCommonReplyBean. It
            // then posts code 1163 with the reply id, and the sender id carried in setIndex.
            // Returning false leaves the long click unconsumed.
            commentCommonAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
                @Override
                public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.tv_comment) {
                        final CommentCommonReplyBean responeInfo = (CommentCommonReplyBean) commentCommonBeanList.get(position);
                        if (responeInfo != null) {
                            EventMsgBean bean = new EventMsgBean();
                            bean.setCode(1163);
                            bean.setId(responeInfo.getId());//id
                            bean.setIndex(responeInfo.getFromUid());//fromId
                            EventBus.getDefault().post(bean);////发送事件
                        }
                    }
                    return false;
                }
            });
            // bindToRecyclerView attaches the adapter to the nested list before the refresh and
            // the visibility change.
            commentCommonAdapter.bindToRecyclerView(recyclerView);
            commentCommonAdapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            // With null or no replies, the nested list is GONE and no adapter is built for this
            // bind.
            recyclerView.setVisibility(View.GONE);
        }
        holder.addOnLongClickListener(R.id.tv_comment);
        final String contentRes = commentMain.getContentRes();
        ImageView ivPic = holder.getView(R.id.iv_comment_pic);///图片
        // A non-empty contentRes shows a 170dp square, center-cropped picture. Tapping it opens
        // PhotoPreActivity with a one-photo list starting at index 0. Otherwise the picture view
        // is GONE.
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
        return R.layout.item_svideo_comment_main;
    }


    @Override
    public int getItemViewType() {
        return DelegateSuperBean.ITEM_TYPE_COMMENT_MAIN;
    }


}
