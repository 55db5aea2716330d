/*
 * Identifies an item by id, page and type at construction; topicType is optional, set later, and
 * stays 0 if not set.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class ListenDetailsRequestBean extends BaseRequestBean {
    private int id;
    private int page;
    private int type;
    private int topicType;

    public ListenDetailsRequestBean(int id, int page, int type) {
        this.id = id;
        this.page = page;
        this.type = type;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }
}
