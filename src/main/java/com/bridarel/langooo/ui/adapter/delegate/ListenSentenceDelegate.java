/*
 * Binds one subtitle sentence of a listening detail page. It resets the Chinese line to gray and
 * the main text to black, then hands the row to a ListenSentenceBinder built with the word list
 * given to the constructor.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.adapter.binder.ListenSentenceBinder;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.ListenSentenceBean;

import java.util.List;

public class ListenSentenceDelegate extends BaseDelegate {

    /**
     * Word list supplied once at construction and passed to a new ListenSentenceBinder on every
     * bind.
     */
    private List<String> words;

    public ListenSentenceDelegate(List<String> words) {
        this.words = words;
    }

    @Override
    public int getItemViewType() {
        return DelegateSuperBean.ITEM_READ_LISTEN_SUBTITLE;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, DelegateSuperBean delegateSuperBean) {
        if (delegateSuperBean != null){
            ListenSentenceBean sentenceBean = (ListenSentenceBean) delegateSuperBean;
            TextView tvCH = baseViewHolder.getView(R.id.tv_ch);
            // Colours are reset before the binder runs, so a recycled row starts from the default
            // pair and any colour the binder sets on these views wins.
            tvCH.setTextColor(context.getResources().getColor(R.color.gray_text));
            TextView baseText = baseViewHolder.getView(R.id.fixTextview);
            baseText.setTextColor(context.getResources().getColor(R.color.black_text));
            new ListenSentenceBinder(words).bind(baseViewHolder, sentenceBean);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_listener_details_content;
    }
}
