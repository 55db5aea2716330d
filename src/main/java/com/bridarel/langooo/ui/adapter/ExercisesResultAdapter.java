/*
 * Binds a list of exercise results, one ExercisesResultBean per row. Each row shows a status icon
 * for unanswered, correct or wrong, a note with the correct option when the question was not
 * answered correctly, and a numbered label of the user's choice. The resultType given to the
 * constructor decides whether that label uses the bean's question number or the row's list
 * position.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.ExercisesResultBean;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

public class ExercisesResultAdapter extends BaseQuickAdapter {


    private int resultType;


    public ExercisesResultAdapter(int layoutResId, @Nullable List<ExercisesResultBean> data, int resultType) {
        super(layoutResId, data);
        this.resultType = resultType;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (ExercisesResultBean) item);
    }

    protected void bindItem(BaseViewHolder holder, ExercisesResultBean bean) {
        if (bean == null) {
            return;
        }


        final int position = holder.getAdapterPosition();
        String userChoose = StringUtils.nullToEmpty(bean.getOptionNum());
        ImageView imageView = holder.getView(R.id.img_status);
        // An empty or null chosen option counts as unanswered before correctness is checked, so
        // isTrue is read only for answered questions.
        if (TextUtils.isEmpty(userChoose)) {
            //未答
            imageView.setBackgroundResource(R.drawable.exercises_result_null);
            holder.setText(R.id.tv_noty, mContext.getString(R.string.right_answer
                    , StringUtils.nullToEmpty(bean.getCorrectOptionNum())));
        } else if (bean.isTrue()) {
            //正确
            imageView.setBackgroundResource(R.drawable.exercises_result_true);
            // The note is cleared for correct answers so that a recycled row does not keep another
            // row's correct-answer text.
            holder.setText(R.id.tv_noty, "");
        } else {
            //错误
            imageView.setBackgroundResource(R.drawable.exercises_result_fase);
            holder.setText(R.id.tv_noty, mContext.getString(R.string.right_answer
                    , StringUtils.nullToEmpty(bean.getCorrectOptionNum())));
        }
        // With resultType 2 the label uses the bean's own question number. Otherwise it uses the
        // 1-based position, so the first row with choice B reads 1:B.
        if (resultType == 2) {
            holder.setText(R.id.tv_pos, StringUtils.nullToEmpty(bean.getQuestionNum()) + ":" + userChoose);
        } else {
            holder.setText(R.id.tv_pos, (position + 1) + ":" + userChoose);
        }
    }
}
