/*
 * Shows listening sentences: each bind hands the item and the keywords list to a new
 * ListenSentenceBinder. setKeywords refills that same list in place and does not redraw, while
 * setHighlightEnabled stores its flag and redraws every row. highlightKeywords builds a
 * SpannableString that marks every keyword occurrence with a clickable colored span posting event
 * code 40 with that keyword.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.adapter.binder.ListenSentenceBinder;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.ListenSentenceBean;
import com.bridarel.langooo.views.qmui.ColorClickableSpan;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 听力内容适配器
 */
public class ListenerDetailsContentAdapter extends BaseQuickAdapter {

    /**
     * One list instance lasts the adapter's whole life; setKeywords clears and refills it instead
     * of reassigning the field.
     */
    private List<String> keywords = new ArrayList<>();
    private boolean highlightEnabled = false;

    public ListenerDetailsContentAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindSentence(helper, (ListenSentenceBean) item);
    }

    /**
     * Null items are skipped; otherwise a new binder per bind receives the keywords list object
     * itself.
     */
    protected void bindSentence(BaseViewHolder helper, ListenSentenceBean item) {
        if (item != null) {
            ListenSentenceBinder sentenceBinder = new ListenSentenceBinder(keywords);
            sentenceBinder.bind(helper, item);
        }

    }

    private SpannableString highlightKeywords(String word) {
        final SpannableString ss = new SpannableString(word);
        String mKeyword;
        int start;
        if (keywords != null && keywords.size() > 0) {
            for (int i = 0; i < keywords.size(); i++) {
                start = 0;
                if (i != 0) {
                    start = 0;
                }
                mKeyword = keywords.get(i);

                // 匹配关键词出现的位置
                while ((start = word.indexOf(mKeyword, start)) > -1) {
                    int end = start + mKeyword.length();
                    final String keyword = mKeyword;
                    // Each match gets its own span object; its click posts event 40 with the
                    // keyword captured in the final local.
                    ss.setSpan(new ColorClickableSpan(R.color.color_0DCA68, R.color.color_0DCA68, R.color.color_000000000, R.color.color_000000000) {
                        @Override
                        public void onSpanClick(View view) {
                            EventBus.getDefault().post(new EventMsgBean(40, keyword));
                        }
                    }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    start = end;
                }
            }
        }
        return ss;
    }

    /**
     * 设置关键词
     */
    public void setKeywords(List<String> mKeywords) {
        // The existing list is emptied first, so the new words replace the old ones rather than
        // being appended.
        keywords.clear();
        keywords.addAll(mKeywords);
    }

    /**
     * Stores the flag, then calls notifyDataSetChanged so every row is bound again.
     */
    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
        notifyDataSetChanged();
    }

    public boolean isHighlightEnabled() {
        return this.highlightEnabled;
    }
}
