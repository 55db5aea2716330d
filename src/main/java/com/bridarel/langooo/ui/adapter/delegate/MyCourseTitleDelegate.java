/*
 * Binds one date title in the my-course lesson strip. It shows the bean's date string, and shows
 * the underline only for the selected lesson, so moving the selected flag in the beans and
 * rebinding moves the underline.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.course.CourseMyCourseLivingBean;
import com.bridarel.langooo.utils.StringUtils;

/**
 * 标题的Delegate
 */
public class MyCourseTitleDelegate extends BaseDelegate {

    @Override
    public int getLayoutId() {
        return R.layout.item_my_course_module_title;
    }

    @Override
    public int getItemViewType() {
        return 36;
    }

    @Override
    public void convert(BaseViewHolder holder, DelegateSuperBean bean) {
        if (bean == null) return;
        if(bean instanceof CourseMyCourseLivingBean){
            CourseMyCourseLivingBean courseMyCourseLivingBean = (CourseMyCourseLivingBean)bean;
            holder.setText(R.id.tv_title, StringUtils.nullToEmpty(courseMyCourseLivingBean.getDateStr()));

            // The unselected line is made invisible rather than gone, so every title keeps the
            // same height.
            if (courseMyCourseLivingBean.isSelect()){
                holder.setVisible(R.id.view_line,true);
            }else {
                holder.setVisible(R.id.view_line,false);
            }
        }
    }
}
