package com.bridarel.langooo.ui.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One line of a scene chat: itemType 1 is the other side's line, 2 the user's own.
 */
public class ChatMultiBean implements MultiItemEntity {
    private int itemType;
    private int type;
    private ChatQuestionBean bean;

    public ChatMultiBean(int itemType, int type, ChatQuestionBean bean) {
        this.itemType = itemType;
        this.type = type;
        this.bean = bean;
    }

    public ChatQuestionBean getBean() {
        return bean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
