/*
 * Pairs one course category's id and name with the open classes under it and a show-more flag. It
 * can be built empty or with the three-argument constructor. The list is stored and returned as
 * the same reference the caller passed.
 */
package com.bridarel.langooo.ui.bean;

import java.util.List;

/**
 * 课程的Bean
 */
public class ClassCategoryOpenClassBean {
    //分类id
    private int categoryId;
    //分类名称
    private String categoryName;
    //分类课程是否显示更多
    private boolean showMore;
    //课程
    private List<OpenClassBean> openClassList;

    public ClassCategoryOpenClassBean() {
    }

    /**
     * This constructor does not set showMore, so it stays false until setShowMore is called.
     */
    public ClassCategoryOpenClassBean(int categoryId, String categoryName, List<OpenClassBean> openClassList) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.openClassList = openClassList;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<OpenClassBean> getOpenClassList() {
        return openClassList;
    }

    public void setOpenClassList(List<OpenClassBean> openClassList) {
        this.openClassList = openClassList;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * The flag is kept apart from openClassList, so an empty or null list does not clear it.
     */
    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    /**
     * The list is printed through its own toString and each OpenClassBean's toString, and a null
     * list prints as null.
     */
    @Override
    public String toString() {
        return "ClassCategoryOpenClassBean{" +
                "categoryId=" + categoryId +
                ", categoryName='" + categoryName + '\'' +
                ", openClassList=" + openClassList +
                '}';
    }
}
