/*
 * Binds one category cell of the online-teacher screen: the category name, coloured blue when the
 * bean's isSelect is 1 and black otherwise.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.TeacherCategoryBean;
import com.bridarel.langooo.utils.StringUtils;

public class TeacherCategoryDelegate extends BaseDelegate {
    @Override
    public int getItemViewType() {
        return DelegateSuperBean.ITEM_LANGOOO_ONLINE_CATEGORY_CELL;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, DelegateSuperBean delegateSuperBean) {
        if (delegateSuperBean != null && delegateSuperBean instanceof TeacherCategoryBean) {
            TeacherCategoryBean categoryBean = (TeacherCategoryBean) delegateSuperBean;
            baseViewHolder.setText(R.id.tv_category, StringUtils.nullToEmpty(categoryBean.getCategroyName()));
            TextView categoryView = baseViewHolder.getView(R.id.tv_category);
            // Both branches set a colour, so a recycled cell never keeps the blue of a previously
            // selected category; any isSelect other than 1 counts as unselected.
            if (categoryBean.getIsSelect() == 1) {
                categoryView.setTextColor(context.getResources().getColor(R.color.blue_text));
            } else {
                categoryView.setTextColor(context.getResources().getColor(R.color.black_text));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_teacher_category;
    }
}
