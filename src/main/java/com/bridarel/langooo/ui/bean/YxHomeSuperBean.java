/*
 * Gives each home-list row the type that the adapter library's MultiItemEntity interface reads
 * through getItemType; the five named types are 1 to 5, and each new instance starts as
 * ITEM_CONTENT (5). setItemType accepts any int unchecked.
 */
package com.bridarel.langooo.ui.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class YxHomeSuperBean implements MultiItemEntity {
    public static final int ITEM_BANNAR = 1;
    public static final int ITEM_LIVING = 2;
    public static final int ITEM_POPULARITY = 3;
    public static final int ITEM_RECOMMEND = 4;
    public static final int ITEM_CONTENT = 5;

    private int itemType = YxHomeSuperBean.ITEM_CONTENT;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int type) {
        itemType = type;
    }
}
