/*
 * Names a target user id, a status code and a free-text reason, all fixed when the bean is
 * constructed.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class PullToBlackListRequestBean extends BaseRequestBean {
    private int toUid;
    private int status;
    private String reason;

    public PullToBlackListRequestBean(int toUid, int status, String reason) {
        this.toUid = toUid;
        this.status = status;
        this.reason = reason;
    }
}
