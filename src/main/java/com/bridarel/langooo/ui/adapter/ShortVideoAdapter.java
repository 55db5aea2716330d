/*
 * Binds short-video feed rows and advertisement rows into a RecyclerView through a multi-item
 * quick adapter. Each bound row's item type picks its path: user and stats header, hashtag tags
 * and a fresh video player controller, or an ad title, description and icon. The controller's
 * cover click opens either a study screen (after a login check) or a detail screen. The theme
 * chosen at construction and the page type set through the setter are read at bind time. When a
 * row is recycled, the shared player manager releases playback only if that row owns the current
 * player.
 */
package com.bridarel.langooo.ui.adapter;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.application.MyApplication;
import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.ui.activity.ShortVideoDetailActivity;
import com.bridarel.langooo.ui.activity.StudyVideoActivity;
import com.bridarel.langooo.ui.bean.ShortVideoBean;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.cvideo.CcVideoPlayer;
import com.bridarel.langooo.utils.cvideo.VideoPlayerController;
import com.bridarel.langooo.utils.cvideo.VideoPlayerManager;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.List;

public class ShortVideoAdapter extends BaseMultiItemQuickAdapter<ShortVideoBean,BaseViewHolder> {

    /**
     * Only the value 1 is tested, in bindUserInfo, where it picks a white header background; every
     * other value gives the darker background.
     */
    private int theme = 0;

    public VideoPlayerController.VideoPageType getVideoPageType() {
        return videoPageType;
    }

    public void setVideoPageType(VideoPlayerController.VideoPageType videoPageType) {
        this.videoPageType = videoPageType;
    }

    /**
     * Read in bindVideoPlayer and copied into each new controller, so changing it affects only
     * rows bound afterwards.
     */
    private VideoPlayerController.VideoPageType videoPageType = VideoPlayerController.VideoPageType.Video_No_Page;

    /**
     * Called by the base adapter for each visible row; all binding is delegated to bindItem.
     */
    @Override
    protected void convert(BaseViewHolder helper, ShortVideoBean item) {
        bindItem(helper, item);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // Overridden so that a recycled row that still holds the active player frees it before the
        // view is reused for another item.
        releasePlayer(holder);
    }

    public ShortVideoAdapter(@Nullable List<ShortVideoBean> data) {
        super(data);
        // Maps item type 8 to the feed layout and 2 to the ad layout; the base adapter inflates
        // the layout registered for each item's type.
        addItemType(8, R.layout.item_view_feeds);
        addItemType(2, R.layout.item_svideo_ad);
    }

    public ShortVideoAdapter(@Nullable List<ShortVideoBean> data, int theme) {
        super(data);
        addItemType(8, R.layout.item_view_feeds);
        addItemType(2, R.layout.item_svideo_ad);
        // Same layout registration as the one-argument constructor; only the theme differs.
        this.theme = theme;

    }

    protected void bindItem(final BaseViewHolder helper, final ShortVideoBean item) {
        if (item != null) {
            // Type 1 fills header, tags and player in that order; type 2 fills an ad; any other
            // type leaves the row as inflated.
            switch (item.getType()) {
                case 1:
                    bindUserInfo(helper,item);
                    // 显示标签
                    bindTags(helper, item);
                    // 显示视频播放器
                    bindVideoPlayer(helper, item);
                    break;
                case 2:
                    bindAdItem(helper, item);
                    break;
            }
        }
    }

    private void bindAdItem(final BaseViewHolder helper, final ShortVideoBean item) {
        // Ads reuse the shared bean, so name, description and cover image come from its ad fields.
        helper.setText(R.id.title_tv,item.getAdName());
        helper.setText(R.id.des_tv,item.getAdDesc());
        Glide.with(helper.itemView.getContext())
                .load(item.getCoverImg())
                .placeholder(R.drawable.default_ima_bg_small)
                .into((ImageView) helper.getView(R.id.icon_iv));
        // Registers the icon as a child click, delivered to the adapter's item-child click
        // listener instead of handled here.
        helper.addOnClickListener(R.id.icon_iv);
    }

    /**
     * 显示视频播放器
     */
    private void bindVideoPlayer(final BaseViewHolder helper, final ShortVideoBean item) {
        final CcVideoPlayer ccVideoPlayer = (CcVideoPlayer) helper.getView(R.id.ccVideoPlayer);
        // A new controller is built on every bind, so recycled players never keep a previous
        // item's title, id or listener.
        VideoPlayerController controller = new VideoPlayerController(ccVideoPlayer.getContext());
        controller.setVideo_Page_Type(videoPageType);
        controller.setTitle(item.getTitle());
        controller.setPlayInfo(item);
        controller.setVideoKeyId(item.getId());
        controller.setPlayerNumber(item.getPlayNum());
        controller.setOnConverClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isStudy is parsed with StringUtils.toInt, and only the value 1 takes the study
                // path; anything else opens the detail screen.
                if (StringUtils.toInt(item.getIsStudy()) == 1) {
                    if (SessionHelper.getUser() == null) {
                        // Without a session the study screen is not opened; the login screen is
                        // started for a result with request code 100 and the click ends there.
                        LoginPswActivity.startForResult(mContext, 100);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The id is turned into a string by concatenation and put under
                    // "keyShortVideoId", with type 2, inside a bundle stored as the "data" extra.
                    bundle.putString("keyShortVideoId", "" + item.getId());
                    bundle.putInt("type", 2);
                    final Intent intent = new Intent(helper.itemView.getContext(), StudyVideoActivity.class);
                    intent.putExtra("data", bundle);
                    helper.itemView.getContext().startActivity(intent);

                } else {
                    Bundle bundle = new Bundle();
                    // The detail screen gets the id as a string and 0 for DETAIL_TYPE_IS_COMMENT,
                    // also wrapped in the "data" bundle extra.
                    bundle.putString("DETAIL_TYPE_ID", "" + item.getId());
                    bundle.putInt("DETAIL_TYPE_IS_COMMENT", 0);
                    final Intent intent = new Intent(helper.itemView.getContext(), ShortVideoDetailActivity.class);
                    intent.putExtra("data", bundle);
                    helper.itemView.getContext().startActivity(intent);
                }
            }
        });
        // Loads the cover into the controller's own cover view; both overrides only delegate to
        // the default target behaviour.
        Glide.with(mContext)
                .load(item.getCoverImg())
                .into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(controller.getCoverImageView()) {

                    @Override
                    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
                        super.onResourceReady(resource, transition);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                    }
                });
        // Attaching the controller last means the player receives it with title, ids, play count
        // and click handling already set.
        ccVideoPlayer.setController(controller);
    }


    /**
     * 显示标签
     */
    private void bindTags(BaseViewHolder helper, ShortVideoBean item) {

        LinearLayout ll_tag = (LinearLayout) helper.getView(R.id.ll_tag);
        // Clearing first is needed because recycled rows still hold tag views from their previous
        // item.
        ll_tag.removeAllViews();

        String labelName = item.getLabelName();
        if (!TextUtils.isEmpty(labelName)) {
            // For example "grammar,travel" yields two tags shown as "#grammar" and "#travel"; an
            // empty or null label adds none.
            String[] tagArray = labelName.split(",");
            for (String string : tagArray) {
                View view = createTagView(ll_tag, string);
                ll_tag.addView(view);
            }
        }
    }

    private View createTagView(LinearLayout ll_tag, String tag) {

        // Inflated with attachToRoot false so the caller adds it to the row; layout params still
        // come from ll_tag.
        View itemView = LayoutInflater.from(MyApplication.getInstance().getBaseContext()).inflate(R.layout.item_svideo_tag, ll_tag, false);
        TextView tv = (TextView) itemView.findViewById(R.id.tv);
        tv.setText("#" + tag);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return itemView;
    }

    public void releasePlayer(@NonNull BaseViewHolder holder) {
        CcVideoPlayer ccVideoPlayer = holder.getView(R.id.ccVideoPlayer);

        // Compared by identity with the manager's current player, so recycling a row that is not
        // playing leaves active playback untouched.
        if (ccVideoPlayer == VideoPlayerManager.getInstance().getCurrentPlayer()) {
            VideoPlayerManager.getInstance().release();
        }
    }

    private void bindUserInfo(final BaseViewHolder holder, final ShortVideoBean shortVideoBean){

        RelativeLayout guide_sv = (RelativeLayout) holder.getView(R.id.guide_sv);
        // Each branch sets a colour, so a recycled row never keeps the previous theme's
        // background.
        if (theme == 1) {
            guide_sv.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            guide_sv.setBackgroundColor(mContext.getResources().getColor(R.color.color_333));
        }
        if (StringUtils.toInt(shortVideoBean.getIsStudy()) == 1) {
            // setGone with true makes the study block visible; its click is registered only then,
            // and the study count is shown as text.
            holder.setGone(R.id.ll_study, true);
            holder.addOnClickListener(R.id.ll_study);
            holder.setText(R.id.tv_study, shortVideoBean.getStudyNum() + "");
        } else {
            holder.setGone(R.id.ll_study, false);
        }

        final ImageView civ_icon = (ImageView) holder.getView(R.id.civ_icon);
        // The avatar is decoded as a bitmap, centre-cropped, and wrapped in a circular drawable in
        // setResource; the default head image covers loading and failure.
        Glide.with(holder.itemView.getContext())
                .load(shortVideoBean.getHeadImg())
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.head_default_green)
                .error(R.drawable.head_default_green)
                .into(new BitmapImageViewTarget(civ_icon) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(holder.itemView.getResources(), bitmap);
                        circularBitmapDrawable.setCircular(true);
                        civ_icon.setImageDrawable(circularBitmapDrawable);
                    }
                });
        ((TextView) holder.getView(R.id.tv_title)).setText(StringUtils.nullToEmpty(shortVideoBean.getNickName()));
        ((TextView) holder.getView(R.id.tv_collection)).setText(FormatUtils.abbreviateCount(shortVideoBean.getPraiseTotalNum()));
        ((TextView) holder.getView(R.id.tv_transmit)).setText(FormatUtils.abbreviateCount(shortVideoBean.getTransmitTotalNum()));
        ((TextView) holder.getView(R.id.tv_comment)).setText(FormatUtils.abbreviateCount(shortVideoBean.getCommentTotalNum()));
        ImageView iv_collection = (ImageView) holder.getView(R.id.iv_collection);
        // Values 0 and 1 choose the unliked or liked icon; any other value leaves whatever icon
        // the recycled view last showed.
        if (shortVideoBean.getIsPraise() == 0) {
            iv_collection.setImageResource(R.drawable.short_video_like);
        } else if (1 == shortVideoBean.getIsPraise()) {
            iv_collection.setImageResource(R.drawable.short_video_like_do);
        }

        TextView tv_flow = (TextView) holder.getView(R.id.tv_attention);
        int att_id = shortVideoBean.getIsFollow();
        Resources resources = holder.itemView.getResources();
        // 0 shows the blue follow label; 1 and 2 both show the gray followed label; other values
        // leave the label unchanged.
        if (att_id == 0) {
            tv_flow.setTextColor(resources.getColor(R.color.blue_text));
            tv_flow.setText(R.string.user_flow);
            Drawable itemLeft = resources.getDrawable(R.drawable.icon_user_attention);
            // setCompoundDrawables draws using the drawable's bounds, so they are set to its
            // minimum size first or the icon would not appear.
            itemLeft.setBounds(0, 0, itemLeft.getMinimumWidth(), itemLeft.getMinimumHeight());
            tv_flow.setCompoundDrawables(itemLeft,null,null,null);

        } else if (att_id == 1) {
            tv_flow.setTextColor(resources.getColor(R.color.gray_text));
            tv_flow.setText(R.string.user_flow_has);
            Drawable itemLeft = resources.getDrawable(R.drawable.icon_user_attention_has);
            itemLeft.setBounds(0, 0, itemLeft.getMinimumWidth(), itemLeft.getMinimumHeight());
            tv_flow.setCompoundDrawables(itemLeft,null,null,null);
        } else if (att_id == 2) {
            // 与已关注相同，颜色为灰色
            tv_flow.setTextColor(resources.getColor(R.color.gray_text));
            tv_flow.setText(R.string.user_flow_has);
            Drawable itemLeft = resources.getDrawable(R.drawable.icon_user_attention_has);
            itemLeft.setBounds(0, 0, itemLeft.getMinimumWidth(), itemLeft.getMinimumHeight());
            tv_flow.setCompoundDrawables(itemLeft,null,null,null);
        }

        UserBean user = SessionHelper.getUser();
        if (user != null) {
            int uid = user.getUid();
            // The logged-in user's own video hides the follow label with INVISIBLE, keeping its
            // layout space; other cases reset it to VISIBLE since the view may be recycled.
            if (shortVideoBean.getUserId() == uid) {// 自己的视频不显示关注按钮
                tv_flow.setVisibility(View.INVISIBLE);
            } else {
                tv_flow.setVisibility(View.VISIBLE);
            }
        } else {//未登录
            tv_flow.setVisibility(View.VISIBLE);
        }


        // These children are registered for item-child clicks so follow, like, share, comment and
        // avatar taps reach the adapter's listener.
        holder.addOnClickListener(R.id.tv_attention);
        holder.addOnClickListener(R.id.ll_collection);
        holder.addOnClickListener(R.id.ll_transmit);
        holder.addOnClickListener(R.id.ll_comment);
        holder.addOnClickListener(R.id.civ_icon);


    }
}
