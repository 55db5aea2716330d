/*
 * Binds AnswerBean options for a question. Each row gets a checked or unchecked background from
 * isCheck, and an answer label whose form depends on displayMode, which is fixed when the adapter
 * is built.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.AnswerBean;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

public class AnswerAdapter extends BaseQuickAdapter {
    /**
     * 1 shows only the option title, 2 shows the option number followed by ")", and any other
     * value shows number, ")." and title. The two-argument constructor keeps 1.
     */
    private int displayMode = 1;

    public AnswerAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public AnswerAdapter(int layoutResId, @Nullable List<AnswerBean> data,int displayMode) {
        super(layoutResId, data);
        this.displayMode = displayMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindAnswer(helper, (AnswerBean) item);
    }

    protected void bindAnswer(BaseViewHolder helper, AnswerBean a) {
        if (a != null) {
            // Both backgrounds are set explicitly, so a recycled row does not keep the previous
            // option's check state.
            if (a.isCheck()) {
                helper.setBackgroundRes(R.id.imbtn_check, R.drawable.check_answer_true);
            } else {
                helper.setBackgroundRes(R.id.imbtn_check, R.drawable.check_answer_flase);
            }
            if (displayMode == 1) {
                helper.setText(R.id.tv_answer, StringUtils.nullToEmpty(a.getOpentionTitle()));
            }else if (displayMode == 2){
                helper.setText(R.id.tv_answer, StringUtils.nullToEmpty(a.getOpentionNumber()) + ")");
            }else {
                // Example: number "A" and title "cat" give "A).cat".
                helper.setText(R.id.tv_answer, StringUtils.nullToEmpty(a.getOpentionNumber()) + ")." + StringUtils.nullToEmpty(a.getOpentionTitle()));
            }
        }
    }
}
