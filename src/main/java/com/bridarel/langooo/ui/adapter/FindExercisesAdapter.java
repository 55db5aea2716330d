/*
 * Renders one exercise row per ExercisesBean: title, a type label and, once answers were
 * submitted, a progress label whose text and color depend on the topic type. Types 1, 2, 5 and 6
 * show a right/total score with a green tag when fully correct. Types 3 and 4 show one fixed
 * "read" text, and type 7 another. setTypeText then maps the type code to its label.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.ExercisesBean;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

public class FindExercisesAdapter extends BaseQuickAdapter {

    public FindExercisesAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindExercise(helper, (ExercisesBean) item);
    }

    protected void bindExercise(BaseViewHolder helper, ExercisesBean item) {
        if (item != null) {
            helper.setText(R.id.tv_title, StringUtils.nullToEmpty(item.getContent()));
            int is_done = StringUtils.toInt(item.getIsSubmitAnswer());//有无做过题目 1：已做
            String right = StringUtils.nullToEmpty(item.getCorrectAnswerNum());
            String total = StringUtils.nullToEmpty(item.getTotalNum());
            int type = StringUtils.toInt(item.getTopicType());//题目类型 1：单选题  2：听力训练  5：选词填空  6：信息匹配  3：翻译练习  4：写作练习  7：阅读训练
            // Only submitted exercises show the progress label. Unsubmitted rows set tv_schedule
            // to GONE and img_tag to INVISIBLE.
            if (is_done == 1) {
                helper.setGone(R.id.tv_schedule, true);
                // Scored types compare the two count strings as text. For example, right "5" and
                // total "5" give green text and a visible tag, while "3" and "5" give blue text
                // and a hidden tag. Because the comparison is textual, "05" and "5" do not count
                // as equal.
                if (type == 1 || type == 2 || type == 5 || type == 6) {
                    if (TextUtils.equals(total, right)) {
                        helper.setTextColor(R.id.tv_schedule, ResourceUtils.getColorById(R.color.color_03CE2F));
                        helper.setVisible(R.id.img_tag, true);
                    } else {
                        helper.setTextColor(R.id.tv_schedule, ResourceUtils.getColorById(R.color.color_0056FB));
                        helper.setVisible(R.id.img_tag, false);
                    }
                    // The label is the answer_right string followed by "right/total", for example
                    // ending in "3/5".
                    helper.setText(R.id.tv_schedule, StringUtils.nullToEmpty(mContext.getString(R.string.answer_right)) + right + "/" + total);
                } else if (type == 3 || type == 4) {//翻译题、写作题 “APP已阅”，字体颜色：#0056FB
                    helper.setTextColor(R.id.tv_schedule, ResourceUtils.getColorById(R.color.color_0056FB));
                    helper.setText(R.id.tv_schedule, StringUtils.nullToEmpty(mContext.getString(R.string.app_did)));
                    helper.setVisible(R.id.img_tag, false);
                } else if (type == 7) {//阅读训练“已阅”，字体颜色：#0056FB
                    helper.setTextColor(R.id.tv_schedule, ResourceUtils.getColorById(R.color.color_0056FB));
                    helper.setText(R.id.tv_schedule, StringUtils.nullToEmpty(mContext.getString(R.string.have_seen)));
                    helper.setVisible(R.id.img_tag, false);
                } else {
                    helper.setGone(R.id.tv_schedule, false);
                    helper.setVisible(R.id.img_tag, false);
                }
            } else {
                helper.setGone(R.id.tv_schedule, false);
                helper.setVisible(R.id.img_tag, false);
            }
            // The type label is set whether or not answers were submitted.
            setTypeText(helper, type);
        }
    }

    /**
     * Maps type codes 1 to 7 to their label strings. For any other code, tv_type is left
     * unchanged.
     */
    private void setTypeText(BaseViewHolder helper, int type) {
        if (type == 1) {
            helper.setText(R.id.tv_type, mContext.getString(R.string.exercises_type));
        } else if (type == 2) {
            helper.setText(R.id.tv_type, mContext.getString(R.string.exercises_listen));
        } else if (type == 3) {
            helper.setText(R.id.tv_type, mContext.getString(R.string.title_translate));
        } else if (type == 4) {
            helper.setText(R.id.tv_type, mContext.getString(R.string.title_composition));
        } else if (type == 5) {
            helper.setText(R.id.tv_type, mContext.getString(R.string.exercises_chooseword_input));
        } else if (type == 6) {
            helper.setText(R.id.tv_type, mContext.getString(R.string.title_info_matching));
        } else if (type == 7) {
            helper.setText(R.id.tv_type, mContext.getString(R.string.title_info_readtrain));
        }
    }

}
