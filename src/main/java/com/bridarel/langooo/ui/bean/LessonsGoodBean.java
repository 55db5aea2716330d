/*
 * Same fields as LessonsBean; repeats the parent's setItemType(ITEM_CLASS) call.
 */
package com.bridarel.langooo.ui.bean;

public class LessonsGoodBean extends LessonsBean {

    public LessonsGoodBean() {
        setItemType(ITEM_CLASS);
    }
}
