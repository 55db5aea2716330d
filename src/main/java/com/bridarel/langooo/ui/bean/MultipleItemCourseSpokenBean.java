/*
 * Models one row of a multi-type list for the BaseRecyclerViewAdapterHelper library, where
 * getItemType returns the itemType given at construction and four TYPE constants name the row
 * kinds. Three constructors cover bare rows, rows holding a SceneTestBean, and title rows with a
 * showMore flag; fields a constructor does not take keep their defaults.
 */
package com.bridarel.langooo.ui.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleItemCourseSpokenBean implements MultiItemEntity {
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_TEST_ITEM = 2;
    public static final int TYPE_LINE = 3;
    public static final int TYPE_SCENE = 4;
    private int itemType;
    private int spanSize;
    private String title;
    /**
     * No constructor sets it; it stays 0 until setNum is called.
     */
    private int num;
    /**
     * The explicit false matches the default; only the title constructor or setShowMore changes
     * it.
     */
    private boolean showMore = false;

    /**
     * Null unless passed to the SceneTestBean constructor or set through the setter.
     */
    private SceneTestBean sceneTestBean;

    public MultipleItemCourseSpokenBean(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    public MultipleItemCourseSpokenBean(int itemType, int spanSize, SceneTestBean sceneTestBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.sceneTestBean = sceneTestBean;
    }

    public MultipleItemCourseSpokenBean(int itemType, int spanSize, String title, boolean showMore) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.title = title;
        this.showMore = showMore;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public SceneTestBean getSceneTestBean() {
        return sceneTestBean;
    }

    public void setSceneTestBean(SceneTestBean sceneTestBean) {
        this.sceneTestBean = sceneTestBean;
    }
}
