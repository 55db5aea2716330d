/*
 * A multi-type adapter item exposing only its item type, which nothing here sets, so it stays 0.
 */
package com.bridarel.langooo.ui.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class OpenClassDetailSuperBean implements MultiItemEntity {
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
