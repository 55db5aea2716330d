/*
 * Reuses every LessonsBean field, only switching the item type to ITEM_CLASS_BUY.
 */
package com.bridarel.langooo.ui.bean;

//已购课程
public class LessonsBuyBean extends LessonsBean {
    public LessonsBuyBean() {
        setItemType(ITEM_CLASS_BUY);
    }
}
