/*
 * Renders teacher-category tabs. Each row gets its category name. The row whose list position
 * equals the static HomeTeacherListFragment.selectedTab is drawn selected with white text, and
 * every other row is unselected with black_text. The adapter keeps no selection of its own, so
 * after selectedTab changes the list must be rebound for the highlight to move.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.TeacherCategoryBean;
import com.bridarel.langooo.ui.fragment.HomeTeacherListFragment;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

/**
 * 首页分类适配器
 */

public class HomeCategoryAdapter extends BaseQuickAdapter<TeacherCategoryBean, BaseViewHolder> {


    public HomeCategoryAdapter(@Nullable List<TeacherCategoryBean> data) {
        super(R.layout.item_home_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherCategoryBean item) {
        bindCategoryItem(helper, item);
    }

    protected void bindCategoryItem(BaseViewHolder helper, TeacherCategoryBean item) {
        if (item != null) {
            helper.setText(R.id.tv_title, StringUtils.nullToEmpty(item.getCategroyName()));
            TextView tv_title = helper.getView(R.id.tv_title);
            // indexOf matches by equals and returns the first hit, so equal items share the first
            // one's index; with [A, B, A] and selectedTab 0, both A rows are highlighted.
            int index = getData().indexOf(item);
            if (index == HomeTeacherListFragment.selectedTab) {
                tv_title.setSelected(true);
                tv_title.setTextColor(helper.itemView.getResources().getColor(R.color.white));
            } else {
                tv_title.setSelected(false);
                tv_title.setTextColor(helper.itemView.getResources().getColor(R.color.black_text));
            }
        }
    }
}
