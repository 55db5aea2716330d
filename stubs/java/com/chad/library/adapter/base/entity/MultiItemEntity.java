/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.9 (com.chad.library), not served by any registry:
 * an item that tells BaseMultiItemQuickAdapter its row type.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
