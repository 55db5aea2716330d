/*
 * Shows one question per row, each holding a nested two-column grid of options built by
 * AnswerAdapter. A tap toggles single-choice selection: it updates the options' check flags and
 * records the choice in selectedAnswers, keyed by the question's adapter position.
 * getSelectedAnswers later gathers the recorded choices, so selection state lives both in the
 * AnswerBean flags and in this adapter's sparse array.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.AnswerBean;
import com.bridarel.langooo.ui.bean.ExercisesAnswerBean;
import com.bridarel.langooo.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FindExercisesChooseWordsAdapter extends BaseQuickAdapter {
    /**
     * Maps a question's adapter position to its chosen option. A null value marks a question whose
     * choice was cleared. SparseArray keeps its keys sorted, so values come out in position order.
     */
    private SparseArray<AnswerBean> selectedAnswers = new SparseArray<>();

    public FindExercisesChooseWordsAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindChooseWords(helper, (ExercisesAnswerBean) item);
    }

    protected void bindChooseWords(BaseViewHolder helper, ExercisesAnswerBean item) {
        if (item != null) {
            // The position is captured at bind time, and the click listener below uses it as the
            // key for this question's choice.
            int position = helper.getAdapterPosition();
            List<AnswerBean> list = item.getTaskQuestionOptionVOList();
            // The progress text is one-based; position 0 of 10 items reads "1/10".
            helper.setText(R.id.tv_progress, StringUtils.nullToEmpty(position + 1) + "/" + mData.size());
            TextView tv_shownum = helper.getView(R.id.tv_shownum);
            tv_shownum.getPaint().setFakeBoldText(true);
            tv_shownum.setText(StringUtils.nullToEmpty(item.getQuestionNum()));
            RecyclerView recyclerView = helper.getView(R.id.recyclerView);

            // A fresh option adapter and layout manager are created on every bind, replacing
            // whatever the recycled row's grid held.
            AnswerAdapter mediaAdapter = new AnswerAdapter(R.layout.item_answer, list, 3);
            // Two columns with vertical scrolling disabled, so the options don't scroll inside the
            // outer list.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2) {

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mediaAdapter.bindToRecyclerView(recyclerView);
            mediaAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int optionPosition) {
                    //单选：选中一项时取消其他选项
                    AnswerBean answerBean = list.get(optionPosition);
                    // Tapping the checked option clears it and stores null. Tapping another option
                    // checks it, stores it and unchecks all others. For options A, B and C with A
                    // checked, tapping C leaves only C checked and sets the entry for this
                    // position to C.
                    if (answerBean.isCheck()) {
                        answerBean.setCheck(false);
                        // SparseArray.append replaces the existing value when the key is already
                        // present.
                        selectedAnswers.append(position, null);
                    } else {
                        answerBean.setCheck(true);
                        selectedAnswers.append(position, answerBean);
                        for (int i = 0; i < list.size(); i++) {
                            if (i != optionPosition) {
                                list.get(i).setCheck(false);
                            }
                        }
                    }
                    // Redraws the inner grid so every option shows its new check state.
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }


    /**
     * Builds a new list on each call, in ascending question position, and skips cleared (null)
     * entries. Its size can therefore be smaller than the number of questions.
     */
    public List<AnswerBean> getSelectedAnswers() {
        List<AnswerBean> resList = new ArrayList<>();
        for (int i = 0; i < selectedAnswers.size(); i++) {
            AnswerBean answerBean = selectedAnswers.valueAt(i);
            if (answerBean != null) {
                resList.add(answerBean);
            }
        }
        return resList;
    }
}
