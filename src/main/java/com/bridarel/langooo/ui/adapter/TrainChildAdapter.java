/*
 * Binds the lesson cells of a nested lesson grid, colouring lessons marked as read differently
 * from the rest and hiding the divider after the last cell.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.TrainChildBean;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

public class TrainChildAdapter extends BaseQuickAdapter<TrainChildBean, BaseViewHolder> {


    public TrainChildAdapter(int layoutResId, @Nullable List<TrainChildBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, TrainChildBean item) {
        bindItem(holder, item);
    }


    protected void bindItem(BaseViewHolder holder, TrainChildBean item) {
        if (item != null) {
            // setGone with false hides the divider, so only the cell at the last index of mData
            // loses it.
            if (holder.getAdapterPosition() == mData.size() - 1) {
                holder.setGone(R.id.view_line, false);
            } else {
                holder.setGone(R.id.view_line, true);
            }
            // An isRead value of 1 uses color_F2A035; every other value, including null parsed by
            // toInt, uses color_333.
            holder.setText(R.id.tv_item, StringUtils.nullToEmpty(item.getLessonName()))
                    .setTextColor(R.id.tv_item, ResourceUtils.getColorById(StringUtils.toInt(item.getIsRead()) == 1 ? R.color.color_F2A035 : R.color.color_333));
        }
    }

}
