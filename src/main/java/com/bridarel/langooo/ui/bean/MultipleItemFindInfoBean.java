/*
 * Wraps one row of a multi-type list for the BaseRecyclerViewAdapterHelper library, where
 * getItemType reports the itemType passed in and the TYPE constants name the row kinds. Each
 * constructor sets at most one payload among FindInfoBean, ShortVideoBean and RecommendBean,
 * chosen by overload, plus optional dateTime, title and isHeader; id is set only by setId. Because
 * three overloads share the shape of two ints and one object, a literal null third argument does
 * not compile, so the payload must be passed with its static type.
 */
package com.bridarel.langooo.ui.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleItemFindInfoBean implements MultiItemEntity {

    public static final int TYPE_TEXT = 1;//只有文本类型
    public static final int TYPE_TEXT_IMG = 2;//文本类型+图片
    public static final int TYPE_TEXT_MOREIMG = 3;//文本类型+多图
    public static final int TYPE_VIDEO = 4;//视频
    public static final int TYPE_THIRD_RECOMMEND=5;//第三方内容
    public static final int TYPE_LINE = 6;//线
    public static final int TYPE_TITLE=7;//标题

    private int itemType;
    private int spanSize;
    /**
     * Null unless a FindInfoBean constructor or the setter assigns it.
     */
    private FindInfoBean findInfoBean;

    private ShortVideoBean shortVideoBean;

    private RecommendBean recommendBean;

    /**
     * Primitive long, 0 unless a constructor with a dateTime parameter or setDateTime supplies it.
     */
    private long dateTime;
    /**
     * With the getter isHeader and the setter setHeader, JavaBeans-style introspection sees this
     * as a boolean property named header.
     */
    private boolean isHeader;
    private String title;
    /**
     * No constructor takes it, so it reads 0 until setId is called.
     */
    private int id;

    public MultipleItemFindInfoBean(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    /**
     * Makes a row with a dateTime but no payload, title or header flag.
     */
    public MultipleItemFindInfoBean(int itemType, int spanSize, long dateTime) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.dateTime = dateTime;
    }

    /**
     * Makes a titled row; dateTime stays 0 and all payloads stay null.
     */
    public MultipleItemFindInfoBean(int itemType, int spanSize, String title, boolean isHeader) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.title = title;
        this.isHeader = isHeader;
    }

    public MultipleItemFindInfoBean(int itemType, int spanSize, FindInfoBean findInfoBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.findInfoBean = findInfoBean;
    }

    public MultipleItemFindInfoBean(int itemType, int spanSize, ShortVideoBean shortVideoBean) {
        this.itemType=itemType;
        this.spanSize=spanSize;
        this.shortVideoBean = shortVideoBean;
    }

    public MultipleItemFindInfoBean(int itemType, int spanSize, RecommendBean recommendBean) {
        this.itemType=itemType;
        this.spanSize=spanSize;
        this.recommendBean = recommendBean;
    }


    /**
     * Like the title constructor, but also records a dateTime.
     */
    public MultipleItemFindInfoBean(int itemType, int spanSize, String title, long dateTime,boolean isHeader) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.title = title;
        this.dateTime = dateTime;
        this.isHeader = isHeader;
    }

    /**
     * Pairs a FindInfoBean payload with a dateTime; the other payloads stay null.
     */
    public MultipleItemFindInfoBean(int itemType, int spanSize, FindInfoBean findInfoBean, long dateTime) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.findInfoBean = findInfoBean;
        this.dateTime = dateTime;
    }

    /**
     * Pairs a RecommendBean payload with a dateTime.
     */
    public MultipleItemFindInfoBean(int itemType, int spanSize, RecommendBean recommendBean, long dateTime) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.recommendBean = recommendBean;
        this.dateTime = dateTime;
    }

    /**
     * Pairs a ShortVideoBean payload with a dateTime.
     */
    public MultipleItemFindInfoBean(int itemType, int spanSize, ShortVideoBean shortVideoBean, long dateTime) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.shortVideoBean = shortVideoBean;
        this.dateTime = dateTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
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

    public FindInfoBean getFindInfoBean() {
        return findInfoBean;
    }

    public void setFindInfoBean(FindInfoBean findInfoBean) {
        this.findInfoBean = findInfoBean;
    }

    public ShortVideoBean getShortVideoBean() {
        return shortVideoBean;
    }

    public void setShortVideoBean(ShortVideoBean shortVideoBean) {
        this.shortVideoBean = shortVideoBean;
    }

    public RecommendBean getRecommendBean() {
        return recommendBean;
    }

    public void setRecommendBean(RecommendBean recommendBean) {
        this.recommendBean = recommendBean;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints every field except id; nested payloads use their own string forms and null ones
        // print as null.
        return "MultipleItemFindInfoBean{" +
                "itemType=" + itemType +
                ", spanSize=" + spanSize +
                ", findInfoBean=" + findInfoBean +
                ", shortVideoBean=" + shortVideoBean +
                ", recommendBean=" + recommendBean +
                ", dateTime=" + dateTime +
                ", isHeader=" + isHeader +
                ", title='" + title + '\'' +
                '}';
    }
}
