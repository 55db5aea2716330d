/*
 * A request with a topic id, a chapter id and a type, all set together by its only constructor.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class CharListRequestBean extends BaseRequestBean {
    private int topicId;
    private int chapterId;
    private int type;

    public CharListRequestBean(int topicId, int chapterId, int type) {
        this.topicId = topicId;
        this.chapterId = chapterId;
        this.type = type;
    }
}
