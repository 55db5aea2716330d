/*
 * Fills the daily-sentence home row: the title of a HomeDailySentenceBean goes into tv_title, and
 * the English text of its nested SignSentenceBean goes into tv_english, with each string passed
 * through StringUtils.nullToEmpty first.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.home.HomeDailySentenceBean;
import com.bridarel.langooo.ui.bean.sign.SignSentenceBean;
import com.bridarel.langooo.utils.StringUtils;

public class DailySentenceDelegate extends BaseDownLoadAdapterDelegate {

    @Override
    public void convert(BaseViewHolder holder, DelegateSuperBean bean) {
        // A null bean or any other bean type returns without touching the views, so a recycled row
        // keeps whatever text it already had.
        if (bean != null && bean instanceof HomeDailySentenceBean) {
            HomeDailySentenceBean sentenceBean = (HomeDailySentenceBean) bean;
            holder.setText(R.id.tv_title, StringUtils.nullToEmpty(sentenceBean.getTitle()));
            SignSentenceBean setence = sentenceBean.getSetence();
            // When the nested sentence is null, tv_english is cleared so no earlier text remains.
            if (setence != null) {
                holder.setText(R.id.tv_english, StringUtils.nullToEmpty(setence.getEnglishTitle()));
            } else {
                holder.setText(R.id.tv_english, "");
            }
        }
    }

    @Override
    public int getViewType() {
        return DelegateSuperBean.ITEM_TYPE_SIGN_DAY_SENTENCE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.delegate_day_sentence;
    }
}
