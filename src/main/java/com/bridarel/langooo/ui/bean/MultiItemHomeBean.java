/*
 * Wraps a HomeListBean together with the item type that a multi-type adapter reads through
 * getItemType to choose a layout.
 */
package com.bridarel.langooo.ui.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultiItemHomeBean implements MultiItemEntity {
    private int itemType;
    private HomeListBean bean;

    public HomeListBean getBean() {
        return bean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
