/*
 * A delegate-list item whose constructor sets the inherited item type to ITEM_ANSWER_QUE_DO. It
 * carries a nickname, an avatar, content text and a time string, all read-only here.
 */
package com.bridarel.langooo.ui.bean.answer;

import com.bridarel.langooo.ui.bean.DelegateSuperBean;

public class AnswerQueDoBean extends DelegateSuperBean {
    private String nickName;
    private String headImg;
    private String content;
    private String dateTime;

    public AnswerQueDoBean() {
        setItemType(ITEM_ANSWER_QUE_DO);
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getContent() {
        return content;
    }

    public String getDateTime() {
        return dateTime;
    }
}
