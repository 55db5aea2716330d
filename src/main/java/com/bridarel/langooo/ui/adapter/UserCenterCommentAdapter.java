/*
 * Binds user-centre comment rows, each showing a circular avatar, name, content, formatted date,
 * reply count and an optional nested list of replies. Every bind builds a new CommentReplyAdapter
 * on the row's own RecyclerView. viewMode (1 unless the three-argument constructor sets it)
 * controls whether the duration label and reply count show. Avatar, reply count, the reply
 * container and its list are registered as child clicks for the host listener.
 */
package com.bridarel.langooo.ui.adapter;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.UcCommentsBean;
import com.bridarel.langooo.ui.bean.UcCommentsReplyBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.List;

/**
 * @描述 用户中心评论列表adapter，
 */
public class UserCenterCommentAdapter extends BaseQuickAdapter<UcCommentsBean, BaseViewHolder> {
    /**
     * 显示模式，默认为1
     */
    private int viewMode = 1;

    /**
     * This constructor leaves viewMode at its default of 1.
     */
    public UserCenterCommentAdapter(int layoutId, @Nullable List data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UcCommentsBean item) {
        bindComment(helper, item);
    }

    public UserCenterCommentAdapter(int layoutId, List<UcCommentsBean> data, int viewModel) {
        super(layoutId, data);
        this.viewMode = viewModel;
    }

    /**
     * 绑定通用的评论view
     */
    protected void bindComment(final BaseViewHolder baseViewHolder, final UcCommentsBean item) {
        if (item != null) {
            ImageView mCommentHead = baseViewHolder.getView(R.id.img_comments_head);
            RelativeLayout mRelativeLayout = baseViewHolder.getView(R.id.rl_rc);
            Glide.with(mContext).load(StringUtils.nullToEmpty(item.getFromUserHeadImg()))
                    .asBitmap().placeholder(R.drawable.head_default_pinklight)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(mCommentHead) {
                        @Override
                        protected void setResource(Bitmap bitmap) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory
                                            .create(mContext.getResources(), bitmap);
                            circularBitmapDrawable.setCircular(true);
                            view.setImageDrawable(circularBitmapDrawable);

                        }
                    });
            List<UcCommentsReplyBean> replys = item.getCommentReplys();
            // With a null or empty reply list, the whole reply container is removed and no nested
            // adapter is built.
            if (replys == null || replys.isEmpty()) {
                mRelativeLayout.setVisibility(View.GONE);

            } else {
                mRelativeLayout.setVisibility(View.VISIBLE);
                RecyclerView mRecyclerView = baseViewHolder.getView(R.id.recyclerView);
                // A fresh adapter and layout manager are created on every bind, because recycled
                // rows reuse the same RecyclerView for a different comment.
                CommentReplyAdapter mAdapter = new CommentReplyAdapter(R.layout.item_comments_reply, replys);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mAdapter.bindToRecyclerView(mRecyclerView);
                mAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // A tap on any reply is forwarded as a click on rl_rc. Since rl_rc is
                        // registered as a child click just below, the host sees every reply tap as
                        // a tap on the reply container.
                        baseViewHolder.getView(R.id.rl_rc).performClick();
                    }
                });
                baseViewHolder.addOnClickListener(R.id.rl_rc).addOnClickListener(R.id.recyclerView);
            }
            // setGone(id, true) means visible here, so the duration label exists only in mode 1.
            // The topic-type check below can still make it invisible.
            baseViewHolder.setGone(R.id.tv_comments_timelength, viewMode == 1);
            baseViewHolder.setText(R.id.tv_comments_name, StringUtils.nullToEmpty(item.getFromUserNickName()))
                    .setText(R.id.tv_comments_content, StringUtils.nullToEmpty(item.getContent()))
                    .setText(R.id.tv_comments_date, StringUtils.nullToEmpty(FormatUtils.formatDate(StringUtils.nullToEmpty(item.getDateTime()))))
                    .setText(R.id.tv_comments_num, mContext.getString(R.string.comments_item_reply, StringUtils.nullToEmpty(item.getReplyNum())));
            // Mode 3 always hides the reply count. Other modes show it only when the count
            // converts to a nonzero int, so "0" hides it and "4" shows it.
            if (viewMode == 3) {
                baseViewHolder.setGone(R.id.tv_comments_num, false);
            } else {
                baseViewHolder.setGone(R.id.tv_comments_num, StringUtils.toInt(item.getReplyNum()) != 0);
            }
            baseViewHolder.addOnClickListener(R.id.tv_comments_num)
                    .addOnClickListener(R.id.img_comments_head);
            if (item.getTopicType() == 7) {
                baseViewHolder.setVisible(R.id.tv_comments_timelength, false);
            } else {
                if (viewMode == 1) {
                    baseViewHolder.setVisible(R.id.tv_comments_timelength, true);
                }
                baseViewHolder.setText(R.id.tv_comments_timelength, mContext.getString(R.string.lineline_time_length) + StringUtils.nullToEmpty(item.getDurTimeformate()));
            }
        }
    }
}
