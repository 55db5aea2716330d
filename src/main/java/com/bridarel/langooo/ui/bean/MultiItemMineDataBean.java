/*
 * Pairs a DataBean with two values: the item type that picks its layout in a multi-type adapter,
 * and the number of grid spans the cell should fill. All three are fixed at construction, and no
 * setter changes them afterwards, so a changed cell needs a new instance.
 */
package com.bridarel.langooo.ui.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One cell of the mine screen's menu grid.
 */
public class MultiItemMineDataBean implements MultiItemEntity {
    private int itemType;
    private int spanSize;
    private DataBean dataBean;

    public MultiItemMineDataBean(int itemType, int spanSize, DataBean dataBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.dataBean = dataBean;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public DataBean getDataBean() {
        return dataBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
