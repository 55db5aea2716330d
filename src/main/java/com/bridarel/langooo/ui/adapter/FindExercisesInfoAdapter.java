/*
 * Shows one question per row with a nested four-column grid of options from AnswerAdapter. A tap
 * toggles a single choice per question, stored in selectedAnswers by the question's adapter
 * position. The heading joins the question number and its title in two text styles.
 * getSelectedAnswers returns the non-null choices in position order.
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
import com.bridarel.langooo.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class FindExercisesInfoAdapter extends BaseQuickAdapter {
    /**
     * Maps a question's adapter position to its chosen option. Null marks a cleared choice, and
     * the sorted keys keep results in question order.
     */
    private SparseArray<AnswerBean> selectedAnswers = new SparseArray<>();

    public FindExercisesInfoAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindInfo(helper, (ExercisesAnswerBean) item);
    }

    protected void bindInfo(BaseViewHolder helper, ExercisesAnswerBean item) {
        if (item != null) {
            // The position captured at bind time is what the click listener uses as the key for
            // this question.
            int position = helper.getAdapterPosition();
            List<AnswerBean> list = item.getTaskQuestionOptionVOList();
            // The progress text is one-based; position 4 of 8 items reads "5/8".
            helper.setText(R.id.tv_progress, StringUtils.nullToEmpty(position + 1) + "/" + mData.size());
            TextView tv_shownum = helper.getView(R.id.tv_shownum);
            String showNum = StringUtils.nullToEmpty(item.getQuestionNum());
            String title = StringUtils.nullToEmpty(item.getQuestionTitle());
            // Passes the number and "." plus the title, with styles tv_333_18 and tv_333_14, and
            // the length of the second part. For number "3" and title "Tom", the parts are "3" and
            // ".Tom", and the length is 4.
            tv_shownum.setText(UiUtils.buildTwoSizeSpan(mContext, showNum, "." + title, R.style.tv_333_18, R.style.tv_333_14, title.length() + 1));
            RecyclerView recyclerView = helper.getView(R.id.recyclerView);

            AnswerAdapter mediaAdapter = new AnswerAdapter(R.layout.item_answer, list, 2);
            // Four columns with vertical scrolling disabled, so the options stay fixed inside the
            // outer list.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mediaAdapter.bindToRecyclerView(recyclerView);
            mediaAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int optionPosition) {
                    AnswerBean answerBean = list.get(optionPosition);
                    // Unchecking stores null for this question. Checking stores the option and
                    // clears every other option, so at most one option per question stays checked.
                    if (answerBean.isCheck()) {
                        answerBean.setCheck(false);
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
                    // Redraws the inner grid so every option reflects the new check flags.
                    adapter.notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * Returns a new list on each call, skipping cleared entries, so it may hold fewer items than
     * there are questions.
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
