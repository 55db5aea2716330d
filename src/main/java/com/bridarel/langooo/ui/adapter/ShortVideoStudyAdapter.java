/*
 * Binds one subtitle line of a study video per row, styled from static state shared on
 * StudyVideoActivity: currentSubtitleIndex picks the highlighted row and subtitleTransHidden hides
 * translations. convert casts each item to ShortVideoSubtitleBean and hands it to bindSubtitle.
 * That method sets colors, the mark icon and the side menus, and registers child clicks for the
 * adapter's click listener. Taps on single words go back to the held activity for translation, or
 * to the login screen when no user is logged in.
 */
package com.bridarel.langooo.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.ui.activity.StudyVideoActivity;
import com.bridarel.langooo.ui.bean.ShortVideoSubtitleBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.cvideo.CcVideoPlayer;
import com.bridarel.langooo.views.getwordtextview.GetWordTextView;

import java.util.List;

public class ShortVideoStudyAdapter extends BaseQuickAdapter {

    /**
     * Activity whose player and translateWord are used by the word-click listener set in
     * bindSubtitle.
     */
    private StudyVideoActivity activity;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindSubtitle(helper, (ShortVideoSubtitleBean) item);
    }

    public ShortVideoStudyAdapter(@Nullable List<ShortVideoSubtitleBean> data, StudyVideoActivity activity) {
        super(R.layout.item_svideo_subtitle, data);
        this.activity = activity;
    }


    /**
     * Rows are recycled, so each branch sets every view state it relies on; a null bean returns
     * early and leaves the recycled row showing whatever it had before.
     */
    protected void bindSubtitle(BaseViewHolder helper, final ShortVideoSubtitleBean bean) {
        if (bean == null) {
            return;
        }
        // Rows with no end time keep their space but hide the selectable area (setVisible makes it
        // INVISIBLE) and drop both side menus from layout entirely (setGone makes them GONE).
        if(TextUtils.isEmpty(bean.getEndTimeSeconds())){
            helper.setVisible(R.id.ll_select,false);
            helper.setGone(R.id.right_menu_1, false);
            helper.setGone(R.id.right_menu_2, false);
        }else{
            helper.setVisible(R.id.ll_select,true);
            // Position is found through equals, so for duplicate beans the first match's index is
            // used; it is compared with currentSubtitleIndex below and captured by the word
            // listener.
            final int position = mData.indexOf(bean);
            GetWordTextView tvPrase = helper.getView(R.id.tv_phrase);
            TextView tvTrans = helper.getView(R.id.tv_phrase_trans);
            // Current line gets a blue bold phrase on a tinted background; these colors can still
            // be overridden further down when the line is deleted.
            if(position == StudyVideoActivity.currentSubtitleIndex){
                tvPrase.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.blue_line));
                tvTrans.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.gray_text));
                tvPrase.getPaint().setFakeBoldText(true);
                helper.setText(R.id.tv_phrase, bean.getPhrase());
                tvPrase.setText(bean.getPhrase());
                helper.setBackgroundColor(R.id.ll_select, Color.parseColor("#FFF9FFFF"));
            }else{
                tvPrase.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.black_text));
                tvTrans.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.gray_text));
                tvPrase.getPaint().setFakeBoldText(false);
                tvPrase.setText(bean.getPhrase());
                helper.setBackgroundColor(R.id.ll_select, Color.parseColor("#FFFFFFFF"));
            }
            int isMark = bean.getIsMark();
            // Values other than 0 and 1 leave the heart icon as the recycled view had it.
            if(isMark == 0){
                helper.setVisible(R.id.iv_like,false);
            }else if(isMark == 1){
                helper.setVisible(R.id.iv_like,true);
            }
            helper.setText(R.id.tv_phrase_trans, bean.getTranslatedPhrase());
            helper.addOnClickListener(R.id.iv_say);
            helper.addOnClickListener(R.id.iv_mark);
            // A new listener replaces the recycled one on each bind, so the captured position
            // always matches this bean.
            tvPrase.setOnWordClickListener(new GetWordTextView.WordClickListener() {
                @Override
                public void onWordClick(String word) {
                    if("M".equals(word)) return;
                    if (SessionHelper.getUser() != null) {
                        CcVideoPlayer player = activity.getPlayer();
                        // Translation runs only while the player is playing, paused or
                        // buffering-paused; with no player, or in any other player state, the tap
                        // does nothing.
                        if (player != null && (player.isPlaying() || player.isPaused() || player.isBufferingPaused())) {
                            activity.translateWord(word, position);
                        }
                    }else{
                        // Without a logged-in user the tap opens the password login screen for a
                        // result with request code 100 instead of translating.
                        LoginPswActivity.startForResult(mContext, 100);
                    }
                }
            });
            if(StudyVideoActivity.subtitleTransHidden == 1){//隐藏
                tvTrans.setVisibility(View.INVISIBLE);
            }else{
                tvTrans.setVisibility(View.VISIBLE);
            }
            // Runs after the highlight block on purpose: a deleted line is greyed with the line
            // color even when it is the current one, while the current undeleted line keeps its
            // highlight colors because its branch sets no colors.
            int isDelete = bean.getIsDelete();
            if(isDelete == 1){//删除
                helper.setGone(R.id.right_menu_1, false);
                helper.setGone(R.id.right_menu_2, true);
                helper.setTextColor(R.id.tv_phrase, helper.itemView.getContext().getResources().getColor(R.color.line));
                helper.setTextColor(R.id.tv_phrase_trans, helper.itemView.getContext().getResources().getColor(R.color.line));
            }else if(isDelete == 0 && StudyVideoActivity.currentSubtitleIndex != position){//未删除
                helper.setGone(R.id.right_menu_1, true);
                helper.setGone(R.id.right_menu_2, false);
                helper.setTextColor(R.id.tv_phrase, helper.itemView.getContext().getResources().getColor(R.color.black_text));
                helper.setTextColor(R.id.tv_phrase_trans, helper.itemView.getContext().getResources().getColor(R.color.gray_text));
            }else if(isDelete == 0 && StudyVideoActivity.currentSubtitleIndex == position){
                helper.setGone(R.id.right_menu_1, true);
                helper.setGone(R.id.right_menu_2, false);
            }
            // Clicks on both menus and on the row body are delivered to the adapter's item-child
            // click listener; registration is repeated on every bind.
            helper.addOnClickListener(R.id.right_menu_1);
            helper.addOnClickListener(R.id.right_menu_2);
            helper.addOnClickListener(R.id.ll_select);
        }
    }
}
