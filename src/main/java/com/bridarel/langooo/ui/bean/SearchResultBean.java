/*
 * Wraps one row of search results for a multi-type list: a title, a list of labels, a live item or
 * a short video, tagged with an item type and a span size. Each constructor fills exactly one
 * payload and leaves the other three null. getItemType, required by the library's MultiItemEntity,
 * returns the stored type so the adapter can choose a layout for each row.
 */
package com.bridarel.langooo.ui.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SearchResultBean implements MultiItemEntity {
    /**
     * The five type codes run from 1 to 5. No constructor checks that the type matches the payload
     * passed in, so the caller must keep the two consistent.
     */
    public static final int ITEM_LINE = 1;
    public static final int ITEM_LABEL = 2;
    public static final int ITEM_LIVE = 3;
    public static final int ITEM_TV = 4;
    public static final int ITEM_SV = 5;


    private List<LabelBean> labelList;
    private LiveBean liveBean;
    private ShortVideoBean shortVideoBean;
    private String title;
    private int itemType;
    private int spanSize;

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * The four constructors differ only in the type of their first parameter. A bare null as the
     * first argument is therefore ambiguous and does not compile without a cast.
     */
    public SearchResultBean(List<LabelBean> labelList, int itemType, int spanSize) {
        this.labelList = labelList;
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    public SearchResultBean(LiveBean liveBean, int itemType, int spanSize) {
        this.liveBean = liveBean;
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    public SearchResultBean(ShortVideoBean shortVideoBean, int itemType, int spanSize) {
        this.shortVideoBean = shortVideoBean;
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    public SearchResultBean(String title, int itemType, int spanSize) {
        this.title = title;
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    public List<LabelBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelBean> labelList) {
        this.labelList = labelList;
    }

    public LiveBean getLiveBean() {
        return liveBean;
    }

    public void setLiveBean(LiveBean liveBean) {
        this.liveBean = liveBean;
    }

    public ShortVideoBean getShortVideoBean() {
        return shortVideoBean;
    }

    public void setShortVideoBean(ShortVideoBean shortVideoBean) {
        this.shortVideoBean = shortVideoBean;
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


    @Override
    public String toString() {
        // title is not printed here.
        return "SearchResultBean{" +
                "labelList=" + labelList +
                ", liveBean=" + liveBean +
                ", shortVideoBean=" + shortVideoBean +
                ", itemType=" + itemType +
                ", spanSize=" + spanSize +
                '}';
    }
}
