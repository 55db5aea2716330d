/*
 * Feeds a mixed sign-in page: rows of item type 51 show a daily sign-in reward cell and rows of
 * type 52 show a task card with a status button. convert casts each item to DelegateSuperBean and
 * bindItem dispatches on getItemType. Each binder also checks the concrete bean class, so a type
 * id paired with the wrong class leaves the row unbound. Task cards first reset their optional
 * views to hidden, then each task type re-shows what it needs; a waiting reward (getReceivedRedId
 * above zero) takes priority over the task's own action in most branches.
 */
package com.bridarel.langooo.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.sign.SignDetailBean;
import com.bridarel.langooo.ui.bean.sign.SignTaskBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.List;

public class SignAdapter extends BaseMultiItemQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (DelegateSuperBean) item);
    }

    /**
     * Maps item type 51 to the day-cell layout and 52 to the task-card layout; bindItem must
     * switch on the same ids.
     */
    public SignAdapter(List data) {
        super(data);
        addItemType(51, R.layout.item_sign_day2);
        addItemType(52, R.layout.item_sign_task);
    }


    protected void bindItem(BaseViewHolder helper, DelegateSuperBean bean) {
        if (bean == null) {
            return;
        }
        // Unknown item types fall to default and bind nothing.
        switch (bean.getItemType()) {
            case 51:
                bindSignDay(helper, bean);
                break;
            case 52:
                bindSignTask(helper, bean);
                break;
            default:
                break;
        }
    }


    /**
     * The day label comes from the sign_days string array at the bean's position in the whole data
     * list, so day rows are expected to sit at the start of the list in day order; for example the
     * bean at index 2 gets days[2].
     */
    private void bindSignDay(BaseViewHolder helper, DelegateSuperBean bean) {
        if (bean != null && (bean instanceof SignDetailBean)) {
            SignDetailBean signs = (SignDetailBean) bean;
            TextView tv_day = helper.getView(R.id.tv_day);
            String[] days = mContext.getResources().getStringArray(R.array.sign_days);
            int index = getData().indexOf(bean);
            tv_day.setText(StringUtils.nullToEmpty(days[index]));
            // Reward coins are formatted with FormatUtils.formatNumber and inserted into the
            // sign_integral_add string.
            helper.setText(R.id.tv_integral, StringUtils.nullToEmpty(
                    mContext.getString(R.string.sign_integral_add, FormatUtils.formatNumber(signs.getShouldRewardCoinNm()))));

            // Both icons are set on every bind because the cell is recycled: iv_red follows
            // getIsRewardRmb and iv_v follows getIsSingIn, each shown only for value 1.
            if (signs.getIsRewardRmb() == 1) {
                helper.setVisible(R.id.iv_red, true);
            } else {
                helper.setVisible(R.id.iv_red, false);
            }
            if (signs.getIsSingIn() == 1) {
                helper.setVisible(R.id.iv_v, true);
            } else {
                helper.setVisible(R.id.iv_v, false);
            }
            View rl_item = helper.getView(R.id.rl_item);
            // The row at list index 6, the seventh day cell, gets the long background; all other
            // day cells get the normal one.
            if (index == 6) {
                rl_item.setBackgroundResource(R.drawable.sign_page_item_bg_long);
            } else {
                rl_item.setBackgroundResource(R.drawable.sign_page_item_bg);
            }
        }
    }

    /**
     * Every branch below sets tv_status's enabled state, background, text color and text, so a
     * recycled card never keeps another task's button look.
     */
    private void bindSignTask(BaseViewHolder helper, DelegateSuperBean bean) {
        if (bean != null && (bean instanceof SignTaskBean)) {
            SignTaskBean signs = (SignTaskBean) bean;
            helper.setText(R.id.tv_title, StringUtils.nullToEmpty(signs.getTaskName()));
            helper.setText(R.id.tv_langooo, StringUtils.nullToEmpty(
                    mContext.getString(R.string.sign_langooo_unit, FormatUtils.formatNumber(signs.getRewardScore()))));
            // Reset before branching: the progress block goes GONE and the status and reward
            // labels INVISIBLE. Only types 1 and 2 bring ll_task back, so for every other type the
            // progress block stays gone.
            helper.setGone(R.id.ll_task, false);
            helper.setVisible(R.id.tv_status, false);
            helper.setVisible(R.id.tv_langooo, false);

            int type = signs.getType();
            TextView tv_status = (TextView) helper.getView(R.id.tv_status);

            // Progress tasks. Example: completed 3 of a total of 5 sets the bar to max 5 and
            // progress 3, sets the label to "3/5", and the button reads sign_task_do unless a
            // reward is waiting.
            if (type == 1 || type == 2) {
                helper.setGone(R.id.ll_task, true);
                helper.setVisible(R.id.tv_status, true);
                helper.setVisible(R.id.tv_langooo, true);
                helper.setVisible(R.id.tv_des, false);

                SeekBar seekBar = helper.getView(R.id.seekBar);
                int progress = signs.getCompletedNum();
                int max = signs.getTotalRecordNum();
                seekBar.setMax(max);
                seekBar.setProgress(progress);
                helper.setText(R.id.tv_seek, StringUtils.nullToEmpty(progress + "/" + max));

                // A waiting reward wins over progress: the button becomes a solid, enabled claim
                // button even when the task is finished.
                if (signs.getReceivedRedId() > 0) {
                    tv_status.setEnabled(true);
                    tv_status.setBackgroundResource(R.drawable.shape_oval_yellow_price_solid);
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv_status.setText(R.string.sign_task_get_integral);
                } else if (progress == max && (progress > 0)) {//不能再点击
                    tv_status.setEnabled(false);
                    tv_status.setBackgroundResource(R.drawable.shape_category_bg);
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.gray_text));
                    tv_status.setText(R.string.sign_task_do_has);
                } else {
                    tv_status.setEnabled(true);
                    tv_status.setBackgroundResource(R.drawable.shape_oval_yellow_price_stroke);
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.yellow_price));
                    tv_status.setText(R.string.sign_task_do);
                }
            } else if (type == 4) {
                helper.setVisible(R.id.tv_status, true);
                helper.setVisible(R.id.tv_langooo, true);
                helper.setVisible(R.id.tv_des, false);
                if (signs.getReceivedRedId() > 0) {
                    tv_status.setEnabled(true);
                    tv_status.setBackgroundResource(R.drawable.shape_oval_yellow_price_solid);
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv_status.setText(R.string.sign_task_get_integral);
                } else {
                    tv_status.setEnabled(true);
                    tv_status.setBackgroundResource(R.drawable.shape_oval_yellow_price_stroke);
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.yellow_price));
                    tv_status.setText(R.string.app_share);
                }
            } else if (type == 3) {
                helper.setVisible(R.id.tv_status, true);
                helper.setVisible(R.id.tv_langooo, false);
                String TaskDes = signs.getTaskDes();
                if (!TextUtils.isEmpty(TaskDes)) {
                    helper.setVisible(R.id.tv_des, true);
                    helper.setText(R.id.tv_des, TaskDes);
                } else {
                    helper.setVisible(R.id.tv_des, false);
                }
                int isSign = signs.getIsSign();
                if (signs.getReceivedRedId() > 0) {
                    tv_status.setEnabled(true);
                    tv_status.setBackgroundResource(R.drawable.shape_oval_yellow_price_solid);
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv_status.setText(R.string.sign_task_get_red_paper);
                } else if (isSign != 1) {
                    tv_status.setEnabled(true);
                    tv_status.setBackgroundResource(R.drawable.shape_oval_yellow_price_stroke);
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.yellow_price));
                    tv_status.setText(R.string.sign_do);
                } else {//不能再点击
                    tv_status.setEnabled(false);
                    tv_status.setBackgroundResource(R.drawable.shape_category_bg);
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.gray_text));
                    tv_status.setText(R.string.sign_do_has2);
                }
            } else if (type == 6) {
                helper.setVisible(R.id.tv_status, true);
                helper.setVisible(R.id.tv_langooo, false);
                String TaskDes = signs.getTaskDes();
                if (!TextUtils.isEmpty(TaskDes)) {
                    helper.setVisible(R.id.tv_des, true);
                    helper.setText(R.id.tv_des, TaskDes);
                } else {
                    helper.setVisible(R.id.tv_des, false);
                }
                if (signs.getReceivedRedId() > 0) {
                    tv_status.setEnabled(true);
                    tv_status.setBackgroundResource(R.drawable.shape_oval_yellow_price_solid);
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv_status.setText(R.string.sign_task_get_integral);
                } else {
                    int iscomplete = signs.getIsCompplete();
                    if (iscomplete == 1) {//不能再点击
                        tv_status.setEnabled(false);
                        tv_status.setBackgroundResource(R.drawable.shape_category_bg);
                        tv_status.setTextColor(mContext.getResources().getColor(R.color.gray_text));
                        tv_status.setText(R.string.sign_task_do_has);
                    } else {
                        tv_status.setEnabled(true);
                        tv_status.setBackgroundResource(R.drawable.shape_oval_yellow_price_stroke);
                        tv_status.setTextColor(mContext.getResources().getColor(R.color.yellow_price));
                        tv_status.setText(R.string.sign_task_tip);
                    }
                }
            } else if (type == 5) {
                helper.setVisible(R.id.tv_status, true);
                helper.setVisible(R.id.tv_langooo, false);
                String TaskDes = signs.getTaskDes();
                if (!TextUtils.isEmpty(TaskDes)) {
                    helper.setVisible(R.id.tv_des, true);
                    helper.setText(R.id.tv_des, TaskDes);
                } else {
                    helper.setVisible(R.id.tv_des, false);
                }

                if (signs.getReceivedRedId() > 0) {
                    tv_status.setEnabled(true);
                    tv_status.setBackgroundResource(R.drawable.shape_oval_yellow_price_solid);
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv_status.setText(R.string.sign_task_get_red_paper);
                } else {
                    tv_status.setEnabled(true);
                    tv_status.setBackgroundResource(R.drawable.shape_oval_yellow_price_stroke);
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.yellow_price));
                    tv_status.setText(R.string.app_invite);
                }
            } else {
                helper.setVisible(R.id.tv_status, true);
                helper.setVisible(R.id.tv_langooo, true);
                helper.setVisible(R.id.tv_des, false);
                tv_status.setEnabled(true);
                tv_status.setBackgroundResource(R.drawable.shape_oval_yellow_price_stroke);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.yellow_price));
                tv_status.setText(R.string.sign_task_do);
            }

            // Registered for every task card; a disabled tv_status gets no taps, and that is what
            // blocks repeat actions on finished tasks.
            helper.addOnClickListener(R.id.tv_status);


        }


    }

    /**
     * Binds a timeline-style day cell: the badge background and the day text color follow
     * getIsSingIn, the labels show the coin reward and the date, and the connector lines and the
     * red-paper layout are toggled per bean.
     */
    private void bindSignDayLine(BaseViewHolder helper, DelegateSuperBean bean) {
        if (bean != null && (bean instanceof SignDetailBean)) {
            SignDetailBean signs = (SignDetailBean) bean;
            TextView tv_langooo = (TextView) helper.getView(R.id.tv_langooo);
            TextView tv_day = (TextView) helper.getView(R.id.tv_day);
            if (signs.getIsSingIn() == 1) {
                tv_langooo.setBackgroundResource(R.drawable.shape_sign_day_on);
                tv_day.setTextColor(mContext.getResources().getColor(R.color.black_text));
            } else {
                tv_langooo.setBackgroundResource(R.drawable.shape_sign_day_out);
                tv_day.setTextColor(mContext.getResources().getColor(R.color.gray_text));
            }

            // For example a coin value of 20 shows "+" followed by formatNumber(20).
            helper.setText(R.id.tv_langooo, StringUtils.nullToEmpty(
                    "+" + FormatUtils.formatNumber(signs.getShouldRewardCoinNm())));
            helper.setText(R.id.tv_day, StringUtils.nullToEmpty(signs.getDateStr()));
            int lineType = signs.getLineType();// 1 第一个 ，2 最后一个
            // Type 1 hides line1, type 2 hides line2, and any other value shows both.
            if (lineType == 1) {
                helper.setVisible(R.id.line1, false);
                helper.setVisible(R.id.line2, true);
            } else if (lineType == 2) {
                helper.setVisible(R.id.line1, true);
                helper.setVisible(R.id.line2, false);
            } else {
                helper.setVisible(R.id.line1, true);
                helper.setVisible(R.id.line2, true);
            }

            int isRewardRmb = signs.getIsRewardRmb();//是否发红包 0为不发，1为发
            signs.getRewardLangoooRmbNum();
            // The red-paper layout is shown only for value 1 and hidden for any other value.
            if (isRewardRmb == 1) {
                helper.setVisible(R.id.layout_red_paper, true);

            } else {
                helper.setVisible(R.id.layout_red_paper, false);

            }

        }

    }


}
