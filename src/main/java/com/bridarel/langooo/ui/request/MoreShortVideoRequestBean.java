/*
 * Requests a further page of short videos together with a text content value; both page and
 * content are fixed when built.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class MoreShortVideoRequestBean extends BaseRequestBean {
    private int page;
    private String content;

    public MoreShortVideoRequestBean(int page, String content) {
        this.page = page;
        this.content = content;
    }
}
