/*
 * Binds MarkListBean rows: convert delegates to bindMarkItem, which picks the main text by mark
 * type, shows the audio icon only when recordings exist, and fills in the translation and date. It
 * then shows or hides the delete area from the item's click flag. showDeleteButton fades that area
 * in each time a row with the flag set is bound, so the shown state comes from the bean and not
 * from the recycled view.
 */
package com.bridarel.langooo.ui.adapter;

import android.animation.ObjectAnimator;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.MarkBean;
import com.bridarel.langooo.ui.bean.MarkListBean;
import com.bridarel.langooo.utils.DateTimeUtils;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

public class MarkListAdapter extends BaseQuickAdapter<MarkListBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, MarkListBean item) {
        bindMarkItem(helper, item);
    }


    public MarkListAdapter(int layoutResId, @Nullable List<MarkListBean> data) {
        super(layoutResId, data);
    }

    protected void bindMarkItem(BaseViewHolder helper, MarkListBean markBean) {
        if (markBean != null) {
            // Taps on the add-label and delete buttons go to the adapter's child-click listener;
            // they are registered on every bind because holders are reused across rows.
            helper.addOnClickListener(R.id.imbtn_addlable)
                    .addOnClickListener(R.id.imbtn_delete);
            ImageView img_audio = helper.getView(R.id.img_logo);
            // Types 2 and 4 take the word text and 1 takes the phrase; every other type, not only
            // the sentence one, falls to the content text.
            if (markBean.getMarkType() == 2||markBean.getMarkType() == 4) {
                helper.setText(R.id.tv_en, StringUtils.nullToEmpty(markBean.getWordText()));
                // 单词

            } else if(markBean.getMarkType() == 1){
                helper.setText(R.id.tv_en, StringUtils.nullToEmpty(markBean.getPhrase()));
                // 词组

            }else {
                helper.setText(R.id.tv_en, StringUtils.nullToEmpty(markBean.getContent()));
                // 句子
            }

            // A null or empty record list hides the audio icon with GONE, so the icon's space is
            // freed.
            List<MarkBean> markBeans = markBean.getRecordList();
            if (markBeans != null && !markBeans.isEmpty()) {
                img_audio.setVisibility(View.VISIBLE);
            } else {
                img_audio.setVisibility(View.GONE);

            }

            // createDate is parsed to a long, formatted as a date-time, then cut down to its date
            // part for display.
            helper.setText(R.id.tv_ch, StringUtils.nullToEmpty(markBean.getTranslatedPhrase()))
                    .setText(R.id.tv_time, DateTimeUtils.getInstance().truncateToDate(DateTimeUtils.getInstance().formatDateTime(StringUtils.toLong(markBean.getCreateDate()))));

            RelativeLayout deleteButton = helper.getView(R.id.rl_delete);
            // When the flag is set, every bind replays the fade, for example when the row scrolls
            // back into view; when it is clear the area is hidden with GONE and no animation.
            if (markBean.isCilck()) {
                showDeleteButton(deleteButton);
            } else {
                deleteButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Alpha is set to 0 before VISIBLE so the view never shows fully opaque for a frame before the
     * 300 ms animation from 0 to 1 starts.
     */
    private void showDeleteButton(View v) {
        v.setAlpha(0);
        v.setVisibility(View.VISIBLE);
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "alpha", 0, 1);
        anim.setDuration(300);
        anim.start();
    }
}
