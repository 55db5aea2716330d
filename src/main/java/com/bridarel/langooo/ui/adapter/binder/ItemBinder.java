/*
 * Base type for binders that fill one list row from an item.
 */
package com.bridarel.langooo.ui.adapter.binder;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class ItemBinder<T> {
    public abstract void bind(BaseViewHolder holder, T item);
}
