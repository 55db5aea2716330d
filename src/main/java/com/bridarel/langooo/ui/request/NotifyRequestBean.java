package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

/**
 * One notice group: its id (MsgSelfListBean's id).
 */
public class NotifyRequestBean extends BaseRequestBean {
    private int id;

    public NotifyRequestBean(int id) {
        this.id = id;
    }
}
