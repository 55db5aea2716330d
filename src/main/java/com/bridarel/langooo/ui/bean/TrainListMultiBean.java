/*
 * Wraps a TrainBean for a multi-type list adapter from the BaseRecyclerViewAdapterHelper library,
 * which calls getItemType to pick a row layout. spanSize travels alongside for grid layouts.
 */
package com.bridarel.langooo.ui.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 我的课程多类型
 */

public class TrainListMultiBean implements MultiItemEntity {

    private int itemType;
    private int spanSize;
    private TrainBean trainBean;

    /**
     * These are the possible item types, but the constructor and setItemType accept any int, so a
     * value outside these three is stored without complaint.
     */
    public final static int TYPE_ITEM_ONE = 1;
    public final static int TYPE_ITEM_TWO = 2;
    public final static int TYPE_ITEM_THE = 3;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Stores the three arguments as given. None is checked, so trainBean may be null.
     */
    public TrainListMultiBean(int itemType, int spanSize, TrainBean trainBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.trainBean = trainBean;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public TrainBean getTrainBean() {
        return trainBean;
    }

    public void setTrainBean(TrainBean trainBean) {
        this.trainBean = trainBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public String toString() {
        return "TrainListMultiBean{" +
                "itemType=" + itemType +
                ", spanSize=" + spanSize +
                ", trainBean=" + trainBean +
                '}';
    }
}
