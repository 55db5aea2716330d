/*
 * Binds one answer row of a question: the answerer's nickname, the date, the answer text and a
 * circular avatar.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.answer.AnswerQueDoBean;
import com.bridarel.langooo.utils.ImageLoader2;
import com.bridarel.langooo.utils.StringUtils;

public class AnswerQueDoDelegate extends BaseDelegate {
    @Override
    public int getItemViewType() {
        return DelegateSuperBean.ITEM_ANSWER_QUE_DO;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, DelegateSuperBean delegateSuperBean) {
        // Beans of any other type are ignored, leaving the row as it was.
        if (delegateSuperBean != null && delegateSuperBean instanceof AnswerQueDoBean) {
            AnswerQueDoBean queBean = (AnswerQueDoBean) delegateSuperBean;
            baseViewHolder.setText(R.id.tv_name, StringUtils.nullToEmpty(queBean.getNickName()));
            baseViewHolder.setText(R.id.tv_date, StringUtils.nullToEmpty(queBean.getDateTime()));
            baseViewHolder.setText(R.id.tv_content, StringUtils.nullToEmpty(queBean.getContent()));
            // Each text passes through StringUtils.nullToEmpty first; the avatar is loaded as a
            // circle by ImageLoader2, with head_default_green given as the fallback drawable.
            ImageLoader2.loadCircleImage(context, StringUtils.nullToEmpty(queBean.getHeadImg()), (ImageView) baseViewHolder.getView(R.id.iv_icon), R.drawable.head_default_green);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.delegate_answer_que_do;
    }
}
