/*
 * One category of lesson packages: id, title, a showMore flag and its list of LessonsQualityBean
 * packages, all read-only. The list is null if it was never filled.
 */
package com.bridarel.langooo.ui.bean;

import java.util.List;

public class LessonCategoryBean {
    private int categoryId;
    private String categoryTitle;
    private boolean showMore;
    private List<LessonsQualityBean> lessonPackageList;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public List<LessonsQualityBean> getLessonPackageList() {
        return lessonPackageList;
    }
}
