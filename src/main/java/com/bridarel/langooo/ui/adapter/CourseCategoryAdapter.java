/*
 * Shows a course list broken into sections: type 1 items render as section headers and type 2
 * items as course cards, each with its own layout registered in the constructor. bindItem switches
 * on the item type, fills header text and the optional "more" icon, and hands course cards to a
 * CourseListBinder. The "more" icon becomes a child click only on headers whose isShowMore is
 * true.
 */
package com.bridarel.langooo.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.adapter.binder.CourseListBinder;
import com.bridarel.langooo.ui.bean.CourseListBean;
import com.bridarel.langooo.ui.bean.MultipleItemCourseDcBean;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

/**
 * 课程列表适配器
 *
 */

public class CourseCategoryAdapter extends BaseMultiItemQuickAdapter<MultipleItemCourseDcBean, BaseViewHolder> {


    public CourseCategoryAdapter(List<MultipleItemCourseDcBean> data) {
        super(data);
        // These two type numbers must match what MultipleItemCourseDcBean reports from
        // getItemType, or the item gets neither of these layouts.
        addItemType(1, R.layout.item_title_matop30);
        addItemType(2, R.layout.item_course_gc_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemCourseDcBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, MultipleItemCourseDcBean bean) {
        if (bean == null) return;
        // Types other than 1 and 2 fall to default and bind nothing.
        switch (StringUtils.toInt(bean.getItemType())) {
            case 1://课程标题
                holder.setText(R.id.tv_title, StringUtils.nullToEmpty(bean.getTitle()));
                holder.setVisible(R.id.img_more,bean.isShowMore());

                // The listener is added only when the icon is visible, so hidden icons cannot
                // report clicks.
                if (bean.isShowMore()){
                    holder.addOnClickListener(R.id.img_more);
                }
                break;
            case 2://课程
                CourseListBean course = bean.getCategoryBean();
                // A course item without a category bean is skipped and left unbound.
                if (course != null) {
                    bindCourseList(holder, course);
                }
                break;

            default:

                break;
        }

    }

    private void bindCourseList(BaseViewHolder holder, CourseListBean course) {
        // A fresh binder is built on every bind; it receives the adapter's context and does all
        // field work for the course card.
        new CourseListBinder(mContext).bind(holder, course);
    }


}
