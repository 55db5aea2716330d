/*
 * Sends a reply with the target user id, a type, an id and the reply text, all fixed at
 * construction.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class ReplyCommentsRequestBean extends BaseRequestBean {
    private int toUid;
    private int type;
    private int id;
    private String content;

    public ReplyCommentsRequestBean(int toUid, int type, int id, String content) {
        this.toUid = toUid;
        this.type = type;
        this.id = id;
        this.content = content;
    }
}
