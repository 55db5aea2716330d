/*
 * A multi-type adapter item that wraps a CourseListBean with its item type and span size, both
 * fixed at construction.
 */
package com.bridarel.langooo.ui.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleItemCourseDcBean implements MultiItemEntity {
    private int itemType;
    private int spanSize;
    /**
     * title and showMore have getters, but the constructor leaves them null and false, and no
     * setter in this class changes them.
     */
    private String title;
    private boolean showMore;
    private CourseListBean categoryBean;

    public MultipleItemCourseDcBean(int itemType, int spanSize, CourseListBean categoryBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.categoryBean = categoryBean;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public CourseListBean getCategoryBean() {
        return categoryBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
