/*
 * Binds short-video comments into rows of a comment dialog. Each row shows the author, the text, a
 * relative time, a circular avatar, a like count and a like icon, and nests its own list of
 * replies. Taps on the reply, like and avatar views are registered as child clicks for the host to
 * handle. Taps and long presses on nested replies call the dialog fragment directly, passing the
 * comment's position and the reply's position.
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

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.ShortVideoCommentBean;
import com.bridarel.langooo.ui.bean.ShortVideoCommentReplyBean;
import com.bridarel.langooo.ui.dialogfm.ShortVideoCommentDialogFragment;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.List;

public class StudyVideoCommentAdatper extends BaseQuickAdapter<ShortVideoCommentBean, BaseViewHolder> {


    /**
     * Dialog that receives reply and delete requests from nested reply rows; when it is null,
     * those requests are dropped silently.
     */
    private ShortVideoCommentDialogFragment fragment;

    public StudyVideoCommentAdatper(int layoutResId, @Nullable List<ShortVideoCommentBean> data, ShortVideoCommentDialogFragment fragment) {
        super(layoutResId, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShortVideoCommentBean item) {
        bindComment(holder, item);
    }


    protected void bindComment(BaseViewHolder holder, final ShortVideoCommentBean item) {
        if (item != null) {
            // Null names and contents show as empty text. The three ids registered here reach
            // whatever child click listener the host sets on this adapter, not a listener inside
            // this class.
            holder.setText(R.id.tv_title, StringUtils.nullToEmpty(item.getFromUserName()))
                    .setText(R.id.tv_comment, StringUtils.nullToEmpty(item.getContent()))
                    .setText(R.id.tv_time, FormatUtils.formatTimeAgo(item.getDateTime()))
                    .addOnClickListener(R.id.tv_reply)
                    .addOnClickListener(R.id.ll_prise)
                    .addOnClickListener(R.id.civ_icon);
            final ImageView avatar = (ImageView) holder.getView(R.id.civ_icon);
            Glide.with(holder.itemView.getContext()).load(item.getFromUserHeadImg()).asBitmap().centerCrop()
                    .placeholder(R.drawable.head_default_green).error(R.drawable.head_default_green)
                    .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(avatar) {
                        @Override
                        protected void setResource(Bitmap bitmap) {
                            // Overriding setResource makes the decoded bitmap display as a
                            // circular RoundedBitmapDrawable instead of a plain square bitmap; the
                            // placeholder and error drawables are not rounded by this path.
                            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(holder.itemView.getResources(), bitmap);
                            drawable.setCircular(true);
                            avatar.setImageDrawable(drawable);
                        }
                    });

            // A count of 0 hides the count view but still sets its text, so the view holds a
            // current value whenever another bind makes it visible again.
            int praiseNumber = StringUtils.toInt(item.getPriseNum());
            if (praiseNumber == 0) {
                holder.setVisible(R.id.tv_prise_number, false);
                holder.setText(R.id.tv_prise_number, FormatUtils.abbreviateCount(praiseNumber));
            } else {
                holder.setVisible(R.id.tv_prise_number, true);
                holder.setText(R.id.tv_prise_number, FormatUtils.abbreviateCount(praiseNumber));
            }
            int praised = StringUtils.toInt(item.getIsPrise());
            // Only 0 and 1 set an icon; any other value leaves the icon from the previous item
            // this recycled row showed.
            if (praised == 0) {
                holder.setImageResource(R.id.iv_prise, R.drawable.short_video_comment_like_no);
            } else if (praised == 1) {
                holder.setImageResource(R.id.iv_prise, R.drawable.short_video_comment_like);
            }
            // Found with indexOf, so it is the first entry equal to item. The listeners below
            // capture this value at bind time and report it to the fragment unchanged.
            final int position = getData().indexOf(item);

            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
            // A new layout manager and a new reply adapter are created on every bind of the row,
            // replacing the previous ones.
            recyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
            List<ShortVideoCommentReplyBean> data = item.getVedioCommentReplyList();
            if (data != null && !data.isEmpty()) {
                ShortVideoCommentReplyAdapter adapter = new ShortVideoCommentReplyAdapter(data);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int replyPosition) {
                        long userId = SessionHelper.getUserId();
                        // A user id of 0 stops the tap before the reply input is opened.
                        if (userId == 0) {
                            return;
                        }
                        if (fragment != null) {
                            fragment.showReplyInput(position, replyPosition);
                        }

                    }
                });
                adapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
                    @Override
                    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int replyPosition) {
                        int id = view.getId();
                        // Only long presses on a reply's comment text ask for deletion, passing 2
                        // together with the comment and reply positions. Returning false leaves
                        // the event unconsumed.
                        if (id == R.id.tv_comment) {
                            if (fragment != null) {
                                fragment.confirmDelete(2, position, replyPosition);
                            }
                        }
                        return false;
                    }
                });
                // Attaching the adapter shows the replies; the notify call then refreshes them
                // with the list just passed in.
                adapter.bindToRecyclerView(recyclerView);
                adapter.notifyDataSetChanged();
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                // GONE removes the reply area entirely, so comments without replies take no extra
                // height.
                recyclerView.setVisibility(View.GONE);
            }
            // Registers long presses on the comment text for the host's child long-click listener.
            holder.addOnLongClickListener(R.id.tv_comment);
        }
    }


}
