/*
 * Derives a discovery row's layout from its type field instead of a fixed item type.
 */
package com.bridarel.langooo.ui.bean;

/**
 * @Description 发现
 */
public class FindInfoChildBean extends FindInfoBean {
    public FindInfoChildBean() {
        super();
        setItemType(ITEM_TYPE_TEXT);
    }

    @Override
    public int getItemType() {
        if (getType() == 1) {
            return ITEM_TYPE_TEXT;
        }

        if (getType() == 2) {
            return ITEM_TYPE_TEXT_IMG;
        }

        if (getType() == 3) {
            return ITEM_TYPE_TEXT_MOREIMG;
        }
        // Types other than 1 to 3, for example 0, fall back to the stored code. That is
        // ITEM_TYPE_TEXT unless setItemType has replaced it.
        return super.getItemType();
    }
}
