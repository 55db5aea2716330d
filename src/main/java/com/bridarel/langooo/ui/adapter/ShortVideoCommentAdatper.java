/*
 * Binds the rows of a short-video detail screen from a mixed list of ShortVideoSuperBean items:
 * the video header, recommended courses, the comment count and comments with their nested replies.
 * Each bean's item type picks both the layout registered in a constructor and the bind method
 * chosen in dispatchItem, and each bind method casts the bean and skips rows whose bean is not the
 * subclass it expects. A comment row builds its own ShortVideoCommentReplyAdapter, and taps and
 * long-presses inside it are forwarded, with the outer and inner positions, to whichever host the
 * constructor received. Other taps are registered as child clicks for the host's own listener.
 */
package com.bridarel.langooo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.application.MyApplication;
import com.bridarel.langooo.ui.activity.CourseDetailsActivity;
import com.bridarel.langooo.ui.activity.ShortVideoDetailActivity;
import com.bridarel.langooo.ui.bean.ShortVideoBean;
import com.bridarel.langooo.ui.bean.ShortVideoCommentBean;
import com.bridarel.langooo.ui.bean.ShortVideoCommentReplyBean;
import com.bridarel.langooo.ui.bean.ShortVideoSuperBean;
import com.bridarel.langooo.ui.bean.TeachCourseBean;
import com.bridarel.langooo.ui.bean.TeachCourseSuperBean;
import com.bridarel.langooo.ui.dialogfm.ShortVideoCommentDialogFragment;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.List;

public class ShortVideoCommentAdatper extends BaseMultiItemQuickAdapter<ShortVideoSuperBean, BaseViewHolder> {
    /**
     * Only one of these two hosts is set, depending on which constructor ran. Reply taps and
     * delete requests go to detailActivity when it is set and otherwise to commentDialog.
     */
    private ShortVideoDetailActivity detailActivity;
    private ShortVideoCommentDialogFragment commentDialog;

    /**
     * Only controls whether the follow button is visible; its text and icon are styled either way.
     * It stays false under the dialog constructor.
     */
    private boolean showAttention;

    public ShortVideoCommentAdatper(List<ShortVideoSuperBean> data, ShortVideoDetailActivity activity, boolean showAttention) {
        super(data);

        this.detailActivity = activity;
        this.showAttention = showAttention;

        // The number returned by each bean's getItemType selects the layout here and the bind
        // method in dispatchItem, so the two must use the same numbers.
        addItemType(1, R.layout.item_svideo_user);//短视频
        addItemType(2, R.layout.item_svideo_record);//讲课音频
        addItemType(3, R.layout.item_svideo_recomment);//推荐课程

        addItemType(4, R.layout.item_svideo_comment_edit);//评论数量
        addItemType(5, R.layout.item_svideo_comment_main);//评论内容
        addItemType(6, R.layout.item_svideo_comment_other);//回复作者或评论者
    }

    public ShortVideoCommentAdatper(List<ShortVideoSuperBean> data, ShortVideoCommentDialogFragment fragment) {
        super(data);

        this.commentDialog = fragment;

        // In dialog mode only comment rows (type 5) have a layout, so the list given here is
        // expected to hold only comment beans of that type.
        addItemType(5, R.layout.item_svideo_comment_main);//评论内容
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortVideoSuperBean item) {
        dispatchItem(helper, item);
    }

    protected void dispatchItem(BaseViewHolder helper, ShortVideoSuperBean bean) {
        switch (bean.getItemType()) {
            case 1:
                //视频条目
                bindVideoItem(helper, bean);
                break;
            case 3:
                //推荐课程
                bindRecommendItem(helper, bean);
                break;
            case 4:
                //评论数量
                bindCommentCount(helper, bean);
                break;
            case 5:
                //具体评论内容
                bindCommentItem(helper, bean);
                break;
            default:
                break;
        }
    }

    private void bindCommentCount(BaseViewHolder helper, ShortVideoSuperBean bean) {
        if (bean instanceof ShortVideoCommentBean) {
            ShortVideoCommentBean content = (ShortVideoCommentBean) bean;
            TextView tv_num = helper.getView(R.id.tv_comment_number);
            // The bean's content field holds the count here; it is passed as the argument of the
            // localized format string.
            tv_num.setText(String.format(helper.itemView.getContext().getResources().getString(R.string.short_video_comment_number), content.getContent()));
            // Taps on the edit field reach the host through the adapter's item-child click
            // listener, not through a listener set in this class.
            helper.addOnClickListener(R.id.tv_comment_edit);
        }
    }

    private void bindCommentItem(final BaseViewHolder helper, ShortVideoSuperBean bean) {
        if (bean instanceof ShortVideoCommentBean) {
            final ShortVideoCommentBean content = (ShortVideoCommentBean) bean;

            TextView tv_name = helper.getView(R.id.tv_title);
            tv_name.setText(content.getFromUserName());

            TextView tv_content = helper.getView(R.id.tv_comment);
            tv_content.setText(content.getContent());

            TextView tv_time = helper.getView(R.id.tv_time);
            tv_time.setText(FormatUtils.formatTimeAgo(content.getDateTime()));

            // Reply, like and avatar taps are all routed to the host's item-child click listener,
            // which tells them apart by view id.
            helper.addOnClickListener(R.id.tv_reply);
            helper.addOnClickListener(R.id.ll_prise);
            helper.addOnClickListener(R.id.civ_icon);

            //头像
            final ImageView headView = helper.getView(R.id.civ_icon);
            //为ImageView设置内容
            Glide
                    .with(helper.itemView.getContext())
                    .load(content.getFromUserHeadImg())

                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.head_default_green)
                    .error(R.drawable.head_default_green).into(new BitmapImageViewTarget(headView) {
                @Override
                protected void setResource(Bitmap bitmap) {
                    // Glide passes the decoded, center-cropped bitmap here, and wrapping it in a
                    // circular RoundedBitmapDrawable makes the avatar round. Placeholder and error
                    // drawables do not go through setResource, so they are shown unrounded.
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(helper.itemView.getResources(), bitmap);
                    circularBitmapDrawable.setCircular(true);
                    headView.setImageDrawable(circularBitmapDrawable);
                }
            });

            //点赞
            int priseNum = content.getPriseNum();
            // A zero like count hides the label. In both branches the abbreviated count is still
            // written into it.
            if (priseNum == 0) {
                helper.setVisible(R.id.tv_prise_number, false);
                helper.setText(R.id.tv_prise_number, FormatUtils.abbreviateCount(priseNum));
            } else {
                helper.setVisible(R.id.tv_prise_number, true);
                helper.setText(R.id.tv_prise_number, FormatUtils.abbreviateCount(priseNum));
            }

            //点赞
            int isPrise = content.getIsPrise();
            // Only 0 and 1 are mapped to icons. Any other value leaves whatever icon the recycled
            // view showed last.
            if (isPrise == 0) {
                helper.setImageResource(R.id.iv_prise, R.drawable.short_video_comment_like_no);
            } else if (isPrise == 1) {
                helper.setImageResource(R.id.iv_prise, R.drawable.short_video_comment_like);
            }

            // Index of this comment in the outer list, captured for the reply callbacks. indexOf
            // compares with equals, so among equal beans it returns the first. With the inner
            // index it names the reply: position 3 and i 0 mean the first reply of the fourth row.
            final int position = getData().indexOf(bean);
            RecyclerView recyclerView = helper.getView(R.id.recyclerView);
            // A new layout manager and a new nested adapter are created on every bind, because the
            // row view may be recycled from a different comment.
            recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
            List<ShortVideoCommentReplyBean> datas = content.getVedioCommentReplyList();
            if (datas != null && !datas.isEmpty()) {
                ShortVideoCommentReplyAdapter adapter = new ShortVideoCommentReplyAdapter(datas);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                        //进行评论/回复编辑
                        final int listCommentId = SessionHelper.getUserId();
                        // A user id of 0 means nobody is logged in, so the tap is ignored and no
                        // reply input opens.
                        if (listCommentId == 0) {//未登录
                            return;
                        }

                        if (detailActivity != null) {
                            detailActivity.showReplyInput(position, i);
                        } else {
                            if (commentDialog != null) {
                                commentDialog.showReplyInput(position, i);
                            }
                        }
                    }
                });

                adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
                    @Override
                    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int i) {
                        // Only long-presses on a reply's text view are handled. The leading 2 is
                        // passed unchanged to the host together with the outer and inner
                        // positions.
                        switch (view.getId()) {
                            case R.id.tv_comment:
                                if (detailActivity != null) {
                                    detailActivity.confirmDelete(2, position, i);
                                } else {
                                    if (commentDialog != null) {
                                        commentDialog.confirmDelete(2, position, i);
                                    }
                                }
                                break;
                        }
                        // Returning false reports the long-press as not consumed.
                        return false;
                    }
                });
                // bindToRecyclerView links the nested adapter to this view and also sets it as the
                // view's adapter.
                adapter.bindToRecyclerView(recyclerView);
                adapter.notifyDataSetChanged();

                recyclerView.setVisibility(View.VISIBLE);
            } else {
                // With no replies the nested list is hidden, so the row shows only the comment
                // itself.
                recyclerView.setVisibility(View.GONE);
            }

            // A long-press on the comment text goes to the host's item-child long-click listener.
            helper.addOnLongClickListener(R.id.tv_comment);
        }
    }

    private void bindEmptyComment(BaseViewHolder helper, ShortVideoCommentBean bean) {

    }

    private void bindRecommendItem(BaseViewHolder helper, ShortVideoSuperBean bean) {
        if (bean instanceof TeachCourseSuperBean) {
            final TeachCourseSuperBean courseSuper = (TeachCourseSuperBean) bean;

            // setGone's boolean means visible, so the recommend block shows only when there is at
            // least one course; an empty list sets it to GONE.
            if (courseSuper.getCourseList().size() > 0) {
                helper.setGone(R.id.layout_recommend, true);
            } else {
                helper.setGone(R.id.layout_recommend, false);
            }

            RecyclerView recyclerView = helper.getView(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));

            RecommendAdapter adapter = new RecommendAdapter(courseSuper.getCourseList());
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    // The tapped course is looked up by the inner position i in the same list that
                    // backs the nested adapter.
                    TeachCourseBean course = courseSuper.getCourseList().get(i);

                    int type = course.getType();
                    // A type 1 course opens the course details screen with the course id and
                    // title. Other types start no activity here.
                    if (type == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", course.getId());
                        bundle.putString("title", course.getTitle());
                        launchActivity(view.getContext(), CourseDetailsActivity.class, bundle);
                    } else if (type == 2) {
                        course.getWebLink();
                    }
                }
            });

            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * The bundle is stored as one extra under the key data, so the started activity reads it back
     * with getBundleExtra. A null bundle starts the activity with no extras.
     */
    public void launchActivity(Context context, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtra("data", bundle);
        }
        context.startActivity(intent);
    }

    private void bindVideoItem(final BaseViewHolder helper, ShortVideoSuperBean bean) {
        if (bean instanceof ShortVideoBean) {
            final ShortVideoBean content = (ShortVideoBean) bean;

            //观看数量
            TextView tv_number = helper.getView(R.id.tv_play_num);
            // The play count arrives as a string. It is converted to int and then abbreviated for
            // display.
            tv_number.setText(FormatUtils.abbreviateCount(StringUtils.toInt(content.getPlayNum())));


            //头像
            final ImageView headView = helper.getView(R.id.civ_icon);
            //为ImageView设置内容
            Glide
                    .with(helper.itemView.getContext())
                    .load(content.getHeadImg())

                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.head_default_green)
                    .error(R.drawable.head_default_green).into(new BitmapImageViewTarget(headView) {
                @Override
                protected void setResource(Bitmap bitmap) {
                    // Same circular avatar wrapping as in comment rows.
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(helper.itemView.getResources(), bitmap);
                    circularBitmapDrawable.setCircular(true);
                    headView.setImageDrawable(circularBitmapDrawable);
                }
            });

            //用户名
            TextView tv_name = helper.getView(R.id.tv_title);
            tv_name.setText(content.getNickName());
            //标题
            helper.setText(R.id.tv_name, content.getTitle());

            //点赞数量
            TextView tv_collection = helper.getView(R.id.tv_collection);
            tv_collection.setText(FormatUtils.abbreviateCount(content.getPraiseTotalNum()));
            //转发数量
            TextView tv_transmit = helper.getView(R.id.tv_transmit);
            tv_transmit.setText(FormatUtils.abbreviateCount(content.getTransmitTotalNum()));


            //点赞图标
            final ImageView likeIcon = helper.getView(R.id.iv_collection);
            // 0 shows the empty like icon and 1 the filled one. Other values keep the recycled
            // icon.
            if (content.getIsPraise() == 0) {
                likeIcon.setImageResource(R.drawable.short_video_like);
            } else if (1 == content.getIsPraise()) {
                //已点赞
                likeIcon.setImageResource(R.drawable.short_video_like_do);
            }

            //关注按钮
            // isFollow:         关注状态：0,未关注   1,已关注   2，相互关注
            final TextView attentionView = helper.getView(R.id.tv_attention);
            // This flag only sets visibility; the follow state below is applied even when the
            // button is hidden.
            if (showAttention) {
                attentionView.setVisibility(View.VISIBLE);
            } else {
                attentionView.setVisibility(View.GONE);
            }
            int follow = content.getIsFollow();
            Resources resources = helper.itemView.getResources();
            // States 1 (followed) and 2 (mutual) look the same. State 0 shows the follow prompt in
            // blue text. Any other value keeps the recycled text and icon.
            if (follow == 0) {
                //未关注
                attentionView.setTextColor(resources.getColor(R.color.blue_text));
                attentionView.setText(R.string.user_flow);

                Drawable drawableLeft = resources.getDrawable(R.drawable.icon_user_attention);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so each icon
                // is first sized to its minimum width and height.
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                attentionView.setCompoundDrawables(drawableLeft, null, null, null);
            } else if (follow == 1) {
                //已关注
                attentionView.setTextColor(resources.getColor(R.color.gray_text));
                attentionView.setText(R.string.user_flow_has);

                Drawable drawableLeft = resources.getDrawable(R.drawable.icon_user_attention_has);
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                attentionView.setCompoundDrawables(drawableLeft, null, null, null);
            } else if (follow == 2) {
                //相互关注
                attentionView.setTextColor(resources.getColor(R.color.gray_text));
                attentionView.setText(R.string.user_flow_has);

                Drawable drawableLeft = resources.getDrawable(R.drawable.icon_user_attention_has);
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                attentionView.setCompoundDrawables(drawableLeft, null, null, null);
            }

            //话题
            bindTags(helper, content);

            // All four header controls report through the host's item-child click listener.
            helper.addOnClickListener(R.id.tv_attention);
            helper.addOnClickListener(R.id.ll_collection);
            helper.addOnClickListener(R.id.ll_transmit);
            helper.addOnClickListener(R.id.civ_icon);
        }
    }

    private void bindTags(BaseViewHolder helper, ShortVideoBean content) {
        LinearLayout viewGroup = helper.getView(R.id.ll_tag);
        // Cleared first, because a recycled row may still hold tag views from another video.
        viewGroup.removeAllViews();

        String tags = content.getLabelName();
        // A null or empty label string hides the whole tag container.
        if (!TextUtils.isEmpty(tags)) {
            helper.setGone(R.id.tag_super, true);
            // Tags are separated by commas: "a,b" gives the two views "#a" and "#b". A string made
            // only of commas splits to an empty array, so the container is shown with no tags.
            String[] tagList = tags.split(",");
            if (tagList.length > 0) {
                for (String tag : tagList) {
                    viewGroup.addView(createTagView(viewGroup, tag));
                }
            }
        } else {
            helper.setGone(R.id.tag_super, false);
        }
    }

    private View createTagView(LinearLayout viewGroup, String tagName) {
        // Inflated with the application context and attachToRoot false. The view gets the parent's
        // layout params but is added by the caller.
        View tagView = LayoutInflater.from(MyApplication.getInstance().getBaseContext()).inflate(R.layout.item_svideo_tag, viewGroup, false);

        TextView tv = tagView.findViewById(R.id.tv);
        tv.setText("#" + tagName);

        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return tagView;
    }
}
