/*
 * Supplies the item type that a com.chad.library multi-item adapter reads through getItemType; the
 * type defaults to the comment type.
 */
package com.bridarel.langooo.ui.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 讲师/用户评论基类Bean
 */
public class CourseSuperBean implements MultiItemEntity {


    public static final int ITEM_TYPE_USER = 1;
    public static final int ITEM_TYPE_COMMENT = 2;
    public static final int ITEM_TYPE_COMMENT_TITLE = 3;

    private int itemType = ITEM_TYPE_COMMENT;

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Accepts any int, not only the three constants.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
