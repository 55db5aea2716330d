/*
 * Describes one row of a multi-type list built with the BaseRecyclerViewAdapterHelper library,
 * whose MultiItemEntity contract has the adapter call getItemType to choose each row's layout; the
 * ITEM_TYPE constants name the row kinds. Four constructors fit different rows: one fills
 * everything, one makes a title row with showMore and id, one makes a content row with a type and
 * RecommendBean, and one sets only item type and span. Fields a constructor does not take stay
 * null, false or 0.
 */
package com.bridarel.langooo.ui.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultiItemRecommendClassifyBean implements MultiItemEntity {

    public static final int ITEM_TYPE_TITLE = 1;//头部标题

    public static final int ITEM_TYPE_PERSON_BIG = 2;//人物大
    public static final int ITEM_TYPE_PERSON = 3;//人物
    public static final int ITEM_TYPE_H5_BIG=4;//h5文章大
    public static final int ITEM_TYPE_H5=5;//h5文章
    public static final int ITEM_TYPE_LINE=6;//下方割线

    @Override
    public int getItemType() {
        return itemType;
    }


    private int itemType;
    /**
     * Stored per row and returned by getSpanSize; no check keeps it positive.
     */
    private int spanSize;
    private String title;
    private boolean showMore;

    /**
     * A separate int from itemType, assigned only by the full constructor, the
     * type-and-RecommendBean constructor or setType.
     */
    private int type;

    private int id;

    private RecommendBean classifyBean;

    /**
     * Fills every field, including both the title data and the RecommendBean payload.
     */
    public MultiItemRecommendClassifyBean(int itemType, int spanSize, String title, boolean showMore, int type,int id,RecommendBean classifyBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.title = title;
        this.showMore = showMore;
        this.type = type;
        this.id = id;
        this.classifyBean = classifyBean;
    }

    /**
     * Leaves type at 0 and classifyBean null.
     */
    public MultiItemRecommendClassifyBean(int itemType, int spanSize, String title, boolean showMore,int id) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.title = title;
        this.showMore = showMore;
        this.id = id;
    }

    /**
     * Leaves title null, showMore false and id 0.
     */
    public MultiItemRecommendClassifyBean(int itemType, int spanSize, int type, RecommendBean classifyBean) {
        this.itemType=itemType;
        this.spanSize=spanSize;
        this.type=type;
        this.classifyBean = classifyBean;
    }

    /**
     * Leaves all data fields at defaults: title and classifyBean null, showMore false, type and id
     * 0.
     */
    public MultiItemRecommendClassifyBean(int itemType,int spanSize) {
        this.itemType=itemType;
        this.spanSize=spanSize;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Changing this after the row is placed in the adapter changes what getItemType reports for
     * it.
     */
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

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public RecommendBean getClassifyBean() {
        return classifyBean;
    }

    public void setClassifyBean(RecommendBean classifyBean) {
        this.classifyBean = classifyBean;
    }

    @Override
    public String toString() {
        return "MultiItemRecommendClassifyBean{" +
                "itemType=" + itemType +
                ", spanSize=" + spanSize +
                ", title='" + title + '\'' +
                ", showMore=" + showMore +
                ", type=" + type +
                ", id=" + id +
                ", classifyBean=" + classifyBean +
                '}';
    }
}
