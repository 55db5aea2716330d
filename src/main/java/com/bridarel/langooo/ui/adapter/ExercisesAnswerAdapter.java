/*
 * Binds a paged exercise set, one ExercisesAnswerBean per question page, each page holding its own
 * nested list of answer options. The caller supplies a SparseArray that this adapter fills with
 * the chosen option for each question position. The array is seeded with null for every question
 * and updated as options are tapped, so the caller can read the answers back through
 * getSelectedAnswers. Each time a page is bound, a new AnswerAdapter is built over the question's
 * options, and the previous and next controls are set for the page's place in the set.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.AnswerBean;
import com.bridarel.langooo.ui.bean.ExercisesAnswerBean;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

public class ExercisesAnswerAdapter extends BaseQuickAdapter {


    /**
     * Keyed by question position, where a null value means no option has been chosen for that
     * question. The instance the caller passed in is the one kept and written to.
     */
    SparseArray<AnswerBean> selectedAnswers;

    public ExercisesAnswerAdapter(int layoutResId, @Nullable List<ExercisesAnswerBean> data, SparseArray<AnswerBean> selectedAnswers) {
        super(layoutResId, data);
        this.selectedAnswers = selectedAnswers;
        // Seeding each index with null makes every question present, with no answer, before any
        // page is bound.
        for (int i = 0; i < mData.size(); i++) {
            selectedAnswers.append(i, null);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (ExercisesAnswerBean) item);
    }

    protected void bindItem(BaseViewHolder holder, ExercisesAnswerBean bean) {

        if (bean == null) {
            return;
        }
        holder.setText(R.id.tv_title, StringUtils.nullToEmpty(bean.getQuestionTitle()));

        // The position is captured once here and used by the click listener below, so the listener
        // writes to the slot of the page as it was when bound.
        final int position = holder.getAdapterPosition();
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        final TextView answerTextView = (TextView) holder.getView(R.id.tv_answer);
        AnswerBean storedAnswer = selectedAnswers.get(position);
        // Reading the stored answer restores the hint when a page is bound again after scrolling
        // away.
        setAnswerHint(answerTextView, storedAnswer == null ? "" : storedAnswer.getOpentionNumber());
        final List<AnswerBean> options = bean.getTaskQuestionOptionVOList();
        final AnswerAdapter answerAdapter = new AnswerAdapter(R.layout.item_answer, options);
        answerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                AnswerBean selectItem = options.get(pos);
                // Options act as a single choice. Tapping the checked option clears it and the
                // stored answer, while tapping another option checks it, stores it and unchecks
                // all others; for example, tapping B after A leaves only B checked and stores B.
                if (selectItem.isCheck()) {
                    selectItem.setCheck(false);
                    selectedAnswers.append(position, null);
                    setAnswerHint(answerTextView, "");
                } else {
                    selectItem.setCheck(true);
                    setAnswerHint(answerTextView, selectItem.getOpentionNumber());
                    selectedAnswers.append(position, selectItem);
                    for (int i = 0; i < options.size(); i++) {
                        if (i != pos) {
                            options.get(i).setCheck(false);
                        }
                    }
                }
                // The check flags live on the option beans, so the nested adapter is redrawn to
                // show them.
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        answerAdapter.bindToRecyclerView(recyclerView);

        bindNavButtons(holder, position);
    }

    private void setAnswerHint(TextView textView, String answer) {
        if (TextUtils.isEmpty(answer)) {
            textView.setText(R.string.answer_not_choose);
        } else {
            textView.setText(mContext.getString(R.string.answer_choose, StringUtils.nullToEmpty(answer)));
        }
    }

    private void bindNavButtons(BaseViewHolder holder, int position) {
        // A page recycled from the last question would keep its submit label.
        holder.setText(R.id.tv_next, R.string.exercises_next);
        // With a single question, position 0 matches this branch first, so that page shows only
        // the next control with its normal label.
        if (position == 0) {
            holder.setGone(R.id.tv_up, false)
                    .setGone(R.id.view, false)
                    .setGone(R.id.tv_next, true)
                    .addOnClickListener(R.id.tv_next);
        } else if (position == mData.size() - 1) {
            // The last page shows both controls and relabels next as submit. Middle pages show
            // both controls with the next label.
            holder.setGone(R.id.tv_up, true)
                    .setGone(R.id.view, true)
                    .setGone(R.id.tv_next, true)
                    .setText(R.id.tv_next, mContext.getString(R.string.app_submit))
                    .addOnClickListener(R.id.tv_next)
                    .addOnClickListener(R.id.tv_up);
        } else {
            holder.setGone(R.id.tv_up, true)
                    .setGone(R.id.view, true)
                    .setGone(R.id.tv_next, true)
                    .addOnClickListener(R.id.tv_up)
                    .addOnClickListener(R.id.tv_next);
        }
    }

    public SparseArray<AnswerBean> getSelectedAnswers() {
        return selectedAnswers;
    }
}
