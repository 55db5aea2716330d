/*
 * Reuses all LessonsBean fields, switching the item type to ITEM_GOOD_CLASS.
 */
package com.bridarel.langooo.ui.bean;

public  class LessonsQualityBean  extends LessonsBean {
    public LessonsQualityBean() {
        setItemType(ITEM_GOOD_CLASS);
    }
}
