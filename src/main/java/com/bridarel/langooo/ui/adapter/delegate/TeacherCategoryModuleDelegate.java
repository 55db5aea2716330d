/*
 * Binds the category strip of the online-teacher screen. convert first moves the selection flag in
 * the module bean's category list from oldIndex to newIndex. It then builds a new HomeOtherAdapter
 * over that same list in a four-column grid. A tap does not change flags here; it posts an
 * EventBusLibBean with code 1131 and the tapped position, and flags change in this delegate only
 * through the indices stored on the module bean at bind time.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.adapter.delegate_adapter.HomeOtherAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.TeacherCategoryBean;
import com.bridarel.langooo.ui.bean.TeacherCategoryModuleBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo_im.event.EventBusLibBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class TeacherCategoryModuleDelegate extends BaseDelegate {
    @Override
    public int getItemViewType() {
        return DelegateSuperBean.ITEM_LANGOOO_ONLINE_CATEGORY;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, DelegateSuperBean delegateSuperBean) {
        if (delegateSuperBean != null && delegateSuperBean instanceof TeacherCategoryModuleBean) {
            TeacherCategoryModuleBean categoryBean = (TeacherCategoryModuleBean) delegateSuperBean;

            List<DelegateSuperBean> teacherCategoryList = categoryBean.getmTeacherCategoryList();

            int newIndex = categoryBean.getNewIndex();
            int oldIndex = categoryBean.getOldIndex();

            // Flags change only when the indices differ; equal indices leave the list as it is.
            if (teacherCategoryList != null && oldIndex != newIndex) {
                if (teacherCategoryList != null) {
                    // Both indices must lie below the list size; for old 0, new 2 and a list of 4,
                    // cell 0 gets isSelect 0 and cell 2 gets isSelect 1.
                    if ((newIndex < teacherCategoryList.size()) && (oldIndex < teacherCategoryList.size())) {
                        DelegateSuperBean oldBean = teacherCategoryList.get(oldIndex);
                        if (oldBean != null) {
                            // Entries are cast to TeacherCategoryBean, so the list is expected to
                            // hold only that type.
                            TeacherCategoryBean oldCategory = (TeacherCategoryBean) oldBean;
                            oldCategory.setIsSelect(0);
                        }

                        DelegateSuperBean newBean = teacherCategoryList.get(newIndex);
                        if (newBean != null) {
                            TeacherCategoryBean newCategory = (TeacherCategoryBean) newBean;
                            newCategory.setIsSelect(1);
                        }
                    }
                }
            }

            RecyclerView recyclerView = baseViewHolder.getView(R.id.recyclerView);
            // The adapter is built even when the list is null, and a fresh one replaces any
            // adapter from an earlier bind.
            HomeOtherAdapter mAdapter = new HomeOtherAdapter(teacherCategoryList);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            mAdapter.bindToRecyclerView(recyclerView);

            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    EventBusLibBean eventBean = new EventBusLibBean();
                    // The code comes from StringUtils.nullToEmpty applied to 1131, and the tapped
                    // cell's position goes in as type.
                    eventBean.setCode(StringUtils.nullToEmpty(1131));
                    eventBean.setType(position);
                    EventBus.getDefault().post(eventBean);
                }
            });
            // Forces the grid to redraw with the flags set above.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_teacher_category_module;
    }
}
