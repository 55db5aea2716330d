/*
 * Binds one question row in a list of answer topics. When the bound bean is an AnswerQueBean it
 * fills the title, a counts line and the date; any other bean type leaves the row as it was.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.answer.AnswerQueBean;
import com.bridarel.langooo.utils.StringUtils;

public class AnswerQueDelegate extends BaseDelegate {

    @Override
    public int getLayoutId() {
        return R.layout.delegate_answer_que;
    }

    @Override
    public int getItemViewType() {
        return DelegateSuperBean.ITEM_ANSWER_QUE_MAIN;
    }

    @Override
    public void convert(BaseViewHolder holder, DelegateSuperBean bean) {
        if (bean == null) return;
        if(bean instanceof AnswerQueBean){
            AnswerQueBean answerQueBean = (AnswerQueBean)bean;
            // Null fields become empty strings. The counts line is formatted from the
            // answer_que_item_num_des string, with the view count first and the answer count
            // second.
            holder.setText(R.id.tv_title, StringUtils.nullToEmpty(answerQueBean.getTopicsTitle()))
                    .setText(R.id.tv_num_des,context.getString(R.string.answer_que_item_num_des, StringUtils.nullToEmpty(answerQueBean.getViewNum()),StringUtils.nullToEmpty(answerQueBean.getAnswerNum())))
                    .setText(R.id.tv_date, StringUtils.nullToEmpty(answerQueBean.getDateTime()));
        }
    }
}
