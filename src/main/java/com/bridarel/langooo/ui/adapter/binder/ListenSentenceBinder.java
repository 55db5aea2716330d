/*
 * Binds a listening sentence row: the English text, with each keyword occurrence made a colored
 * clickable span, and a Chinese translation shown or hidden by the item's flag. Clicking a keyword
 * posts an EventMsgBean carrying that keyword on the default EventBus, so any subscriber can
 * react. Clicks on the text view itself are also registered as adapter child clicks.
 */
package com.bridarel.langooo.ui.adapter.binder;

import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.ListenSentenceBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.qmui.ColorClickableSpan;
import com.bridarel.langooo.views.qmui.QMUISpanTouchFixTextView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ListenSentenceBinder extends ItemBinder<ListenSentenceBean> {

    /**
     * Keywords to highlight, fixed at construction; null or empty turns highlighting off.
     */
    private List<String> keywords;

    public ListenSentenceBinder(List<String> keywords) {
        this.keywords = keywords;
    }

    @Override
    public void bind(BaseViewHolder holder, ListenSentenceBean item) {
        if (item == null) {
            return;
        }

        QMUISpanTouchFixTextView spanTouchFixTextView = (QMUISpanTouchFixTextView) holder.getView(R.id.fixTextview);

        //显示文本
        if(keywords!=null&&!keywords.isEmpty()){
            spanTouchFixTextView.setText(highlight(StringUtils.nullToEmpty(item.getEnglishArticle())));
        }else{
            // Without keywords, the article text is set as it is, without the nullToEmpty call
            // used on the highlight path.
            spanTouchFixTextView.setText(item.getEnglishArticle());
        }

        //翻译
        holder.setText(R.id.tv_ch, StringUtils.nullToEmpty(item.getChineseArticle())).addOnClickListener(R.id.fixTextview);

        //是否显示翻译
        if (item.isShowChinese()) {
            //显示
            holder.setGone(R.id.tv_ch, true);
        } else {
            //隐藏
            holder.setGone(R.id.tv_ch, false);
        }

    }


    /**
     * 高亮显示关键字
     *
     * @param content
     * @return
     */
    private SpannableString highlight(final String content) {
        SpannableString spannableString = new SpannableString(content);
        // fromIndex starts at 0 for each keyword, so every keyword scans the whole content
        // independently of the others.
        int fromIndex = 0;
        for (int i = 0; i < keywords.size(); i++) {
            if (i != 0) {
                fromIndex = 0;
            }
            final String keyword = keywords.get(i);
            while (content.indexOf(keyword, fromIndex) > -1) {
                int positionStart = content.indexOf(keyword, fromIndex);
                // Moving fromIndex past each match keeps the search going forward. For the content
                // "a cat, a cat" and the keyword "cat", spans cover 2..5 and 9..12.
                fromIndex = positionStart + keyword.length();
                spannableString.setSpan(new ColorClickableSpan(R.color.color_0DCA68, R.color.color_0DCA68, R.color.color_000000000, R.color.color_000000000)
                {
                    @Override
                    public void onSpanClick(View v) {
                        // keyword is a final local, so each span's click posts the keyword that
                        // span was created for.
                        EventBus.getDefault().post(new EventMsgBean(40, keyword));
                    }
                }, positionStart, fromIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }


}
