/*
 * Binds EarningBean rows: convert hands each one to bindEarningItem, which sets the activity name
 * and reward amount and styles the action button by the isSeller value. It then labels the button
 * and the limit text by activity type. The style and the label are chosen independently, so any
 * style can appear with either label.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.EarningBean;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.UiUtils;

import java.util.List;

public class MineEarningsAdapter extends BaseQuickAdapter<EarningBean, BaseViewHolder> {

    public MineEarningsAdapter(int layoutResId, @Nullable List<EarningBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EarningBean item) {
        bindEarningItem(helper,item);
    }

    protected void bindEarningItem(BaseViewHolder helper, EarningBean item) {
        if(item!=null){
            helper.setText(R.id.tv_title, StringUtils.nullToEmpty(item.getActivityName()))
                    .setText(R.id.tv_item_money, UiUtils.formatPlain(item.getActivityRewarRmb())+ mContext.getString(R.string.yuan));
            TextView textView = helper.getView(R.id.button);
            // Parsed once here but tested only after the style branch below.
            int activityType = StringUtils.toInt(item.getActivityType());
            // An isSeller value of 1 gives the green button with white text and registers its
            // click. Any other value gives the grey style with dark text and clears any click
            // left on the recycled button, so a tap there reaches the row again.
            if (StringUtils.toInt(item.getIsSeller())==1) {
                textView.setBackgroundResource(R.drawable.bg_default_green_180);
                helper.addOnClickListener(R.id.button);
                textView.setTextColor(ResourceUtils.getColorById(R.color.white));
            }else{
                textView.setBackgroundResource(R.drawable.bg_default_fasle_180);
                textView.setOnClickListener(null);
                textView.setClickable(false);
                textView.setTextColor(ResourceUtils.getColorById(R.color.color_333));
            }

            // Type 1 gives the invite label and the minimum-limit text; every other converted
            // value gives the share label and the maximum-limit text.
            if (activityType==1) {
                textView.setText(mContext.getString(R.string.app_invite));
                helper.setText(R.id.tv_limit, mContext.getString(R.string.limit_minimum));
            } else {
                textView.setText(mContext.getString(R.string.app_share));
                helper.setText(R.id.tv_limit, mContext.getString(R.string.limit_maxmum));
            }
        }
    }

}
